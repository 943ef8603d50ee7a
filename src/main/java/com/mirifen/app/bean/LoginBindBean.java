/*
 * Carries the answer of binding a phone: a token, the user and an author invitation record.
 * UserBean and AuthorInviteBean are declared inside this class. They are distinct types from the
 * same-named nested types of the other login beans, even with identical fields, so one cannot be
 * assigned to another.
 */
package com.mirifen.app.bean;

/**
 * Answer of binding a phone to an account (login/bind).
 */
public class LoginBindBean {
    /**
     * Has no setter, so a new token means a new bean from a new answer.
     */
    private String token;
    private UserBean user;
    private AuthorInviteBean author_invite;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public AuthorInviteBean getAuthor_invite() {
        return author_invite;
    }

    public static class UserBean {
        private String phone;
        private String avatar;
        private String nickname;
        private String id;
        /**
         * is_writer is text, not a boolean, so checks must compare strings.
         */
        private String is_writer;

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getId() {
            return id;
        }

        public String getIs_writer() {
            return is_writer;
        }
    }

    public static class AuthorInviteBean {
        /**
         * The status and check values are all strings and are not interpreted here.
         */
        private String istatus;
        private String check_nick;
        private String check_avatar;
        private String check_avatar_form;

        public String getIstatus() {
            return istatus;
        }

        public String getCheck_nick() {
            return check_nick;
        }

        public String getCheck_avatar() {
            return check_avatar;
        }

        public String getCheck_avatar_form() {
            return check_avatar_form;
        }
    }
}
