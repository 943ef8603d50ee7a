/*
 * Indexable list of area entries with letter headings. The base class groups entries under index
 * titles and asks this adapter for two kinds of rows: title rows show the heading text, and
 * content rows show the entry name with the avatar hidden. Both kinds are inflated through one
 * LayoutInflater built from the constructor's context. Each bind method casts the holder to the
 * type its create method made, so the create and bind methods for a kind must stay paired.
 */
package com.mirifen.app.adapter.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.ranking.SelectAreaBean;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;

/**
 * @Package: com.mirifen.app.adapter.ranking
 * @ClassName: NearbyDistributorSelectAreaAdapter
 */

public class NearbyDistributorSelectAreaAdapter extends IndexableAdapter<SelectAreaBean.LBeanX.LBean> {
    /**
     * Created once, so every row creation reuses it.
     */
    private LayoutInflater mInflater;

    public NearbyDistributorSelectAreaAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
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
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, SelectAreaBean.LBeanX.LBean entityString) {
        ContentVH vh = (ContentVH) holder;
        vh.tvName.setText(entityString.getName());
        // Hidden on every bind, because area rows carry no picture.
        vh.img.setVisibility(View.GONE);
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            // Index rows need only the heading text view.
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView img;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            img = (ImageView) itemView.findViewById(R.id.img_avatar);
        }
    }
}
