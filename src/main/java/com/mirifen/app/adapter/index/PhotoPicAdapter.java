/*
 * Supplies banner image views and loads each banner image path into them through Glide. Glide
 * shows the banner placeholder both while loading and on failure. createImageView builds a
 * full-size, center-cropped view that already shows the placeholder drawable, and displayImage
 * later fills that view.
 */
package com.mirifen.app.adapter.index;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.banner.loader.ImageLoaderInterface;

public class PhotoPicAdapter implements ImageLoaderInterface<ImageView> {
    @Override
    public void displayImage(Context context, Object mImagePath, ImageView imageView) {
        // The path is cast to String, so an item of any other type throws ClassCastException
        // before anything loads.
        String mImage = (String) mImagePath;
        Log.i("轮播图适配器-----", mImage);


        int px =( SizeUtils.dp2px(8));

        Glide.with(context)
                .load(mImage)
                .placeholder(GlideImageUtils.getPlaceholderBannerImage())
                .error(GlideImageUtils.getPlaceholderBannerImage())
                .into(imageView);

    }

    @Override
    public ImageView createImageView(Context context) {
        // The view fills its parent and is cropped, not stretched, so images of any aspect ratio
        // cover the whole banner slot.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(R.drawable.icon_place_banner);

        return imageView;
    }
}
