/*
 * Holds the list of report reasons, each an id and a name String with getters only; the list is
 * null if never filled.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Reasons a user can report content for (other/ReportCategory).
 */
public class OtherReportCategoryBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
