/*
 * Shows a shadowed dropdown of sort options and returns the picked option's value and text through
 * CapacitySortListener. The list passed in is kept as is, not copied, so the selection flags set
 * here are written onto the caller's SortBean objects. onCreate finds the list view and runs
 * initRecyclerView, which marks the first option selected and builds an inline adapter that
 * colours selected rows. On a tap it leaves only that option selected, reports it and dismisses.
 */
package com.mirifen.app.view.popup.choose;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class QuotationCapacitySortPopup extends PartShadowPopupView {

    private Context context;
    private CapacitySortListener listener;
    private List<ChooseQuotationBean.SortBean> sortList;
    private BaseQuickAdapter mAdapter;
    private RecyclerView recyclerView;

    public QuotationCapacitySortPopup(Context context, List<ChooseQuotationBean.SortBean> sortList,
                                      CapacitySortListener listener) {
        super(context);
        this.context = context;
        this.sortList = sortList;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recycler_view);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Requires a non-empty list; the first option is marked selected on every setup.
        sortList.get(0).setSelect(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        //设置滚动的方向(默认：纵向滚动)
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        mAdapter = new BaseQuickAdapter<ChooseQuotationBean.SortBean, BaseViewHolder>(R.layout.item_popup_sort_view, sortList) {
            @Override
            protected void convert(BaseViewHolder helper, ChooseQuotationBean.SortBean bean) {
                TextView tvText = helper.getView(R.id.tv_text);
                tvText.setText(bean.getText());

                // Selected rows use base_tab_indicator and the rest use base_text_body.
                if (bean.isSelect()) {
                    tvText.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
                } else {
                    tvText.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
                }
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions outside the adapter's data are ignored.
            if (mAdapter.getData().size() > position && position >= 0) {
                // After a tap on position 1 of three options, option 1 is the only one selected.
                // The rows are refreshed before the listener runs, so they already show the
                // choice.
                for (int i = 0; i < sortList.size(); i++) {
                    if (i == position) {
                        sortList.get(i).setSelect(true);
                    } else {
                        sortList.get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                if (listener != null) {
                    listener.sort(sortList.get(position).getValue(), sortList.get(position).getText());
                }
                dismiss();
            }
        });

        // Adds a divider only when none is attached, so rebuilding the list does not stack lines.
        if (recyclerView.getItemDecorationCount() == 0) {
            //添加自定义分割线
            RecycleViewItemLine divider = new RecycleViewItemLine(context, 0, 1,
                    context.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
            recyclerView.addItemDecoration(divider);
        }

        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public interface CapacitySortListener {
        void sort(String value, String checkTitle);
    }

    /**
     * Replaces the callback for later taps; with null, a tap only updates the selection and closes
     * the popup.
     */
    public void setListener(CapacitySortListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_quotation_capacity_sort;
    }
}
