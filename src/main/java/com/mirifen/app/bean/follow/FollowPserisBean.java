/*
 * Carries one page of followed series: entries with lead picture, name, price text, series type
 * and psid, plus a PageBean holding nextPage.
 */
package com.mirifen.app.bean.follow;

import java.util.List;

/**
 * Series the user follows (attention/AttPserisList).
 */
public class FollowPserisBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean {
        private String leadPic;
        private String psname;
        /**
         * Unlike min_price in FollowModelBean and price in HistoryCarBean, the price here is a
         * ready-made text field.
         */
        private String price_text;
        private String pseries_type;
        private String psid;

        public String getLeadPic() {
            return leadPic;
        }

        public String getPsname() {
            return psname;
        }

        public String getPrice_text() {
            return price_text;
        }

        public String getPseries_type() {
            return pseries_type;
        }

        public String getPsid() {
            return psid;
        }
    }

    public static class PageBean {
        /**
         * An int, so an absent value reads as 0.
         */
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
