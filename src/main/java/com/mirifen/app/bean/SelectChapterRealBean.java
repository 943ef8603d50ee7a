/*
 * Nests three levels: this group holds rows of ListBean, and each row holds
 * SelectChapterBean.ListBean columns. Because the group is Serializable, every nested type must be
 * too, which both ListBean types are; title alone has no setter.
 */
package com.mirifen.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A category group of the column picker; its single row holds the columns.
 */
public class SelectChapterRealBean implements Serializable {
    private List<ListBean> list;
    private String cid;
    private String title;
    private String t;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public static class ListBean implements Serializable {
        /**
         * Reuses the column type of SelectChapterBean, so columns parsed there can be put here
         * without conversion.
         */
        private List<SelectChapterBean.ListBean> list;

        public List<SelectChapterBean.ListBean> getList() {
            return list;
        }

        public void setList(List<SelectChapterBean.ListBean> list) {
            this.list = list;
        }
    }
}
