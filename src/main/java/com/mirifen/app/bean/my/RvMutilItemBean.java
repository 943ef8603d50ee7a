package com.mirifen.app.bean.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the "me" page; the item type picks the layout.
 */
public class RvMutilItemBean implements MultiItemEntity {
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * This returns 0 until setItemType is called, so set it before the row is laid out.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
