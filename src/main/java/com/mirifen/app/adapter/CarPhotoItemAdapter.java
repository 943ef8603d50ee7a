/*
 * Shows each list item's big cover picture in a photo row. The adapter inflates item_car_photos
 * for every row, and convert uses Glide with the adapter's mContext to load getCoverBig() as a
 * bitmap into the row's bgImg view.
 */
package com.mirifen.app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.onlineStore.bean.DynamicBeanResult;

public class CarPhotoItemAdapter  extends BaseQuickAdapter<DynamicBeanResult.ListBean, BaseViewHolder> {

    /**
     * Holds the view of the row bound most recently; convert overwrites it on every bind.
     */
    private ImageView imageView;

    public CarPhotoItemAdapter() {
        super(R.layout.item_car_photos);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBeanResult.ListBean item) {
        imageView =helper.getView(R.id.bgImg);
        // Both listener methods return false, so Glide still handles the outcome itself: it sets
        // the loaded bitmap on the view, or applies its own failure handling.
        Glide.with(mContext).asBitmap().load(item.getCoverBig()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);

    }
}
