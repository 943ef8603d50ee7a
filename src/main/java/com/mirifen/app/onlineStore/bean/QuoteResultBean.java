/*
 * One page of store quotes with the store user's avatar and title. A missing page block leaves
 * getPage() null, and missing numbers read 0.
 */
package com.mirifen.app.onlineStore.bean;

import java.util.List;

/**
 * Quotes of an online store (brokerShop/quoteList).
 */
public class QuoteResultBean {
    private UserBean user_info;
    private PageBean page;
    private List<QuoteBean> list;

    public UserBean getUser_info() {
        return user_info;
    }

    public PageBean getPage() {
        return page;
    }

    public List<QuoteBean> getList() {
        return list;
    }

    /**
     * nextPage and total are stored as received; nothing here checks them against the list size.
     */
    public static class PageBean {
        private int nextPage;
        private int total;

        public int getNextPage() {
            return nextPage;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class UserBean {
        private String avatar;
        private String title;

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }
    }
}
