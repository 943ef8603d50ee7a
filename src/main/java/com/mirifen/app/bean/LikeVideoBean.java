/*
 * Holds a single int is_like, which reads 0 until set.
 */
package com.mirifen.app.bean;

public class LikeVideoBean {

    private int is_like;

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
