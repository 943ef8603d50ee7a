/*
 * Read-only store details with only getters, so each field stays null unless set from outside the
 * class's own code.
 */
package com.mirifen.app.onlineStore.bean;

/**
 * Name, address and position of an online store.
 */
public class StoreInfoBean {
    private String title;
    private String shopCode;
    private String weixin;
    private String shop_address;
    /**
     * distance and shop_coordinate are strings, so any number or position in them must be parsed
     * by the caller.
     */
    private String distance;
    private String shop_coordinate;

    public String getTitle() {
        return title;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getDistance() {
        return distance;
    }

    public String getShop_coordinate() {
        return shop_coordinate;
    }
}
