/*
 * Carries one store activity or coupon entry as read-only data. Only getters are declared, so each
 * field keeps its Java default, null or 0 for actType, unless set from outside the class's own
 * code.
 */
package com.mirifen.app.onlineStore.bean;

/**
 * An activity or coupon of an online store.
 */
public class ActivityInfoBean {
    /**
     * actType is an int code; this class gives no meaning to its values.
     */
    private int actType;
    private String sellOut;
    private String money;
    private String title;
    private String id;
    private String cover;
    /**
     * The time fields are plain strings, returned as stored with no parsing.
     */
    private String start_time_format;
    private String end_time_format;
    private String link_url;

    public int getActType() {
        return actType;
    }

    public String getSellOut() {
        return sellOut;
    }

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getStart_time_format() {
        return start_time_format;
    }

    public String getEnd_time_format() {
        return end_time_format;
    }

    public String getLink_url() {
        return link_url;
    }
}
