/*
 * Holds one page of article entries and a page object that carries only the next page number. Each
 * entry has a title, cover, shop name, creation time and article id as Strings, plus is_activity
 * as an int.
 */
package com.mirifen.app.bean.ranking;

import java.util.List;

/**
 * Articles of a dealer or series (brokerArticle/articleList, seriesCar/ArticleList).
 */
public class MarketArticleBean {
    private List<DataBean> data;
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataBean {
        private String title;
        private String cover;
        /**
         * An int flag; a missing value reads as 0, the same as an explicit 0.
         */
        private int is_activity;
        private String shopname;
        private String create_time;
        private String aid;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getIs_activity() {
            return is_activity;
        }

        public String getShopname() {
            return shopname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAid() {
            return aid;
        }
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
