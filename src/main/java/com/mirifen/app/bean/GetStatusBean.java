package com.mirifen.app.bean;

/**
 * Unread counts of the message centre (notice/GetStatus).
 */
public class GetStatusBean {
    /**
     * Both counts are strings. Parse them before comparing with zero or adding them up.
     */
    private String react_count;
    private String notice_count;

    public String getReact_count() {
        return react_count;
    }

    public String getNotice_count() {
        return notice_count;
    }
}
