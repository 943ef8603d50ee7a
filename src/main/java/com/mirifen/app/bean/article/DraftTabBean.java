/*
 * Holds three int counts, news, longVideo and shortVideo, each 0 until set; the getters and
 * setters do no range checks, so negative values are kept as given.
 */
package com.mirifen.app.bean.article;

public class DraftTabBean {

    private int news;
    private int longVideo;
    private int shortVideo;

    public int getNews() {
        return news;
    }

    public void setNews(int news) {
        this.news = news;
    }

    public int getLongVideo() {
        return longVideo;
    }

    public void setLongVideo(int longVideo) {
        this.longVideo = longVideo;
    }

    public int getShortVideo() {
        return shortVideo;
    }

    public void setShortVideo(int shortVideo) {
        this.shortVideo = shortVideo;
    }
}
