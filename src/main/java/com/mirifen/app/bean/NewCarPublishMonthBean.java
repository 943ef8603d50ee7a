/*
 * Holds the selectable months; each MonthBean carries value, year and month as Strings with
 * getters only, so any numeric use of year or month needs parsing first.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Months to choose from on the new car launches page (priceReduce/NewPublisParams).
 */
public class NewCarPublishMonthBean {
    private List<MonthBean> month;

    public List<MonthBean> getMonth() {
        return month;
    }

    public static class MonthBean {
        private String value;
        private String year;
        private String month;

        public String getValue() {
            return value;
        }

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }
    }
}
