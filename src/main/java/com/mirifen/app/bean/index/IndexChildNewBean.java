/*
 * Holds one row of a multi-type index list whose payloads are types nested in IndexIndexNewBean.
 * getItemType returns the number stored by setItemType, and a multi-item adapter uses it to pick a
 * layout. The other fields carry paging counters, category, menu, brand, search and news data, a
 * list and a single entry, banners and a live recommendation. No field is tied to a type in this
 * class, so each getter returns null, or 0 for the ints, unless whoever built the row set it.
 */
package com.mirifen.app.bean.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirifen.app.bean.live.LiveingBean;

import java.util.List;

public class IndexChildNewBean implements MultiItemEntity {
    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;
    public static final int ITEM_TYPE_4 = 4;
    public static final int ITEM_TYPE_5 = 5;
    /**
     * 520 lies far above the 0–30 range of the other type numbers, so new consecutive types won't
     * collide with it.
     */
    public static final int ITEM_TYPE_OTHER = 520;
    public static final int ITEM_TYPE_11 = 11;
    public static final int ITEM_TYPE_12 = 12;
    public static final int ITEM_TYPE_13 = 13;
    public static final int ITEM_TYPE_14 = 14;
    public static final int ITEM_TYPE_25 = 25;
    public static final int ITEM_TYPE_26 = 26;
    public static final int ITEM_TYPE_27 = 27;
    // 直播
    public static final int ITEM_TYPE_28 = 28;
    // 无图模式
    public static final int ITEM_TYPE_29 = 29;
    // 品牌更多
    public static final int ITEM_TYPE_30 = 30;
    /**
     * Starts at 0, the same as ITEM_TYPE_0, so a row never given a type is treated as that type.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    //    --------  header部分 --------

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getHaxNextPage() {
        return haxNextPage;
    }

    public void setHaxNextPage(int haxNextPage) {
        this.haxNextPage = haxNextPage;
    }

    private int total;
    private int curPage;
    private int nextPage;
    /**
     * A separate int from nextPage; nothing here derives one from the other, so a caller that
     * updates nextPage must set this one too if it reads it.
     */
    private int haxNextPage;

    private List<IndexIndexNewBean.CateListBean> cateList;
    private List<IndexIndexNewBean.TopmenuBean> topmenu;
    private List<IndexIndexNewBean.HotPbrandBean> hotPbrand;
    /**
     * A list of lists: each inner list is one group of hot-search entries, and either level may be
     * null or empty when unset.
     */
    private List<List<IndexIndexNewBean.HotSearchBean>> hotSearch;
    private IndexIndexNewBean.HotNewsBean hotNewsBean;

    public List<IndexIndexNewBean.CateListBean> getCateList() {
        return cateList;
    }

    public void setCateList(List<IndexIndexNewBean.CateListBean> cateList) {
        this.cateList = cateList;
    }

    public List<IndexIndexNewBean.TopmenuBean> getTopmenu() {
        return topmenu;
    }

    public void setTopmenu(List<IndexIndexNewBean.TopmenuBean> topmenu) {
        this.topmenu = topmenu;
    }

    public List<IndexIndexNewBean.HotPbrandBean> getHotPbrand() {
        return hotPbrand;
    }

    public void setHotPbrand(List<IndexIndexNewBean.HotPbrandBean> hotPbrand) {
        this.hotPbrand = hotPbrand;
    }

    public List<List<IndexIndexNewBean.HotSearchBean>> getHotSearch() {
        return hotSearch;
    }

    public void setHotSearch(List<List<IndexIndexNewBean.HotSearchBean>> hotSearch) {
        this.hotSearch = hotSearch;
    }

    public IndexIndexNewBean.HotNewsBean getHotNewsBean() {
        return hotNewsBean;
    }

    public void setHotNewsBean(IndexIndexNewBean.HotNewsBean hotNewsBean) {
        this.hotNewsBean = hotNewsBean;
    }

    //------- 热文 -------------
    private List<IndexIndexNewBean.ListBean> listBeans;

    /**
     * Holds many entries at once, while getListBean below holds one; both use
     * IndexIndexNewBean.ListBean and are stored independently.
     */
    public List<IndexIndexNewBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<IndexIndexNewBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    //--- listBean bean-----
    private IndexIndexNewBean.ListBean listBean;

    public IndexIndexNewBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(IndexIndexNewBean.ListBean listBean) {
        this.listBean = listBean;
    }

    // ----- banner 部分

    public List<IndexIndexNewBean.BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<IndexIndexNewBean.BannersBean> banners) {
        this.banners = banners;
    }

    private List<IndexIndexNewBean.BannersBean> banners;

    // ------- 直播 -------

    private LiveingBean liveRecommend;

    /**
     * Uses LiveingBean from the live package, not a type nested in IndexIndexNewBean.
     */
    public LiveingBean getLiveRecommend() {
        return liveRecommend;
    }

    public void setLiveRecommend(LiveingBean liveRecommend) {
        this.liveRecommend = liveRecommend;
    }
}
