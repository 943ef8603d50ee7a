/*
 * Shows a drop-down list of car models built from AllCarTypeEntity rows through
 * ChooseAllCarPopupAdapter, where each row reports an item type. The constructor copies the rows,
 * and initRecyclerView marks the first row's item selected, attaches the adapter and adds a
 * divider. Tapping a type 2 row makes it the only selected model, reports its mid, mode and name
 * and closes the popup. Taps on rows of other types neither refresh the list, notify the listener
 * nor close.
 */
package com.mirifen.app.view.popup.imp;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.choose.ChooseAllCarPopupAdapter;
import com.mirifen.app.bean.choose.AllCarTypeEntity;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型弹窗
 */
public class ImportTypePopup extends PartShadowPopupView {

    /**
     * Same list the adapter is built on, so positions from clicks index it directly.
     */
    private List<AllCarTypeEntity> listData = new ArrayList<>();
    private Context context;
    private ImportTypeListener listener;
    private RecyclerView recyclerView;
    private ChooseAllCarPopupAdapter mAdapter;

    /**
     * list must be non-null; row references are shared with the caller, so selection flags end up
     * on the caller's items.
     */
    public ImportTypePopup(Context context, List<AllCarTypeEntity> list, ImportTypeListener listener) {
        super(context);
        this.context = context;
        this.listData.clear();
        this.listData.addAll(list);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = findViewById(R.id.recyclerView);

        initRecyclerView();
    }

    private void initRecyclerView() {
        // Assumes a non-empty list whose row 0 has an item; that item is flagged selected whatever
        // its type.
        listData.get(0).getItem().setSelect(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        mAdapter = new ChooseAllCarPopupAdapter(listData);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().size() > position && position >= 0) {
                // only items of type 2 are selectable car models
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getItemType() == 2) {
                        if (i == position) {
                            listData.get(i).getItem().setSelect(true);
                        } else {
                            listData.get(i).getItem().setSelect(false);
                        }
                    }
                }

                // The refresh, the callback and the dismiss happen only for a type 2 row; mid,
                // mode and name come from that row's item.
                if (listData.get(position).getItemType() == 2) {
                    mAdapter.notifyDataSetChanged();
                    if (null != listener) {
                        listener.type(listData.get(position).getItem().getMid(), listData.get(position).getItem().getMode(), listData.get(position).getItem().getName());
                    }
                    this.dismiss();
                }
            }
        });

        recyclerView.setAdapter(mAdapter);

        // Here the divider is added after the adapter is set; the count check still keeps it to
        // one.
        if (recyclerView.getItemDecorationCount() == 0) {
            RecycleViewItemLine line = new RecycleViewItemLine(context, 0, 1, context.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
            recyclerView.addItemDecoration(line);
        }
    }

    /**
     * Replaces the rows only for a non-empty list and only after onCreate has created the adapter;
     * incoming flags are kept as they are.
     */
    public void setDataNotify(List<AllCarTypeEntity> list) {
        if (list != null && list.size() > 0 && mAdapter != null) {
            this.listData.clear();
            this.listData.addAll(list);
            LogUtils.d("---setDataNotify----------listData-----"+listData.size());
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(ImportTypeListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        // Layout that provides the R.id.recyclerView list found in onCreate.
        return R.layout.popup_quotation_car_type;
    }

    public interface ImportTypeListener {
        void type(String mid, String mode, String text);
    }
}
