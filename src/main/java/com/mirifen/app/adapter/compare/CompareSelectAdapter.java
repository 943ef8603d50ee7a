/*
 * Binds a mixed list of compare-model entries. Those whose listType is "list" show a name, guide
 * price and checkbox, and any other entry is shown as a section title. Checking a row writes the
 * state into its bean and asks the host CompareSelectActivity or CompareSelectEditActivity to
 * refresh its footer, so the selection lives in the beans.
 */
package com.mirifen.app.adapter.compare;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.activity.compare.CompareSelectActivity;
import com.mirifen.app.activity.compare.CompareSelectEditActivity;
import com.mirifen.app.bean.CompareModelsListBean;

import java.util.List;

public class CompareSelectAdapter extends BaseQuickAdapter<CompareModelsListBean.ListBean, BaseViewHolder> {

    /**
     * The list the adapter shows; setDatas replaces it together with the base adapter's data.
     */
    private List<CompareModelsListBean.ListBean> dataList;

    public CompareSelectAdapter(int layoutResId, List<CompareModelsListBean.ListBean> data) {
        super(layoutResId, data);
        this.dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompareModelsListBean.ListBean item) {
        LinearLayout contentLl = helper.getView(R.id.item_content_ll);
        TextView titleTV = helper.getView(R.id.myTitleTextView);

        // "list".equals also handles a null listType, which falls to the title branch.
        if ("list".equals(item.getListType())) {
            titleTV.setVisibility(View.GONE);
            contentLl.setVisibility(View.VISIBLE);
            TextView itemName = helper.getView(R.id.itemName);
            itemName.setText(item.getName());

            TextView itemGuidePrice = helper.getView(R.id.itemGuidePrice);
            itemGuidePrice.setText(item.getGuide_price_text());

            final CheckBox item_cb = helper.getView(R.id.item_cb);
            // The listener is replaced before setChecked below. On a reused holder, restoring this
            // item's state can then fire only the new listener, which writes item's own value
            // back, instead of the old one changing the bean that was bound before.
            item_cb.setOnCheckedChangeListener((compoundButton, b) -> {
                item.setChecked(b);
                // Any other host context gets no footer refresh.
                if (mContext instanceof CompareSelectEditActivity) {
                    ((CompareSelectEditActivity) mContext).setFooterUI();
                } else if (mContext instanceof CompareSelectActivity) {
                    ((CompareSelectActivity) mContext).setFooterUI();
                }
            });

            item_cb.setChecked(item.getChecked());

            helper.getView(R.id.itemCarLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggling the checkbox fires its listener, which stores the new state in item
                    // and refreshes the footer; the footer is then refreshed once more below.
                    if (item.getChecked()) {
                        item_cb.setChecked(false);
                    } else {
                        item_cb.setChecked(true);
                    }
                    if (mContext instanceof CompareSelectEditActivity) {
                        ((CompareSelectEditActivity) mContext).setFooterUI();
                    } else if (mContext instanceof CompareSelectActivity) {
                        ((CompareSelectActivity) mContext).setFooterUI();
                    }
                }
            });
        } else {
            contentLl.setVisibility(View.GONE);
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(item.getName());
        }
    }

    /**
     * Replaces the rows shown with data and refreshes the whole list.
     */
    public void setDatas(List<CompareModelsListBean.ListBean> data) {
        dataList = data;
        setNewData(data);
    }

}
