/*
 * Makes a RecyclerView behave like a pager. A PagerSnapHelper settles each fling on one item, and
 * the layout manager turns the recycler's events into OnViewPagerListener calls. The first child
 * attached reports that setup is complete. Each detached child reports a release together with the
 * direction of the last scroll. Each idle scroll state that settles on a new position reports a
 * selection. The snap helper and the child listener are hooked in only while the recycler is
 * attached to a window.
 */
package com.mirifen.app.view.viewpager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a RecyclerView into a pager: one item per screen, flings settle on a whole page, and an
 * OnViewPagerListener hears when the first page is in place, when a page leaves and when a new
 * page is selected.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /** Direction of the last scroll: positive towards the next page. */
    private int mDrift;
    /**
     * Position last reported or jumped to. It is compared on each idle state, so a selection is
     * reported only when the settled page changes.
     */
    private int mLastSelected = RecyclerView.NO_POSITION;
    /**
     * Never reset, so onInitComplete fires at most once per manager, even across detach and
     * reattach.
     */
    private boolean mInitCompleted;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // getChildCount() == 1 holds for the first child laid out. Later children
                    // attach while others exist, so they do not trigger this. If no listener is
                    // set yet, the first page passes without a report.
                    if (mOnViewPagerListener != null && !mInitCompleted && getChildCount() == 1) {
                        mInitCompleted = true;
                        mLastSelected = getPosition(view);
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null) {
                        // mDrift >= 0 gives true for a forward scroll or no movement. For example,
                        // a vertical scroll with dy = 40 that pushes the top page out reports
                        // (true, its position).
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    /**
     * @param orientation RecyclerView.HORIZONTAL (0) or RecyclerView.VERTICAL (1)
     */
    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // Added here and removed in reverse in onDetachedFromWindow, so reattaching does not
        // register the child listener twice.
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachListener);
        mPagerSnapHelper.attachToRecyclerView(null);
        mRecyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // The snap view is the child nearest the snap point; null when there are no children.
        View snapView = mPagerSnapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (position != mLastSelected) {
            mLastSelected = position;
            if (mOnViewPagerListener != null) {
                // The second argument is true only for the final adapter position, e.g. position 9
                // of 10 items.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before the scroll runs, so the detach callbacks that this scroll causes see its
        // direction.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        // Recorded up front, so a programmatic jump is not reported later as a user selection when
        // the list next goes idle.
        mLastSelected = position;
        super.scrollToPositionWithOffset(position, offset);
    }
}
