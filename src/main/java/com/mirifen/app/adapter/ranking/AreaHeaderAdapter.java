/*
 * Header block for an indexable list. The index letter, its title and a list of plain strings are
 * handed to the base class, and each string becomes a contact-style row with its avatar hidden.
 * Rows are inflated from a shared layout and bound by casting the holder back to the inner holder
 * type.
 */
package com.mirifen.app.adapter.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.util.List;

/**
 * @Package: com.mirifen.app.adapter.ranking
 * @ClassName: AreaHeaderAdapter
 */

public class AreaHeaderAdapter extends IndexableHeaderAdapter {
    /**
     * View type this header reports for its content rows.
     */
    private static final int TYPE = 1;
    private Context mContext;

    public AreaHeaderAdapter(Context context,String index, String indexTitle, List<String> list) {
        super(index, indexTitle, list);
        this.mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_item_contact, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        VH vh = (VH) holder;
        // The shared layout has an avatar slot, which is hidden here because these entries are
        // text only.
        vh.img_avatar.setVisibility(View.GONE);
        // Entries that are not strings leave the name view as it was.
        if (entity instanceof String) {
            String s = (String) entity;
            vh.tv_name.setText(s);
        }
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    private class VH extends BaseViewHolder {
        TextView tv_name;
        ImageView img_avatar;

        /**
         * Looks up both views once, so binding does not search the layout again.
         */
        VH(View itemView) {
            super(itemView);
            tv_name = (TextView) getView(R.id.tv_name);
            img_avatar = (ImageView) getView(R.id.img_avatar);
        }
    }
}
