// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

/**
 * Both refresh and load-more listener in one.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
