package com.mirifen.app.bean;

/**
 * Follow state of a shop or seller after following or unfollowing.
 */
public class AttentionAttShopBean {
    /**
     * The follow state as an int. It has no setter here.
     */
    private int is_att;

    public int getIs_att() {
        return is_att;
    }
}
