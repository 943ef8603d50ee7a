package com.mirifen.app.bean;

/**
 * Carries only the like flag returned after a like action.
 */
public class LikeArticleBean {

    private int is_like;


    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    /** The answer as JSON text: the article screens read the like answer from data.toString(). */
    @Override
    public String toString() {
        return "{\"is_like\":" + is_like + "}";
    }
}
