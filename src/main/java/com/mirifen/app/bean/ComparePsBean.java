/*
 * Holds a titled group of series as an ExpandbleEntiry: getT gives the group title string and
 * getList the PseriesBean entries. PseriesBean has setters for name and ids, but not for img and
 * prices.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * A group of series under one title.
 */
public class ComparePsBean implements ExpandbleEntiry {
    private String t;
    private List<PseriesBean> list;

    /**
     * Returns the stored t string unchanged.
     */
    @Override
    public String getT() {
        return t;
    }

    @Override
    public List<PseriesBean> getList() {
        return list;
    }

    /**
     * One series: psname, pbid and psid can be changed by callers, while img, min_price and
     * max_price come only from the answer.
     */
    public static class PseriesBean {
        private String psname;
        private String pbid;
        private String psid;
        private String img;
        /**
         * Both bounds are strings, so comparing or sorting them needs parsing first.
         */
        private String min_price;
        private String max_price;

        public String getPsname() {
            return psname;
        }

        public void setPsname(String psname) {
            this.psname = psname;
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

        public void setPsid(String psid) {
            this.psid = psid;
        }

        public String getImg() {
            return img;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMax_price() {
            return max_price;
        }
    }
}
