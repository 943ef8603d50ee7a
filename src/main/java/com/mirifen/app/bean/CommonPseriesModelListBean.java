/*
 * Holds the series model answer in two parts: topParams lists filter tabs, and list groups models
 * under a title. GroupItemBean and TopParamsBean carry client-side state (eAble, select), and
 * GroupItemBean also has setters for listType and name, so callers can change them after parsing.
 * GroupItemBean is Serializable so an entry can travel on its own.
 */
package com.mirifen.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Models of a series grouped by engine, with filter tabs (pricePseries/commonPseriesModelList).
 */
public class CommonPseriesModelListBean {
    /**
     * Filter tabs in answer order; each carries key, value and text, plus a select flag that
     * callers toggle.
     */
    private List<TopParamsBean> topParams;
    private List<ListBean> list;

    public List<TopParamsBean> getTopParams() {
        return topParams;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One group: groupTitle heads the groupItem models listed under it.
     */
    public static class ListBean {
        private String groupTitle;
        private List<GroupItemBean> groupItem;

        public String getGroupTitle() {
            return groupTitle;
        }

        public List<GroupItemBean> getGroupItem() {
            return groupItem;
        }

        /**
         * Serializable, so a model entry can be passed on by value; all of its fields are strings
         * or a boolean, so the whole object can be written out.
         */
        public static class GroupItemBean implements Serializable {
            private String listType;
            private String name;
            private String guide_price_text;
            /**
             * The getter and setter are named geteAble and seteAble after the field; eAble
             * defaults to false unless the answer or a caller sets it.
             */
            private boolean eAble;
            private String mid;

            public String getListType() {
                return listType;
            }

            /**
             * listType and name can be rewritten after parsing, while guide_price_text and mid
             * stay as received.
             */
            public void setListType(String listType) {
                this.listType = listType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGuide_price_text() {
                return guide_price_text;
            }

            public boolean geteAble() {
                return eAble;
            }

            public void seteAble(boolean eAble) {
                this.eAble = eAble;
            }

            public String getMid() {
                return mid;
            }
        }
    }

    public static class TopParamsBean {
        /**
         * Defaults to false; setSelect changes it, and no code here clears the flag on the other
         * tabs.
         */
        private boolean select;
        private String value;
        private String text;
        private String key;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getValue() {
            return value;
        }

        public String getText() {
            return text;
        }

        public String getKey() {
            return key;
        }
    }
}
