/*
 * Holds one row of the car detail list. The constructor fixes type, and the code that builds the
 * rows then fills the single hashMaps field meant for that type through its setter, leaving the
 * rest null. Readers switch on type and call the matching getter.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * One row of the car detail list; type picks the row layout and the matching hashMaps field holds
 * its data.
 */
public class CarDetailDataModel {
    /**
     * Public and not final, so it can be changed after construction; the filled hashMaps field
     * then no longer matches unless it is updated too.
     */
    public int type;

    /**
     * Despite their names, these fields hold lists, beans or a string rather than maps; the
     * numeric suffixes have gaps, with no 3 or 9.
     */
    private List<CarDetailBannerBean> hashMaps1;
    private CarDetailBean hashMaps2;
    private List<String> hashMaps4;
    private List<CarDetailBean.SalesBean> hashMaps5;
    private List<CarDetailBean.DeliveryListBean> hashMaps6;
    private CarDetailBean.ShopInfoBean hashMaps7;
    private List<CarDetailBean.RecommendedlistBean> hashMaps8;
    private String hashMaps10;

    /**
     * Sets only type, so every hashMaps field starts as null until its setter is called.
     */
    public CarDetailDataModel(int type) {
        this.type = type;
    }

    public List<CarDetailBannerBean> getHashMaps1() {
        return hashMaps1;
    }

    public void setHashMaps1(List<CarDetailBannerBean> hashMaps1) {
        this.hashMaps1 = hashMaps1;
    }

    public CarDetailBean getHashMaps2() {
        return hashMaps2;
    }

    public void setHashMaps2(CarDetailBean hashMaps2) {
        this.hashMaps2 = hashMaps2;
    }

    public List<String> getHashMaps4() {
        return hashMaps4;
    }

    public void setHashMaps4(List<String> hashMaps4) {
        this.hashMaps4 = hashMaps4;
    }

    public List<CarDetailBean.SalesBean> getHashMaps5() {
        return hashMaps5;
    }

    public void setHashMaps5(List<CarDetailBean.SalesBean> hashMaps5) {
        this.hashMaps5 = hashMaps5;
    }

    public List<CarDetailBean.DeliveryListBean> getHashMaps6() {
        return hashMaps6;
    }

    public void setHashMaps6(List<CarDetailBean.DeliveryListBean> hashMaps6) {
        this.hashMaps6 = hashMaps6;
    }

    public CarDetailBean.ShopInfoBean getHashMaps7() {
        return hashMaps7;
    }

    public void setHashMaps7(CarDetailBean.ShopInfoBean hashMaps7) {
        this.hashMaps7 = hashMaps7;
    }

    public List<CarDetailBean.RecommendedlistBean> getHashMaps8() {
        return hashMaps8;
    }

    public void setHashMaps8(List<CarDetailBean.RecommendedlistBean> hashMaps8) {
        this.hashMaps8 = hashMaps8;
    }

    public String getHashMaps10() {
        return hashMaps10;
    }

    public void setHashMaps10(String hashMaps10) {
        this.hashMaps10 = hashMaps10;
    }
}
