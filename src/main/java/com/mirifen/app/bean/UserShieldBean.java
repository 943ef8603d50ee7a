/*
 * Holds one page of blocked users with a total count and paging data; each ListBean gives an
 * avatar, name and id, and PageBean carries only the next page number.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Users the user has blocked (userShield/list).
 */
public class UserShieldBean {
    private List<ListBean> list;
    private int total;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean {
        private String avatar;
        private String name;
        private String id;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    public static class PageBean {
        /**
         * Stays 0 unless filled from outside this class, since nothing here assigns it.
         */
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
