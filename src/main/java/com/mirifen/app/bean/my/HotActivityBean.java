/*
 * Holds one page of activity entries plus a page object that carries only the next page number.
 * Each entry has a numeric contentSourceType and string id, title, link, type, image and label,
 * all returned as stored without checks.
 */
package com.mirifen.app.bean.my;

import java.util.List;

/**
 * Hot activities of a store (brokerShop/hotActivityList).
 */
public class HotActivityBean {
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
         * An int, while type below is a String; the two are separate fields, and neither is
         * interpreted here.
         */
        private int contentSourceType;
        private String id;
        private String title;
        private String link_url;
        private String type;
        private String image;
        private String label;

        public int getContentSourceType() {
            return contentSourceType;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getLabel() {
            return label;
        }
    }

    public static class PageBean {
        /**
         * Defaults to 0 when absent; this bean carries no current-page or total field.
         */
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
