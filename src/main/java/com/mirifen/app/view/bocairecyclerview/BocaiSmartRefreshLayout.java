package com.mirifen.app.view.bocairecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh / load-more container: a SmartRefreshLayout that can be named in
 * layouts and that BoCaiRecyclerView wraps around its list.
 */
public class BocaiSmartRefreshLayout extends SmartRefreshLayout {

    /**
     * BoCaiRecyclerView builds the layout with this constructor; layout inflation uses the
     * AttributeSet one.
     */
    public BocaiSmartRefreshLayout(Context context) {
        super(context);
    }

    public BocaiSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
