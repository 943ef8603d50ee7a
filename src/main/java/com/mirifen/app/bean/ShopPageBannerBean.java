package com.mirifen.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A page of the shop banner: its item type and the picture it shows.
 */
public class ShopPageBannerBean<T> implements MultiItemEntity {
    /**
     * 0 until setItemType is called; the multi-item adapter reads it through getItemType to choose
     * a layout.
     */
    private int itemType;
    private T t;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
