/*
 * Wraps one ListBean as a row of a multi-type list. getItemType returns whatever number
 * setItemType stored, and a multi-item adapter from the chad BaseRecyclerViewAdapterHelper library
 * reads it to choose the row's layout.
 */
package com.mirifen.app.bean.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommonListEntity implements MultiItemEntity {

    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;
    public static final int ITEM_TYPE_4 = 4;
    //footer
    public static final int ITEM_TYPE_5 = 5;

    //支持图片
    public static final int ITEM_TYPE_25 = 25;
    // 支持视频
    public static final int ITEM_TYPE_26 = 26;
    public static final int ITEM_TYPE_27 = 27;
    // 直播
    public static final int ITEM_TYPE_28 = 28;
    // 无图模式
    public static final int ITEM_TYPE_29 = 29;

    /**
     * Defaults to 0, so a row whose type is never set reports ITEM_TYPE_0.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private ListBean listBean;

    public ListBean getListBean() {
        return listBean;
    }

    public void setListBean(ListBean listBean) {
        this.listBean = listBean;
    }
}
