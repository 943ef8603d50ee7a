package com.mirifen.app.bean;

/**
 * Follow state of a seller or live author after following or unfollowing (attention/attSeller).
 */
public class AttSellerBean {
    /**
     * The follow state as an int. It has no setter, so it is only read.
     */
    private int is_att;

    public int getIs_att() {
        return is_att;
    }
}
