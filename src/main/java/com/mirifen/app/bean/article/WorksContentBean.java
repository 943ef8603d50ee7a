/*
 * Holds one page of an author's works: a list of ListBean entries and a PageBean whose next field
 * gives the following page. Each entry carries ids, video links, cover, title, creation date, view
 * count and status fields as read-only values, plus a select flag, the one field with a setter.
 */
package com.mirifen.app.bean.article;

import java.util.List;

/**
 * Articles or drafts of the author (authorArticle/getArticleList,
 * authorArticle/getArticleDraftList).
 */
public class WorksContentBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean {
        /**
         * The only field with a setter, so it can hold a selection state that callers change
         * locally; it starts false.
         */
        private boolean select;
        private String id;
        private int status;
        private String news_id;
        private String rel_video;
        private String cover;
        private String wifi_rel_video;
        private String title;
        private String createDate;
        private String size_msg;
        /**
         * Views and status are ints and read as 0 when absent, while status_des and
         * approval_opinion are strings and read as null.
         */
        private int views;
        private String status_des;
        private String approval_opinion;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getNews_id() {
            return news_id;
        }

        public String getRel_video() {
            return rel_video;
        }

        public String getCover() {
            return cover;
        }

        public String getWifi_rel_video() {
            return wifi_rel_video;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getSize_msg() {
            return size_msg;
        }

        public int getViews() {
            return views;
        }

        public String getStatus_des() {
            return status_des;
        }

        public String getApproval_opinion() {
            return approval_opinion;
        }
    }

    public static class PageBean {
        private int next;

        public int getNext() {
            return next;
        }
    }
}
