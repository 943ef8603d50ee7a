/*
 * Wraps one followed author's avatar, name and works total in the nested DataBean, all kept as
 * strings; the outer class has no fields of its own.
 */
package com.mirifen.app.bean.follow;

/**
 * Authors the user follows.
 */
public class FollowAuthorBean {
    public static class DataBean {
        private String avatar;
        private String seller_name;
        private String works_total;

        public String getAvatar() {
            return avatar;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public String getWorks_total() {
            return works_total;
        }
    }
}
