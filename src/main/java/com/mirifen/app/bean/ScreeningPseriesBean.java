/*
 * Holds one brand group of series: getList and getT implement ExpandbleEntiry, so code working on
 * that interface reads the group's rows and its t value through them. Each PseriesBean row keeps
 * six Strings.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Series of a store for the quote filter, in brand groups (brokerShop/screeningPseries).
 */
public class ScreeningPseriesBean implements ExpandbleEntiry {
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
     * Only bname and pbid have setters, so those two can be rewritten on a row in code; num is a
     * String and needs parsing before counting.
     */
    public static class PseriesBean {
        private String psname;
        private String img;
        private String num;
        private String bname;
        private String pbid;
        private String psid;

        public String getPsname() {
            return psname;
        }

        public String getImg() {
            return img;
        }

        public String getNum() {
            return num;
        }

        public String getBname() {
            return bname;
        }

        public void setBname(String bname) {
            this.bname = bname;
        }

        public String getPbid() {
            return pbid;
        }

        public void setPbid(String pbid) {
            this.pbid = pbid;
        }

        public String getPsid() {
            return psid;
        }
    }
}
