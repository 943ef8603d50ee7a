/*
 * Holds the selected content of a shop page in two lists, activities and quotes, plus a title and
 * a more-link for the quote section. Activities carry a title, link, wide cover and label; quotes
 * carry identifiers, names, prices and flags. Only QuoteListBean is Serializable, so a single
 * quote can be handed on through Java serialization while activity entries cannot.
 */
package com.mirifen.app.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * Selected quotes and activities of a user shop page (homepage/userShopSelectionContent).
 */
public class MySiftBean {
    private List<ActivityListBean> activity_list;
    private List<QuoteListBean> quote_list;
    private String quote_more_url;
    private String quote_title;

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public List<QuoteListBean> getQuote_list() {
        return quote_list;
    }

    public String getQuote_more_url() {
        return quote_more_url;
    }

    public String getQuote_title() {
        return quote_title;
    }

    public static class ActivityListBean {
        private String title;
        private String link_url;
        private String widthCover;
        private String label;

        public String getTitle() {
            return title;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getWidthCover() {
            return widthCover;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Several ids sit side by side (uid, id, psid, mid, buid), all Strings; they are distinct
     * fields, and none is derived from another.
     */
    public static class QuoteListBean implements Serializable {
        private String uid;
        private String id;
        private String psid;
        private String mid;
        private String model_name;
        /**
         * Prices are Strings, so formatted text passes through untouched, and any numeric
         * comparison needs parsing.
         */
        private String price;
        private String series_name;
        private String cover;
        /**
         * quote_type and type are two separate int fields; both default to 0 when absent.
         */
        private int quote_type;
        private String reduce_price;
        private int type;
        private String buid;
        private String jump_url;
        private String promotion_label;
        /**
         * Stored alongside model_name; nothing here derives one from the other.
         */
        private String model_name_format;
        private String model_count;
        /**
         * An int, not a boolean, so any nonzero value is possible, and a missing value reads as 0.
         */
        private int coupon;

        public String getUid() {
            return uid;
        }

        public String getId() {
            return id;
        }

        public String getPsid() {
            return psid;
        }

        public String getMid() {
            return mid;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getPrice() {
            return price;
        }

        public String getSeries_name() {
            return series_name;
        }

        public String getCover() {
            return cover;
        }

        public int getQuote_type() {
            return quote_type;
        }

        public String getReduce_price() {
            return reduce_price;
        }

        public int getType() {
            return type;
        }

        public String getBuid() {
            return buid;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getPromotion_label() {
            return promotion_label;
        }

        public String getModel_name_format() {
            return model_name_format;
        }

        public String getModel_count() {
            return model_count;
        }

        public int getCoupon() {
            return coupon;
        }
    }
}
