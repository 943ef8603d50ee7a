/*
 * Holds the start-up data, of which only the splash ad object is exposed. The outer class has a
 * getter alone for openScreenAd, while OpenScreenAdBean pairs each of its eleven fields with a
 * getter and a setter, so an ad can be built or restored field by field without the outer wrapper.
 */
package com.mirifen.app.bean;

/**
 * Start-up data (other/getBasicData): the splash advert. Its ad is cached as JSON and read back
 * with fastjson, which fills the fields through their setters.
 */
public class OpenScreenBean {
    private OpenScreenAdBean openScreenAd;

    public OpenScreenAdBean getOpenScreenAd() {
        return openScreenAd;
    }

    /**
     * Object fields stay null and primitive ones 0 until set, so a restored ad missing a key reads
     * null or 0 for it.
     */
    public static class OpenScreenAdBean {
        private String aid;
        /**
         * A long, so it holds values beyond the int range that adType, out_type and time are
         * limited to.
         */
        private long ldate;
        private int adType;
        private String logosrc;
        private String url;
        private int out_type;
        private String title;
        /**
         * localPath and localFileName are plain Strings set through their own setters; nothing
         * here joins them into one path.
         */
        private String localPath;
        private String localFileName;
        private String imgsrc;
        /**
         * An int with no unit fixed in this class.
         */
        private int time;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public long getLdate() {
            return ldate;
        }

        public void setLdate(long ldate) {
            this.ldate = ldate;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getLogosrc() {
            return logosrc;
        }

        public void setLogosrc(String logosrc) {
            this.logosrc = logosrc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getOut_type() {
            return out_type;
        }

        public void setOut_type(int out_type) {
            this.out_type = out_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getLocalFileName() {
            return localFileName;
        }

        public void setLocalFileName(String localFileName) {
            this.localFileName = localFileName;
        }

        public String getImgsrc() {
            return imgsrc;
        }

        public void setImgsrc(String imgsrc) {
            this.imgsrc = imgsrc;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
