/*
 * Adds one header block to an indexable list. The base IndexableHeaderAdapter receives the index
 * key, its title and the data. This class inflates head_seselect_top and writes a fixed title
 * string into it.
 */
package com.mirifen.app.adapter.selectcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.util.List;

public class SeSelectPbHeaderAdapter extends IndexableHeaderAdapter {
    /**
     * The title is set once in the constructor and shown on every bind, whatever entity is bound.
     */
    private Context mContext;
    private String title;

    public SeSelectPbHeaderAdapter(Context mContext, String index, String indexTitle, List datas,String title) {
        super(index, indexTitle, datas);
        this.mContext = mContext;
        this.title=title;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // Inflating against the parent with attachToRoot false gives the row the list's layout
        // params without adding it to the parent twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_seselect_top, parent, false);
        return new VH(view);
    }

    /**
     * Shows the header title; the bound entity is not used.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        VH vh = (VH) holder;
        vh.tvTitle.setText(title);
    }

    private class VH extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public VH(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvHead);
        }
    }
}
