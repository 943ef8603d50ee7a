/*
 * Plain data holder for a store's home page that groups simple fields with nested objects and four
 * lists. It reuses QuoteBean for quote entries and DynamicBeanResult.ListBean for dynamic entries,
 * so those items have the same shape as elsewhere. Every getter returns the stored object or list
 * reference as it is, and every setter stores its argument without checks or copies. The outer
 * class does not implement Serializable. Only the nested ArticleBean does, and it is the one use
 * of the java.io.Serializable import.
 */
package com.mirifen.app.onlineStore.bean;

import java.io.Serializable;
import java.util.List;

public class StoreHomeBean {

    private String head_img;
    /**
     * user_type, attention_shop and user_vip are ints that default to 0 when never set, and their
     * values are stored without range checks.
     */
    private int user_type;
    private String shop_introduce_url;
    private int attention_shop;
    private int user_vip;
    private StorePhotosBean banner;
    private BrandSeriesBean brandSeries;

    /**
     * agency_info, share and article are null until set.
     */
    private StoreInfoBean agency_info;

    private StoreShareBean share;

    private ArticleBean article;

    /**
     * All four lists start null, not empty, so callers need a null check before iterating. The
     * getters return the same list the setter received, so changes to it show in this bean.
     */
    private List<ShopSaleBean> shopSales;
    private List<ActivityInfoBean> activity_list;

    private List<QuoteBean> quote_list;
    /**
     * Holds DynamicBeanResult.ListBean items directly, so each item may carry a QuoteInfoBean,
     * which is a different type from the QuoteBean items in quote_list.
     */
    private List<DynamicBeanResult.ListBean> dynamic_list;

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getShop_introduce_url() {
        return shop_introduce_url;
    }

    public void setShop_introduce_url(String shop_introduce_url) {
        this.shop_introduce_url = shop_introduce_url;
    }

    public int getAttention_shop() {
        return attention_shop;
    }

    public void setAttention_shop(int attention_shop) {
        this.attention_shop = attention_shop;
    }

    public int getUser_vip() {
        return user_vip;
    }

    public void setUser_vip(int user_vip) {
        this.user_vip = user_vip;
    }

    public StorePhotosBean getBanner() {
        return banner;
    }

    public void setBanner(StorePhotosBean banner) {
        this.banner = banner;
    }

    public BrandSeriesBean getBrandSeries() {
        return brandSeries;
    }

    public void setBrandSeries(BrandSeriesBean brandSeries) {
        this.brandSeries = brandSeries;
    }

    public StoreInfoBean getAgency_info() {
        return agency_info;
    }

    public void setAgency_info(StoreInfoBean agency_info) {
        this.agency_info = agency_info;
    }

    public StoreShareBean getShare() {
        return share;
    }

    public void setShare(StoreShareBean share) {
        this.share = share;
    }

    public List<ShopSaleBean> getShopSales() {
        return shopSales;
    }

    public void setShopSales(List<ShopSaleBean> shopSales) {
        this.shopSales = shopSales;
    }

    public List<ActivityInfoBean> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<ActivityInfoBean> activity_list) {
        this.activity_list = activity_list;
    }

    public List<QuoteBean> getQuote_list() {
        return quote_list;
    }

    public void setQuote_list(List<QuoteBean> quote_list) {
        this.quote_list = quote_list;
    }

    public List<DynamicBeanResult.ListBean> getDynamic_list() {
        return dynamic_list;
    }

    public void setDynamic_list(List<DynamicBeanResult.ListBean> dynamic_list) {
        this.dynamic_list = dynamic_list;
    }

    /**
     * Article summary in which every field, count included, is a String, so count needs parsing
     * before use as a number.
     */
    public static class ArticleBean implements Serializable{
        private String title;
        private String buid;
        private String aid;
        private String acid;
        private String count;
        private String cover;

        public String getBuid() {
            return buid;
        }

        public void setBuid(String buid) {
            this.buid = buid;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAcid() {
            return acid;
        }

        public void setAcid(String acid) {
            this.acid = acid;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
