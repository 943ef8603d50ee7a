/*
 * Holds one article category: its cid, its t value and the list of columns. Only ListBean
 * implements Serializable, so a single column can be serialized while the category object cannot.
 */
package com.mirifen.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An article category with its columns (authorArticle/getCategoryList).
 */
public class SelectChapterBean {
    private String t;
    private String cid;
    private List<ListBean> list;

    public String getT() {
        return t;
    }

    public String getCid() {
        return cid;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String columnName;
        private String columnId;

        public String getColumnName() {
            return columnName;
        }

        public String getColumnId() {
            return columnId;
        }
    }
}
