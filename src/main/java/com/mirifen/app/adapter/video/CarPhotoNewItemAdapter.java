/*
 * Binds photo rows by loading each item's image as a bitmap with Glide into the row's image view,
 * using a width fixed when the adapter is constructed.
 */
package com.mirifen.app.adapter.video;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.PhotoNewBean;

public class CarPhotoNewItemAdapter extends BaseQuickAdapter<PhotoNewBean.ImageListBean, BaseViewHolder> {

    private ImageView imageView;
    private int mWidth;

    public CarPhotoNewItemAdapter(int width) {
        super(R.layout.item_car_photos);
        mWidth = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoNewBean.ImageListBean item) {

        imageView = helper.getView(R.id.bgImg);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Each row's image view gets the constructor width written into its layout params before
        // the image loads.
        params.width = mWidth;
        Glide.with(mContext)
                .asBitmap()
                .load(item.getImage())
                .into(imageView);
    }
}
