/*
 * Makes one row of a multi-type list. getItemType returns the value stored by setItemType, and a
 * multi-item adapter picks the layout from it. The two constants are the types defined here,
 * though setItemType accepts any int. The object has fields for a LiveingBean and for announcement
 * data, a DataBean list with two String counters, and nothing here links either group to a type.
 */
package com.mirifen.app.bean.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeLiveBean implements MultiItemEntity {

    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;

    /**
     * Defaults to 0, which matches neither constant.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private LiveingBean liveingBean;

    public LiveingBean getLiveingBean() {
        return liveingBean;
    }

    public void setLiveingBean(LiveingBean liveingBean) {
        this.liveingBean = liveingBean;
    }

    //    ------直播通告部分

    private String total_number;
    private String is_recommend;
    private List<LiveAnnounceBean.DataBean> liveAnnounceList;

    public String getTotal_number() {
        return total_number;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public List<LiveAnnounceBean.DataBean> getLiveAnnounceList() {
        return liveAnnounceList;
    }

    public void setLiveAnnounceList(List<LiveAnnounceBean.DataBean> liveAnnounceList) {
        this.liveAnnounceList = liveAnnounceList;
    }
}
