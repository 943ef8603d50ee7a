/*
 * Builds a custom header block for an indexed list that holds one vertical RecyclerView backed by
 * HeaderNewCarAdapter. setHeaderData supplies or refills the header entries and re-binds. The
 * first bind with non-empty data creates the inner adapter, and later refills reach it through
 * notifyDataSetChanged. History updates are forwarded to the inner adapter.
 */
package com.mirifen.app.adapter.quotedprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.baojia.HistoryBean;
import com.mirifen.app.bean.baojia.NewCarHeaderEntity;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.util.List;

/**
 * 可以标题Header的Adapter
 */

public class BaoJiaNewCarAdapter extends IndexableHeaderAdapter {
    private Context mContext;



    /**
     * 代表自己定义的布局
     */
    private static final int TYPE = 1;
    /**
     * Set once the inner list is built and never reset, so later binds keep the same inner
     * adapter.
     */
    private boolean isCache = false;
    private HeaderNewCarAdapter mAdapter;

    public BaoJiaNewCarAdapter(Context ctx, String tag, String title, List dataList) {
        super(tag, title, dataList);
        this.mContext = ctx;
    }



    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View footView = LayoutInflater.from(mContext).inflate(R.layout.header_baojia_new_car, parent, false);
        return new VH(footView);

    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        VH vh = (VH) holder;
        // A null or empty listData leaves the inner RecyclerView without an adapter until a later
        // bind sees entries.
        if (listData != null && listData.size() > 0 && !isCache) {

            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            vh.recyclerView.setLayoutManager(manager);
            // The inner adapter receives the listData object itself, which setHeaderData later
            // refills in place.
            mAdapter = new HeaderNewCarAdapter(listData);
            vh.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            isCache = true;
        }
    }


    /**
     * Works only after the header has been bound with data, since mAdapter is created there.
     */
    public void setHistoryAndNotify(List<HistoryBean> list) {
            mAdapter.setHistoryAndNotify(list);
    }

    private List<NewCarHeaderEntity> listData;

    /**
     * The first call keeps the caller's list as listData; later calls clear it and copy the new
     * entries in, so the object the inner adapter received stays the same. Once listData exists,
     * list must be non-null.
     */
    public void setHeaderData(List<NewCarHeaderEntity> list) {
        if (listData == null) {
            listData = list;
        } else {
            listData.clear();
            listData.addAll(list);
        }
        notifyDataSetChanged();
        // mAdapter is null until the header has been bound with data; that first bind shows the
        // list itself.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }


    private class VH extends BaseViewHolder {


        private RecyclerView recyclerView;


        VH(View itemView) {
            super(itemView);
            recyclerView = getView(R.id.recycler_view);
        }
    }

}
