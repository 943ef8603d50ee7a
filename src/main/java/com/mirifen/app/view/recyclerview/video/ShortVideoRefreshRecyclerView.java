package com.mirifen.app.view.recyclerview.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.view.bocairecyclerview.BocaiSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The short-video list: a RecyclerView with pull-down refresh and load-more at the end (started
 * by RecyclerViewOnScroll). Either can be switched off; the owner reports the end of a load with
 * setPullLoadMoreCompleted.
 */
public class ShortVideoRefreshRecyclerView extends LinearLayout {

    private final BocaiSmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private PullLoadMoreListener mPullLoadMoreListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPushRefreshEnable = true;
    private boolean mIsRefresh;
    private boolean mIsLoadMore;
    private boolean mHasMore = true;

    public ShortVideoRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public ShortVideoRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshLayout = new BocaiSmartRefreshLayout(context);
        // The layout's own load-more is off. Loading more is started from the scroll listener
        // through loadMore() instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The scroll listener is given this view, so it can call loadMore() and the swipe switches
        // when the list scrolls.
        mRecyclerView.addOnScrollListener(new RecyclerViewOnScroll(this));
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull that comes during a load-more is closed at once and mIsRefresh stays
                // false, so a refresh and a load-more never run together.
                if (mIsLoadMore) {
                    mRefreshLayout.finishRefresh();
                    return;
                }
                mIsRefresh = true;
                if (mPullLoadMoreListener != null) {
                    mPullLoadMoreListener.onRefresh();
                }
            }
        });
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.mPullLoadMoreListener = listener;
    }

    /**
     * Allows or forbids pull-down refresh.
     */
    public void setPullRefreshEnable(boolean enable) {
        this.mPullRefreshEnable = enable;
        setSwipeRefreshEnable(enable);
    }

    public boolean getPullRefreshEnable() {
        return mPullRefreshEnable;
    }

    /**
     * Allows or forbids loading more at the end of the list.
     */
    public void setPushRefreshEnable(boolean enable) {
        this.mPushRefreshEnable = enable;
    }

    public boolean getPushRefreshEnable() {
        return mPushRefreshEnable;
    }

    /**
     * Turns the pull gesture itself on or off (while pull refresh stays allowed, it is switched
     * off during a load and back on at the top of the list).
     */
    public void setSwipeRefreshEnable(boolean enable) {
        // The gesture is on only when both this argument and mPullRefreshEnable are true. So
        // setPullLoadMoreCompleted and the scroll code cannot turn back on a refresh the owner
        // switched off.
        mRefreshLayout.setEnableRefresh(enable && mPullRefreshEnable);
    }

    public boolean isRefresh() {
        return mIsRefresh;
    }

    public boolean isLoadMore() {
        return mIsLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.mIsLoadMore = isLoadMore;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    /**
     * Starts loading the next page (called when the end of the list is reached).
     */
    public void loadMore() {
        // mIsLoadMore is not set here. onRefresh only sees a load as running after the owner calls
        // setIsLoadMore(true).
        if (mPullLoadMoreListener != null && mHasMore) {
            // The pull gesture stays off until setPullLoadMoreCompleted, so a refresh cannot start
            // in the middle of the load.
            setSwipeRefreshEnable(false);
            mPullLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Ends the running refresh or load-more.
     */
    public void setPullLoadMoreCompleted() {
        // One call ends either kind of load. It clears both flags and gives the gesture back,
        // still subject to mPullRefreshEnable.
        mIsRefresh = false;
        mIsLoadMore = false;
        mRefreshLayout.finishRefresh();
        setSwipeRefreshEnable(true);
    }

    /**
     * Told when the list is pulled down to refresh and when it reaches its end.
     */
    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
