/*
 * Binds quotation rows whose middle line depends on a type fixed at construction. With 1 the row
 * shows a configuration text and with 0 or 2 a dealer model price in that slot. The title, price
 * with its 万 unit, company line, address, 4S label and time are bound the same way in every mode.
 */
package com.mirifen.app.adapter.choose;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseQuotationBean;

import java.util.List;

/**
 * 优选--选车--报价--适配器
 */
public class ChooseQuotationAdapter extends BaseQuickAdapter<ChooseQuotationBean.ListBean, BaseViewHolder> {
    /**
     * Set once in the constructor and read on every convert call. Values other than 0, 1 and 2
     * only update the time.
     */
    private int type;
    public ChooseQuotationAdapter(int layoutResId, @Nullable List<ChooseQuotationBean.ListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseQuotationBean.ListBean item) {
        TextView tv_quotation_title = helper.getView(R.id.tv_quotation_title);
        TextView tv_quotation_price = helper.getView(R.id.tv_quotation_price);
        TextView tv_config_1 = helper.getView(R.id.tv_config_1);
        TextView tv_config_price = helper.getView(R.id.tv_config_price);
        TextView tv_config_content = helper.getView(R.id.tv_config_content);
        TextView tv_company_name = helper.getView(R.id.tv_company_name);
        TextView tv_city_name = helper.getView(R.id.tv_city_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_4s = helper.getView(R.id.tv_4s);
        TextView tv_wan = helper.getView(R.id.tv_wan);
        TextView tv_bd = helper.getView(R.id.tv_bd);

        tv_quotation_title.setText(item.getTitle());
        String price = item.getPrice();
        // A non-empty price is shown at 18sp followed by 万, so "12.5" reads as 12.5 万. Otherwise a
        // placeholder appears at 16sp and the unit text is cleared.
        if (price != null && price.length() > 0){
            tv_quotation_price.setText(price);
            tv_quotation_price.setTextSize(18);
            tv_wan.setText("万");
        } else {
            tv_quotation_price.setText("暂无报价");
            tv_quotation_price.setTextSize(16);
            tv_wan.setText("");
        }
        tv_company_name.setText(item.getBottommsg());
        tv_city_name.setText(item.getAddress());

        Integer is4s = item.getIs4s();
        // Zero hides the 4S label; any other value shows it.
        if (is4s == 0){
            tv_4s.setVisibility(View.GONE);
        } else {
            tv_4s.setVisibility(View.VISIBLE);
        }

        switch (type){
            // In this mode the configuration text is shown only when it is non-empty, and the
            // price slot is always hidden.
            case 1:
                //有配置字段
                tv_config_1.setText(item.getDesc1());
                String configure = item.getConfigure();
                if (configure != null && configure.length() > 0)
                {
                    tv_config_content.setVisibility(View.VISIBLE);
                    tv_config_content.setText(item.getConfigure());
                }
                else
                {
                    tv_config_content.setVisibility(View.GONE);
                }
                tv_config_price.setVisibility(View.GONE);
                tv_time.setText(item.getTime());
                break;
            case 0:
            // Modes 0 and 2 share this branch: the desc0 label and the model price take the
            // configuration line's place, and the configuration text is hidden.
            case 2:
                //有经销商价格，经销商价格放在配置字段位置上
                tv_config_1.setText(item.getDesc0());
                tv_config_content.setVisibility(View.GONE);
                tv_config_price.setText(item.getModel_price());
                tv_config_price.setVisibility(View.VISIBLE);
                tv_time.setText(item.getTime());
                break;
            // This branch sets no visibility, so the configuration views stay as the layout or a
            // previous bind left them.
            default:
                tv_time.setText(item.getTime());
                break;
        }
    }

}
