/*
 * Shows the search page's suggestion blocks, one row per SearchTypeBean, each a titled box holding
 * a nested grid of tappable search terms. The bean's item type picks the flavour. Type 0 shows
 * getAllSearchList with the delete button hidden. Type 1 shows getSearchHistory with a delete
 * button that clears the saved history. The delete button and every term call back into
 * SearchActivity when the context is one, and the context is also cast to Activity to read the
 * screen width, so it must be an Activity.
 */
package com.mirifen.app.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.activity.search.SearchActivity;
import com.mirifen.app.bean.search.SearchTypeBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.utils.ListDataSaveUtil;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private LayoutInflater mLayoutInfater;
    private List<SearchTypeBean> mList;

    public SearchAdapter(Context context) {
        this.context = context;
        mLayoutInfater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout and holder class; only the stored type differs, and
        // it decides at bind time which list and title to show.
        switch (viewType) {
            case 0:
                return new TypeTenViewHolder(mLayoutInfater.inflate(R.layout.common_search_gride, parent, false), 0);

            case 1:
                return new TypeTenViewHolder(mLayoutInfater.inflate(R.layout.common_search_gride, parent, false), 1);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypeAbstractViewHolder HeadviewHolder = (TypeAbstractViewHolder) holder;
        HeadviewHolder.bindHolder(mList.get(position));
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Reads the type from the bean itself, so mList must be set before types are asked for;
     * getItemCount returns 0 while it is null.
     */
    public int getItemViewType(int position) {

        return mList.get(position).getItemType();
    }

    /**
     * Replaces the whole list reference and redraws every row, with no diffing.
     */
    public void setData(List<SearchTypeBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public abstract class TypeAbstractViewHolder extends RecyclerView.ViewHolder {
        public TypeAbstractViewHolder(View itemView) {
            super(itemView);

        }

        public abstract void bindHolder(SearchTypeBean bean);
    }


    public class TypeTenViewHolder extends TypeAbstractViewHolder {




        private RecyclerView recycler_view1;
        private TextView tv_title;
        private RelativeLayout rl_del;
        private List<String> list;
        private int type;

        public TypeTenViewHolder(View itemView, int type) {
            super(itemView);
            this.type = type;
            tv_title = itemView.findViewById(R.id.tv_title);
            rl_del = itemView.findViewById(R.id.rl_del);
            recycler_view1 = itemView.findViewById(R.id.recycler_view1);
        }


        public void bindHolder(SearchTypeBean bean) {

            if (type == 0) {
                tv_title.setText("大家都在搜");
                rl_del.setVisibility(View.GONE);
                list = bean.getAllSearchList();

            } else if (type == 1) {
                tv_title.setText("搜索历史");
                rl_del.setVisibility(View.VISIBLE);
                // Clearing saves an empty list through ListDataSaveUtil, then asks SearchActivity
                // to rebuild its adapter so the history block is refreshed.
                rl_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ListDataSaveUtil.setDataList(context, new ArrayList<>());
                        if (context instanceof SearchActivity) {
                            ((SearchActivity) context).setAdapter();
                        }
                    }
                });

                list = bean.getSearchHistory();
            }

            recycler_view1.setHasFixedSize(true);

            final Paint mSearchHistoryPaint = new Paint();
            mSearchHistoryPaint.setTextSize(SysUtils.Dp2Px(context, 12));
            final int width = SysUtils.getScreenWidth((Activity) context);
            final int mPaddingSize = SysUtils.Dp2Px(context, 60);
            // The span count is the screen width in pixels, so one span equals one pixel and each
            // term's span size is its own measured width.
            final GridLayoutManager manager = new GridLayoutManager(context, width);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Span is the padding plus the text width measured with the 12dp paint, capped
                    // at the full width. On a 1080-pixel screen, a term whose padding and text
                    // total 330 takes 330 spans, so three such terms share a row and a fourth
                    // wraps.
                    int length = mPaddingSize + (int) mSearchHistoryPaint.measureText(list.get(position));
                    return length > width ? width : length;
                }
            });
            recycler_view1.setLayoutManager(manager);

            // Each bind builds a new inner adapter over the current list; tapping a term logs an
            // event and hands the term to SearchActivity to show its results.
            recycler_view1.setAdapter(new BaseAdapter<String>(context, R.layout.common_item_search_text, list) {
                @Override
                protected void convert(ViewHolder holder, String s) {
                    TextView tv = holder.getView(R.id.item_money);

                    tv.setText(s);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            YiLuEvent.onEvent("YILU_APP_SS_DJNR_C");
                            if (context instanceof SearchActivity) {
                                ((SearchActivity) context).setSearchResultView(s);
                            }
                        }
                    });

                }
            });

        }
    }


}
