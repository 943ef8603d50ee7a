/*
 * Holds a ShopHeadImgsBean.ListBean and a GiveCarImgsWrapperBean, either of which stays null until
 * set. Its setters return this, so both can be set in one chained expression. The nested
 * GiveCarImgsWrapperBean flattens an image entry or a video entry from GiveCarImgsBean into one
 * shape, tagged by type. The fields that belong to the other kind are left null.
 */
package com.mirifen.app.bean.picture;

public class ShopHeadAndGiveCarImgsWrapperBean {

    /**
     * Both fields start null, and the getters return them as stored, so callers check for null
     * before use.
     */
    private ShopHeadImgsBean.ListBean mShopHeadImgsItemBean;
    private GiveCarImgsWrapperBean mGiveCarImgsWrapperItemBean;

    public ShopHeadImgsBean.ListBean getShopHeadImgsItemBean() {
        return mShopHeadImgsItemBean;
    }

    public ShopHeadAndGiveCarImgsWrapperBean setShopHeadImgsItemBean(ShopHeadImgsBean.ListBean mShopHeadImgsItemBean) {
        this.mShopHeadImgsItemBean = mShopHeadImgsItemBean;
        return this;
    }

    public GiveCarImgsWrapperBean getGiveCarImgsWrapperItemBean() {
        return mGiveCarImgsWrapperItemBean;
    }

    public ShopHeadAndGiveCarImgsWrapperBean setGiveCarImgsWrapperItemBean(GiveCarImgsWrapperBean mGiveCarImgsWrapperItemBean) {
        this.mGiveCarImgsWrapperItemBean = mGiveCarImgsWrapperItemBean;
        return this;
    }

    /**
     * Static nested, so it can be created without an enclosing instance. It has only the two
     * constructors below, so every instance starts from an image entry or a video entry.
     */
    public static class GiveCarImgsWrapperBean {

        /**
         * title : 准驾车型：C1/C2/A3
         * date : 2018-12-25
         * dcid:122
         */
        /** 1 赠送车型 2 赠送车型视频 */
        int type;
        /**
         * Both constructors copy title and date; each of the remaining fields is filled by only
         * one of the constructors.
         */
        private String title;
        private String date;
        private String url;
        private String url1;
        private String videoImg;
        private String videoPath;
        private String dcid;
        private String basename;

        /**
         * Sets type to 2 and copies title, date, dcid, videoImg and videoPath, leaving url, url1
         * and basename null. A null argument throws NullPointerException at the first getter call.
         */
        public GiveCarImgsWrapperBean(GiveCarImgsBean.ListBean.VideosBean videosBean) {
            this.type = 2;
            this.title = videosBean.getTitle();
            this.date = videosBean.getDate();
            this.dcid = videosBean.getDcid();
            this.videoImg = videosBean.getVideoImg();
            this.videoPath = videosBean.getVideoPath();
        }

        /**
         * Sets type to 1 and copies title, date, basename, url and url1, leaving dcid, videoImg
         * and videoPath null.
         */
        public GiveCarImgsWrapperBean(GiveCarImgsBean.ListBean.ImagesBean imagesBean) {
            this.type = 1;
            this.title = imagesBean.getTitle();
            this.date = imagesBean.getDate();
            this.basename = imagesBean.getBasename();
            this.url = imagesBean.getUrl();
            this.url1 = imagesBean.getUrl1();
        }

        public int getType() {
            return type;
        }

        /**
         * Changes only the tag. The fields filled by the constructor stay as they were, so a
         * caller that switches type must also set the matching fields. Like every setter here, it
         * returns this for chaining.
         */
        public GiveCarImgsWrapperBean setType(int type) {
            this.type = type;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public GiveCarImgsWrapperBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getDate() {
            return date;
        }

        public GiveCarImgsWrapperBean setDate(String date) {
            this.date = date;
            return this;
        }

        public String getBasename() {
            return basename;
        }

        public GiveCarImgsWrapperBean setBasename(String basename) {
            this.basename = basename;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public GiveCarImgsWrapperBean setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getUrl1() {
            return url1;
        }

        public GiveCarImgsWrapperBean setUrl1(String url1) {
            this.url1 = url1;
            return this;
        }

        public String getDcid() {
            return dcid;
        }

        public GiveCarImgsWrapperBean setDcid(String dcid) {
            this.dcid = dcid;
            return this;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public GiveCarImgsWrapperBean setVideoImg(String videoImg) {
            this.videoImg = videoImg;
            return this;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public GiveCarImgsWrapperBean setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }
    }
}
