/*
 * Describes one section of a search overview list. itemType holds one of ITEM_TYPE_0 to
 * ITEM_TYPE_4. The section's data sits in whichever list field the caller fills: psInfos, news,
 * videos, carShops, newsV5 or carList. showCarMore carries one extra flag and defaults to false.
 */
package com.mirifen.app.bean.search;

import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.common.ListBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;

import java.util.ArrayList;
import java.util.List;

public class SearchOverviewTypeBean {
    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;
    public static final int ITEM_TYPE_4 = 4;

    public List<SearchOverviewBean.PsInfo> psInfos;
    public List<ListBean> news;
    /**
     * Declared as ArrayList rather than List, so setVideos accepts only an ArrayList.
     */
    public ArrayList<ShortVideoDetailBean.ListBean> videos;
    public List<SearchCarShop.ListBean> carShops;
    private List<IndexIndexNewBean.ListBean> newsV5;

    public List<SearchCarBean.ListBeanX> carList;

    /**
     * Defaults to 0, which equals ITEM_TYPE_0. Any code matching on these constants therefore
     * treats an instance whose type was never set as that type.
     */
    private int itemType;
    private boolean showCarMore;

    public boolean isShowCarMore() {
        return showCarMore;
    }

    public void setShowCarMore(boolean showCarMore) {
        this.showCarMore = showCarMore;
    }

    public List<SearchCarBean.ListBeanX> getCarList() {
        return carList;
    }

    public void setCarList(List<SearchCarBean.ListBeanX> carList) {
        this.carList = carList;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<SearchOverviewBean.PsInfo> getPsInfos() {
        return psInfos;
    }

    public void setPsInfos(List<SearchOverviewBean.PsInfo> psInfos) {
        this.psInfos = psInfos;
    }

    public List<ListBean> getNews() {
        return news;
    }

    public void setNews(List<ListBean> news) {
        this.news = news;
    }

    public ArrayList<ShortVideoDetailBean.ListBean> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<ShortVideoDetailBean.ListBean> videos) {
        this.videos = videos;
    }

    public List<SearchCarShop.ListBean> getCarShops() {
        return carShops;
    }

    public void setCarShops(List<SearchCarShop.ListBean> carShops) {
        this.carShops = carShops;
    }

    public List<IndexIndexNewBean.ListBean> getNewsV5() {
        return newsV5;
    }

    public void setNewsV5(List<IndexIndexNewBean.ListBean> newsV5) {
        this.newsV5 = newsV5;
    }
}
