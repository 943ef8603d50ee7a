/*
 * Feeds an indexed, sectioned brand list. IndexableAdapter asks for two kinds of holders, letter
 * titles and brand rows, and this class inflates and binds both. A brand row shows the name, a
 * logo loaded from getPic(), and a checkbox image driven by each entity's isSelect flag. Selection
 * state therefore lives on the data objects, and the list must be refreshed after that state
 * changes.
 */
package com.mirifen.app.adapter.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.select.SelectAllPbrand;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;

public class SelectBrandAdapter extends IndexableAdapter<SelectAllPbrand.LBean> {
    /**
     * The inflater and the context are captured once in the constructor and reused for every
     * holder and every image load.
     */
    private LayoutInflater mInflater;
    private Context context;

    public SelectBrandAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.common_item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_select_brand_view, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        // A missing section title is shown as an empty header instead of being passed on as null.
        indexTitle = indexTitle == null ? "" : indexTitle;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, SelectAllPbrand.LBean entity) {
        ContentVH vh = (ContentVH) holder;
        vh.tvName.setText(StringNullUtils.getString(entity.getName()));
        GlideImageUtils.loadImageNet(context, entity.getPic(), vh.img, false);

        // Both checkbox images are set explicitly because holders are recycled. Setting only the
        // checked image would leave stale checks on brands that are not selected.
        if (entity.isSelect()) {
            vh.checkbox.setBackgroundResource(R.drawable.checkbox_on);
        } else {
            vh.checkbox.setBackgroundResource(R.drawable.checkbox_un);
        }
    }

    /**
     * These holders extend the quick-adapter BaseViewHolder, so each child view is looked up by id
     * through getView once, when the holder is constructed.
     */
    private class IndexVH extends BaseViewHolder {
        TextView tv;

        IndexVH(View view) {
            super(view);
            tv = getView(R.id.tv_index);
        }
    }

    private class ContentVH extends BaseViewHolder {
        TextView tvName;
        ImageView img, checkbox;

        ContentVH(View view) {
            super(view);
            tvName = getView(R.id.tv_name);
            img = getView(R.id.img_avatar);
            checkbox = getView(R.id.checkbox);
        }
    }
}
