/*
 * A two-level grouping. The outer list holds ListBeanX groups; each exposes its models through
 * getList and a label string through getT, as ExpandbleEntiry requires. Each ListBean model
 * carries the strings needed to show and submit a pick. Setters on the outer list, the group and
 * several model fields let code build or change this tree itself.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Models of a series grouped by year, for a private price request (lead/getPrivateModes).
 */
public class AskPricePrivateOrderChooseModelBean {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * Each group is an ExpandbleEntiry: getList supplies the child rows and getT the group's
     * string. setYear stores year in its own field, which getT does not return.
     */
    public static class ListBeanX implements ExpandbleEntiry {
        private String year;
        private List<ListBean> list;
        private String t;

        public void setYear(String year) {
            this.year = year;
        }

        @Override
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public String getT() {
            return t;
        }

        /**
         * One model. psid, psname and market_price have getters only, while mid, price, mname,
         * leadPic and infoid can also be set.
         */
        public static class ListBean {
            private String psid;
            private String psname;
            private String mid;
            private String price;
            private String mname;
            private String market_price;
            private String leadPic;
            private String infoid;

            public String getPsid() {
                return psid;
            }

            public String getPsname() {
                return psname;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMname() {
                return mname;
            }

            public void setMname(String mname) {
                this.mname = mname;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getLeadPic() {
                return leadPic;
            }

            public void setLeadPic(String leadPic) {
                this.leadPic = leadPic;
            }

            public String getInfoid() {
                return infoid;
            }

            public void setInfoid(String infoid) {
                this.infoid = infoid;
            }
        }
    }
}
