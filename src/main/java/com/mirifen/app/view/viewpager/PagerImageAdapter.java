/*
 * Supplies a ViewPager with one zoomable photo page per URL string. Each page is built on demand
 * as a full-size RelativeLayout wrapping a PhotoView, which Glide fills asynchronously. The layout
 * itself is the page key, so destroyItem removes it and isViewFromObject compares by identity.
 * Clicks and taps on the photo go to the optional shared click listener. Returning POSITION_NONE
 * for every page makes notifyDataSetChanged rebuild all pages after the URL list changes.
 */
package com.mirifen.app.view.viewpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.gallery.GalleryImageView;
import com.mirifen.app.view.gallery.MyImageAdapter;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PagerImageAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> imageUrls;

    private GalleryImageView.OnPhotoClickListener onPhotoClickListener;
    private boolean zoomEnabled = true;//可以缩放
    /**
     * Passed to setMaximumScale, so a value of 2.0 caps zoom at twice the photo's base scale.
     */
    private float zoomSize = 2.0f;//缩放尺寸
    public static final String TAG = MyImageAdapter.class.getSimpleName();
    private int type = 0;

    public PagerImageAdapter(List<String> imageUrls,
                             Context mContext, GalleryImageView.OnPhotoClickListener onPhotoClickListener) {
        this.imageUrls = imageUrls;
        this.mContext = mContext;
        this.onPhotoClickListener = onPhotoClickListener;

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position must lie between 0 and getCount() - 1, which is the range the pager asks
        // for.
        String url = imageUrls.get(position);
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PhotoView photoView = new PhotoView(mContext);
        relativeLayout.addView(photoView);
        photoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // This is only the initial state; the Glide callbacks below turn zoom on once an image
        // arrives and off on failure.
        photoView.setZoomable(zoomEnabled);
        photoView.setMaximumScale(zoomSize);
        Glide.with(photoView.getContext())
                .asDrawable()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(url)
                .placeholder(GlideImageUtils.getPlaceholderImage())
                .error(GlideImageUtils.getPlaceholderImage())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // A null resource leaves nothing to scale, so zoom is disabled instead.
                        if (resource != null) {
                            photoView.setImageDrawable(resource);
                            photoView.setZoomable(true);
                        } else {
                            photoView.setZoomable(false);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // The placeholder set through error() is shown only when Glide supplies
                        // one, while zoom is disabled in either case.
                        if (errorDrawable != null) {
                            photoView.setImageDrawable(errorDrawable);
                        }
                        photoView.setZoomable(false);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });
        // The page must be attached to the container here because the pager does not attach the
        // returned object itself.
        container.addView(relativeLayout);
        photoView.setOnClickListener(v -> {
            if (onPhotoClickListener != null) {
                onPhotoClickListener.onClick();
            }
        });
        // Both the plain click and the photo-tap route lead to the same callback, so either
        // gesture reaches it.
        photoView.setOnPhotoTapListener((view, x, y) -> {
            if (onPhotoClickListener != null) {
                onPhotoClickListener.onClick();
            }
        });
        return relativeLayout;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 这个一定要为POSITION_NONE，保证notifyDatasetChanged生效
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
