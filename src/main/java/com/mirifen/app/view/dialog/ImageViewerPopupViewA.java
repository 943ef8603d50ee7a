/*
 * Shows a list of images full screen, one per page of a ViewPager, with an "n/total" indicator
 * near the bottom. The constructor copies the list and clamps the start index. onCreate builds the
 * views in code, opens the pager at that index and reports each newly selected page to the
 * listener so the caller can update its source view. Each page is a PhotoView filled by the image
 * loader, and a tap on any page dismisses the dialog.
 */
package com.mirifen.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen image viewer on black: swipe between the images (pinch to zoom), "n/total" below,
 * a tap closes it. Images are loaded by the given XPopupImageLoader. Built by XPopupA.Builder.
 */
public class ImageViewerPopupViewA extends Dialog {

    /**
     * Private copy of the caller's list, so adding or removing entries there afterwards does not
     * change the page count.
     */
    private final List<Object> urls = new ArrayList<>();
    private final int position;
    private final OnSrcViewUpdateListenerA srcViewUpdateListener;
    private final XPopupImageLoader imageLoader;

    ImageViewerPopupViewA(Context context, int position, List<Object> urls,
                          OnSrcViewUpdateListenerA srcViewUpdateListener, XPopupImageLoader imageLoader) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (urls != null) {
            this.urls.addAll(urls);
        }
        // Clamps the start index into the list: with 5 images, 7 becomes 4 and -2 becomes 0; with
        // an empty list, min gives -1 and max lifts it to 0.
        this.position = Math.max(0, Math.min(position, this.urls.size() - 1));
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(getContext());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView indicator = new TextView(getContext());
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorParams.bottomMargin = (int) (32 * getContext().getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);
        setContentView(root);

        pager.setAdapter(new ImagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based and the indicator 1-based, so page 2 of 5 shows "3/5"; the
                // listener gets the 0-based index.
                indicator.setText((position + 1) + "/" + urls.size());
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupViewA.this, position);
                }
            }
        });
        // The pager jumps to the start page without animation. The indicator is also set directly
        // below, because when the start page is 0 it is already current and no page change is
        // reported.
        pager.setCurrentItem(position, false);
        indicator.setText((position + 1) + "/" + urls.size());
        // Hidden for one image or none, so an empty list's "1/0" is never seen.
        indicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity works because instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    dismiss();
                }
            });
            container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Object url = urls.get(position);
            // Without a loader, or for a null entry, the page stays empty but still closes on tap.
            if (imageLoader != null && url != null) {
                imageLoader.loadImage(position, url, photoView);
            }
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the dropped page's view means a later instantiateItem builds a fresh
            // PhotoView and loads the image again.
            container.removeView((View) object);
        }
    }
}
