/*
 * Shows a drop-down list of areas, each row giving a name and a count followed by 条, and lets the
 * user pick exactly one. The constructor copies the given entries into areaList. onCreate finds
 * the list view, and initRecyclerView then marks the first entry selected, builds the adapter and
 * adds a divider. A tap moves the selection to the tapped row, reports that row's value and name
 * to the listener and closes the popup. setDataNotify can swap in new areas once the adapter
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
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 属地弹窗
 */
public class ImportAreaPopup extends PartShadowPopupView {

    /**
     * Backing list shared with the adapter, so clearing and refilling it and then refreshing
     * changes what is shown.
     */
    private List<ChooseQuotationBean.AreasBean> areaList = new ArrayList<>();
    private Context context;
    private ImportAreaListener listener;
    private RecyclerView recyclerView;
    private BaseQuickAdapter mAdapter;

    /**
     * list must be non-null for addAll. Only references are copied, so select flags set later land
     * on the caller's AreasBean objects.
     */
    public ImportAreaPopup(Context context, List<ChooseQuotationBean.AreasBean> list, ImportAreaListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.areaList.clear();
        this.areaList.addAll(list);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = findViewById(R.id.recyclerView);

        initRecyclerView();
    }

    private void initRecyclerView() {
        // Needs at least one area, or get(0) throws. The first row starts highlighted, but flags
        // already true on other entries are not cleared here.
        areaList.get(0).setSelect(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        mAdapter = new BaseQuickAdapter<ChooseQuotationBean.AreasBean, BaseViewHolder>(R.layout.item_popup_ps_color, areaList) {
            @Override
            protected void convert(BaseViewHolder helper, ChooseQuotationBean.AreasBean item) {
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_content = helper.getView(R.id.tv_content);

                tv_title.setText(item.getName());
                tv_content.setText(item.getCount()+"条");

                // Selected rows use the tab indicator color for both texts; other rows use the
                // title color for the name and the hint color for the count.
                if (item.isSelect()) {
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
                    tv_content.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
                } else {
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.base_text_title));
                    tv_content.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));
                }
            }
        };

        // Single choice: every flag is rewritten so only the tapped index stays true. Tapping row
        // 2 of 4 leaves false, false, true, false; that row's value and name then go to the
        // listener before the popup closes.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().size() > position && position >= 0) {
                for (int i = 0; i < areaList.size(); i++) {
                    if (i == position) {
                        areaList.get(i).setSelect(true);
                    } else {
                        areaList.get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (null != listener) {
                    listener.area(areaList.get(position).getValue(), areaList.get(position).getName());
                }
                this.dismiss();
            }
        });
        // Adds the divider, built with base_line_c and a 16 dp value, only when none is present,
        // so running this again does not stack decorations.
        if (recyclerView.getItemDecorationCount() == 0) {
            RecycleViewItemLine line = new RecycleViewItemLine(context, 0, 1, context.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
            recyclerView.addItemDecoration(line);
        }

        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores null or empty lists and any call made before onCreate has built the adapter. The new
     * beans keep whatever select flags they arrive with.
     */
    public void setDataNotify(List<ChooseQuotationBean.AreasBean> list) {
        if (list != null && list.size() > 0 && mAdapter != null) {
            this.areaList.clear();
            this.areaList.addAll(list);
            LogUtils.d("---setDataNotify----------areaList-----"+areaList.size());
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(ImportAreaListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_quotation_color;
    }

    public interface ImportAreaListener {
        void area(String value, String text);
    }
}
