/*
 * Holds one page of dealer search results and the next page number. Each ListBean holds display
 * strings, ids and two int flags, all set only by parsing.
 */
package com.mirifen.app.bean.search;

import java.util.List;

/**
 * Dealer search result (search/yiluDealers).
 */
public class SearchCarShop {
    private List<ListBean> list;
    /**
     * An int, so a missing value reads as 0 rather than null.
     */
    private int nextPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public static class ListBean {
        private String pic;
        private String title;
        private String address;
        private String distance;
        private String brandlist;
        /**
         * is_yilu_vip and is4s are ints, not booleans, so callers compare them to numbers; missing
         * keys read as 0.
         */
        private int is_yilu_vip;
        private String buid;
        private String uid;
        private int is4s;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getBrandlist() {
            return brandlist;
        }

        public int getIs_yilu_vip() {
            return is_yilu_vip;
        }

        public String getBuid() {
            return buid;
        }

        public String getUid() {
            return uid;
        }

        public int getIs4s() {
            return is4s;
        }
    }
}
