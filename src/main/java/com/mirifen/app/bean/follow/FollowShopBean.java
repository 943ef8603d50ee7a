/*
 * Carries one page of followed dealers: each ListBean gives covers, title, address, tag, the
 * isBeiDou and is_yilu_vip flags, uid and buid, and PageBean gives nextPage.
 */
package com.mirifen.app.bean.follow;

import java.util.List;

/**
 * Dealers the user follows (attention/AttShopList).
 */
public class FollowShopBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean {
        private String covers;
        private String title;
        private String address;
        private String tag;
        /**
         * The two flags are ints and the ids are strings, so an unset flag reads as 0 and an unset
         * id as null.
         */
        private int isBeiDou;
        /**
         * Both uid and buid are kept, and neither is derived from the other here.
         */
        private String uid;
        private int is_yilu_vip;
        private String buid;

        public String getCovers() {
            return covers;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getTag() {
            return tag;
        }

        public int getIsBeiDou() {
            return isBeiDou;
        }

        public String getUid() {
            return uid;
        }

        public int getIs_yilu_vip() {
            return is_yilu_vip;
        }

        public String getBuid() {
            return buid;
        }
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
