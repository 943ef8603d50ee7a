/*
 * An outer list of ListBean groups. Each group, as an ExpandbleEntiry, hands out its PseriesBean
 * children through getList and its own string through getT; each child carries only psname and
 * psid.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Series groups of a dealer, for a private price request (lead/GetPrivatePseries).
 */
public class AskPricePrivateOrderChoosePseriesBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements ExpandbleEntiry {
        private List<PseriesBean> list;
        private String t;

        @Override
        public List<PseriesBean> getList() {
            return list;
        }

        @Override
        public String getT() {
            return t;
        }

        /**
         * Read-only leaf with no setters, so psname and psid stay as received.
         */
        public static class PseriesBean {
            private String psname;
            private String psid;

            public String getPsname() {
                return psname;
            }

            public String getPsid() {
                return psid;
            }
        }
    }
}
