/*
 * Feeds an indexed list of brand series: IndexableAdapter requests heading rows and entry rows,
 * and this class creates and binds a private holder for each. Headings reuse the live-brand
 * heading layout with AppUtils.getString of the index title. Entries use the series layout and
 * show the series name from getPsname and the text from getDesc, with no image. Every row is
 * inflated with the constructor's context.
 */
package com.mirifen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.LiveUserBrandSeriesListBean;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

public class LiveCheckBrandSeriesAdapter extends IndexableAdapter<LiveUserBrandSeriesListBean.ListBeanX.ListBean> {
    private Context context;

    public LiveCheckBrandSeriesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_item_index_contact_for_live_brand, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.area_item_list_for_live_brand_series, parent,  false);
        return new ContentHolder(view);

    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // Works only for holders from onCreateTitleViewHolder, since the cast targets TitleHolder
        // and anything else would throw.
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.titleText.setText(AppUtils.getString(indexTitle));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, LiveUserBrandSeriesListBean.ListBeanX.ListBean entity) {
        ContentHolder contentHolder = (ContentHolder) holder;
        contentHolder.contentText.setText(entity.getPsname());
        // getDesc goes into the second text view of the entry row.
        contentHolder.recordTxt.setText(entity.getDesc());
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
        TextView recordTxt;

        public ContentHolder(View itemView) {
            super(itemView);
            // Both views are typed as TextView; the second is found by the id myTitleImageView,
            // which the series layout must declare as a text view for these assignments to
            // succeed.
            contentText = itemView.findViewById(R.id.myTitleTextView);
            recordTxt = itemView.findViewById(R.id.myTitleImageView);
        }
    }
}
