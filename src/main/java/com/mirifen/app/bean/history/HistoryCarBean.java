/*
 * Carries one page of viewed cars as ListBean entries with lead picture, series name, price,
 * series type and psid. nextPage is a plain int on the outer class rather than sitting in a nested
 * PageBean as it does in the follow beans.
 */
package com.mirifen.app.bean.history;

import java.util.List;

/**
 * Cars the user has looked at (userHistory/GetHistory).
 */
public class HistoryCarBean {
    private List<ListBean> list;
    private int nextPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public static class ListBean {
        private String leadPic;
        private String psname;
        private String price;
        private String pseries_type;
        private String psid;

        public String getLeadPic() {
            return leadPic;
        }

        public String getPsname() {
            return psname;
        }

        public String getPrice() {
            return price;
        }

        public String getPseries_type() {
            return pseries_type;
        }

        public String getPsid() {
            return psid;
        }
    }
}
