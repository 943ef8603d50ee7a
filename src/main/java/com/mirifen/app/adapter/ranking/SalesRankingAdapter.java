/*
 * Fills sales-ranking rows with a rounded picture, name, price, one stat line and a rank number
 * drawn in a bundled font. The type string given at construction picks the stat: "0" shows
 * national sales in units, and any other value shows driving range in kilometres. The rank's
 * number and colour come from the row's layout position. Taps on the ask-price view are reported
 * through the adapter's child click listener.
 */
package com.mirifen.app.adapter.ranking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.ranking.TopSalesBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

/**
 * @Package: com.mirifen.app.adapter.ranking
 * @ClassName: SalesRankingAdapter
 */

public class SalesRankingAdapter extends BaseQuickAdapter<TopSalesBean.ListBean, BaseViewHolder> {
    /**
     * Ranking mode, compared as text against "0", so null or any other value means range mode.
     */
    private String type;

    public SalesRankingAdapter(@LayoutRes int layoutResId, @Nullable List<TopSalesBean.ListBean> data, String s) {
        super(layoutResId, data);
        this.type = s;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopSalesBean.ListBean item) {

        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_number = helper.getView(R.id.tv_number);
        TextView tv_ask_price = helper.getView(R.id.tv_ask_price);
        TextView tv_logo = helper.getView(R.id.tv_logo);

        GlideImageUtils.loadImageCorner(mContext, item.getPic(), iv_image, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());

        tv_title.setText(StringNullUtils.getString(item.getName()));

        tv_price.setText(StringNullUtils.getString(item.getPrice()));


        if (TextUtils.equals(type, "0")) {
            tv_number.setText("全国销量 " + item.getSales_num() + "台");
        } else {
            tv_number.setText("续航里程 " + item.getLc() + "KM");
        }


        // Position 0 is rank 1, and positions 0 to 2 get the orange colour so that ranks 1, 2 and
        // 3 stand out. For example, position 5 shows "6" in grey.
        int layoutPosition = helper.getLayoutPosition();
        if (layoutPosition < 3) {
            tv_logo.setTextColor(Color.parseColor("#FF7F00"));
        } else {
            tv_logo.setTextColor(Color.parseColor("#C8C8CC"));
        }
        applyFont(mContext, tv_logo, (layoutPosition + 1) + "");


        helper.addOnClickListener(R.id.tv_ask_price);
    }

    /**
     * Loads the bold font from assets on every call, then sets the text. If loading throws, the
     * error is logged and the text is still set in the current typeface, so the rank number is
     * always shown.
     */
    private void applyFont(Context context, final TextView textView, String font) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "AlimamaShuHeiTi-Bold.ttf");
            textView.setTypeface(typeface);
            textView.setText(font);
        } catch (Exception e) {
            LogUtils.e(TAG, String.format("Error occured when trying to apply %s font for %s view", "ranking.otf", textView));
            e.printStackTrace();
            textView.setText(font);
        }

    }

}
