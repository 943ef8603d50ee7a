/*
 * Shows a drop-down price filter as a four-column grid of price options and reports the chosen one
 * through the event bus. The constructor stores the options and the currently selected value, and
 * onCreate then builds the grid, highlighting the option whose value equals that selection.
 * Tapping an option updates the selection, refreshes the grid, posts an event with code 59
 * carrying the value and its label, and closes the popup, so there is no confirm step.
 */
package com.mirifen.app.onlineStore.view;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.mirifen.app.R;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.onlineStore.bean.QuoteChooseResultBean;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuotePricePopupView extends PartShadowPopupView {

    private Context context;
    /**
     * Overwritten with the tapped option's text before anything is posted, so the click path never
     * sends this default.
     */
    private String tvPrice = "价格不限";
    private List<QuoteChooseResultBean.PriceBean> dataList;
    /**
     * Selected option value, compared with each PriceBean value while binding and replaced on
     * every tap.
     */
    private int valueCurrent;

    public QuotePricePopupView(Context context, List<QuoteChooseResultBean.PriceBean> dataList, int valueCurrent) {
        super(context);
        this.dataList = dataList;
        this.valueCurrent = valueCurrent;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //内容填充
        initSeekBarOrCheckBox();
    }


    private BaseAdapter<QuoteChooseResultBean.PriceBean> adapter1;

    /**
     * 价格选项列表
     */
    private void initSeekBarOrCheckBox() {
        RecyclerView recyclerView1 = (RecyclerView) findViewById(R.id.recycler_view1);
        // With a null or empty list the grid gets no layout manager or adapter and stays empty,
        // but the submit button below is still hidden.
        if (dataList != null && dataList.size() > 0) {
            recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 4));
            adapter1 = new BaseAdapter<QuoteChooseResultBean.PriceBean>(getContext(), R.layout.seekbar_check_text_for_homepage_report_price_textview, dataList) {
                @Override
                protected void convert(ViewHolder holder, QuoteChooseResultBean.PriceBean bean) {
                    TextView item_money = holder.getView(R.id.item_money);
                    // Matching is by value, not position, so two options sharing a value would
                    // both be highlighted.
                    if (valueCurrent == bean.getValue()) {
                        item_money.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
                        item_money.setBackground(getResources().getDrawable(R.drawable.shape_btn_red));
                    } else {
                        item_money.setTextColor(Utils.getApp().getResources().getColor(R.color.base_text_body));
                        item_money.setBackground(getResources().getDrawable(R.drawable.shape_bg_select_tag));
                    }
                    item_money.setText(bean.getText());
                }
            };

            adapter1.setOnItemClickListener(new BaseAdapter.OnItemClickListeners<QuoteChooseResultBean.PriceBean>() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, QuoteChooseResultBean.PriceBean bean, int position) {
                    // Guards against a negative or stale position that no longer falls inside the
                    // list.
                    if (dataList != null && dataList.size() > position && position >= 0) {
                        QuoteChooseResultBean.PriceBean priceBean = dataList.get(position);
                        valueCurrent = priceBean.getValue();
                        tvPrice = priceBean.getText();
                        // Rebinds every item so the old highlight clears and the new one shows
                        // before the popup closes.
                        adapter1.notifyDataSetChanged();
                        // Subscribers read the keys "price" (the int value) and "price_text" (its
                        // label).
                        Map<String,Object> map= new HashMap<>();
                        map.put("price",valueCurrent);
                        map.put("price_text",tvPrice);
                        postPriceData(map);
                        dismiss();
                    }
                }
            });
            recyclerView1.setAdapter(adapter1);

        }
        //不显示确定按钮
        findViewById(R.id.mSumbitButton).setVisibility(GONE);
    }


    private void postPriceData(Map<String,Object> map) {
        // Receivers tell this event apart by code 59 and flag "mes_success", with the map attached
        // as the payload.
        EventBusUtils.post(new EventMessage.Builder().setCode(59).setFlag("mes_success").setEvent(map).create());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.quote_pop_price;
    }
}
