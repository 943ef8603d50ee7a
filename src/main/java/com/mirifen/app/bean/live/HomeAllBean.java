/*
 * Groups a LiveingBean, a LiveAnnounceBean and two counters. total_number and is_recommend are
 * Strings, so callers must parse them and handle null or non-numeric text themselves.
 */
package com.mirifen.app.bean.live;

public class HomeAllBean {

    private LiveingBean liveing;
    private LiveAnnounceBean announce;
    private String total_number;
    private String is_recommend;

    public LiveingBean getLiveing() {
        return liveing;
    }

    public void setLiveing(LiveingBean liveing) {
        this.liveing = liveing;
    }

    public LiveAnnounceBean getAnnounce() {
        return announce;
    }

    public void setAnnounce(LiveAnnounceBean announce) {
        this.announce = announce;
    }

    public String getTotal_number() {
        return total_number;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }
}
