/*
 * Gathers the blocks of a dealer or salesperson home page: the shop or salesperson header, article
 * covers, main brands or series, cars and sellers, with totals for cars and sellers. Several
 * blocks reuse nested types of HomePageForShopShopBean and other beans rather than declaring their
 * own. This class and its nested types only carry data. Each field has a getter and none has a
 * setter, so a block missing from the answer stays null and a missing count stays 0.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Home page of a dealer or salesperson (dealerShow/index, dealer/indexPage).
 */
public class HomePageForShopBean {
    private HomePageForShopShopBean shop;
    private HomePageSaleBean sale;
    private ArticleCoversBean articleCovers;
    /**
     * Uses HomePageForShopShopBean.ArticleBean, a type nested in the shop bean, so changing that
     * type changes this field too.
     */
    private HomePageForShopShopBean.ArticleBean article;
    private HomePageMajorBean major;
    private List<HomePageCarBean> car;
    private List<HomePageForShopShopBean.SellerBean> sellers;
    private SaasTopShopsBean saasTopShops;
    /**
     * carCount and sellerCount are held apart from the car and sellers lists. Nothing here ties
     * them to the list sizes.
     */
    private int carCount;
    private int sellerCount;

    public HomePageForShopShopBean getShop() {
        return shop;
    }

    public HomePageSaleBean getSale() {
        return sale;
    }

    public ArticleCoversBean getArticleCovers() {
        return articleCovers;
    }

    public HomePageForShopShopBean.ArticleBean getArticle() {
        return article;
    }

    public HomePageMajorBean getMajor() {
        return major;
    }

    public List<HomePageCarBean> getCar() {
        return car;
    }

    public List<HomePageForShopShopBean.SellerBean> getSellers() {
        return sellers;
    }

    public SaasTopShopsBean getSaasTopShops() {
        return saasTopShops;
    }

    public int getCarCount() {
        return carCount;
    }

    public int getSellerCount() {
        return sellerCount;
    }

    public static class ArticleCoversBean {
        private List<ListBean> list;
        /**
         * total is its own field and is not derived from list, so it can exceed the number of rows
         * on this page.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            private String id;
            private int amount;
            /**
             * amount is an int but money is text, so any arithmetic on money needs parsing first.
             */
            private String money;
            private String title;
            private int contentType;
            private String url1;
            /**
             * Start and stop times stay as raw strings; no date parsing happens here.
             */
            private String start_time;
            private String stop_time;
            private String aid;

            public String getId() {
                return id;
            }

            public int getAmount() {
                return amount;
            }

            public String getMoney() {
                return money;
            }

            public String getTitle() {
                return title;
            }

            public int getContentType() {
                return contentType;
            }

            public String getUrl1() {
                return url1;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getStop_time() {
                return stop_time;
            }

            public String getAid() {
                return aid;
            }
        }
    }

    /**
     * Pairs an int type with display text. The code that reads it decides what each type value
     * means.
     */
    public static class SaasTopShopsBean {
        private int type;
        private String text;

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }
    }
}
