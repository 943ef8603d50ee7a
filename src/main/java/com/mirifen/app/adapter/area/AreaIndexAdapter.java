/*
 * Adapts UserEntity items to an IndexableAdapter list that places letter title rows among the
 * content rows. Title rows inflate common_item_index_contact and show the index title after it
 * passes through AppUtils.getString. Content rows inflate area_item_list and show the entity's
 * nick. One inflater, taken from the constructor's context, serves both kinds of row.
 */
package com.mirifen.app.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.UserEntity;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

public class AreaIndexAdapter extends IndexableAdapter<UserEntity> {
    private LayoutInflater mInflater;

    public AreaIndexAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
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
     * A null nick is shown as an empty string, so a recycled row never keeps the text of the
     * entity it showed before.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity entity) {
        ContentVH vh = (ContentVH) holder;
        String content = "";
        if (entity.getNick() != null) {
            content = entity.getNick();
        }
        vh.tvName.setText(content);
    }

    /**
     * Title-row holder whose single text view is the layout's tv_index.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Content-row holder whose name view is the layout's myTitleTextView.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.myTitleTextView);
        }
    }
}
