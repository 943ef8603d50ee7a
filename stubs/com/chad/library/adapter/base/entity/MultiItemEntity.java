// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written from the app's callers.
package com.chad.library.adapter.base.entity;

/**
 * A list item that tells a BaseMultiItemQuickAdapter which of its registered view types it is.
 */
public interface MultiItemEntity {
    int getItemType();
}
