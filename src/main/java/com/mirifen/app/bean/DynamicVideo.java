/*
 * Holds a card video answer: whether the viewer follows the author and has liked the video, the
 * author, the car shown, share data and a shop code. Each nested bean keeps only the few fields it
 * exposes.
 */
package com.mirifen.app.bean;

/**
 * A card video with its car, author and share data (cardVideo/detail).
 */
public class DynamicVideo {
    /**
     * attention and liked are booleans read through isAttention and isLiked, and both default to
     * false when the key is absent.
     */
    private boolean attention;
    private UserInfoBean userInfo;
    private VideoBean video;
    private boolean liked;
    private CarBean car;
    private ShareBean share;
    /**
     * A top-level string, separate from the nested beans.
     */
    private String shopCode;

    public boolean isAttention() {
        return attention;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public VideoBean getVideo() {
        return video;
    }

    public boolean isLiked() {
        return liked;
    }

    public CarBean getCar() {
        return car;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getShopCode() {
        return shopCode;
    }

    public static class UserInfoBean {
        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Only the like count is kept, as an int.
     */
    public static class VideoBean {
        private int goodNum;

        public int getGoodNum() {
            return goodNum;
        }
    }

    /**
     * Car shown in the video: model name and cover image string.
     */
    public static class CarBean {
        private String model_name;
        private String cover;

        public String getModel_name() {
            return model_name;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * Share data: webpageUrl and thumbImage for a link share, and title, path and userName as
     * further strings, all read as received.
     */
    public static class ShareBean {
        private String webpageUrl;
        private String thumbImage;
        private String title;
        private String path;
        private String userName;

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public String getThumbImage() {
            return thumbImage;
        }

        public String getTitle() {
            return title;
        }

        public String getPath() {
            return path;
        }

        public String getUserName() {
            return userName;
        }
    }
}
