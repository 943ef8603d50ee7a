/*
 * Drives an indexed, contact-style list of UserEntity rows. IndexableAdapter requests letter-title
 * holders and content holders, and this class inflates common_item_index_contact and
 * common_item_contact for them. Each content row shows the user's nick and an avatar loaded from
 * getIconUrl.
 */
package com.mirifen.app.adapter.selectcar;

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

public class SelectPbAdapter extends IndexableAdapter<UserEntity> {

    /**
     * The context and the inflater are captured in the constructor and shared by every holder and
     * image load.
     */
    private LayoutInflater mInflater;
    private Context context;

    public SelectPbAdapter(Context context) {
        this.context = context;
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
        IndexVH vh = (IndexVH) holder;
        // A null section title is shown as empty text.
        indexTitle = indexTitle == null ? "" : indexTitle;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity entity) {
        ContentVH vh = (ContentVH) holder;
        // A missing nick shows as an empty name instead of being passed on as null.
        String nick = entity.getNick() != null ? entity.getNick() : "";
        vh.tvName.setText(nick);
        // This call passes true as the last argument, while the brand adapters pass false when
        // they load their logos.
        GlideImageUtils.loadImageNet(context, entity.getIconUrl(), vh.img, true);
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holds the name and avatar views, found by id once when the row is created.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName, tvMobile;
        ImageView img;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            img = (ImageView) itemView.findViewById(R.id.img_avatar);
        }
    }
}
