/*
 * Holds the answer of a series listing as titled groups, each with its own rows of series.
 * OnsaleBean is the group. It implements ExpandbleEntiry by giving its title through getT and its
 * rows through getList, so an expandable list can show it as a header with children. Rows are
 * ListBean values, which hold only Strings, and setTitle is their one setter.
 */
package com.mirifen.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Series of a brand in groups (price/GetPseries).
 */
public class GetPseriesBean {
    /**
     * Stays null when the answer has no groups; nothing here puts an empty list in its place, so
     * check it before iterating.
     */
    private List<OnsaleBean> onsale;

    public List<OnsaleBean> getOnsale() {
        return onsale;
    }

    public static class OnsaleBean implements ExpandbleEntiry {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        @Override
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Returns the same field as getTitle, so the header shown by the expandable list and the
         * group title cannot differ.
         */
        @Override
        public String getT() {
            return title;
        }

        /**
         * Implements Serializable, and every field is a String, so a whole row serializes with no
         * further work.
         */
        public static class ListBean implements Serializable {
            private String title;
            private String psname;
            private String psid;
            private String leadPic;
            private String priceText;
            private String desc;
            private String xuhang2;
            private String xuhang1;
            private String pseries_type;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPsname() {
                return psname;
            }

            public String getPsid() {
                return psid;
            }

            public String getLeadPic() {
                return leadPic;
            }

            public String getPriceText() {
                return priceText;
            }

            public String getDesc() {
                return desc;
            }

            public String getXuhang2() {
                return xuhang2;
            }

            public String getXuhang1() {
                return xuhang1;
            }

            public String getPseries_type() {
                return pseries_type;
            }
        }
    }
}
