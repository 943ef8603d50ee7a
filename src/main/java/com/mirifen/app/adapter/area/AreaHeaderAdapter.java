/*
 * Supplies the single header block of an indexed, letter-grouped list. It passes the index key,
 * title and data list on to IndexableHeaderAdapter and inflates area_item_header as the header's
 * content row. It keeps the context, and keeps it as an AreaActivity too when it is one. It also
 * holds the hot-address list. Binding only casts the holder, so the row keeps the views as the
 * layout inflates them.
 */
package com.mirifen.app.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.activity.detail.AreaActivity;
import com.mirifen.app.bean.area.AllAddressBean;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.util.List;

public class AreaHeaderAdapter extends IndexableHeaderAdapter {
    private static final int TYPE = 1;
    private Context mContext;
    private AreaActivity activity;
    private LayoutInflater mInflater;
    private List<AllAddressBean.HotBean> hotList;

    /**
     * activity stays null unless the context is an AreaActivity, so any code that uses it has to
     * check for null first.
     */
    public AreaHeaderAdapter(Context context, String index, String title, List datas, List<AllAddressBean.HotBean> hotList) {
        super(index, title, datas);
        this.mContext = context;
        this.hotList = hotList;
        if (context instanceof AreaActivity) {
            this.activity = (AreaActivity) context;
        }
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view;
        view = mInflater.inflate(R.layout.area_item_header, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        VH vh = (VH) holder;
    }

    /**
     * Reports the constant 1 as the view type of this header's rows.
     */
    @Override
    public int getItemViewType() {
        return TYPE;
    }

    /**
     * Holds the header row's views, found by id once when the holder is created, so a bind needs
     * no lookups.
     */
    private class VH extends RecyclerView.ViewHolder {
        TextView tv_index, myTitleTextView;
        RelativeLayout dingWeiLayout;
        RecyclerView moneyRecyclerView;

        VH(View itemView) {
            super(itemView);
            tv_index = (TextView) itemView.findViewById(R.id.tv_index);
            myTitleTextView = itemView.findViewById(R.id.myTitleTextView);
            moneyRecyclerView = itemView.findViewById(R.id.money_recycler_view);
            dingWeiLayout = itemView.findViewById(R.id.dingWeiLayout);
        }
    }


}
