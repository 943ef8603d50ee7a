/*
 * A thumbnail tap moves the pager through GalleryAdapter's callback. A page change fires the
 * pager's own listener, which dims every thumbnail but the current one, scrolls the strip to it
 * and then passes the event on to the registered listeners. The zoom settings and start position
 * are plain fields, read when pages are added and when addUrlToRecyclerView runs. They must
 * therefore be set before that call. GalleryViewPager hosts the PhotoView pages.
 */
package com.mirifen.app.view.gallery;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mirifen.app.adapter.picture.GalleryAdapter;
import com.mirifen.app.bean.car.PseriesModelPicListBean;
import com.mirifen.app.view.viewpager.PagerImageAdapter;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen picture gallery: zoomable photos in a pager with a strip of thumbnails along the
 * bottom. Tapping a thumbnail opens its photo; the strip follows the pager. Configure it with the
 * chained setters, then hand it the pictures with addUrlToRecyclerView.
 */
public class GalleryImageView extends FrameLayout {

    private final GalleryViewPager mViewPager;
    private final LinearLayout mListLayout;
    private final RecyclerView mRecyclerView;
    /**
     * Listeners added through addOnPageChangeListener; the pager itself has one listener that
     * forwards each event to all of these.
     */
    private final List<ViewPager.OnPageChangeListener> mPageChangeListeners = new ArrayList<>();
    private OnPhotoClickListener mOnPhotoClickListener;
    /**
     * Defaults are 75x50 dp in pixels; density 2 gives 150x100, and density 1.5 gives 112x75
     * because of the int truncation.
     */
    private int mThumbnailWidth;
    private int mThumbnailHeight;
    /**
     * Read by applyZoom only as pages are added, so a change afterwards does not reach pages
     * already in the pager.
     */
    private boolean mZoom = true;
    private float mZoomSize = 2f;
    /**
     * Clamped to the picture range in addUrlToRecyclerView, the only place it is read.
     */
    private int mPosition;

    public GalleryImageView(Context context) {
        this(context, null);
    }

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mThumbnailWidth = (int) (75 * density);
        mThumbnailHeight = (int) (50 * density);

        mViewPager = new GalleryViewPager(context);
        // A unique id lets the view system tell the pager apart, for example when it saves and
        // restores view state.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mListLayout = new LinearLayout(context);
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (8 * density);
        mListLayout.setPadding(0, padding, 0, padding);
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listParams.gravity = Gravity.BOTTOM;
        // Added after the pager, so the strip draws over the bottom of the photos.
        addView(mListLayout, listParams);

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Recycled thumbnails get their size and highlight here each time they scroll into view. A
        // child with no adapter position (-1) never matches the current item and is dimmed.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = mThumbnailWidth;
                params.height = mThumbnailHeight;
                view.setLayoutParams(params);
                int position = mRecyclerView.getChildAdapterPosition(view);
                view.setAlpha(position == mViewPager.getCurrentItem() ? 1f : 0.5f);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        mListLayout.addView(mRecyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The strip starts with the dark backing; call setBackGroud(false) to clear it.
        setBackGroud(true);

        // Pages are PhotoViews made by PagerImageAdapter; the zoom settings are applied as each
        // page is added to the pager.
        mViewPager.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // The added child may be a wrapper around the PhotoView; applyZoom searches into
                // it.
                applyZoom(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager.OnPageChangeListener listener : mPageChangeListeners) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The strip is updated before the outside listeners hear of the new page.
                highlightThumbnail(position);
                for (ViewPager.OnPageChangeListener listener : mPageChangeListeners) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener listener : mPageChangeListeners) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Size of one thumbnail, in pixels.
     */
    public GalleryImageView setThumbnailSize(int width, int height) {
        // Only thumbnails attached after this call take the new size; those already on screen keep
        // their old one.
        this.mThumbnailWidth = width;
        this.mThumbnailHeight = height;
        return this;
    }

    /**
     * Whether the photos can be zoomed.
     */
    public GalleryImageView setZoom(boolean zoom) {
        this.mZoom = zoom;
        return this;
    }

