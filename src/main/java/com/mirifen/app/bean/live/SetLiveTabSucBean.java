/*
 * Carries a single announceId string, such as "12" in the sample, with a getter and setter.
 */
package com.mirifen.app.bean.live;

public class SetLiveTabSucBean {

    /**
     * announceId : 12
     */

    private String announceId;

    public String getAnnounceId() {
        return announceId;
    }

    public void setAnnounceId(String announceId) {
        this.announceId = announceId;
    }
}
