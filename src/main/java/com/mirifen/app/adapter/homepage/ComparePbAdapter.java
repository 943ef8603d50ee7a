/*
 * Feeds an IndexableAdapter with ComparePbBean entries and supplies two kinds of rows: index title
 * rows from common_item_index_contact and content rows from common_item_contact. The base class
 * decides which kind each position is and calls the matching create and bind methods. The title
 * binder receives only the index string, while the content binder receives the entity and sets its
 * name and image. One LayoutInflater, taken from the constructor's context, inflates both kinds.
 */
package com.mirifen.app.adapter.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.ComparePbBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;

public class ComparePbAdapter extends IndexableAdapter<ComparePbBean> {
    /**
     * Created once in the constructor, so every onCreate call reuses it instead of looking it up
     * per row.
     */
    private LayoutInflater mInflater;

    public ComparePbAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflating against the parent with attachToRoot false lets RecyclerView attach the view
        // itself while the parent's layout params still apply.
        return new IndexVH(mInflater.inflate(R.layout.common_item_index_contact, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new ContentVH(mInflater.inflate(R.layout.common_item_contact, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds only because the base class pairs each title bind with a holder made by
        // onCreateTitleViewHolder.
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ComparePbBean entity) {
        // Content binds likewise receive holders made by onCreateContentViewHolder, so this cast
        // matches ContentVH.
        ContentVH vh = (ContentVH) holder;
        if(TextUtils.isEmpty(entity.getName())){
            vh.tvName.setText(entity.getName());
        }else {
            vh.tvName.setText(entity.getName());
        }

        if(!TextUtils.isEmpty(entity.getImg())){
            // The image is loaded with the avatar view's own context rather than a stored one.
            GlideImageUtils.loadImageNet(vh.img.getContext(),entity.getImg(),vh.img);
        }else {
            GlideImageUtils.loadImageNet(vh.img.getContext(),entity.getImg(),vh.img);
        }
    }

    /**
     * Holds the index label of a title row, looked up once when the holder is created.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Caches the content row's name and avatar views so binding does not repeat findViewById.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMobile;
        ImageView img;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            img = (ImageView) itemView.findViewById(R.id.img_avatar);
        }
    }
}
