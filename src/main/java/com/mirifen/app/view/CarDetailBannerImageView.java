/*
 * A LinearLayout holding one banner picture. It inflates a banner item layout, adds it as its only
 * child, and loads the image at obj's file path through GlideImageUtils with center-crop scaling.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirifen.app.R;
import com.mirifen.app.bean.CarDetailBannerBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

public class CarDetailBannerImageView extends LinearLayout {
    private View viewRoot;
    private ImageView imageView;
    private CarDetailBannerBean.ImageObj obj;

    public CarDetailBannerImageView(Context context, CarDetailBannerBean.ImageObj obj) {
        super(context);
        // obj must be set before initView, because setData reads it right away.
        this.obj = obj;
        initView(context);
    }

    public CarDetailBannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public CarDetailBannerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and added afterwards, so addView supplies
        // default layout params instead of those on the layout's root.
        viewRoot = inflate(context, R.layout.common_item_cardetail_banner_image, null);
        addView(viewRoot);
        setData(context);
    }

    private void setData(Context context) {
        imageView = (ImageView) viewRoot.findViewById(R.id.iv);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same banner placeholder is passed for both drawable arguments.
        GlideImageUtils.loadImageNet(context, obj.getFilepath(), imageView, GlideImageUtils.getPlaceholderBannerImage(),
                GlideImageUtils.getPlaceholderBannerImage());
    }


    public ImageView getImageView() {
        return imageView;
    }
}
