/*
 * Binds MySiftBean quote entries into item_me_sift cells. Each cell shows a cover, an optional
 * promotion tag, the series name and one of two description lines chosen by type. It also shows a
 * coupon marker and a price text built by getPrice. Taps on btnDi are registered as child clicks
 * for whoever listens on the adapter.
 */
package com.mirifen.app.adapter.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.my.MySiftBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

public class MySiftAdapter extends BaseQuickAdapter<MySiftBean.QuoteListBean, BaseViewHolder> {

    public MySiftAdapter() {
        super(R.layout.item_me_sift);

    }

    @Override
    protected void convert(BaseViewHolder helper, MySiftBean.QuoteListBean item) {
        ImageView img = helper.getView(R.id.img);
        ImageView tag = helper.getView(R.id.tag);
        TextView tagTitle = helper.getView(R.id.tag_title);
        TextView title = helper.getView(R.id.title);
        TextView desc = helper.getView(R.id.desc);
        TextView desc2 = helper.getView(R.id.desc2);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        ImageView tagv = helper.getView(R.id.tagv);
        GlideImageUtils.loadImageCorner(mContext, item.getCover(), img, 0);

        // An empty or null promotion label hides both the tag image and its text.
        if (!TextUtils.isEmpty(item.getPromotion_label())) {
            tagTitle.setText(item.getPromotion_label());
            tag.setVisibility(View.VISIBLE);
            tagTitle.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
            tagTitle.setVisibility(View.GONE);
        }

        title.setText(item.getSeries_name());
        // Type 1 shows the formatted model name in desc2; any other type shows the model count in
        // desc, e.g. 5 gives "共5款车型".
        if (item.getType() == 1) {
            desc.setVisibility(View.GONE);
            desc2.setVisibility(View.VISIBLE);
            desc2.setText(item.getModel_name_format());
        } else {
            desc.setVisibility(View.VISIBLE);
            desc2.setVisibility(View.GONE);
            desc.setText("共" + item.getModel_count() + "款车型");
        }
        // The coupon marker shows for any non-zero coupon value.
        tagv.setVisibility(item.getCoupon()!=0?View.VISIBLE:View.GONE);
        tvPrice.setText(getPrice(item));

        // Registers btnDi so the adapter's item child click listener receives its taps along with
        // the position.
        helper.addOnClickListener(R.id.btnDi);

    }

    /**
     * Quote type 1 gives a reduction in 元 built from reduce_price, other quote types give price
     * followed by 万; rows whose type is not 1 get an extra 起. For example quote type 1, type 2,
     * reduce 3000 gives "优惠3000元起", and quote type 0, type 1, price 12.5 gives "12.5万".
     */
    public String getPrice(MySiftBean.QuoteListBean item) {
        if (item.getQuote_type() == 1) { //折扣
            if (item.getType() == 1) {
                return "优惠"+item.getReduce_price()+"元";
            } else {
                return "优惠"+item.getReduce_price()+"元起";
            }
        } else {
            if (item.getType() == 1) {
                return item.getPrice()+ "万";
            } else {
                return item.getPrice()+ "万起";
            }
        }
    }
}
