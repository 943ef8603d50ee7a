/*
 * Describes one coupon as a tree of read-only data. It holds the store (buid, name, address), the
 * owner in UserBean, the coupon's terms in CouponBean, and a quote in QuoteBean whose content is a
 * list of named entries. Only getters are declared, so absent strings, objects and lists read as
 * null and ints as 0.
 */
package com.mirifen.app.onlineStore.bean;

import java.util.List;

/**
 * A coupon of an online store (coupon/couponInfo).
 */
public class OnlineCouponInfoBean {
    private String buid;
    private UserBean user;
    private String shop_name;
    private String shop_address;
    private CouponBean coupon;
    private QuoteBean quote;

    public String getBuid() {
        return buid;
    }

    public UserBean getUser() {
        return user;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public QuoteBean getQuote() {
        return quote;
    }

    /**
     * Pairs a title with its content list; each ContentBean carries only a quoteName.
     */
    public static class QuoteBean {
        private String title;
        private List<ContentBean> content;

        public String getTitle() {
            return title;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String quoteName;

            public String getQuoteName() {
                return quoteName;
            }
        }
    }

    /**
     * Same fields as CouponCodeBean.UserBean but a distinct class, so values are not
     * interchangeable between the two beans.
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
     * Dates and money are kept as strings exactly as received; no parsing or validation happens
     * here.
     */
    public static class CouponBean {
        private String content;
        private String title;
        private String money;
        private String begin_date;
        private String end_date;
        /**
         * The scope comes twice, as text in apply_scope and as an int code in apply_scope_int; the
         * class keeps both without relating them.
         */
        private String apply_scope;
        /**
         * valid_status is an int code whose values carry no meaning in this class; it defaults to
         * 0.
         */
        private int valid_status;
        private int apply_scope_int;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getApply_scope() {
            return apply_scope;
        }

        public int getValid_status() {
            return valid_status;
        }

        public int getApply_scope_int() {
            return apply_scope_int;
        }
    }
}
