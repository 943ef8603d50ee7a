/*
 * Holds one row of a multi-type index list and is marked deprecated, so any use draws a compiler
 * warning. getItemType returns the number stored by setItemType, and a multi-item adapter picks a
 * layout from it. The other fields hold payloads of several kinds: paging counters, category,
 * menu, brand, search and news data, videos, a single entry, banners and a live recommendation. No
 * code here ties a payload to a type, so each getter returns null, or 0 for the ints, unless
 * whoever built the row set it.
 */
package com.mirifen.app.bean.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.live.LiveingBean;

import java.util.List;

@Deprecated
public class IndexChildBean  implements MultiItemEntity {
    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;
    public static final int ITEM_TYPE_4 = 4;
    public static final int ITEM_TYPE_5 = 5;
    /**
     * 520 lies far outside the 0–30 range of the other type numbers, so new consecutive types
     * won't clash with it.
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
     * Defaults to 0, equal to ITEM_TYPE_0, until setItemType is called.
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

    /**
     * These are plain ints, so an unset counter reads as 0 and can't be told apart from a real 0;
     * nothing here checks that total, curPage and nextPage agree.
     */
    private int total;
    private int curPage;
    private int nextPage;

    private List<IndexIndexBean.CateListBean> cateList;
    private List<IndexIndexBean.TopmenuBean> topmenu;
    private List<IndexIndexBean.HotPbrandBean> hotPbrand;
    /**
     * A list of lists: each inner list is one group of hot-search entries, so callers iterate
     * twice and must allow either level to be null or empty.
     */
    private List<List<IndexIndexBean.HotSearchBean>> hotSearch;
    private IndexIndexBean.HotNewsBean hotNewsBean;

    public List<IndexIndexBean.CateListBean> getCateList() {
        return cateList;
    }

    public void setCateList(List<IndexIndexBean.CateListBean> cateList) {
        this.cateList = cateList;
    }

    public List<IndexIndexBean.TopmenuBean> getTopmenu() {
        return topmenu;
    }

    public void setTopmenu(List<IndexIndexBean.TopmenuBean> topmenu) {
        this.topmenu = topmenu;
    }

    public List<IndexIndexBean.HotPbrandBean> getHotPbrand() {
        return hotPbrand;
    }

    public void setHotPbrand(List<IndexIndexBean.HotPbrandBean> hotPbrand) {
        this.hotPbrand = hotPbrand;
    }

    public List<List<IndexIndexBean.HotSearchBean>> getHotSearch() {
        return hotSearch;
    }

    public void setHotSearch(List<List<IndexIndexBean.HotSearchBean>> hotSearch) {
        this.hotSearch = hotSearch;
    }

    public IndexIndexBean.HotNewsBean getHotNewsBean() {
        return hotNewsBean;
    }

    public void setHotNewsBean(IndexIndexBean.HotNewsBean hotNewsBean) {
        this.hotNewsBean = hotNewsBean;
    }

    //------- 热文 -------------


    private List<ShortVideoDetailBean.ListBean> hotVideosBean;

    /**
     * Unlike the other payloads, these entries are ShortVideoDetailBean.ListBean rather than a
     * type nested in IndexIndexBean.
     */
    public List<ShortVideoDetailBean.ListBean> getHotVideosBean() {
        return hotVideosBean;
    }

    public void setHotVideosBean(List<ShortVideoDetailBean.ListBean> hotVideosBean) {
        this.hotVideosBean = hotVideosBean;
    }

    //--- listBean bean-----
    private IndexIndexBean.ListBean listBean;

    /**
     * A single entry, held apart from the list-valued payloads above.
     */
    public IndexIndexBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(IndexIndexBean.ListBean listBean) {
        this.listBean = listBean;
    }

    // ----- banner 部分

    private List<IndexIndexBean.BannersBean> banners;

    public List<IndexIndexBean.BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<IndexIndexBean.BannersBean> banners) {
        this.banners = banners;
    }

    // ------- 直播 -------

    private LiveingBean liveRecommend;

    public LiveingBean getLiveRecommend() {
        return liveRecommend;
    }

    public void setLiveRecommend(LiveingBean liveRecommend) {
        this.liveRecommend = liveRecommend;
    }
}
