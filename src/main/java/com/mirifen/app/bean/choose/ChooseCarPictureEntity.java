/*
 * Wraps one row of a multi-type picture list. itemType, set by the constructor or setItemType, is
 * what getItemType returns, and the row holds a header string and a
 * ChooseCarPictureBean.ModelsBean.ItemBean item. Only ITEM_TYPE_1 and ITEM_TYPE_2 are defined, yet
 * any int is accepted.
 */
package com.mirifen.app.bean.choose;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirifen.app.bean.picture.ChooseCarPictureBean;

public class ChooseCarPictureEntity implements MultiItemEntity {
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;

    private String header;
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ChooseCarPictureEntity(int itemType, String header, ChooseCarPictureBean.ModelsBean.ItemBean item) {
        this.itemType = itemType;
        this.header = header;
        this.item = item;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Stored as passed, so a header-only row can carry null here.
     */
    private ChooseCarPictureBean.ModelsBean.ItemBean item;

    public ChooseCarPictureBean.ModelsBean.ItemBean getItem() {
        return item;
    }

    public void setItem(ChooseCarPictureBean.ModelsBean.ItemBean item) {
        this.item = item;
    }


}
