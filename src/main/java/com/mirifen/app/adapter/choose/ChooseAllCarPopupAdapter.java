/*
 * Fills a popup list whose entries are either group headers (type 1) or car rows (type 2),
 * dispatching on the holder's view type. Car rows show a name and a count with the suffix "条".
 * When the entry is selected, both texts switch to the indicator colour.
 */
package com.mirifen.app.adapter.choose;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.AllCarTypeEntity;
import com.mirifen.app.utils.common.StringNullUtils;

import java.util.List;

public class ChooseAllCarPopupAdapter extends BaseMultiItemQuickAdapter<AllCarTypeEntity, BaseViewHolder> {

	public ChooseAllCarPopupAdapter(List<AllCarTypeEntity> data) {
		super(data);
		addItemType(1, R.layout.item_choose_group_header);
		addItemType(2, R.layout.item_popup_quotation_car_type);
	}

	@Override
	protected void convert(BaseViewHolder helper, AllCarTypeEntity item) {
		// View types other than 1 and 2 match no case, so such a row is left unbound.
		switch (helper.getItemViewType()) {
			case 1:
				setViewType_1(helper, item);
				break;
			case 2:
				setViewType_2(helper, item);
				break;
		}
	}


	private void setViewType_1(BaseViewHolder helper, AllCarTypeEntity item) {
		TextView tvHeader = helper.getView(R.id.tv_header);
		tvHeader.setText(StringNullUtils.getString(item.getHeader()));
		// The header background is set in code on every bind, so every header gets the block
		// background colour whatever its layout declares.
		tvHeader.setBackgroundColor(mContext.getResources().getColor(R.color.base_background_block));
	}

	private void setViewType_2(BaseViewHolder helper, AllCarTypeEntity item) {
		TextView tvTitle = helper.getView(R.id.tv_title);
		TextView tvContent = helper.getView(R.id.tv_content);

		//标题分为两个：一级标题和二级标题
		String picName =item.getItem().getName();
		item.getItem().getPrice();

		// Position 0 skips the VISIBLE call that the other rows make, so there tvContent keeps the
		// visibility that its layout or last binding gave it. Otherwise both branches set the same
		// text; for example, a count of 12 gives "12条".
		if (helper.getLayoutPosition() == 0){
			tvContent.setText(""+item.getItem().getCount()+"条");
			tvTitle.setText(picName);
		}else {
			tvContent.setVisibility(View.VISIBLE);
			tvTitle.setText(picName);
			tvContent.setText(""+item.getItem().getCount()+"条");
		}
		// Selected rows use the indicator colour for both texts, while unselected rows use
		// separate title and hint colours. Resetting both on every bind keeps recycled rows from
		// carrying old colours.
		if (item.getItem().isSelect()) {
			tvTitle.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
			tvContent.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));

		} else {
			tvTitle.setTextColor(mContext.getResources().getColor(R.color.base_text_title));
			tvContent.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));

		}
	}
}
