/*
 * Same group-of-models shape as the private variant, but read-only. The outer list holds ListBeanX
 * groups that implement ExpandbleEntiry through getList and getT, and each ListBean model offers
 * its strings through getters only.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Models of a series grouped by year, for a public price request (lead/GetModelsInPseries).
 */
public class AskPricePublicOrderChooseModelBean {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX implements ExpandbleEntiry {
        private List<ListBean> list;
        private String t;

        @Override
        public List<ListBean> getList() {
            return list;
        }

        @Override
        public String getT() {
            return t;
        }

        /**
         * Model row. mname, price and market_price are separate strings with no parsing here, and
         * psid, psname, mid and leadPic are passed through unchanged.
         */
        public static class ListBean {
            private String mname;
            private String price;
            private String psid;
            private String psname;
            private String mid;
            private String market_price;
            private String leadPic;

            public String getMname() {
                return mname;
            }

            public String getPrice() {
                return price;
            }

            public String getPsid() {
                return psid;
            }

            public String getPsname() {
                return psname;
            }

            public String getMid() {
                return mid;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getLeadPic() {
                return leadPic;
            }
        }
    }
}
