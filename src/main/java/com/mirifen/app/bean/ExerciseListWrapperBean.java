package com.mirifen.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the activity list: a title, a coupon or an activity, with its item type.
 */
public class ExerciseListWrapperBean<T> implements MultiItemEntity {
    /**
     * itemType is what getItemType reports for MultiItemEntity, and it picks the row layout. It
     * stays 0 until set.
     */
    private int itemType;
    /**
     * t holds the row's payload, and its type has to match itemType.
     */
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
