/*
 * Shows a shadowed dropdown of sort options and reports the tapped index to the caller before
 * closing. initRecyclerView, run from onCreate, builds the adapter and marks the first option's
 * value as the default. Each tap moves the default to the tapped option's value, calls goType with
 * its position and dismisses.
 */
package com.mirifen.app.view.popup.choose;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.adapter.choose.ChooseQuoteFilterSortAdapter;
import com.mirifen.app.bean.choose.ChooseQuoteBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class ChooseQuoteFilterSortPopup extends PartShadowPopupView {

    private Context context;
    private List<ChooseQuoteBean.SortDTO> list;
    private ChooseQuoteFilterSortAdapter mAdapter;
    private QuoteFilterTypeLinstener listener;

    public ChooseQuoteFilterSortPopup(Context context, List<ChooseQuoteBean.SortDTO> list, QuoteFilterTypeLinstener listener) {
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

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);

        mAdapter = new ChooseQuoteFilterSortAdapter(list);
        // 给 popup 添加 item 点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The default moves before the callback, so the adapter already marks the new choice
            // when the listener runs.
            mAdapter.setDefault(list.get(position).getValue());
            if (listener != null) {
                listener.goType(position);
            }

            dismiss();
        });

        recyclerView.setAdapter(mAdapter);
        // An empty list leaves no default. Otherwise setup starts with the first option's value as
        // default; for options A and B, A is marked.
        if (list.size() > 0) {
            mAdapter.setDefault(list.get(0).getValue());
        }
        mAdapter.notifyDataSetChanged();
    }

    public interface QuoteFilterTypeLinstener {
        void goType(int pos);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sales_ranking_time;
    }
}
