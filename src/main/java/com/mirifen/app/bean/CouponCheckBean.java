/*
 * Holds the result of a coupon check: an int type and an InfoBean with the coupon's id, numbers,
 * logo, phone and title. No setters exist, so the values come only from the parsed answer.
 */
package com.mirifen.app.bean;

/**
 * Answer of the withdrawal check of a coupon (myChCoupon/checkCoupon).
 */
public class CouponCheckBean {
    private InfoBean info;
    /**
     * An int taken as received; nothing here limits its range or links it to info.
     */
    private int type;

    public InfoBean getInfo() {
        return info;
    }

    public int getType() {
        return type;
    }

    /**
     * Coupon details as strings, including two separate number fields, pic_coupon_no and
     * coupon_no.
     */
    public static class InfoBean {
        private String id;
        private String pic_coupon_no;
        private String pcLogo;
        private String user_phone;
        private String coupon_no;
        private String title;

        public String getId() {
            return id;
        }

        public String getPic_coupon_no() {
            return pic_coupon_no;
        }

        public String getPcLogo() {
            return pcLogo;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getCoupon_no() {
            return coupon_no;
        }

        public String getTitle() {
            return title;
        }
    }
}
