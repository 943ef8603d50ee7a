/*
 * Carries one ranked list of cars: the outer object only wraps the list, and each ListBean holds
 * display values as strings read through getters. No field has a setter, so values arrive only by
 * reflection during parsing, and a field whose key is missing stays null.
 */
package com.mirifen.app.bean.ranking;

import java.util.List;

/**
 * A sales or range ranking (priceReduce/topSales, priceReduce/topEndurance).
 */
public class TopSalesBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String pic;
        private String name;
        private String price;
        /**
         * Kept as text, so a numeric sort or sum needs a parse that copes with null.
         */
        private String sales_num;
        private String lc;
        private String psid;
        private String type;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getSales_num() {
            return sales_num;
        }

        public String getLc() {
            return lc;
        }

        public String getPsid() {
            return psid;
        }

        public String getType() {
            return type;
        }
    }
}
