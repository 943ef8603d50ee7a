/*
 * Pairs a StoreInfoBean, a StorePhotosBean and an int user_type in one holder with plain getters
 * and setters.
 */
package com.mirifen.app.onlineStore.bean;

//销售顾问+店铺banner
public class StoreTopBean {
    private StoreInfoBean infoBean;
    private StorePhotosBean photosBean;

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to 0 when never set.
     */
    private int user_type;

    public StoreInfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(StoreInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public StorePhotosBean getPhotosBean() {
        return photosBean;
    }

    public void setPhotosBean(StorePhotosBean photosBean) {
        this.photosBean = photosBean;
    }
}