    /**
     * The largest zoom factor.
     */
    public GalleryImageView setZoomSize(int zoomSize) {
        // Stored as a float; PhotoView scales are floats.
        this.mZoomSize = zoomSize;
        return this;
    }

    /**
     * The photo shown first.
     */
    public GalleryImageView setPosition(int position) {
        this.mPosition = position;
        return this;
    }

    /**
     * Hides or shows the thumbnail strip.
     */
    public GalleryImageView hideThumbnails(boolean hide) {
        mListLayout.setVisibility(hide ? GONE : VISIBLE);
        return this;
    }

    public GalleryImageView addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Duplicates are not checked: a listener added twice is called twice, and there is no way
        // to remove one.
        mPageChangeListeners.add(listener);
        return this;
    }

    /**
     * Shows the pictures (originals in the pager, thumbnails in the strip) and opens the one set
     * with setPosition.
     */
    public GalleryImageView addUrlToRecyclerView(List<PseriesModelPicListBean.PicsBean> pictures) {
        List<String> urls = new ArrayList<>();
        // A null list gives an empty pager. GalleryAdapter still receives the null list itself.
        if (pictures != null) {
            for (PseriesModelPicListBean.PicsBean picture : pictures) {
                urls.add(picture.getOriginal());
            }
        }
        // The lambda reads mOnPhotoClickListener at tap time, so setOnPhotoClickListener may be
        // called before or after this method.
        mViewPager.setAdapter(new PagerImageAdapter(urls, getContext(), () -> {
            if (mOnPhotoClickListener != null) {
                mOnPhotoClickListener.onClick();
            }
        }));
        // A thumbnail tap jumps without animation. That fires onPageSelected, which moves the
        // highlight.
        mRecyclerView.setAdapter(new GalleryAdapter(getContext(), index -> mViewPager.setCurrentItem(index, false),
                pictures, 0));
        // For example, mPosition 7 with 5 urls opens 4, mPosition -2 opens 0, and an empty list
        // opens 0.
        int position = urls.isEmpty() ? 0 : Math.max(0, Math.min(mPosition, urls.size() - 1));
        mViewPager.setCurrentItem(position, false);
        // Thumbnails not yet attached are highlighted by the attach listener instead.
        highlightThumbnail(position);
        if (position == 0) {
            // setCurrentItem(0) on a new adapter reports no change; the listeners still need the
            // first page.
            for (ViewPager.OnPageChangeListener listener : mPageChangeListeners) {
                listener.onPageSelected(position);
            }
        }
        return this;
    }

    /**
     * The layout holding the thumbnail strip.
     */
    public View getListLayout() {
        return mListLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Gives the thumbnail strip its dark backing (true) or makes it transparent (false).
     */
    public void setBackGroud(boolean show) {
        // ARGB black with alpha 0x99, about 60% opaque.
        mListLayout.setBackgroundColor(show ? Color.parseColor("#99000000") : Color.TRANSPARENT);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.mOnPhotoClickListener = listener;
    }

    /**
     * Only thumbnails currently attached are changed; the rest get their alpha when they attach.
     */
    private void highlightThumbnail(int position) {
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            child.setAlpha(mRecyclerView.getChildAdapterPosition(child) == position ? 1f : 0.5f);
        }
        // Guarded so an empty or missing adapter, or a position past its end, does not scroll.
        if (mRecyclerView.getAdapter() != null && position < mRecyclerView.getAdapter().getItemCount()) {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    private void applyZoom(View page) {
        if (page instanceof PhotoView) {
            PhotoView photoView = (PhotoView) page;
            photoView.setZoomable(mZoom);
            // The maximum is kept at least 0.01 above the medium scale. With medium 1.75 and
            // zoomSize 1 it becomes 1.76; with the default 2 it stays 2.
            photoView.setMaximumScale(Math.max(photoView.getMediumScale() + 0.01f, mZoomSize));
        } else if (page instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) page;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyZoom(group.getChildAt(i));
            }
        }
    }

    /**
     * Tap on a photo.
     */
    public interface OnPhotoClickListener {
        void onClick();
    }
}
