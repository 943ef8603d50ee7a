/*
 * Binds one row of the price-drop ranking; only the item's title and picture are read, and no
 * clicks are registered.
 */
package com.mirifen.app.adapter.choose;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.PriceRankingBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

/**
 * <p>description：降价排行列表适配器</p>
 */
public class PriceRankingAdapter extends BaseQuickAdapter<PriceRankingBean.PriceRankList, BaseViewHolder> {

    public PriceRankingAdapter(int layoutResId, List<PriceRankingBean.PriceRankList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PriceRankingBean.PriceRankList item) {
        final ImageView ivCar = holder.getView(R.id.iv_car);
        final TextView tvName = holder.getView(R.id.tv_quotation_title);
        // The title goes through StringNullUtils.getString before it is shown, as in the other
        // list adapters of this package.
        tvName.setText(StringNullUtils.getString(item.getTitle()));

        // The picture is loaded with loadImageNet, passing false for its flag.
        GlideImageUtils.loadImageNet(mContext,item.getPic(),ivCar,false);
    }
}
