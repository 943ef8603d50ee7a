package com.mirifen.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section of a dealer or store home page: its item type and the data it shows.
 */
public class HomePageBean<T> implements MultiItemEntity {
    /**
     * Picks the section layout. It defaults to 0 until setItemType is called, so set it before the
     * bean reaches the adapter.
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
     * A multi-item adapter reads this value to choose the view type for the section.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
