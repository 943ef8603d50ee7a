/*
 * Adapts SelectPseresBean.LBean entries into an indexed RecyclerView list with two row kinds: a
 * title row for each index group and a content row for each entry. The IndexableAdapter base
 * decides the grouping and which create and bind pair to call for each position. This class only
 * inflates the two layouts and fills them. The context and inflater are set once in the
 * constructor and reused for every row.
 */
package com.mirifen.app.adapter.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.SelectPseresBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

public class SelectPseriesIndexAdapter extends IndexableAdapter<SelectPseresBean.LBean> {

    private Context context;

    private LayoutInflater mInflater;

    /**
     * The inflater is built once here, so each create call reuses it instead of looking it up from
     * the context again.
     */
    public SelectPseriesIndexAdapter(Context context) {
        this.context = context;

        //初始化LayoutInflater
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // the parent still lets the layout's own layout params apply.
        View view = mInflater.inflate(R.layout.item_select_pseries_parent_layout, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_select_pseries_child_layout, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle){
        IndexVH vh = (IndexVH) holder;
        // The index title goes through AppUtils.getString before display, the same wrapper used
        // for entity names below.
        vh.tv.setText(AppUtils.getString(indexTitle));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, SelectPseresBean.LBean entity){
        ContentVH vh = (ContentVH) holder;
        vh.tvName.setText(AppUtils.getString(entity.getName()));
        // The picture is loaded from its network address on every bind, so a recycled row gets the
        // new entity's image rather than keeping the old one.
        GlideImageUtils.loadImageNet(context, entity.getPic(), vh.myTitleImageView);
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView myTitleImageView;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.myTitleTextView);
            myTitleImageView = itemView.findViewById(R.id.myTitleImageView);
        }
    }
}
