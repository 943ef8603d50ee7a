/*
 * Fills an indexed contact list with two row kinds: title rows show an index string, and content
 * rows show a user's nickname and avatar image. The superclass picks the row kind, and each
 * onCreate/onBind pair inflates and fills its own holder type.
 */
package com.mirifen.app.adapter.quotedprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.UserEntity;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;

public class ContactAdapter extends IndexableAdapter<UserEntity> {
    private Context context;
    private LayoutInflater mInflater;

    public ContactAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Title rows and content rows use separate layouts and holder classes, and each onBind method
     * casts to the matching holder.
     */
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
        // A null title is shown as empty text.
        String name = indexTitle == null ? "" : indexTitle;
        vh.tv.setText(name);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity entity) {
        ContentVH vh = (ContentVH) holder;
        // A null nickname is shown as empty text, so a recycled row never keeps the previous name.
        String name = entity.getNick() != null ? entity.getNick() : "";
        vh.tvName.setText(name);
        GlideImageUtils.loadImageNet(context,entity.getIconUrl(),vh.img,true);

    }

    /**
     * Looks up its views once when the holder is built, so binds only set values.
     */
    private class ContentVH  extends RecyclerView.ViewHolder  {
        TextView tvName;
        TextView tvMobile;
        ImageView img;
        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            img = (ImageView) itemView.findViewById(R.id.img_avatar);
        }

    }

    private class IndexVH  extends RecyclerView.ViewHolder  {
        TextView tv;
        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }
}
