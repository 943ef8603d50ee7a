/*
 * Builds a three-level view in code: this FrameLayout holds a BocaiSmartRefreshLayout, which holds
 * a RecyclerView, each filling its parent. Callers set up the list through the forwarding methods
 * here (layout manager, adapter, decorations, scroll bar, over-scroll), or take either child from
 * the getters to configure refresh and load-more directly.
 */
package com.mirifen.app.view.bocairecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView inside a BocaiSmartRefreshLayout, so lists get pull-to-refresh and load-more
 * from one view. Both children are built in code; the list starts with a vertical linear layout.
 */
public class BoCaiRecyclerView extends FrameLayout {

    private BocaiSmartRefreshLayout mBaseRefreshLayout;
    private RecyclerView mRecyclerView;

    public BoCaiRecyclerView(Context context) {
        this(context, null);
    }

    public BoCaiRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both children are created here rather than inflated, so the getters never return null
        // once construction has finished.
        mBaseRefreshLayout = new BocaiSmartRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBaseRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mBaseRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public BocaiSmartRefreshLayout getmBaseRefreshLayout() {
        return mBaseRefreshLayout;
    }

    /**
     * Lays the items out in one vertical column.
     */
    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    /**
     * Lays the items out in a vertical grid with the given number of columns.
     */
    public void setGridLayout(int spanCount) {
        // Replaces the current layout manager, so a later getLayoutManager returns this grid;
        // GridLayoutManager rejects a spanCount below 1 with an IllegalArgumentException.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        // The null check covers calls that reach this override while the superclass constructor
        // runs, before the list exists; later calls apply to both this frame and the list.
        if (mRecyclerView != null) {
            mRecyclerView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        }
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        super.setOverScrollMode(overScrollMode);
        // Same guard as above: View's constructor itself sets the over-scroll mode, while
        // mRecyclerView is still null.
        if (mRecyclerView != null) {
            mRecyclerView.setOverScrollMode(overScrollMode);
        }
    }
}
