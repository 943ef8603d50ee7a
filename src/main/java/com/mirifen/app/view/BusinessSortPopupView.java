/*
 * A drop-down popup listing sort options in a single column, marking the option whose value equals
 * sortStr in the primary color. Tapping a row posts that row's value under the key "sort" through
 * EventBusUtils with code 3 and closes the popup. The caller learns the choice only through that
 * event.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.mirifen.app.R;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.QuotedPriceForHomePageBean;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessSortPopupView extends PartShadowPopupView {
    private List<QuotedPriceForHomePageBean.SortBean> sort;
    /**
     * Defaults to "0", so the two-argument constructor highlights an option with value "0" if one
     * exists.
     */
    private String sortStr = "0";
    private Context context;

    public BusinessSortPopupView(Context context, List<QuotedPriceForHomePageBean.SortBean> sort) {
        super(context);
        this.context = context;
        this.sort = sort;
    }

    /**
     * A null or empty sortStr leaves every row in its default color.
     */
    public BusinessSortPopupView(Context context, List<QuotedPriceForHomePageBean.SortBean> sort, String sortStr) {
        super(context);
        this.context = context;
        this.sort = sort;
        this.sortStr = sortStr;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.business_sort_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView sort_recycler_view = (RecyclerView) findViewById(R.id.sort_recycler_view);
        sort_recycler_view.setLayoutManager(new LinearLayoutManager(context));
        sort_recycler_view.addItemDecoration(new RecycleViewItemLine(context, 1));
        BaseAdapter<QuotedPriceForHomePageBean.SortBean> adapter = new BaseAdapter<QuotedPriceForHomePageBean.SortBean>(context, R.layout.textview_quoted_price_sort_item, sort) {
            @Override
            protected void convert(ViewHolder holder, QuotedPriceForHomePageBean.SortBean sortBean) {
                TextView itemText1 = (TextView) holder.getView(R.id.itemText1);
                itemText1.setText(sortBean.getText());
                // Matching is exact string comparison against getValue(), and only the matching
                // row's color is changed here.
                if (!TextUtils.isEmpty(sortStr)) {
                    if (sortStr.equals(sortBean.getValue())) {
                        itemText1.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
                    }
                }
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListeners<QuotedPriceForHomePageBean.SortBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder parent, QuotedPriceForHomePageBean.SortBean objectEntity, int position) {
                Map<String, String> map = new HashMap<>();
                // The value comes from the tapped item passed in, not from position, so no index
                // lookup is involved.
                map.put("sort", objectEntity.getValue());
                postSortData(map);
                BusinessSortPopupView.this.dismiss();
            }
        });

        // A line in base_line_c is added, with 16 dp converted to pixels by SizeUtils.dp2px as the
        // last argument.
        sort_recycler_view.addItemDecoration(new RecycleViewItemLine(getContext(), 0, 1,
                getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16)));
        sort_recycler_view.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        // Only delegates, so dismissal behaves exactly as in PartShadowPopupView.
        super.dismiss();
    }

    private void postSortData(Map<String, String> map) {
        // Code 3 with flag mes_success marks the event as a sort choice for subscribers.
        EventBusUtils.post(new EventMessage.Builder().setCode(3).setFlag("mes_success").setEvent(map).create());
    }
}
