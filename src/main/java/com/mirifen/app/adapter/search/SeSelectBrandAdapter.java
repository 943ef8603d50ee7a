/*
 * Binds a letter-indexed brand list through IndexableAdapter, which asks for two kinds of rows:
 * index headers inflated from common_item_index_contact and brand rows inflated from
 * common_item_contact. Each create/bind pair casts the holder back to the private type it created.
 * Headers show only the index title, and brand rows show the name plus a network image when one is
 * given.
 */
package com.mirifen.app.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.search.SearchCarBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;

public class SeSelectBrandAdapter extends IndexableAdapter<SearchCarBean.SelectBean.SelectListBean.LBean> {
    private LayoutInflater mInflater;

    /**
     * One inflater taken from the given context is reused for every row the list creates.
     */
    public SeSelectBrandAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.common_item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.common_item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds because title rows always come from onCreateTitleViewHolder, which
        // returns an IndexVH.
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, SearchCarBean.SelectBean.SelectListBean.LBean entity) {
        // The cast holds for the same reason: content rows come only from
        // onCreateContentViewHolder, which returns a ContentVH.
        ContentVH vh = (ContentVH) holder;
        vh.tvName.setText(entity.getName());
        // No image request is started when the lead picture URL is null or empty.
        if (!TextUtils.isEmpty(entity.getLeadPic())){
            GlideImageUtils.loadImageNet(vh.img.getContext(), entity.getLeadPic(), vh.img, false);
        }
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
        ImageView img;
        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            img = itemView.findViewById(R.id.img_avatar);
        }
    }
}
