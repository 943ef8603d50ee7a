/*
 * Watches scrolling on a ShortVideoRefreshRecyclerView to do two things: turn swipe refresh back
 * on when the list is at its top, and start a load-more when the last item comes into view during
 * a forward scroll. On each onScrolled it reads the item count and the first and last visible
 * positions from whichever of the three layout manager types is in use, then checks the view's
 * flags. It only ever sets the load-more flag to true, so no further load starts until the view
 * clears that flag.
 */
package com.mirifen.app.view.recyclerview.video;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Description:上拉加载更多
 */

public class RecyclerViewOnScroll extends RecyclerView.OnScrollListener {

    /**
     * The view whose flags gate both actions and whose loadMore() is called; onScrolled uses it
     * without a null check, so it must be non-null.
     */
    private ShortVideoRefreshRecyclerView mRefreshRecyclerView;

    public RecyclerViewOnScroll(ShortVideoRefreshRecyclerView refreshRecyclerView) {
        mRefreshRecyclerView = refreshRecyclerView;
    }

    /**
     *
     * @param recyclerView
     * @param dx 水平滑动距离,向左正值
     * @param dy 垂直滑动距离,向上为正值
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        //1.获取LayoutManager,不同的加载更多方式,触发条件不同
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With no layout manager there are no positions to read, so nothing is triggered.
        if (layoutManager == null) {
            return;
        }
        //2.获取总条目数
        int itemCount = layoutManager.getItemCount();
        //3.获取第一条可见条目和最后一条可见条目索引
        int firstPosition = 0;
        int lastPosition = 0;
        // GridLayoutManager extends LinearLayoutManager, so it has to be tested first or the grid
        // branch could never be reached.
        if (layoutManager instanceof GridLayoutManager) {
            //网格布局
            firstPosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            lastPosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            // -1 means no item is fully visible, for example when a single item is taller than the
            // list; the partly visible last item is used so load-more can still trigger.
            if (lastPosition == -1) {
                lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            //线性布局，即listView
            firstPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            lastPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            if (lastPosition == -1) {
                lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // 瀑布流式布局
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            // One slot per span; after the last positions are read, the same array is filled again
            // with the first positions.
            int[] position = new int[spanCount];
            ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(position);
            // 得到数组中最后一个可见的Item索引值
            lastPosition = findMax(position);
            // Only the first span's entry is used, and partly visible items count here, unlike the
            // grid and linear branches.
            firstPosition = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(position)[0];
        }
        //滑到顶部时重新允许下拉刷新
        if ((firstPosition == 0 || firstPosition == -1) && mRefreshRecyclerView.getPullRefreshEnable()) {
            mRefreshRecyclerView.setSwipeRefreshEnable(true);
        }

        if (mRefreshRecyclerView.getPushRefreshEnable() && !mRefreshRecyclerView.isRefresh() && mRefreshRecyclerView.isHasMore()) { //允许上拉刷新并且此时没有在刷新
            //4.触发加载更多的条件,最后一个条目就是正在显示的条目就应该触发加载更多
            if (lastPosition == itemCount - 1 && !mRefreshRecyclerView.isLoadMore()) {
                //正在上拉或者向左滑动
                if (dx > 0 || dy > 0) {
                    //5.开始触发加载更多
                    mRefreshRecyclerView.setIsLoadMore(true);
                    mRefreshRecyclerView.loadMore();
                }
            }
        }
    }

    /**
     * 找出数组中的最大值
     *
     * @param into
     * @return
     */
    private int findMax(int[] into) {
        // The array must be non-empty. Example: [7, 9, -1] gives 9; a -1 from an empty span wins
        // only if every span is -1.
        int max = into[0];
        for (int value : into) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
