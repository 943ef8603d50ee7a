/*
 * Plain data holder for a single media entry with cover images, a title, video fields, a timestamp
 * string and an int flag, set and read through getters and setters with no logic. It uses the same
 * field names as DynamicBeanResult.ListBean, but Id is an int here rather than a String, it has no
 * QuoteInfo or ImageId, and unlike ListBean it does not implement Serializable.
 */
package com.mirifen.app.onlineStore.bean;

public class HeadGiveCarBean {

    private String ContentSourceType;
    /**
     * An int here, so an unset Id reads as 0 rather than null.
     */
    private int Id;
    private String Cover;
    private String CoverBig;
    private String Title;
    private String VideoId;
    private String VideoUrl;
    private String Datetime;
    private int IsWidth;

    public String getCoverBig() {
        return CoverBig;
    }

    public void setCoverBig(String coverBig) {
        CoverBig = coverBig;
    }

    public String getContentSourceType() {
        return ContentSourceType;
    }

    public void setContentSourceType(String contentSourceType) {
        ContentSourceType = contentSourceType;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getDatetime() {
        return Datetime;
    }

    public void setDatetime(String datetime) {
        Datetime = datetime;
    }

    public int getIsWidth() {
        return IsWidth;
    }

    public void setIsWidth(int isWidth) {
        IsWidth = isWidth;
    }
}
