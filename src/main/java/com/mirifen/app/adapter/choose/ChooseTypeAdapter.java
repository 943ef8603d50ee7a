/*
 * Renders a grouped list of car versions, in which type-1 items are group headers and type-2 items
 * are version rows with a title, a starting price, a description, a guide price and action
 * buttons. The item type of each ChooseGroupEntity selects the layout registered in the
 * constructor, and convert dispatches on it to one of two binders. The buttons are not handled
 * here; they are registered as child clicks for the hosting screen.
 */
package com.mirifen.app.adapter.choose;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseGroupEntity;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.other.NumberUtils;

import java.util.List;

public class ChooseTypeAdapter extends BaseMultiItemQuickAdapter<ChooseGroupEntity, BaseViewHolder> {

    /**
     * Type ids 1 and 2 must match the item types the entities report, because no layout is
     * registered for any other type.
     */
    public ChooseTypeAdapter(List<ChooseGroupEntity> data) {
        super(data);
        addItemType(1, R.layout.item_choose_group_header);
        addItemType(2, R.layout.item_choose_car_type_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseGroupEntity item) {


        // Any type other than 1 or 2 falls through and binds nothing.
        switch (helper.getItemViewType()){
            case 1:
                setViewType_1(helper,item);
                break;
            case 2:
                setViewType_2(helper,item);
                break;
        }
    }

    private void setViewType_1(BaseViewHolder helper, ChooseGroupEntity entity){
        helper.setText(R.id.tv_header,entity.getHeader());
    }

    /**
     * Every field is read from the entity's children object, so type-2 entities must carry one.
     */
    private void setViewType_2(BaseViewHolder helper,ChooseGroupEntity entity){
        final TextView tvQuotationTitle = helper.getView(R.id.tv_quotation_title);
        final TextView tvQuotationPrice = helper.getView(R.id.tv_quotation_price);
        final TextView tvConfig1 = helper.getView(R.id.tv_config_1);
        final TextView tvConfigPrice = helper.getView(R.id.tv_config_price);
        final TextView tvComparison = helper.getView(R.id.tv_comparison);
        final TextView tvCalculate = helper.getView(R.id.tv_calculate);
        final Button btnPrice = helper.getView(R.id.btn_price);
        final TextView tvPriceWan = helper.getView(R.id.tv_price_wan);
        tvQuotationTitle.setText(entity.getChildren().getName());

        if(entity.getChildren().getMinPrice() != null && entity.getChildren().getMinPrice().length() > 0){
            String minPrice = entity.getChildren().getMinPrice();
            // A price shows only if it parses above zero, at 18sp with the "万起" suffix, so "12.98"
            // shows as 12.98万起; a zero, empty or null price clears both texts and drops the size
            // to 16sp.
            if (NumberUtils.parseString(minPrice)>0){
                tvQuotationPrice.setText(minPrice);
                tvQuotationPrice.setTextSize(18);
                tvPriceWan.setText("万起");
            }else {
                tvQuotationPrice.setText("");
                tvQuotationPrice.setTextSize(16);
                tvPriceWan.setText("");

            }

        }else {
            tvQuotationPrice.setText("");
            tvQuotationPrice.setTextSize(16);
            tvPriceWan.setText("");
        }
        tvConfig1.setText(StringNullUtils.getString(entity.getChildren().getDescription()));
        // The guide price is concatenated as it is, so "15.5" displays as 指导价：15.5万.
        tvConfigPrice.setText("指导价："+entity.getChildren().getGuidePrice()+"万");
        helper.addOnClickListener(R.id.btn_price);
        helper.addOnClickListener(R.id.tv_comparison);

        // A pkSelect of 1 shows the grey icon and hint colour, makes the view unclickable and
        // registers no child click; any other value shows the red icon and body colour and
        // registers the view as a child click.
        if(entity.getChildren().getPkSelect() == 1){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_price_carinfo_icon3);
            tvCalculate.setCompoundDrawablePadding(SizeUtils.dp2px(6));
            tvCalculate.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvCalculate.setClickable(false);
            tvCalculate.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));
        }else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.yilu_price_pk_red);
            tvCalculate.setCompoundDrawablePadding(SizeUtils.dp2px(6));
            tvCalculate.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvCalculate.setClickable(true);
            helper.addOnClickListener(R.id.tv_calculate);
            tvCalculate.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
        }
    }
}
