/*
 * Drives the indexed city list. Each content row is one CityAllBean.ListBean group, whose cities
 * fill a four-column grid of CityChildAdapter cells. Title rows show the index letters.
 * defaultCity comes from the constructor and is passed to every grid, so the matching city is
 * highlighted. A tap on a city goes to OnItemClickLinsenter with the DataBean taken from the
 * group's data. With no listener set, the tap is ignored.
 */
package com.mirifen.app.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.bean.area.CityAllBean;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

public class CityAreaIndexAdapter extends IndexableAdapter<CityAllBean.ListBean> {
    private LayoutInflater mInflater;
    private String defaultCity;
    private OnItemClickLinsenter onItemClickLinsenter;

    public void setOnItemClickLinsenter(OnItemClickLinsenter onItemClickLinsenter) {
        this.onItemClickLinsenter = onItemClickLinsenter;
    }

    public interface OnItemClickLinsenter {
        void onItemClick(CityAllBean.ListBean.DataBean bean);
    }

    /**
     * city is the name highlighted in every child grid this adapter creates.
     */
    public CityAreaIndexAdapter(Context context, String city) {
        mInflater = LayoutInflater.from(context);
        defaultCity = city;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.common_item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.area_item_list, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(AppUtils.getString(indexTitle));
    }

    /**
     * Each bind creates a new layout manager, adapter and listener, so a recycled row always shows
     * the cities of the group just bound.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityAllBean.ListBean entity) {
        ContentVH vh = (ContentVH) holder;
        // Four columns: for example, a group of 10 cities takes three grid rows of 4, 4 and 2.
        vh.childRecycler.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 4));
        CityChildAdapter adapter = new CityChildAdapter(entity.getData(), defaultCity);
        vh.childRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickLinsenter != null) {
                    // entity is captured for each bind, so a click reads from the group this row
                    // shows. The position indexes the same list the grid was given.
                    onItemClickLinsenter.onItemClick(entity.getData().get(position));
                }
            }
        });
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        RecyclerView childRecycler;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.myTitleTextView);
            childRecycler = (RecyclerView) itemView.findViewById(R.id.childRecycler);
        }
    }
}
