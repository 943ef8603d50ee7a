/*
 * Feeds an indexed city list: IndexableAdapter requests heading rows and city rows, and this class
 * creates and binds a private holder for each. Headings use the common index layout and show
 * AppUtils.getString of the index title. City rows use area_item_list and show only getCity_name.
 * The constructor's context inflates every row.
 */
package com.mirifen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.LiveUserCityListBean;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

public class LiveCheckCityAdapter extends IndexableAdapter<LiveUserCityListBean.ListBean.CitysBean> {
    private Context context;

    public LiveCheckCityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_item_index_contact, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.area_item_list, parent,  false);
        return new ContentHolder(view);

    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        TitleHolder titleHolder = (TitleHolder) holder;
        // The cast assumes this bind only gets holders made by onCreateTitleViewHolder.
        titleHolder.titleText.setText( AppUtils.getString(indexTitle));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, LiveUserCityListBean.ListBean.CitysBean entity) {
        ContentHolder contentHolder = (ContentHolder) holder;
        // Only the name text is set on the row.
        contentHolder.contentText.setText(entity.getCity_name());
    }

    private class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TitleHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        public ContentHolder(View itemView) {
            super(itemView);
            // The text view is found once when the holder is built, so each bind only sets text.
            contentText = (TextView) itemView.findViewById(R.id.myTitleTextView);
        }
    }
}
