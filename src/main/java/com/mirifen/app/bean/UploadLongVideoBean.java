/*
 * Carries the fields of a long video under edit as read-only values: each private field has a
 * getter and no setter, so nothing in this class assigns them and each stays null until filled
 * from outside it. Covers is a plain list of strings, while series reuses the ListBean entries of
 * SelectPseriesSeriesBean.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * A long video being edited (authorArticle/getArticleData).
 */
public class UploadLongVideoBean {
    private String video_id;
    private String article_id;
    private String rel_video;
    private String size_msg;
    private String wifi_rel_video;
    private String date;
    private String topic_id;
    private String topic_name;
    private String address;
    private List<String> covers;
    private String title;
    /**
     * Typed with another bean's nested ListBean, so a change to that class changes what this list
     * holds.
     */
    private List<SelectPseriesSeriesBean.ListBean> series;

    public String getVideo_id() {
        return video_id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getRel_video() {
        return rel_video;
    }

    public String getSize_msg() {
        return size_msg;
    }

    public String getWifi_rel_video() {
        return wifi_rel_video;
    }

    public String getDate() {
        return date;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getCovers() {
        return covers;
    }

    public String getTitle() {
        return title;
    }

    public List<SelectPseriesSeriesBean.ListBean> getSeries() {
        return series;
    }
}
