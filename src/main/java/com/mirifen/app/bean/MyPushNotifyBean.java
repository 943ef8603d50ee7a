/*
 * Holds one page of notification entries, each with a content String and a created_text String,
 * plus paging data; every field has a getter only, so values arrive by reflection.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Notifications (notice/list).
 */
public class MyPushNotifyBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean {
        private String created_text;
        private String content;

        public String getCreated_text() {
            return created_text;
        }

        public String getContent() {
            return content;
        }
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
