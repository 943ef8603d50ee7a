/*
 * Holds one content card's fields for reading through getters, from video links, cover and title
 * to the type, ad and link-out values. Nothing in the class assigns a field, so each value stays
 * at its Java default (null or 0) unless it is set from outside. TagsBean nests inside only as the
 * element type of the tag list.
 */
package com.mirifen.app.bean.common;

import java.util.List;

/**
 * A content card: article, video or advert.
 */
public class ListBean {
    private String id;
    private String wifi_rel_video;
    private String rel_video;
    private String cover;
    private String title;
    private String size_msg;
    /**
     * type, out_type, isAd and adType are ints, so a missing value reads as 0, and callers cannot
     * tell it apart from a sent 0.
     */
    private int type;
    private List<String> imgs;
    private String bottom_msg;
    private String author;
    private String comments;
    private List<TagsBean> tags;
    private String time;
    private String img;
    private String duration;
    private String out_url;
    private int out_type;
    private int isAd;
    private int adType;

    public String getId() {
        return id;
    }

    public String getWifi_rel_video() {
        return wifi_rel_video;
    }

    public String getRel_video() {
        return rel_video;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getSize_msg() {
        return size_msg;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored list itself, not a copy, and getTags works the same way, so a caller that
     * edits the list changes this card.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public String getBottom_msg() {
        return bottom_msg;
    }

    public String getAuthor() {
        return author;
    }

    public String getComments() {
        return comments;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }

    public String getDuration() {
        return duration;
    }

    public String getOut_url() {
        return out_url;
    }

    public int getOut_type() {
        return out_type;
    }

    public int getIsAd() {
        return isAd;
    }

    public int getAdType() {
        return adType;
    }

    public static class TagsBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
