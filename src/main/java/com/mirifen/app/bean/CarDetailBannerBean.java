/*
 * Describes one banner page as either a video or a picture, chosen by type. Callers build it
 * through the constructors, since no setters exist apart from VideoObj's playType.
 */
package com.mirifen.app.bean;

/**
 * One page of the car detail banner: a video or a picture.
 */
public class CarDetailBannerBean {
    /**
     * Says which of videoObj and imageObj this page carries. The constructor accepts both, so
     * nothing here ties type to the object that is set; callers must keep them consistent, for
     * example by passing null for the unused one.
     */
    private int type;
    private VideoObj videoObj;
    private ImageObj imageObj;

    public CarDetailBannerBean(int type, VideoObj videoObj, ImageObj imageObj) {
        this.type = type;
        this.videoObj = videoObj;
        this.imageObj = imageObj;
    }

    public int getType() {
        return type;
    }

    public VideoObj getVideoObj() {
        return videoObj;
    }

    public ImageObj getImageObj() {
        return imageObj;
    }

    public static class ImageObj {
        private String infoid;
        private String filepath;

        /**
         * Both values are stored, but only filepath can be read back; infoid has no getter.
         */
        public ImageObj(String infoid, String filepath) {
            this.infoid = infoid;
            this.filepath = filepath;
        }

        public String getFilepath() {
            return filepath;
        }
    }

    /**
     * Playback data for a video page, either a direct url or an id with access credentials.
     */
    public static class VideoObj {
        private String playType;
        private String cover;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String videoId;
        private String url;
        private String playAuth;

        /**
         * Sets only videoId, url and cover. playType can be set afterwards, while accessKeyId,
         * accessKeySecret, securityToken and playAuth have no setter and remain null on objects
         * made with this constructor.
         */
        public VideoObj(String videoId, String url, String cover) {
            this.videoId = videoId;
            this.url = url;
            this.cover = cover;
        }

        public String getPlayType() {
            return playType;
        }

        public void setPlayType(String playType) {
            this.playType = playType;
        }

        public String getCover() {
            return cover;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getUrl() {
            return url;
        }

        public String getPlayAuth() {
            return playAuth;
        }
    }
}
