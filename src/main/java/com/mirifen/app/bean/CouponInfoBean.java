/*
 * Holds one coupon with its shop contact data, amount, title, validity times, description and
 * related cars. Every field is read-only, and amounts and times are strings.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * A single coupon (coupon/getOne).
 */
public class CouponInfoBean {
    private String coname;
    private String address;
    private String mobile;
    private String money;
    private String title;
    /**
     * begin_time and end_time are unparsed strings; no date check or ordering is done here.
     */
    private String begin_time;
    private String end_time;
    private List<RelatedCarBean> relatedCar;
    private String desc;

    public String getConame() {
        return coname;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<RelatedCarBean> getRelatedCar() {
        return relatedCar;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Each related car carries only its model name, so showing relatedCar means joining the mname
     * values.
     */
    public static class RelatedCarBean {
        private String mname;

        public String getMname() {
            return mname;
        }
    }
}
