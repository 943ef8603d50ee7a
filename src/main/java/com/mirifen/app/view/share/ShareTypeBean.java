package com.mirifen.app.view.share;

/**
 * One target in the share sheet: its tag (1 WeChat, 2 Moments, ... 6 report) and its label.
 */
public class ShareTypeBean {

    /**
     * Both fields are set once in the constructor and have no setters.
     */
    private final int tag;
    private final String title;

    public ShareTypeBean(int tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
