/*
 * Holds one page of a dealer's quoted cars together with the dealer user, paging data and the
 * pbrand, price and sort data. All six top-level fields and every field of the nested types shown
 * here have getters only, so they are filled by reflection and not changed through this class.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Cars with quotes of a dealer, with its filters (dealerShow/carList).
 */
public class QuotedPriceForHomePageBean {
    private UserBean user;
    private PageBean page;
    private List<QuotedPriceBean> list;
    private List<ComparePbBean> pbrand;
    private BusinessPriceBean price;
    private List<SortBean> sort;

    public UserBean getUser() {
        return user;
    }

    public PageBean getPage() {
        return page;
    }

    public List<QuotedPriceBean> getList() {
        return list;
    }

    public List<ComparePbBean> getPbrand() {
        return pbrand;
    }

    public BusinessPriceBean getPrice() {
        return price;
    }

    public List<SortBean> getSort() {
        return sort;
    }

    /**
     * Both ints read 0 when absent, so a missing nextPage cannot be told apart from an explicit 0.
     */
    public static class PageBean {
        private int nextPage;
        private int total;

        public int getNextPage() {
            return nextPage;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * price and market_price are Strings, so comparing them needs parsing first, e.g. as text
     * "9.8" counts as greater than "12" because '9' is greater than '1'.
     */
    public static class QuotedPriceBean {
        private String id;
        private String cover_words;
        private String promotionLabel;
        /**
         * An int style code beside the String label; 0 when unset, and no values are defined in
         * this class.
         */
        private int promotionLabelStyle;
        private String cover;
        private String mname;
        private String price;
        private String market_price;
        private String color;
        private String insidecolor;
        private String configuration;

        public String getId() {
            return id;
        }

        public String getCover_words() {
            return cover_words;
        }

        public String getPromotionLabel() {
            return promotionLabel;
        }

        public int getPromotionLabelStyle() {
            return promotionLabelStyle;
        }

        public String getCover() {
            return cover;
        }

        public String getMname() {
            return mname;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getColor() {
            return color;
        }

        public String getInsidecolor() {
            return insidecolor;
        }

        public String getConfiguration() {
            return configuration;
        }
    }

    /**
     * Two Strings per sort option, getters only.
     */
    public static class SortBean {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    public static class UserBean {
        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }
}
