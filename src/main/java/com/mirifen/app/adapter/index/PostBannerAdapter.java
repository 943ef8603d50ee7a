/*
 * Loads banner images as bitmaps and picks each view's scale type from the bitmap's aspect ratio
 * once the bitmap arrives. createImageView builds a full-size view that starts fit-centered and
 * shows the banner placeholder. displayImage then sets both the scale type and the bitmap itself,
 * inside a custom target callback, instead of letting Glide write into the view.
 */
package com.mirifen.app.adapter.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirifen.app.R;
import com.mirifen.app.view.banner.loader.ImageLoaderInterface;

public class PostBannerAdapter implements ImageLoaderInterface<ImageView> {
    @Override
    public void displayImage(final Context context, Object mImagePath, final ImageView imageView) {
        // The path is cast to String, so an item of any other type throws ClassCastException.
        String mImage = (String) mImagePath;
        Log.i("轮播图适配器-----", mImage);


        int px =( SizeUtils.dp2px(0));




        // asBitmap is required because the callback below is typed to Bitmap and reads its pixel
        // width and height.
        Glide.with(context)
                .asBitmap() //必须
                .load(mImage)
                .placeholder(R.drawable.icon_place_choose)
                .error(R.drawable.icon_place_choose)

                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        float w = (float)resource.getWidth();
                        float h = (float)resource.getHeight();
                        // The ratio is width over height, so wide images give large values and
                        // tall images give small ones.
                        float c=w/h;
                        Log.v("DaLongs", "" + c);
                        // For example, 600x800 gives 0.75 and is fitted whole with FIT_CENTER,
                        // while 600x1000 gives 0.6 and is center-cropped to fill the slot.
                        if (c >= .75) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageView.setImageBitmap(resource);
                        } else {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setImageBitmap(resource);
                        }
                    }
                });






    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(R.drawable.icon_place_banner);

        return imageView;
    }
}
