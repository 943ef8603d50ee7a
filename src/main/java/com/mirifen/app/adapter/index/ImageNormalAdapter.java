/*
 * Banner loader that centre-crops each image and rounds all four corners by 4dp through a Glide
 * MultiTransformation. Loading and failure both show the same banner placeholder. createImageView
 * supplies a full-size CENTER_CROP view that starts with a placeholder drawable.
 */
package com.mirifen.app.adapter.index;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mirifen.app.R;
import com.mirifen.app.utils.glide.transformations.RoundedCornersTransformation;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.banner.loader.ImageLoaderInterface;

//轮播图适配器
public class ImageNormalAdapter implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(final Context context, Object path, ImageView imageView) {
        // Each banner path must be a String, or this cast throws ClassCastException.
        String imageUrl = (String) path;
        Log.i("轮播图适配器-----", imageUrl);
        // The 4dp radius is converted to pixels, so on a density-3 screen corner is 12.
        int corner = SizeUtils.dp2px(4);
        // The transformations run in the order given. Cropping comes first, so the rounding lands
        // on the corners of the cropped bitmap that fills the view.
        MultiTransformation multi = new MultiTransformation(
                new CenterCrop(),
                new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL));
        Glide.with(context)
                .load(imageUrl)
                .apply(RequestOptions.bitmapTransform(multi)
                        .placeholder(GlideImageUtils.getPlaceholderBannerImage())
                        .error(GlideImageUtils.getPlaceholderBannerImage()))
                .into(imageView);

    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.icon_place_banner);
        return imageView;
    }
}
