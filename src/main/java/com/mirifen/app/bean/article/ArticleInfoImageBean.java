/*
 * Pairs a flag for whether an image is present with the image string; the constructor sets both,
 * and nothing checks that the flag matches whether image is null.
 */
package com.mirifen.app.bean.article;

public class ArticleInfoImageBean {

    private boolean isHaveImage;
    private String image;

    public ArticleInfoImageBean(boolean isHaveImage, String image) {
        this.isHaveImage = isHaveImage;
        this.image = image;
    }

    public boolean isHaveImage() {
        return isHaveImage;
    }

    public void setHaveImage(boolean haveImage) {
        isHaveImage = haveImage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
