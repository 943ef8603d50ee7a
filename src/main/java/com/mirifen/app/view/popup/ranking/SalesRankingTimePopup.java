/*
 * Partial-shadow popup that lists months in a two-column grid and reports the tapped month. Unlike
 * the filter popup, the highlight state lives in each MonthsBean's select flag. Because of this, a
 * choice made here stays on the bean objects the caller passed in, and it shows again if those
 * beans back a later popup. A click sends the month's name and value to RankingListener, then
 * makes the clicked bean the only selected one and rebinds the grid.
 */
package com.mirifen.app.view.popup.ranking;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.ranking.TopSalesParamsBean;
import com.mirifen.app.view.itemLine.SpaceViewItemLine;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class SalesRankingTimePopup extends PartShadowPopupView {


    private RankingListener listener;
    private BaseQuickAdapter mAdapter;
    private List<TopSalesParamsBean.MonthsBean> list;
    private Context context;

    public SalesRankingTimePopup(Context context, List<TopSalesParamsBean.MonthsBean> list, RankingListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new BaseQuickAdapter<TopSalesParamsBean.MonthsBean, BaseViewHolder>(R.layout.item_popup_sales_ranking_time, list) {
            @Override
            protected void convert(BaseViewHolder holder, TopSalesParamsBean.MonthsBean item) {
                TextView tvTag = holder.getView(R.id.tv_tag);
                tvTag.setText(item.getN());
                setCheckedBackground(tvTag, item.isSelect());
            }
        };

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against positions outside the data before list is read, such as -1 for a
            // detached row.
            if (mAdapter.getData().size() <= position || position < 0) {
                return;
            }
            TopSalesParamsBean.MonthsBean monthsBean = list.get(position);
            String monthName = monthsBean.getN();
            String monthTime = monthsBean.getV();

            // Runs before the flags change, so the callback still sees the previous selection in
            // list.
            if (listener != null)
                listener.tag(monthName, monthTime);

            // Exactly one bean ends up selected. For three months and a click on index 1, the
            // flags become false, true, false.
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setSelect(true);
                } else {
                    list.get(i).setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();

        });
        // Skipped when a decoration is already attached, so repeating the setup does not widen the
        // spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceViewItemLine(
                    SizeUtils.dp2px(16f),
                    SizeUtils.dp2px(10f),
                    SizeUtils.dp2px(16f)
            ));
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Changes both the text colour and the background drawable. Unselected rows get
     * shape_bg_select_tag, and selected rows get shape_btn_red.
     */
    public void setCheckedBackground(TextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
            textView.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_text_body));
            textView.setBackgroundResource(R.drawable.shape_bg_select_tag);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sales_ranking_time;
    }

    public interface RankingListener {
        void tag(String month, String monthTimes);
    }
}
