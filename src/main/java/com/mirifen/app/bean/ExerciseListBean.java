/*
 * Holds a dealer's activity list, coupons and paging. Coupons reuse the list entry type from
 * HomePageForShopBean, and PageBean gives the next page number for the following request.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Activities and coupons of a dealer (brokerArticle/articleList).
 */
public class ExerciseListBean {
    private List<ListBean> list;
    /**
     * Reuses HomePageForShopBean.ArticleCoversBean.ListBean, so any change to that type also
     * changes how coupons here are read.
     */
    private List<HomePageForShopBean.ArticleCoversBean.ListBean> coupon;
    /**
     * nextPage is an int taken as received; this class does not say which value ends paging.
     */
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public List<HomePageForShopBean.ArticleCoversBean.ListBean> getCoupon() {
        return coupon;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean {
        /**
         * acid is an int while aid is a string; each is taken as received.
         */
        private int acid;
        private String aid;
        private String cover;
        private String title;
        private String create_time;
        /**
         * A string like create_time; nothing here parses it or counts down.
         */
        private String remain_time;
        private List<String> tag;

        public int getAcid() {
            return acid;
        }

        public String getAid() {
            return aid;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRemain_time() {
            return remain_time;
        }

        public List<String> getTag() {
            return tag;
        }

        /**
         * Share fields for an entry: share_url and shareUrl are separate keys, both kept, and the
         * xcx fields form their own group.
         */
        public static class WebShareBean {
            private String share_url;
            private String xcxCover;
            private String xcxTitle;
            private String xcxUrl;
            private String xcxId;
            private String shareUrl;
            private String share_img;
            private String share_title;

            public String getShare_url() {
                return share_url;
            }

            public String getXcxCover() {
                return xcxCover;
            }

            public String getXcxTitle() {
                return xcxTitle;
            }

            public String getXcxUrl() {
                return xcxUrl;
            }

            public String getXcxId() {
                return xcxId;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getShare_img() {
                return share_img;
            }

            public String getShare_title() {
                return share_title;
            }
        }
    }

    /**
     * Holds only the next page number.
     */
    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
