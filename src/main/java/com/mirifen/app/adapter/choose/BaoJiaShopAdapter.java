/*
 * Binds one shop per row: a corner-rounded picture, the title, the address, an optional distance
 * and a 4S badge. Taps on the price view are routed through the BaseQuickAdapter child-click
 * mechanism, so the host handles them in its item-child click listener. The call button gets its
 * own NoDoubleClickListener, set on every bind.
 */
package com.mirifen.app.adapter.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseShopBean;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.coorchice.library.SuperTextView;

import java.util.List;

public class BaoJiaShopAdapter extends BaseQuickAdapter<ChooseShopBean.ListBean, BaseViewHolder> {

    public BaoJiaShopAdapter(int layoutResId, List<ChooseShopBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseShopBean.ListBean item) {
        ImageView mIvImage = helper.getView(R.id.iv_image);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvContent = helper.getView(R.id.tv_content);
        TextView mTvDistance = helper.getView(R.id.tv_distance);
        SuperTextView mTvPrice = helper.getView(R.id.tv_price);
        SuperTextView mTvCallPhone = helper.getView(R.id.tv_call_phone);
        TextView mTv4s = helper.getView(R.id.tv_4s);

        GlideImageUtils.loadImageCorner(mContext,item.getPic(),mIvImage,4);
        mTvName.setText(StringNullUtils.getString(item.getTitle()));
        mTvContent.setText(StringNullUtils.getString(item.getAddress()));

        // The distance shows only when it is non-null and non-empty. Otherwise the view is hidden,
        // so a recycled row does not show a previous shop's distance.
        String distance = item.getDistance();
        if (distance != null && distance.length() > 0){
            mTvDistance.setText(item.getDistance());
            mTvDistance.setVisibility(View.VISIBLE);
        }else {
            mTvDistance.setVisibility(View.GONE);
        }
        // Any is4s value other than 0 shows the badge; for example, both 1 and 2 make it visible.
        int is4s = item.getIs4s();
        if (is4s ==0){
            mTv4s.setVisibility(View.GONE);
        }else {
            mTv4s.setVisibility(View.VISIBLE);
        }
        // Registers tv_price as a clickable child. Its click reaches the adapter's
        // OnItemChildClickListener together with the row position.
        helper.addOnClickListener(R.id.tv_price);
        mTvCallPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String uid = item.getUid();
                if (mContext instanceof FragmentActivity) {
                }
            }
        });
    }

}
