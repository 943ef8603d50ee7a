/*
 * Wraps a ViewPager whose pages are views built by the image loader, one per item. With two or
 * more items it adds a copy of the last item before the first and a copy of the first item after
 * the last. Real items sit at pager positions 1 to n. toRealPosition turns pager positions into
 * item indexes for the dots, the click listener and the outside page listener. When scrolling
 * settles on a copy, the pager jumps to the page it copies. Auto-play is a Runnable that advances
 * one page and reposts itself; update reads the loader and style, so those setters must come
 * first.
 */
package com.mirifen.app.view.banner.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mirifen.app.view.banner.listener.OnBannerListener;
import com.mirifen.app.view.banner.loader.ImageLoaderInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * An endless, optionally auto-playing banner. Each item of the list given to update() becomes a
 * page created and filled by the image loader; dots below show the current page. Configure it
 * first and call update() last.
 */
public class BannerView extends FrameLayout {

    /** setBannerStyle: no indicator. */
    public static final int STYLE_NONE = 0;
    /** setBannerStyle: a row of dots. */
    public static final int STYLE_CIRCLE_INDICATOR = 1;
    /** setIndicatorGravity values. */
    public static final int INDICATOR_LEFT = 5;
    public static final int INDICATOR_CENTER = 6;
    public static final int INDICATOR_RIGHT = 7;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    /**
     * The items given to update, in order; the positions reported to listeners index into this
     * list.
     */
    private final List<Object> mItems = new ArrayList<>();
    /**
     * One view per pager position. For n > 1 items its size is n + 2, copies included.
     */
    private final List<View> mPages = new ArrayList<>();

    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mOnBannerListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private int mBannerStyle = STYLE_CIRCLE_INDICATOR;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    /**
     * The last item index reported as selected, used to suppress repeats. -1 lets the next
     * selection through.
     */
    private int mLastRealPosition = -1;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Stops reposting once auto-play is off or fewer than two items remain.
            if (mItems.size() > 1 && mAutoPlay) {
                // Moving onto the trailing copy is expected; the idle jump below returns the pager
                // to position 1.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                postDelayed(this, mDelayTime);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // ViewPager saves and restores its state under its view id, so it needs one.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Default placement is bottom centre, 8dp above the edge. setIndicatorGravity changes only
        // the horizontal part.
        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorParams.bottomMargin = dp(8);
        indicatorParams.leftMargin = dp(10);
        indicatorParams.rightMargin = dp(10);
        addView(mIndicator, indicatorParams);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                // Example with 3 items: moving from position 3 to the copy at 4 reports item 0.
                // The jump to 1 maps to item 0 again and is skipped, so listeners hear it once.
                if (real == mLastRealPosition) {
                    return;
                }
                mLastRealPosition = real;
                selectDot(real);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The first and last pages are copies of the other end: once the pager rests on
                // one, it jumps without animation to the page it copies.
                if (state == ViewPager.SCROLL_STATE_IDLE && mItems.size() > 1) {
                    int current = mViewPager.getCurrentItem();
                    // Example with 3 items (positions 0 to 4): resting on 0, the copy of item 2,
                    // jumps to 3. Resting on 4, the copy of item 0, jumps to 1.
                    if (current == 0) {
                        mViewPager.setCurrentItem(mItems.size(), false);
                    } else if (current == mItems.size() + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setImageLoader(ImageLoaderInterface imageLoader) {
        this.mImageLoader = imageLoader;
    }

    /**
     * STYLE_NONE (0) or STYLE_CIRCLE_INDICATOR (1).
     */
    public void setBannerStyle(int bannerStyle) {
        this.mBannerStyle = bannerStyle;
    }

    /**
     * INDICATOR_LEFT (5), INDICATOR_CENTER (6) or INDICATOR_RIGHT (7).
     */
    public void setIndicatorGravity(int type) {
        // The cast holds because the constructor added mIndicator to this FrameLayout with
        // FrameLayout params.
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        int horizontal;
        switch (type) {
            case INDICATOR_LEFT:
                horizontal = Gravity.START;
                break;
            case INDICATOR_RIGHT:
                horizontal = Gravity.END;
                break;
            // Any other value, INDICATOR_CENTER included, centres the dots.
            default:
                horizontal = Gravity.CENTER_HORIZONTAL;
                break;
        }
        params.gravity = Gravity.BOTTOM | horizontal;
        mIndicator.setLayoutParams(params);
    }

    public void isAutoPlay(boolean autoPlay) {
        // Read by startAutoPlay and by each run of the task, so turning it off ends the current
        // cycle at its next tick.
        this.mAutoPlay = autoPlay;
    }

    /**
     * Time each page stays before the next one, in ms.
     */
    public void setDelayTime(int delayTime) {
        this.mDelayTime = delayTime;
    }

    public void setOffscreenPageLimit(int limit) {
        // Values below 1 are raised to 1.
        mViewPager.setOffscreenPageLimit(Math.max(1, limit));
    }

    /**
     * Duration of the page change animation, in ms.
     */
    public void setAnimationDuration(int duration) {
        // ViewPager has no setter for its scroll speed: its scroller is replaced by one with a
        // fixed duration.
        try {
            // The field is private to ViewPager. If it is not found, the error is printed and the
            // default speed stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, new FixedSpeedScroller(getContext(), duration));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The transformer class needs a no-argument constructor reachable by newInstance. true
            // makes the pager draw pages from last to first.
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.mOnBannerListener = listener;
    }

    /**
     * Page changes, with positions counted in the list given to update().
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mOnPageChangeListener = listener;
    }

    /**
     * Shows the given items, one page each, starting at the first; starts auto-play if on.
     */
    @SuppressWarnings("unchecked")
    public void update(List<?> items) {
        // Removes any pending tick so it cannot move the pager while the pages are being replaced.
        stopAutoPlay();
        mItems.clear();
        // A null list is treated as empty.
        if (items != null) {
            mItems.addAll(items);
        }
        mPages.clear();
        int count = mItems.size();
        // Without a loader, or with no items, no pages are built and the adapter shows nothing.
        if (mImageLoader != null && count > 0) {
            if (count > 1) {
                // Page layout for 3 items: a copy of item 2, then items 0, 1 and 2, then a copy of
                // item 0.
                mPages.add(createPage(count - 1));
            }
            for (int i = 0; i < count; i++) {
                mPages.add(createPage(i));
            }
            if (count > 1) {
                mPages.add(createPage(0));
            }
        }
        // Built after mItems is filled, because the dot count comes from it.
        buildIndicator();
        // Cleared so that a selection reported by the new adapter is not skipped as a repeat from
        // the old list.
        mLastRealPosition = -1;
        mViewPager.setAdapter(new BannerPagerAdapter());
        // Position 1 is the first real item when copies exist; a single item has only position 0.
        mViewPager.setCurrentItem(count > 1 ? 1 : 0, false);
        // Set directly so the dots and the repeat check are right whether or not the pager
        // reported the selection.
        mLastRealPosition = 0;
        selectDot(0);
        startAutoPlay();
    }

    public void startAutoPlay() {
        // Removing first stops repeated calls from queuing two ticks, which would double the
        // speed.
        removeCallbacks(mAutoPlayTask);
        if (mAutoPlay && mItems.size() > 1) {
            postDelayed(mAutoPlayTask, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(mAutoPlayTask);
    }

    /**
     * Stops auto-play for good when the banner's screen goes away.
     */
    public void releaseBanner() {
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto-play pauses while the user holds the banner.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Runs before children see the event, so auto-play pauses even when a page handles the
            // touch.
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        // The event still goes on to the pager and its pages unchanged.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing here restarts auto-play on reattach; startAutoPlay or update must be called
        // again.
        stopAutoPlay();
    }

    @SuppressWarnings("unchecked")
    private View createPage(final int realPosition) {
        View page = mImageLoader.createImageView(getContext());
        // A loader view without layout params gets match_parent in both directions so it fills the
        // page.
        if (page.getLayoutParams() == null) {
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mImageLoader.displayImage(getContext(), mItems.get(realPosition), page);
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBannerListener != null) {
                    mOnBannerListener.OnBannerClick(realPosition);
                }
            }
        });
        return page;
    }

    private int toRealPosition(int position) {
        int count = mItems.size();
        if (count <= 1) {
            return 0;
        }
        // Java's % keeps the sign, so position 0 gives -1 and is lifted by count. With 3 items: 0
        // → 2, 1 → 0 and 4 → 0.
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        int count = mItems.size();
        // Dots are hidden for STYLE_NONE and for fewer than two items, and mIndicator is left
        // empty.
        if (mBannerStyle != STYLE_CIRCLE_INDICATOR || count <= 1) {
            mIndicator.setVisibility(GONE);
            return;
        }
        mIndicator.setVisibility(VISIBLE);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicator.addView(dot, params);
        }
    }

    private void selectDot(int realPosition) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // Creates a new oval for each dot on every call: white for the selected item,
            // half-transparent white for the rest. With no dots the loop does nothing.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == realPosition ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Copies count too, giving n + 2 for two or more items.
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = mPages.get(position);
            // The same view objects are handed out each time, and a view can have only one parent,
            // so a page still attached elsewhere is detached first.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is only detached: it stays in mPages and is added again when the pager
            // needs that position.
            container.removeView((View) object);
        }
    }

    /**
     * A scroller that always takes the given time for a page change.
     */
    private static class FixedSpeedScroller extends Scroller {
        private final int mDuration;

        FixedSpeedScroller(Context context, int duration) {
            // At t = 0.5 the curve gives (0.5 - 1)^5 + 1 = 0.96875, so most of the move is done by
            // half time.
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // Decelerating curve, like the pager's own.
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            });
            this.mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Replaces the duration the pager asks for, so a swipe settle and a setCurrentItem
            // change both take mDuration.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
}
