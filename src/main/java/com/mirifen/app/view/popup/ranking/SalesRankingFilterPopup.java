/*
 * Partial-shadow popup that lists child level options in a four-column grid and reports the tapped
 * option. The constructor stores the option list and the index to highlight. In onCreate the
 * adapter's convert compares each row's position with defaultPosition to pick its colours. A click
 * moves defaultPosition and marks only that bean selected. It then tells RankingListener the
 * value, name and index, and rebinds every row so the highlight follows.
 */
package com.mirifen.app.view.popup.ranking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.util.List;

public class SalesRankingFilterPopup extends PartShadowPopupView {


    private RankingListener listener;
    private BaseQuickAdapter mAdapter;
    private List<TopSalesParamsBean.LevelsBean.ChildBean> list;
    private Context context;
    /**
     * Index of the highlighted option, updated on each valid click. An index outside the list
     * highlights no row.
     */
    int defaultPosition = 0;

    public SalesRankingFilterPopup(Context context, List<TopSalesParamsBean.LevelsBean.ChildBean> list, int defaultPosition, RankingListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.defaultPosition = defaultPosition;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new BaseQuickAdapter<TopSalesParamsBean.LevelsBean.ChildBean, BaseViewHolder>(R.layout.item_popup_sales_ranking_filter, list) {
            @Override
            protected void convert(BaseViewHolder holder, TopSalesParamsBean.LevelsBean.ChildBean item) {
                QMUIRoundButton qmuiRoundButton = holder.getView(R.id.tv_tag);
                qmuiRoundButton.setText(item.getName());
                // The highlight comes from defaultPosition, not from the bean's select flag. The
                // flags set on click only matter to code that reads the beans later.
                setCheckedBackground(qmuiRoundButton, defaultPosition == holder.getAdapterPosition());
            }
        };

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rejects positions outside the data before list is read, for example -1 when the row
            // is no longer attached.
            if (mAdapter.getData().size() <= position || position < 0) {
                return;
            }
            TopSalesParamsBean.LevelsBean.ChildBean childBean = list.get(position);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
            defaultPosition = position;

            // The listener fires after all flags are cleared but before the clicked bean is set.
            // During the callback, every bean in list reports false.
            if (listener != null)
                listener.tag(list.get(position).getValue(), list.get(position).getName(), position);
            childBean.setSelect(true);
            // A full rebind is needed because both the old and the new highlighted rows change
            // colour.
            mAdapter.notifyDataSetChanged();

        });
        // Spacing is added only when none exists, so calling initRecyclerView again does not
        // double the gaps.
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
     * Sets the text colour and a single fixed fill colour, chosen by state. The fill is passed
     * twice because setColors takes an array. The background must be a QMUIRoundButtonDrawable, or
     * the cast throws.
     */
    public void setCheckedBackground(QMUIRoundButton qmuiRoundButton, boolean isSelected) {
        Drawable background = qmuiRoundButton.getBackground();
        if (isSelected) {
            qmuiRoundButton.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
            int colors[] = {Color.parseColor("#FFF0F1"), Color.parseColor("#FFF0F1")};
            ((QMUIRoundButtonDrawable) background).setColors(colors);
        } else {
            qmuiRoundButton.setTextColor(Utils.getApp().getResources().getColor(R.color.color_131212));
            int colors[] = {Color.parseColor("#F7F8FA"), Color.parseColor("#F7F8FA")};
            ((QMUIRoundButtonDrawable) background).setColors(colors);
        }
    }

    @Override
    protected int getImplLayoutId() {
        // Returns the same layout id as SalesRankingTimePopup, so both popups find their grid
        // through R.id.recyclerView.
        return R.layout.popup_sales_ranking_time;
    }

    public interface RankingListener {
        void tag(String value, String name, int position);
    }
}
