/*
 * Holds one page of dealers to ask for a price, with the sort options offered and a pcc string.
 * Each ListBean row mixes display strings, int values and three string lists. Nothing is writable
 * here and nothing is validated. Absent ints read 0 and absent lists read null rather than empty.
 * The next page comes from page.getNext().
 */
package com.mirifen.app.bean.choose;

import java.util.List;

/**
 * Dealers to ask for a price, with sort options (pricePseriesStore/GetStores).
 */
public class ChooseShopBean {
    private List<ListBean> list;
    private PageBean page;
    private List<SortBean> sort;
    private String pcc;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public List<SortBean> getSort() {
        return sort;
    }

    public String getPcc() {
        return pcc;
    }

    public static class ListBean {
        private String pic;
        private String title;
        private String address;
        private String distance;
        /**
         * isTop is an int, not a boolean, and reads 0 when absent.
         */
        private int isTop;
        private String priceDesc;
        private String brokerAvatar;
        private int hasDraw;
        /**
         * couponList, storeYear and showTag are null, not empty, when absent, so iterating them
         * needs a null check.
         */
        private List<String> couponList;
        private List<String> storeYear;
        private List<String> showTag;
        /**
         * is_yilu_vip and yilu_vip_type are separate ints. Nothing here keeps them consistent with
         * each other.
         */
        private int is_yilu_vip;
        private String buid;
        private String uid;
        private int yilu_vip_type;
        private int is4s;
        private String psid;
        private int isBroker;
        /**
         * quote_id is a string and may be null for a row.
         */
        private String quote_id;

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

        public int getIsTop() {
            return isTop;
        }

        public String getPriceDesc() {
            return priceDesc;
        }

        public String getBrokerAvatar() {
            return brokerAvatar;
        }

        public int getHasDraw() {
            return hasDraw;
        }

        public List<String> getCouponList() {
            return couponList;
        }

        public List<String> getStoreYear() {
            return storeYear;
        }

        public List<String> getShowTag() {
            return showTag;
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

        public int getIs4s() {
            return is4s;
        }

        public String getPsid() {
            return psid;
        }

        public int getIsBroker() {
            return isBroker;
        }

        public String getQuote_id() {
            return quote_id;
        }
    }

    public static class PageBean {
        private int next;

        public int getNext() {
            return next;
        }
    }

    public static class SortBean {
        /**
         * There is no select flag here, unlike the quotation sort beans, so the chosen sort is not
         * stored on these items.
         */
        private String value;
        private String text;

        public String getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }
}
