/*
 * Shows a mixed quote list in which each CarTypeQuoteBean.ListDTO's item type, from 1 to 5, picks
 * one of five layouts registered in the constructor. convert then fills only the views that layout
 * has: type 2 carries a quote, type 4 a title, and type 5 a title with a picture. Clicks on type
 * 2's action views go out through the base adapter's child-click listener.
 */
package com.mirifen.app.adapter.choose;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.CarTypeQuoteBean;

import java.util.List;

public class CarTypeQuoteAdapter extends BaseMultiItemQuickAdapter<CarTypeQuoteBean.ListDTO, BaseViewHolder> {

    private CarTypeQuoteAdapter.onCusItemClick onCusItemClick;

    public CarTypeQuoteAdapter(List<CarTypeQuoteBean.ListDTO> data) {
        super(data);

        // Each number registered here must match a value that ListDTO.getItemType returns for the
        // matching layout to be used.
        addItemType(1, R.layout.item_cartype_01);
        addItemType(2, R.layout.item_choose_quote);
        addItemType(3, R.layout.item_cartype_03);
        addItemType(4, R.layout.item_cartype_04);
        addItemType(5, R.layout.item_cartype_05);

    }


    public void setOnCusItemClick(CarTypeQuoteAdapter.onCusItemClick onCusItemClick) {
        this.onCusItemClick = onCusItemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarTypeQuoteBean.ListDTO item) {

        // Types 1 and 3 fill no views, so those rows show only what their layouts hold.
        if (item.getItemType() == 1) {


        } else if (item.getItemType() == 2) {
            helper.setText(R.id.tv_title, item.getShow_quote_car_name())
                    .setText(R.id.tv_price, item.getPrice_str())
                    .setText(R.id.tv_content, item.getShop_title())
                    .setText(R.id.tv_guide_price, item.getShow_guide_price());
             helper.setText(R.id.tvSign, item.getShop_sign());
            // setGone hides the sign view when the sign text is null or empty. For example, ""
            // hides it, and any non-empty text shows it.
            helper.setGone(R.id.tvSign, !TextUtils.isEmpty(item.getShop_sign()));

            // Both views report clicks through the adapter's item-child click listener, and the
            // host tells them apart by view id.
            helper.addOnClickListener(R.id.tvXdj,
                    R.id.tv_call_phone);


        } else if (item.getItemType() == 3) {


        } else if (item.getItemType() == 4) {
            helper.setText(R.id.tvTitle, item.getTitle());


        } else if (item.getItemType() == 5) {
            helper.setText(R.id.tv_content, item.getTitle());
            ImageView imageView = helper.getView(R.id.image);
            Glide.with(mContext).load(item.getEmpty_pic_url()).into(imageView);
        }
    }

    public interface onCusItemClick {
        void onItemClick(int position, String token);
    }

}
