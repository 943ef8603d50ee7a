/*
 * Models a two-level grouped list: the outer list holds ListBeanX groups, each with a title and
 * its own list of ListBean entries. ListBean implements IndexableEntity and exposes psname as its
 * index field, so the index text and the psname value share one storage. Beyond that, the classes
 * only store values.
 */
package com.mirifen.app.bean;

import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableEntity;

import java.util.List;

public class LiveUserBrandSeriesListBean {
    /**
     * Null until set, so callers that loop over the groups must check for null first.
     */
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public static class ListBeanX {

        private String title;
        /**
         * The outer class and this class both name their field list: getList on the outer bean
         * returns groups, while getList on a ListBeanX returns entries.
         */
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested, so a ListBean can be created without any ListBeanX or outer instance.
         */
        public static class ListBean implements IndexableEntity {

            /**
             * isstop is an int stored as given and reads 0 when unset; nothing in this class tests
             * it.
             */
            private int isstop;
            private String leadPic;
            private String pseries_type;
            /**
             * priceText and price_text are two separate fields with separate accessors; a value
             * set through one pair is not visible through the other.
             */
            private String priceText;
            /**
             * price_num is a String, so numeric use needs parsing by the caller.
             */
            private String price_num;
            private String psid;

            private String psname;
            private int type;

            private String price_text;
            private String priceColor;
            private String desc;

            /**
             * xuhang1 and xuhang2 are independent Strings with no link between them in this class.
             */
            private String xuhang1;
            private String xuhang2;

            /**
             * pbid, bid and bname are Strings kept as given; none is checked or derived from
             * another.
             */
            private String pbid;
            private String bid;
            private String bname;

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

            public String getBid() {
                return bid;
            }

            public void setBid(String bid) {
                this.bid = bid;
            }

            public String getPsname() {
                return psname;
            }

            public void setPsname(String psname) {
                this.psname = psname;
            }

            public String getPsid() {
                return psid;
            }

            public void setPsid(String psid) {
                this.psid = psid;
            }

            public String getLeadPic() {
                return leadPic;
            }

            public void setLeadPic(String leadPic) {
                this.leadPic = leadPic;
            }

            public int getIsstop() {
                return isstop;
            }

            public void setIsstop(int isstop) {
                this.isstop = isstop;
            }

            public String getPrice_num() {
                return price_num;
            }

            public void setPrice_num(String price_num) {
                this.price_num = price_num;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPseries_type() {
                return pseries_type;
            }

            public void setPseries_type(String pseries_type) {
                this.pseries_type = pseries_type;
            }

            public String getPriceColor() {
                return priceColor;
            }

            public void setPriceColor(String priceColor) {
                this.priceColor = priceColor;
            }

            public String getPriceText() {
                return priceText;
            }

            public void setPriceText(String priceText) {
                this.priceText = priceText;
            }

            public String getPrice_text() {
                return price_text;
            }

            public void setPrice_text(String price_text) {
                this.price_text = price_text;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getXuhang1() {
                return xuhang1;
            }

            public void setXuhang1(String xuhang1) {
                this.xuhang1 = xuhang1;
            }

            public String getXuhang2() {
                return xuhang2;
            }

            public void setXuhang2(String xuhang2) {
                this.xuhang2 = xuhang2;
            }

            // The series name serves as the index field
            @Override
            public String getFieldIndexBy() {
                return psname;
            }

            /**
             * Writes straight into psname, so code that sets the index field also changes what
             * getPsname returns; for example, setFieldIndexBy("X") makes both getPsname() and
             * getFieldIndexBy() return "X".
             */
            @Override
            public void setFieldIndexBy(String indexField) {
                this.psname = indexField;
            }

            @Override
            public void setFieldPinyinIndexBy(String pinyin) {
            }

        }
    }
}
