/*
 * Groups one coupon code's data: the code as two separate strings, coupon_no and coupon_no_qr, the
 * shop's name and address, and nested UserBean and CouponBean objects. Fields have only getters,
 * so any absent part reads as null.
 */
package com.mirifen.app.onlineStore.bean;

/**
 * A coupon code with its shop and owner (coupon/getCouponCodeInfo).
 */
public class CouponCodeBean {
    private UserBean user;
    private String shop_name;
    private String shop_address;
    private String coupon_no_qr;
    private String coupon_no;
    private CouponBean coupon;

    public UserBean getUser() {
        return user;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getCoupon_no_qr() {
        return coupon_no_qr;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    /**
     * A nested class of its own, distinct from OnlineCouponInfoBean.UserBean despite the same
     * fields.
     */
    public static class UserBean {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Holds only the coupon's title; the full coupon terms are not part of this bean.
     */
    public static class CouponBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
