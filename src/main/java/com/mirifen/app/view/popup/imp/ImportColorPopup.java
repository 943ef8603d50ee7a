/*
 * Shows a drop-down list of colors, each row giving a name and a count followed by 条, and lets the
 * user pick exactly one. The constructor copies the given entries into colorList. onCreate finds
 * the list view, and initRecyclerView then marks the first entry selected, builds the adapter and
 * adds a divider. A tap makes the tapped row the only selected one, reports its value and name to
 * the listener and dismisses the popup. setDataNotify replaces the entries once the adapter
 * exists.
 */
package com.mirifen.app.view.popup.imp;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色弹窗
 */
public class ImportColorPopup extends PartShadowPopupView {

    /**
     * Adapter's data list as well as this popup's copy; refilling it and then refreshing updates
     * the rows.
     */
    private List<ChooseQuotationBean.ColorsBean> colorList = new ArrayList<>();
    private Context context;
    private ImportColorListener listener;
    private RecyclerView recyclerView;
    private BaseQuickAdapter mAdapter;

    /**
     * list must be non-null for addAll. Copying the list does not copy the beans, so the select
     * flags written here change the caller's ColorsBean objects.
     */
    public ImportColorPopup(Context context, List<ChooseQuotationBean.ColorsBean> list, ImportColorListener listener) {
        super(context);
        this.context = context;
        this.colorList.clear();
        this.colorList.addAll(list);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = findViewById(R.id.recyclerView);

        initRecyclerView();
    }

    private void initRecyclerView() {
        // Requires a non-empty list when onCreate runs. Only entry 0 is set true; other flags are
        // left as they came.
        colorList.get(0).setSelect(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        mAdapter = new BaseQuickAdapter<ChooseQuotationBean.ColorsBean, BaseViewHolder>(R.layout.item_popup_ps_color, colorList) {
            @Override
            protected void convert(BaseViewHolder helper, ChooseQuotationBean.ColorsBean item) {
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_content = helper.getView(R.id.tv_content);

                // The name is passed through StringNullUtils.getString before display, while the
                // count is concatenated directly with 条.
                tv_title.setText(StringNullUtils.getString(item.getName()));
                tv_content.setText(item.getCount()+"条");

                if (item.isSelect()) {
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
                    tv_content.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
                } else {
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.base_text_title));
                    tv_content.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));
                }
            }
        };

        // Rewrites every flag so exactly the tapped index is true, refreshes, then hands that
        // entry's value and name to the listener and closes. Positions outside the data are
        // ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().size() > position && position >= 0) {
                for (int i = 0; i < colorList.size(); i++) {
                    if (i == position) {
                        colorList.get(i).setSelect(true);
                    } else {
                        colorList.get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (null != listener) {
                    listener.color(colorList.get(position).getValue(), colorList.get(position).getName());
                }
                this.dismiss();
            }
        });
        // Guarded so that only one divider is added even if this runs again on the same view.
        if (recyclerView.getItemDecorationCount() == 0) {
            RecycleViewItemLine line = new RecycleViewItemLine(context, 0, 1, context.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
            recyclerView.addItemDecoration(line);
        }

        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing for a null or empty list, or before the adapter has been created in onCreate.
     */
    public void setDataNotify(List<ChooseQuotationBean.ColorsBean> list) {
        if (list != null && list.size() > 0 && mAdapter != null) {
            this.colorList.clear();
            this.colorList.addAll(list);
            LogUtils.d("---setDataNotify----------colorList-----"+colorList.size());
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(ImportColorListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        // Uses the same layout as the area popup, which supplies the R.id.recyclerView list.
        return R.layout.popup_quotation_color;
    }

    public interface ImportColorListener {
        void color(String value, String text);
    }
}
