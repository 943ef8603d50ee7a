/*
 * Lists the main brands or series of a dealer. type tells which, and every DataBean carries both
 * pbid and psid, so one row type serves both cases. name is the only value with a setter.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Main brands (type 1) or series of a dealer.
 */
public class HomePageMajorBean {
    private List<DataBean> data;
    private int type;

    public List<DataBean> getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public static class DataBean {
        private String pbid;
        private String psid;
        private String name;
        private String img;
        /**
         * min_price is kept as text, so numeric use needs parsing.
         */
        private String min_price;

        public String getPbid() {
            return pbid;
        }

        public String getPsid() {
            return psid;
        }

        public String getName() {
            return name;
        }

        /**
         * The only setter here, so a row's name can be rewritten after parsing.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public String getMin_price() {
            return min_price;
        }
    }
}
