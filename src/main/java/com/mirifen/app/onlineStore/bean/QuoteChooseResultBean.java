/*
 * Carries the filter options for a quote list. Brands are grouped under a letter, price choices
 * are value-text pairs, and sort options reuse QuotedPriceForHomePageBean.SortBean.
 */
package com.mirifen.app.onlineStore.bean;

import com.mirifen.app.bean.ComparePbBean;
import com.mirifen.app.bean.QuotedPriceForHomePageBean;
import java.util.List;

/**
 * Filters of the store quote list: brands, prices and sorts (brokerShop/screening).
 */
public class QuoteChooseResultBean {
    private List<PbrandsBean> pbrands;
    private List<PriceBean> price;
    private List<QuotedPriceForHomePageBean.SortBean> sort;

    public List<PbrandsBean> getPbrands() {
        return pbrands;
    }

    public List<PriceBean> getPrice() {
        return price;
    }

    public List<QuotedPriceForHomePageBean.SortBean> getSort() {
        return sort;
    }

    /**
     * Each price option pairs an int value with a display text; an unset value reads 0.
     */
    public static class PriceBean {
        private int value;
        private String text;

        public int getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Each group holds one letter and the list of ComparePbBean entries under it.
     */
    public static class PbrandsBean {
        private List<ComparePbBean> list;
        private String letter;

        public List<ComparePbBean> getList() {
            return list;
        }

        public String getLetter() {
            return letter;
        }
    }
}
