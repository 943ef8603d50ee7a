/*
 * Holds one page of the user's coupons: a page block with the current and next page numbers, and a
 * list of coupons. Each coupon mixes display strings, ids, an int type and status, and three
 * boolean flags. No field has a setter, so the page is fixed once parsed.
 */
package com.mirifen.app.bean.ticket;

import java.util.List;

/**
 * The user's coupons (myAllCoupon/getCouponList).
 */
public class TicketListBean {
    /**
     * Null when the response has no page object; check it before reading current or nextPage.
     */
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String pcLogo;
        private String title;
        private String instruction;
        private String valid;
        private String face;
        private String helpAmt;
        private int type;
        /**
         * Two status texts sit beside the int status, and none is computed from another in this
         * class, so a screen must pick which one to show.
         */
        private String ylticket_status_desc;
        private String status_desc;
        /**
         * Booleans default to false, so a missing flag reads the same as an explicit false for
         * failed, outOfDate and showSubmitButton.
         */
        private boolean failed;
        private boolean outOfDate;
        private int status;
        private String coupon_id;
        private String broker_uid;
        private boolean showSubmitButton;

        public String getId() {
            return id;
        }

        public String getPcLogo() {
            return pcLogo;
        }

        public String getTitle() {
            return title;
        }

        public String getInstruction() {
            return instruction;
        }

        public String getValid() {
            return valid;
        }

        public String getFace() {
            return face;
        }

        public String getHelpAmt() {
            return helpAmt;
        }

        public int getType() {
            return type;
        }

        public String getYlticket_status_desc() {
            return ylticket_status_desc;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public boolean isFailed() {
            return failed;
        }

        public boolean isOutOfDate() {
            return outOfDate;
        }

        public int getStatus() {
            return status;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getBroker_uid() {
            return broker_uid;
        }

        public boolean isShowSubmitButton() {
            return showSubmitButton;
        }
    }

    public static class PageBean {
        /**
         * Ints, so missing page numbers read as 0.
         */
        private int current;
        private int nextPage;

        public int getCurrent() {
            return current;
        }

        public int getNextPage() {
            return nextPage;
        }
    }
}
