/*
 * Groups the parts of one response into fields: a car list of HomePageCarBean entries plus the
 * major, sale, article, image and list members, each null until set.
 */
package com.mirifen.app.bean;

import java.util.List;

public class HomePageForPersonalBean {
    private HomePageMajorBean major;
    private List<HomePageCarBean> car;
    private HomePageSaleBean sale;

    public HomePageSaleBean getSale() {
        return sale;
    }

    public void setSale(HomePageSaleBean sale) {
        this.sale = sale;
    }

    public HomePageMajorBean getMajor() {
        return major;
    }

    public void setMajor(HomePageMajorBean major) {
        this.major = major;
    }

    public List<HomePageCarBean> getCar() {
        return car;
    }

    public void setCar(List<HomePageCarBean> car) {
        this.car = car;
    }

    public HomePageArticleBean getArticle() {
        return article;
    }

    public void setArticle(HomePageArticleBean article) {
        this.article = article;
    }

    public List<HomePageImageBean> getImage() {
        return image;
    }

    public void setImage(List<HomePageImageBean> image) {
        this.image = image;
    }

    /**
     * Fields may be declared after the methods that use them; Java resolves them by name
     * regardless of their order in the class.
     */
    private HomePageArticleBean article;
    private List<HomePageImageBean> image;


    /**
     * Despite its name, list holds one ShortVideoDetailBean, not a collection.
     */
    private ShortVideoDetailBean list;

    public ShortVideoDetailBean getList() {
        return list;
    }

    public void setList(ShortVideoDetailBean list) {
        this.list = list;
    }
}
