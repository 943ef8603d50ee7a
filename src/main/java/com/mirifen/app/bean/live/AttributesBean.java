/*
 * Holds the choices an author picks from before opening a live: the user's avatar fields and
 * nickname, a list of types and a list of platforms. Each type and platform pairs a text label
 * with a type or id value.
 */
package com.mirifen.app.bean.live;

import java.util.List;

/**
 * Platforms and types an author can open a live on (liveAuthor/getAttributes).
 */
public class AttributesBean {
    private UserInfoBean userInfo;
    private List<TypesBean> types;
    private List<PlatformsBean> platforms;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<TypesBean> getTypes() {
        return types;
    }

    public List<PlatformsBean> getPlatforms() {
        return platforms;
    }

    public static class PlatformsBean {
        private String platform_id;
        private String platform_text;

        /**
         * Declaring this constructor removes Java's implicit no-arg one, so code that creates a
         * PlatformsBean must pass both the id and its label.
         */
        public PlatformsBean(String platform_id, String platform_text) {
            this.platform_id = platform_id;
            this.platform_text = platform_text;
        }

        public String getPlatform_id() {
            return platform_id;
        }

        public String getPlatform_text() {
            return platform_text;
        }
    }

    public static class TypesBean {
        private String type_text;
        private String type;

        public String getType_text() {
            return type_text;
        }

        public String getType() {
            return type;
        }
    }

    public static class UserInfoBean {
        /**
         * avatar_url and avatar are separate fields, and nothing here picks one over the other.
         */
        private String avatar_url;
        private String avatar;
        private String nickname;

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
