/*
 * A LinearLayoutManager whose smooth scrolling centres the target item inside the RecyclerView
 * instead of stopping at the nearest edge. Each smoothScrollToPosition call builds a new
 * CenterSmoothScroller, which sets the scroll distance from the item and box centres and the speed
 * from the screen density.
 */
package com.mirifen.app.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

        public CenterLayoutManager(Context context) {
            super(context);
        }

        public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // A fresh scroller is created on each call because a SmoothScroller is started for one
            // target position.
            RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        //重写SmoothScroller
        private class CenterSmoothScroller extends LinearSmoothScroller {

            CenterSmoothScroller(Context context) {
                super(context);
            }

            /**
             * Returns the box centre minus the view centre and ignores snapPreference, so items
             * always land in the middle; for a box from 0 to 1000 and a view from 100 to 300 it
             * returns 500 - 200 = 300, moving the view's centre to 500.
             */
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                //重写该方法  达到 Item 居中的效果
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2) ;
            }

            /**
             * The result is milliseconds per pixel and falls as density rises; at 480 dpi it is
             * 100 / 480 ≈ 0.21 ms, so a 1000 px scroll takes about 208 ms.
             */
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                //返回滑动一个 pixel 需要多少毫秒
                // 控制自动滑动速度  100f 是系数  数值越大 滑动越慢
                return 100f / displayMetrics.densityDpi;
            }
        }
    }
