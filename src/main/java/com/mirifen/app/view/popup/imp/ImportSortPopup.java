/*
 * Shows a drop-down list of sort options and lets the user pick one. A tap highlights that option,
 * sends its value and text to the listener and closes the popup. Unlike the area and color popups,
 * it keeps the caller's list object itself, offers no method to replace the data, and looks up its
 * list under R.id.recycler_view.
 */
package com.mirifen.app.view.popup.imp;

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

/**
 * 排序弹窗
 */
public class ImportSortPopup extends PartShadowPopupView {

    /**
     * The caller's own list, also used as the adapter's data, so select flags set here can be seen
     * through the caller's reference.
     */
    private List<ChooseQuotationBean.SortBean> sortList;
    private Context context;
    private ImportSortListener listener;
    private RecyclerView recyclerView;
    private BaseQuickAdapter mAdapter;

    /**
     * No copy and no null check: sortList must be non-null and non-empty by the time onCreate
     * runs.
     */
    public ImportSortPopup(Context context, List<ChooseQuotationBean.SortBean> sortList, ImportSortListener listener) {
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
        // The first option starts highlighted; get(0) throws on an empty list.
        sortList.get(0).setSelect(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        mAdapter = new BaseQuickAdapter<ChooseQuotationBean.SortBean, BaseViewHolder>(R.layout.item_popup_sort_view, sortList) {
            @Override
            protected void convert(BaseViewHolder helper, ChooseQuotationBean.SortBean item) {
                TextView tv_text = helper.getView(R.id.tv_text);

                tv_text.setText(item.getText());

                // Only the text color marks the chosen option: the tab indicator color when
                // selected, the title color otherwise.
                if (item.isSelect()) {
                    tv_text.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
                } else {
                    tv_text.setTextColor(mContext.getResources().getColor(R.color.base_text_title));
                }
            }
        };

        // Keeps one selected option by setting every flag from its index. Tapping index 1 of 3
        // gives false, true, false; then value and text go to the listener and the popup
        // dismisses.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().size() > position && position >= 0) {
                for (int i = 0; i < sortList.size(); i++) {
                    if (i == position) {
                        sortList.get(i).setSelect(true);
                    } else {
                        sortList.get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (null != listener) {
                    listener.sort(sortList.get(position).getValue(), sortList.get(position).getText());
                }
                this.dismiss();
            }
        });

        // Adds a single divider, checked by count so that rebuilding does not stack another.
        if (recyclerView.getItemDecorationCount() == 0) {
            RecycleViewItemLine line = new RecycleViewItemLine(context, 0, 1, context.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
            recyclerView.addItemDecoration(line);
        }

        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void setListener(ImportSortListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        // Layout that provides the R.id.recycler_view list used in onCreate.
        return R.layout.popup_quotation_capacity_sort;
    }

    public interface ImportSortListener {
        void sort(String value, String text);
    }
}
