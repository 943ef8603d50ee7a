/*
 * Holds one day of launches: the day String, a nextPage int that reads 0 when unset, and the list
 * of launch rows, all with getters only and no setters.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * New car launches of a day (priceReduce/NewPublis).
 */
public class NewPublishBean {
    private List<ListBean> list;
    private int nextPage;
    private String day;

    public List<ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public String getDay() {
        return day;
    }

    /**
     * One launch row; all eight fields, price included, are Strings, so price must be parsed
     * before any arithmetic or numeric sorting.
     */
    public static class ListBean {
        private String psid;
        private String type;
        private String showDay;
        private String pic;
        private String psname;
        private String tag;
        private String price;
        private String bottommsg;

        public String getPsid() {
            return psid;
        }

        public String getType() {
            return type;
        }

        public String getShowDay() {
            return showDay;
        }

        public String getPic() {
            return pic;
        }

        public String getPsname() {
            return psname;
        }

        public String getTag() {
            return tag;
        }

        public String getPrice() {
            return price;
        }

        public String getBottommsg() {
            return bottommsg;
        }
    }
}
