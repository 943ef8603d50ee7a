package com.mirifen.app.bean;

/**
 * Start-up data (other/getBasicData): the splash advert.
 */
public class OpenScreenBean {
    private OpenScreenAdBean openScreenAd;

    public OpenScreenAdBean getOpenScreenAd() {
        return openScreenAd;
    }

    public static class OpenScreenAdBean {
        private String aid;
        private long ldate;
        private int adType;
        private String logosrc;
        private String url;
        private int out_type;
        private String title;
        private String localPath;
        private String localFileName;
        private String imgsrc;
        private int time;

        public String getAid() {
            return aid;
        }

        public long getLdate() {
            return ldate;
        }

        public int getAdType() {
            return adType;
        }

        public String getLogosrc() {
            return logosrc;
        }

        public String getUrl() {
            return url;
        }

        public int getOut_type() {
            return out_type;
        }

        public String getTitle() {
            return title;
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

        public int getTime() {
            return time;
        }
    }
}
