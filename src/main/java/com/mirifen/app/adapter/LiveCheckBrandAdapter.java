/*
 * Feeds an indexed brand list: IndexableAdapter asks for two kinds of rows, index headings and
 * brand entries, and this class creates and binds a private holder for each. Headings use the
 * live-brand heading layout and show AppUtils.getString of the index title. Entries show the brand
 * picture, loaded by GlideImageUtils, beside the brand name. The context given to the constructor
 * inflates every row and is also used for the image loads.
 */
package com.mirifen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.LiveUserBrandListBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

public class LiveCheckBrandAdapter extends IndexableAdapter<LiveUserBrandListBean.ListBean.LBean> {
    private Context context;

    public LiveCheckBrandAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_item_index_contact_for_live_brand, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.area_item_list_for_live_brand, parent,  false);
        return new ContentHolder(view);

    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds only while heading binds receive holders made by onCreateTitleViewHolder;
        // a content holder here would throw ClassCastException.
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.titleText.setText(AppUtils.getString(indexTitle));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, LiveUserBrandListBean.ListBean.LBean entity) {
        ContentHolder contentHolder = (ContentHolder) holder;
        // The picture is loaded from the network URL in getPic into the holder's icon view.
        GlideImageUtils.loadImageNet(context, entity.getPic(),contentHolder.iconContent);
        contentHolder.contentText.setText(entity.getName());
    }

    private class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TitleHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentHolder extends RecyclerView.ViewHolder {
        ImageView iconContent;
        TextView contentText;

        public ContentHolder(View itemView) {
            super(itemView);
            // Views are looked up once when the holder is created, so each bind only sets values.
            iconContent = itemView.findViewById(R.id.myTitleImageView);
            contentText = itemView.findViewById(R.id.myTitleTextView);
        }
    }

}
