/*
 * Shows one icon per shop label, choosing the drawable from the label's val string.
 */
package com.mirifen.app.adapter.my;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.business.mine.bean.ShopLabels;

import java.util.List;

public class MyTagAdapter extends BaseQuickAdapter<ShopLabels, BaseViewHolder> {

    public MyTagAdapter(List<ShopLabels> data) {
        super(R.layout.item_me_tag, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopLabels item) {
        ImageView img = helper.getView(R.id.img);

        // Only "1", "2" and "3" map to drawables; any other value, including null, sets no image,
        // so a recycled cell keeps whatever it showed before.
        if ("1".equals(item.getVal())) {
            img.setImageDrawable(img.getContext().getResources().getDrawable(R.drawable.ic_me_source));
        } else if ("2".equals(item.getVal())) {
            img.setImageDrawable(img.getContext().getResources().getDrawable(R.drawable.ic_me_activity));
        } else if ("3".equals(item.getVal())) {
            img.setImageDrawable(img.getContext().getResources().getDrawable(R.drawable.ic_me_elite));
        }

    }

}
