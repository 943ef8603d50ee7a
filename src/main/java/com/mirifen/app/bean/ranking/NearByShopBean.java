/*
 * Holds one page of nearby dealers together with two top-level strings, ull and show_pro_name, and
 * a page object whose only field is next. Each dealer entry mixes String fields such as address,
 * distance and brandlist with int flags such as is4s, isTop and is_yilu_vip, all returned
 * unchecked.
 */
package com.mirifen.app.bean.ranking;

import java.util.List;

/**
 * Dealers near the user (priceReduce/NearbyShop).
 */
public class NearByShopBean {
    private String ull;
    private String show_pro_name;
    private List<ListBean> list;
    private PageBean page;

    public String getUll() {
        return ull;
    }

    public String getShow_pro_name() {
        return show_pro_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean {
        private String pic;
        private int is4s;
        private String title;
        private int isTop;
        private String address;
        /**
         * A String, so distances are shown as given, and sorting by distance needs parsing.
         */
        private String distance;
        /**
         * A single String rather than a list; any splitting into brands is left to callers.
         */
        private String brandlist;
        private int is_yilu_vip;
        private String buid;
        private String uid;
        private int yilu_vip_type;

        public String getPic() {
            return pic;
        }

        public int getIs4s() {
            return is4s;
        }

        public String getTitle() {
            return title;
        }

        public int getIsTop() {
            return isTop;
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

        public int getYilu_vip_type() {
            return yilu_vip_type;
        }
    }

    public static class PageBean {
        /**
         * Named next, not nextPage as in the other page beans, so code shared between them cannot
         * read this field through the same getter.
         */
        private int next;

        public int getNext() {
            return next;
        }
    }
}
