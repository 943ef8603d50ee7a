package com.mirifen.app.bean.post;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A picture of a post being written; the item type tells a picture from the add button.
 */
public class PostPicBean implements MultiItemEntity, Serializable {
    private int itemType;
    private String url;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Picks the row layout in the multi-type adapter. It is 0 until setItemType is called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
