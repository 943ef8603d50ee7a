/*
 * Builds a popup list of group headers (type 1) and car entries (type 2), chosen by the holder's
 * view type. Entries show a name and, only when showPrice was set at construction, the guide price
 * with the suffix "万". Selection switches both texts to the indicator colour.
 */
package com.mirifen.app.adapter.choose;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseCarPictureEntity;
import com.mirifen.app.utils.common.StringNullUtils;

import java.util.List;

public class ChooseCarPicturePopupAdapter extends BaseMultiItemQuickAdapter<ChooseCarPictureEntity, BaseViewHolder> {
	//是否显示价格
	private boolean showPrice;

	public ChooseCarPicturePopupAdapter(List<ChooseCarPictureEntity> data) {
		// The one-argument constructor leaves prices hidden.
		this(data, false);
	}

	/**
	 * @param data
	 * @param showPrice 是否显示价格
	 */
	public ChooseCarPicturePopupAdapter(List<ChooseCarPictureEntity> data, boolean showPrice) {
		super(data);
		// showPrice is fixed for the adapter's life, because the class has no setter that changes
		// it after construction.
		this.showPrice = showPrice;
		addItemType(1, R.layout.item_choose_group_header);
		addItemType(2, R.layout.item_popup_quotation_car_type);
	}

	@Override
	protected void convert(BaseViewHolder helper, ChooseCarPictureEntity item) {
		switch (helper.getItemViewType()) {
			case 1:
				setViewType_1(helper, item);
				break;
			case 2:
				setViewType_2(helper, item);
				break;
		}
	}


	private void setViewType_1(BaseViewHolder helper, ChooseCarPictureEntity item) {
		helper.setText(R.id.tv_header, item.getHeader());
	}

	private void setViewType_2(BaseViewHolder helper, ChooseCarPictureEntity item) {
		TextView tvTitle = helper.getView(R.id.tv_title);
		TextView tvContent = helper.getView(R.id.tv_content);

		tvTitle.setText(StringNullUtils.getString(item.getItem().getName()));
		// The price text is built even when the view is hidden; a guide price of 12.5 reads
		// "12.5万".
		tvContent.setText(item.getItem().getGuidePrice()+"万");
		tvContent.setVisibility(showPrice ? View.VISIBLE : View.GONE);
		// Both colours are reset on every bind, so a recycled row never keeps the selected look of
		// an earlier entry.
		if (item.getItem().isSelect()) {
			tvTitle.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
			tvContent.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));

		} else {
			tvTitle.setTextColor(mContext.getResources().getColor(R.color.base_text_title));
			tvContent.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));

		}
	}
}
