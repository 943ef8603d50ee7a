package com.mirifen.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A card of the activity and coupon strip: its item type and the activity it shows.
 */
public class HomePageMutilItemBean<T> implements MultiItemEntity {
    /**
     * Picks the card layout. It stays 0 until setItemType is called.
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

    /**
     * A multi-item adapter reads this value to choose the card's view type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
