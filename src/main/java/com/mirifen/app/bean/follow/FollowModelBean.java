/*
 * Carries one page of followed models: ListBean entries with picture, names, lowest price, series
 * type and mid, plus a PageBean holding nextPage. The nested ListBean and PageBean share simple
 * names with those in FollowPserisBean and FollowShopBean, so code using more than one of them
 * should qualify each by its outer class.
 */
package com.mirifen.app.bean.follow;

import java.util.List;

/**
 * Models the user follows (attention/AttModelList).
 */
public class FollowModelBean {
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
        private String name;
        private String min_price;
        private String pseries_type;
        private String mid;

        public String getLeadPic() {
            return leadPic;
        }

        public String getPsname() {
            return psname;
        }

        public String getName() {
            return name;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getPseries_type() {
            return pseries_type;
        }

        public String getMid() {
            return mid;
        }
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
