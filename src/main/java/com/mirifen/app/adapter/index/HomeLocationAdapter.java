/*
 * Binds each shop entry of the home list to one row. A row shows an image with rounded corners,
 * the title, the address, an optional distance, optional brand text, a top tag, a 4s icon and a
 * member badge. Its divider is hidden on the last row. Because rows are recycled, every
 * conditional view gets its visibility set both ways on each bind.
 */
package com.mirifen.app.adapter.index;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.RoundImageView;

import java.util.List;

/**
 * 首页
 */
public class HomeLocationAdapter extends BaseQuickAdapter<IndexIndexNewBean.ShopListBean, BaseViewHolder> {


    public HomeLocationAdapter(List<IndexIndexNewBean.ShopListBean> data) {
        // The row layout is fixed here, so callers pass only the shop list.
        super(R.layout.item_home_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexIndexNewBean.ShopListBean item) {
        RoundImageView ivImage = helper.getView(R.id.iv_image);
        ImageView ivTag = helper.getView(R.id.ivTag);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivZuanshi = helper.getView(R.id.ivZuanshi);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvDistance = helper.getView(R.id.tv_distance);
        TextView tv_pb = helper.getView(R.id.tv_pb);
        View vLine = helper.getView(R.id.vLine);
        LinearLayout linLayout = helper.getView(R.id.llContent);

        // The tag shows only when isTop is exactly 1, and any other value hides it.
        ivTag.setVisibility(item.getIsTop() == 1 ? View.VISIBLE : View.GONE);

        // The final argument 4 is the corner radius handed to loadImageCorner.
        GlideImageUtils.loadImageCorner(mContext, item.getPic(), ivImage, 4);
        tvName.setText(StringNullUtils.getString(item.getTitle()));
        ImageView m4sView = helper.getView(R.id.m4sView);
        // Both branches set visibility, so a recycled row that showed the icon does not keep it
        // for a shop whose is4s is not 1.
        if (item.getIs4s() == 1) {
            m4sView.setVisibility(View.VISIBLE);
        } else {
            m4sView.setVisibility(View.GONE);
        }

        showImage(item, ivZuanshi);
        tvContent.setText(StringNullUtils.getString(item.getAddress()));

        // A null or empty distance hides the view instead of leaving a blank gap.
        if (!TextUtils.isEmpty(item.getDistance())) {
            tvDistance.setText(item.getDistance());
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.GONE);
        }

        // Only the row whose adapter position equals the last data index loses its divider. With 5
        // shops, position 4 hides it and positions 0 to 3 show it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
        // The text is still set when the view is hidden, so empty brand text leaves nothing stale
        // behind.
        tv_pb.setVisibility(TextUtils.isEmpty(item.getBrandlist()) ? View.GONE : View.VISIBLE);
        tv_pb.setText(item.getBrandlist());
    }

    /**
     * The badge is made visible first, so a recycled row that was hidden earlier can show again.
     * Types 9, 10 and 11 each pick their own drawable, and any other value hides the badge.
     */
    public void showImage(IndexIndexNewBean.ShopListBean item, ImageView ivZuanshi) {
        ivZuanshi.setVisibility(View.VISIBLE);
        switch (item.getYilu_vip_type()) {
            case 9:
                ivZuanshi.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_9));
                break;
            case 10:
                ivZuanshi.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_10));
                break;
            case 11:
                ivZuanshi.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_11));
                break;
            default:
                ivZuanshi.setVisibility(View.GONE);
                break;
        }
    }
}
