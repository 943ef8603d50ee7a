/*
 * Holds two int flags, is_att and is_like, each 0 in the sample. A field that is never set reads
 * as Java's default 0.
 */
package com.mirifen.app.bean.my;

public class FocusBean {

    /**
     * is_att : 0
     * is_like : 0
     */

    private int is_att;
    private int is_like;

    public int getIs_att() {
        return is_att;
    }

    public void setIs_att(int is_att) {
        this.is_att = is_att;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
