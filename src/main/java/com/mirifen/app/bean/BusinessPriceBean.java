/*
 * Holds the price filter ranges of a dealer page. Each ListBean pairs whole-number min and max
 * bounds with a text label, and list2 carries a separate list of strings; with no setters, values
 * come only from the parsed answer.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Price ranges offered by the price filter of a dealer page.
 */
public class BusinessPriceBean {
    private List<ListBean> list;
    private List<String> list2;

    public List<ListBean> getList() {
        return list;
    }

    public List<String> getList2() {
        return list2;
    }

    /**
     * One range with int bounds, so fractional prices cannot be expressed; text is kept as
     * received and is not built from min and max.
     */
    public static class ListBean {
        private int max;
        private int min;
        private String text;

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getText() {
            return text;
        }
    }
}
