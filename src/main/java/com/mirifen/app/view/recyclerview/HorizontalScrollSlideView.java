package com.mirifen.app.view.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A horizontal strip of cards. Optionally it ends with a "查看更多" tile; pulling the strip further
 * left once its end is reached reports a slide-to-bottom, as tapping that tile does for callers
 * that listen to both.
 */
public class HorizontalScrollSlideView extends HorizontalScrollView {

    private final LinearLayout mContainer;
    private final TextView mBottomShowView;
    private OnSlideBottomListener mOnSlideBottomListener;
    private boolean mNeedScrollBottom;
    private float mEndReachedX = Float.NaN;
    private boolean mPulledPastEnd;

    public HorizontalScrollSlideView(Context context) {
        this(context, null);
    }

    public HorizontalScrollSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes one direct child, so every card and the tile go into
        // mContainer.
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mBottomShowView = new TextView(context);
        // The newlines stack the label one character per line into a narrow vertical tile.
        mBottomShowView.setText("查\n看\n更\n多");
        mBottomShowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mBottomShowView.setTextColor(Color.parseColor("#999999"));
        mBottomShowView.setGravity(Gravity.CENTER);
        mBottomShowView.setPadding(dp(10), 0, dp(10), 0);
    }

    /**
     * Shows the given cards with a gap between them, replacing what was shown.
     */
    public void setContentViews(List<? extends View> views) {
        mContainer.removeAllViews();
        if (views != null) {
            for (int i = 0; i < views.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 8 dp gap before every card except the first.
                params.leftMargin = i == 0 ? 0 : dp(8);
                mContainer.addView(views.get(i), params);
            }
        }
        // removeAllViews also detached the tile, so it is appended again, after the new cards.
        refreshBottomView();
        // New content always starts scrolled to the left.
        scrollTo(0, 0);
    }

    /**
     * Shows the given views as they are (with the layout params they were inflated with),
     * replacing what was shown.
     */
    public void setCommonContentViews(List<View> views) {
        mContainer.removeAllViews();
        if (views != null) {
            for (View view : views) {
                mContainer.addView(view);
            }
        }
        refreshBottomView();
        scrollTo(0, 0);
    }

    /**
     * Whether the strip ends with the "查看更多" tile and reports pulls past its end.
     */
    public void setNeedScrollBottom(boolean needScrollBottom) {
        this.mNeedScrollBottom = needScrollBottom;
        refreshBottomView();
    }

    /**
     * The "查看更多" tile at the end of the strip.
     */
    public View getBottomShowView() {
        return mBottomShowView;
    }

    public void setOnSlideBottomListener(OnSlideBottomListener listener) {
        this.mOnSlideBottomListener = listener;
    }

    private void refreshBottomView() {
        // Removed first because a view with a parent cannot be added again, and so the tile always
        // ends up last.
        if (mBottomShowView.getParent() != null) {
            mContainer.removeView(mBottomShowView);
        }
        if (mNeedScrollBottom) {
            mContainer.addView(mBottomShowView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with no reference point and no pull recorded.
                mEndReachedX = Float.NaN;
                mPulledPastEnd = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from where the end was reached in this gesture, so only the pull
                // beyond the end counts.
                if (mNeedScrollBottom && isAtEnd()) {
                    if (Float.isNaN(mEndReachedX)) {
                        mEndReachedX = ev.getX();
                    } else if (mEndReachedX - ev.getX() > dp(40)) {
                        mPulledPastEnd = true;
                    }
                } else {
                    // Leaving the end drops the reference, so the distance is measured again from
                    // the next arrival. A pull already recorded stays until the finger lifts.
                    mEndReachedX = Float.NaN;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Reported on lift, at most once per gesture; a cancelled gesture reports nothing.
                if (mPulledPastEnd && mOnSlideBottomListener != null) {
                    mOnSlideBottomListener.onSlideBottom();
                }
                mEndReachedX = Float.NaN;
                mPulledPastEnd = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mEndReachedX = Float.NaN;
                mPulledPastEnd = false;
                break;
            default:
                break;
        }
        // The event always goes on to the scroll view, so normal scrolling and flinging still
        // happen.
        return super.onTouchEvent(ev);
    }

    private boolean isAtEnd() {
        // For example, content 1200 px wide in a 400 px view without padding gives 800. Content
        // narrower than the view gives a negative value, so the strip counts as at its end from
        // the start.
        int maxScroll = mContainer.getWidth() - getWidth() + getPaddingLeft() + getPaddingRight();
        return getScrollX() >= maxScroll;
    }

    private int dp(float value) {
        // The pixel value is truncated to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Told when the user pulls the strip past its end.
     */
    public interface OnSlideBottomListener {
        void onSlideBottom();
    }
}
