/*
 * Supplies one header section for an indexable brand list, and that header shows a nested vertical
 * list of brand entries. Data arrives through setHeaderData, which stores or refills the list and
 * then refreshes this header. The first bind that finds non-empty data builds the nested
 * RecyclerView's layout manager and SelectPbHItemAdapter once. Later data changes reach that inner
 * adapter through the notify call in setHeaderData.
 */
package com.mirifen.app.adapter.selectcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.selectcar.PbListBean;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.util.List;

/**
 * 品牌中的头部品牌
 *
 */

public class SelectPbHeaderView extends IndexableHeaderAdapter {

    private static final int TYPE = 1;
    /**
     * Set once the nested adapter is attached, so rebinding the header does not build a second
     * layout manager and adapter.
     */
    private boolean isCache = false;
    /**
     * Null until the first setHeaderData call; after that the same list object is kept and
     * refilled in place.
     */
    private List<PbListBean.OffenBrandListBean> listData;
    private Context mContext;
    private SelectPbHItemAdapter mAdapter;

    public SelectPbHeaderView(Context c,String index, String tag, List x) {
        super(index, tag, x);
        mContext = c;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_selectcar_header, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        VH vh = (VH) holder;
        if (listData != null && listData.size() > 0) {
            // With empty or missing data nothing is attached yet, so a later bind after
            // setHeaderData still gets to build the inner list.
            if (!isCache) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                vh.recyclerView.setLayoutManager(linearLayoutManager);
                mAdapter = new SelectPbHItemAdapter(listData);
                vh.recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                isCache = true;
            }
        }

    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    public void setHeaderData(List<PbListBean.OffenBrandListBean> data) {
        if(listData == null) {
            listData = data;
        } else {
            listData.clear();
            listData.addAll(data);
        }
        this.notifyDataSetChanged();
        // the inner adapter only exists once the header has been bound
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private class VH extends BaseViewHolder {

        RecyclerView recyclerView;
        TextView tvTitle;
        public VH(View view) {
            super(view);
            recyclerView = getView(R.id.pp_recycler_view);
            tvTitle = getView(R.id.tvTitle);
        }
    }
}
