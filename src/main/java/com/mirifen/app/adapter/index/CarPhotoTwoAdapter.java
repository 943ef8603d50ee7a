/*
 * Supplies a banner loader that creates full-size image views and fills them from image URLs
 * through Glide. The scale type for each view is chosen from the loaded bitmap's aspect ratio.
 * createImageView returns a MATCH_PARENT view that shows a placeholder. displayImage later loads
 * the path into that view asynchronously.
 */
package com.mirifen.app.adapter.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirifen.app.R;
import com.mirifen.app.view.banner.loader.ImageLoaderInterface;

//轮播图适配器
public class CarPhotoTwoAdapter implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(final Context context, Object path, final ImageView view) {
        // The banner must pass each path as a String, or this cast throws ClassCastException.
        String imageUrl = (String) path;
        Log.i("轮播图适配器-----", imageUrl);
        int corner = SizeUtils.dp2px(0);
        // The image is loaded as a Bitmap into a custom target, so the callback can read its real
        // width and height before choosing how to show it.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .placeholder(R.drawable.icon_place_choose)
                .error(R.drawable.icon_place_choose)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        // For example, 800x600 gives 1.33, which is at least 0.7, so the view uses
                        // CENTER_CROP and fills its bounds. 600x1000 gives 0.6, so the view uses
                        // CENTER_INSIDE and shows the whole tall image without cropping.
                        float ratio = ((float) resource.getWidth()) / resource.getHeight();
                        Log.v("DaLongs", ratio + "");
                        if (ratio >= 0.7) {
                            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            view.setImageBitmap(resource);
                        } else {
                            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            view.setImageBitmap(resource);
                        }
                    }
                });
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // This FIT_CENTER value only applies to the placeholder, because onResourceReady replaces
        // it once a bitmap arrives.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.icon_place_banner);
        return imageView;
    }
}
