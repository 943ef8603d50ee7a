/*
 * Carries one page of followed salespeople under the key data rather than list. Each DataBean
 * gives phone, shop code, seller id, author type, avatar, name, company and is_online, and
 * PageBean gives nextPage.
 */
package com.mirifen.app.bean.follow;

import java.util.List;

/**
 * Salespeople the user follows (attention/AttSellerList).
 */
public class FollowSellerBean {
    /**
     * getData returns this stored list itself, so edits by a caller show up in the bean.
     */
    private List<DataBean> data;
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataBean {
        private String phone;
        private String shopCode;
        private String seller_id;
        /**
         * author_type and is_online are ints that read 0 when unset; seller_id and shopCode stay
         * strings, so these ids are compared as text.
         */
        private int author_type;
        private String avatar;
        private String seller_name;
        private String company_name;
        private int is_online;

        public String getPhone() {
            return phone;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public int getAuthor_type() {
            return author_type;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public int getIs_online() {
            return is_online;
        }
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
