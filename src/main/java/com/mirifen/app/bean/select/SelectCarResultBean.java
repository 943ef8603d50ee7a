/*
 * Bundles one page of found series with the filter groups that go with them and the next page
 * number. The series entries are strings set by parsing. searchItem reuses SearchItemBean, whose
 * item type stays 0 unless a caller sets it before showing it in a multi-type list.
 */
package com.mirifen.app.bean.select;

import java.util.List;

/**
 * Series found by the car finder (price/GetSearchList).
 */
public class SelectCarResultBean {
    private List<ListBean> list;
    private List<SearchItemBean> searchItem;
    /**
     * An int, so a missing value reads as 0.
     */
    private int nextPage;

    public List<ListBean> getList() {
        return list;
    }

    public List<SearchItemBean> getSearchItem() {
        return searchItem;
    }

    public int getNextPage() {
        return nextPage;
    }

    public static class ListBean {
        private String pseries_type;
        private String leadPic;
        private String psname;
        private String price;
        private String desc;
        private String psid;

        public String getPseries_type() {
            return pseries_type;
        }

        public String getLeadPic() {
            return leadPic;
        }

        public String getPsname() {
            return psname;
        }

        public String getPrice() {
            return price;
        }

        public String getDesc() {
            return desc;
        }

        public String getPsid() {
            return psid;
        }
    }
}
