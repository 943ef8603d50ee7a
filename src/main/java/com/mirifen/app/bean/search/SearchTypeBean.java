/*
 * Represents one section of the search page for a multi-type list. Callers fill the item type and
 * a string list through setters, and a BaseRecyclerViewAdapterHelper multi-item adapter reads
 * getItemType to choose the section's layout.
 */
package com.mirifen.app.bean.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A section of the search page: hot searches or search history.
 */
public class SearchTypeBean implements MultiItemEntity {
    /**
     * Stays 0 until setItemType is called, so an unset section is treated as type 0.
     */
    private int itemType;
    private List<String> allSearchList;
    private List<String> searchHistory;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<String> getAllSearchList() {
        return allSearchList;
    }

    public void setAllSearchList(List<String> allSearchList) {
        this.allSearchList = allSearchList;
    }

    public List<String> getSearchHistory() {
        return searchHistory;
    }

    public void setSearchHistory(List<String> searchHistory) {
        this.searchHistory = searchHistory;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
