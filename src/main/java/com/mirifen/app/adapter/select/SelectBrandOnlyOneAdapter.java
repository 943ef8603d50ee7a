/*
 * Single-choice counterpart of the brand list adapter. It supplies letter-title and content
 * holders to IndexableAdapter and binds each brand's name and logo into the generic contact row
 * layout. No selection marker is drawn, so picking a brand leaves no visual state in this class.
 */
package com.mirifen.app.adapter.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.select.SelectAllPbrand;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;

public class SelectBrandOnlyOneAdapter extends IndexableAdapter<SelectAllPbrand.LBean> {
    /**
     * Only the inflater is kept. Image loads take their context from the target ImageView instead.
     */
    private LayoutInflater mInflater;

    public SelectBrandOnlyOneAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.common_item_index_contact, parent, false);
        return new SelectBrandOnlyOneAdapter.IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.common_item_contact, parent, false);
        return new SelectBrandOnlyOneAdapter.ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        // The title goes straight to the view with no null substitution, unlike the other indexed
        // adapters here.
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, SelectAllPbrand.LBean entity) {
        SelectBrandOnlyOneAdapter.ContentVH vh = (SelectBrandOnlyOneAdapter.ContentVH) holder;
        vh.tvName.setText(entity.getName());
        // The loader is called only when the brand has a non-empty picture URL; otherwise the
        // ImageView is left as it is.
        if (!TextUtils.isEmpty(entity.getPic())) {
            GlideImageUtils.loadImageNet(vh.img.getContext(), entity.getPic(), vh.img, false);
        }
    }

    /**
     * These are plain RecyclerView holders. Their child views are found with findViewById once,
     * when the holder is created.
     */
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
            img = (ImageView) itemView.findViewById(R.id.img_avatar);
        }
    }
}
