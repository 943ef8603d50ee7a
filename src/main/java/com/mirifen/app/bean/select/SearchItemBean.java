/*
 * One group of options for a multi-type list: it holds LBean options, a title and an integer list,
 * and getItemType tells the adapter which layout to use. The type stays 0 until setItemType is
 * called.
 */
package com.mirifen.app.bean.select;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A filter group of the car finder (price/GetSearchItem).
 */
public class SearchItemBean implements MultiItemEntity {
    private String t;
    private List<LBean> l;
    private int itemType;
    private String title;
    private List<Integer> l2;

    public String getT() {
        return t;
    }

    public List<LBean> getL() {
        return l;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public List<Integer> getL2() {
        return l2;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
