package com.mirifen.app.bean;

/**
 * Follow state of an author, also posted as an event after following or unfollowing.
 */
public class AttentionAttSellerBean {
    /**
     * Both fields can be set, so the event can be built in code and names the author whose state
     * changed.
     */
    private String author_id;
    private int is_att;

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public int getIs_att() {
        return is_att;
    }

    public void setIs_att(int is_att) {
        this.is_att = is_att;
    }
}
