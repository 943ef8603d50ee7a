/*
 * Holds the author workbench figures: publish counts per content kind in PublishDataBean, plus
 * totals and yesterday's values for reads, likes and notices, and a fan count. Every figure is a
 * string, so no arithmetic happens here.
 */
package com.mirifen.app.bean;

/**
 * Statistics of the author workbench (my/worksCenter).
 */
public class CreativeCenterBean {
    /**
     * The per-kind publish counts, kept apart from the top-level totals.
     */
    private PublishDataBean publish_data;
    /**
     * Counts are strings, so adding or comparing them requires parsing, which also has to handle
     * null or non-numeric text.
     */
    private String worksManageNum;
    private String totalReadNum;
    private String yesterdayReadNum;
    private String totalLikeNum;
    private String yesterdayLikeNum;
    private String totalNoticeNum;
    private String yesterdayNoticeNum;
    private String fansNum;

    public PublishDataBean getPublish_data() {
        return publish_data;
    }

    public String getWorksManageNum() {
        return worksManageNum;
    }

    public String getTotalReadNum() {
        return totalReadNum;
    }

    public String getYesterdayReadNum() {
        return yesterdayReadNum;
    }

    public String getTotalLikeNum() {
        return totalLikeNum;
    }

    public String getYesterdayLikeNum() {
        return yesterdayLikeNum;
    }

    public String getTotalNoticeNum() {
        return totalNoticeNum;
    }

    public String getYesterdayNoticeNum() {
        return yesterdayNoticeNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    /**
     * Publish counts split into video, news and long video, each a string.
     */
    public static class PublishDataBean {
        private String cnt_video;
        private String cnt_news;
        private String cnt_long_video;

        public String getCnt_video() {
            return cnt_video;
        }

        public String getCnt_news() {
            return cnt_news;
        }

        public String getCnt_long_video() {
            return cnt_long_video;
        }
    }
}
