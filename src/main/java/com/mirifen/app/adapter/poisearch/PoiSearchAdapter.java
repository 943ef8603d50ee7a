/*
 * Binds AddressBean search results to rows that show a title and a description.
 */
package com.mirifen.app.adapter.poisearch;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.address.AddressBean;

public class PoiSearchAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    private int selectIndex = -1;

    public PoiSearchAdapter() {
        super(R.layout.item_poisearch);
    }


    /**
     * The title is set from the bean on every bind, whatever its value, and the description is
     * either set or cleared.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddressBean bean) {
        TextView title = helper.getView(R.id.tvTitle);
        TextView desc = helper.getView(R.id.tvDesc);

        title.setText(bean.getTitle());

        // An empty text clears the recycled description.
        if (!TextUtils.isEmpty(bean.getText())) {
            desc.setText(bean.getText());
        } else {
            desc.setText("");
        }

    }
}
