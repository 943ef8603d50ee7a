/*
 * Collects a store's picture groups. These are activity entries with type, title, link and
 * picture, header pictures, delivery pictures with a separate deliveryCount string, and article
 * covers keyed by aid. Lists read null when absent.
 */
package com.mirifen.app.onlineStore.bean;

import java.util.List;

/**
 * Pictures of an online store: header, delivery, activities and articles.
 */
public class StorePhotosBean {
    private List<ActivitysBean> activitys;
    private List<ShopHeadBean> shopHead;
    private List<DeliveryImgBean> deliveryImg;
    private List<ArticleImgBean> articleImg;
    /**
     * deliveryCount is a string held apart from deliveryImg; nothing ties it to that list's size.
     */
    private String deliveryCount;

    public List<ActivitysBean> getActivitys() {
        return activitys;
    }

    public List<ShopHeadBean> getShopHead() {
        return shopHead;
    }

    public List<DeliveryImgBean> getDeliveryImg() {
        return deliveryImg;
    }

    public List<ArticleImgBean> getArticleImg() {
        return articleImg;
    }

    public String getDeliveryCount() {
        return deliveryCount;
    }

    public static class ActivitysBean {
        /**
         * type is an int code with no meaning defined here; it defaults to 0.
         */
        private int type;
        private String title;
        private String linkUrl;
        private String url1;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getUrl1() {
            return url1;
        }
    }

    public static class ArticleImgBean {
        private String aid;
        private String cover;

        public String getAid() {
            return aid;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * DeliveryImgBean and ShopHeadBean each wrap one url1 string but are separate classes, so
     * their lists are not interchangeable.
     */
    public static class DeliveryImgBean {
        private String url1;

        public String getUrl1() {
            return url1;
        }
    }

    public static class ShopHeadBean {
        private String url1;

        public String getUrl1() {
            return url1;
        }
    }
}
