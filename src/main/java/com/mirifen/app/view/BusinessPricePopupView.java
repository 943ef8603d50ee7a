/*
 * A drop-down popup for choosing a price range in two ways: a four-column grid of preset ranges
 * from dataList.getList(), and a DoubleSeekBar whose tick labels and bounds come from
 * dataList.getList2(). The fields minCurrent and maxCurrent hold the chosen range. Preset taps,
 * seek-bar drags and a delayed initial positioning all read or write them, and the grid's
 * highlight is recomputed from them whenever the adapter is notified. A maxCurrent of 0 means no
 * upper limit. Submitting posts both values and the label text through EventBusUtils with code 5,
 * then dismisses.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.bean.BusinessPriceBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.app.view.seek.DoubleSeekBar;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessPricePopupView extends PartShadowPopupView {

    private TextView tvPrice;
    /**
     * Seek-bar bounds parsed from the first and last getList2() entries; they stay 0 when that
     * list is empty or an entry is not an integer.
     */
    private int minPrice = 0, maxPrice = 0;
    private BaseAdapter<BusinessPriceBean.ListBean> adapter1;
    /**
     * The current selection, shared by every handler below; maxCurrent 0 stands for an open upper
     * end.
     */
    private int minCurrent, maxCurrent;
    private Context context;
    private BusinessPriceBean dataList;

    /**
     * The range arguments come max first, then min, the reverse of the field order.
     */
    public BusinessPricePopupView(Context context, BusinessPriceBean dataList, int maxCurrent, int minCurrent) {
        super(context);

        this.dataList = dataList;
        this.maxCurrent = maxCurrent;
        this.minCurrent = minCurrent;
    }

    /**
     * Zero for both means no prior selection, so the seek bar later starts at its full range.
     */
    public BusinessPricePopupView(Context context, BusinessPriceBean dataList) {
        this(context, dataList, 0, 0);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.business_pop_price;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView1 = (RecyclerView) findViewById(R.id.recycler_view1);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        DoubleSeekBar sbRange = (DoubleSeekBar) findViewById(R.id.sb_range);
        if (dataList.getList() != null && dataList.getList().size() > 0) {
            recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // Rows compare against the live fields at bind time, so notifyDataSetChanged is what
            // moves the highlight.
            adapter1 = new BaseAdapter<BusinessPriceBean.ListBean>(getContext(), R.layout.seekbar_check_text_for_homepage_report_price_textview, dataList.getList()) {
                @Override
                protected void convert(ViewHolder holder, BusinessPriceBean.ListBean listBean) {

                    TextView item_money = (TextView) holder.getView(R.id.item_money);
                    // 最大值为100时按不限处理
                    int mMaxCurrent = maxCurrent != 100 ? maxCurrent : 0;
                    if (mMaxCurrent == listBean.getMax() && minCurrent == listBean.getMin()) {
                        item_money.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
                        item_money.setBackground(getResources().getDrawable(R.drawable.shape_btn_red));
                    } else {
                        item_money.setTextColor(Utils.getApp().getResources().getColor(R.color.base_text_body));
                        item_money.setBackground(getResources().getDrawable(R.drawable.shape_bg_select_tag));
                    }
                    item_money.setText(listBean.getText());
                }
            };
            adapter1.setOnItemClickListener(new BaseAdapter.OnItemClickListeners<BusinessPriceBean.ListBean>() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder parent, BusinessPriceBean.ListBean objectEntity, int position) {
                    if (dataList.getList() == null || dataList.getList().size() <= position || position < 0) {
                        return;
                    }
                    BusinessPriceBean.ListBean listBean = dataList.getList().get(position);
                    // A 0/0 preset spans the full bar, and a max of 0 runs to maxPrice, so a 30/0
                    // preset with maxPrice 100 shows 30 to 100.
                    if (listBean.getMin() == 0 && listBean.getMax() == 0) {
                        sbRange.setProgress(minPrice, maxPrice);
                    } else if (listBean.getMax() == 0) {
                        sbRange.setProgress(listBean.getMin(), maxPrice);
                    } else {
                        sbRange.setProgress(listBean.getMin(), listBean.getMax());
                    }
                    // The preset's own values are stored, so an open-ended preset keeps maxCurrent
                    // 0 rather than maxPrice.
                    minCurrent = listBean.getMin();
                    maxCurrent = listBean.getMax();
                    adapter1.notifyDataSetChanged();
                }
            });
            recyclerView1.setAdapter(adapter1);
        }


        if (dataList.getList2() != null && dataList.getList2().size() > 0) {
            List<String> list2 = dataList.getList2();
            sbRange.setTickMarkTextArray(list2.toArray(new String[list2.size()]));
            try {
                // A non-numeric label leaves minPrice at 0 and only prints the stack trace.
                minPrice = Integer.parseInt(list2.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With a single label, maxPrice stays 0, giving a range of minPrice to 0.
            if (dataList.getList2().size() > 1) {
                try {
                    maxPrice = Integer.parseInt(list2.get(list2.size() - 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            sbRange.setRange(minPrice, maxPrice);
        }

        // Initial positioning is posted 300 ms later, after the range and listener are set. When
        // only minCurrent is 0 the bar starts at 0 rather than minPrice. minCurrent 20 with
        // maxCurrent 0 and maxPrice 100 gives 20 to 100.
        sbRange.postDelayed(() -> {
            try {
                if (minCurrent == 0 && maxCurrent == 0) {
                    sbRange.setProgress(minPrice, maxPrice);
                } else if (minCurrent == 0) {
                    sbRange.setProgress(0, maxCurrent);
                } else if (maxCurrent == 0) {
                    sbRange.setProgress(minCurrent, maxPrice);
                } else {
                    sbRange.setProgress(minCurrent, maxCurrent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 300);

        sbRange.setSeekListener(new DoubleSeekBar.OnSeekListener() {
            @Override
            public void onRangeChanged(DoubleSeekBar seekBar, float min, float max, boolean fromUser) {
                // The float thumb positions are truncated, so 49.8 becomes 49.
                int minInt = (int) min;
                int maxInt = (int) max;
                // With minPrice 0 and maxPrice 100: 0 to 100 shows 价格不限, 0 to 50 shows 50万以下, 20
                // to 100 shows 20万以上, and 20 to 50 shows 20-50万.
                if (minInt == minPrice && maxInt == maxPrice) {
                    tvPrice.setText("价格不限");
                } else if (minInt == minPrice && maxInt != maxPrice) {
                    tvPrice.setText(maxInt + "万以下");
                } else if (minInt != minPrice && maxInt == maxPrice) {
                    tvPrice.setText(minInt + "万以上");
                } else {
                    tvPrice.setText(minInt + "-" + maxInt + "万");
                }
                minCurrent = minInt;
                maxCurrent = maxInt;
                // 拖到最大值时按不限处理
                if (maxCurrent == maxPrice) {
                    maxCurrent = 0;
                }
                LogUtils.i("dddddd", "minCurrent = " + minCurrent + "\tmaxCurrent = " + maxCurrent);
            }

            @Override
            public void onStartTrackingTouch(DoubleSeekBar seekBar, boolean fromUser) {
            }

            @Override
            public void onStopTrackingTouch(DoubleSeekBar seekBar, boolean fromUser) {
                // adapter1 is null when getList() was empty; the grid is refreshed once per drag,
                // at release, rather than on every change.
                if (adapter1 != null) {
                    adapter1.notifyDataSetChanged();
                }
            }
        });

        TextView mSumbitButton = (TextView) findViewById(R.id.mSumbitButton);

        mSumbitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both prices are Integers, and a max_price of 0 means no upper limit.
                Map<String, Object> map = new HashMap<>();
                map.put("min_price", minCurrent);
                map.put("max_price", maxCurrent);
                map.put("price_text", tvPrice.getText().toString());
                postPriceData(map);
                BusinessPricePopupView.this.dismiss();
            }
        });


    }

    private void postPriceData(Map<String, Object> map) {
        // Code 5 marks this event as a price choice, as opposed to code 3 posted by the sort
        // popup.
        EventBusUtils.post(new EventMessage.Builder().setCode(5).setFlag("mes_success").setEvent(map).create());
    }

}
