/*
 * Builds the search overview as a list of sections: each SearchOverviewTypeBean becomes one row,
 * and its getItemType value picks one of four holders (0 series, 1 content, 3 dealers, 4 quotes).
 * onBindViewHolder hands the bean to that holder's bindHolder. Most holders fill a nested
 * RecyclerView with their own adapter, while the content holder feeds an IndexFallChildFragment
 * found through the host activity. The 'more' controls switch a SearchActivity to page 1, 2 or 3.
 * Rows appear only after setData, because the list starts out null and the count stays 0 until
 * then.
 */
package com.mirifen.app.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.activity.search.SearchActivity;
import com.mirifen.app.bean.search.SearchOverviewBean;
import com.mirifen.app.bean.search.SearchOverviewTypeBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.fragment.index.IndexFallChildFragment;
import com.mirifen.app.fragment.search.SearchOverviewFragment;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class SearchOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sections in display order. The adapter keeps the caller's list reference rather than a copy,
     * so later edits to that list show only after another notifyDataSetChanged.
     */
    private List<SearchOverviewTypeBean> mList;

    private LayoutInflater mLayoutInfater;
    private SearchOverviewFragment searchOverviewFragment;
    /**
     * Context of the fragment at construction time. It backs the nested layout managers, and page
     * switching happens only when it is a SearchActivity.
     */
    private Context context;

    /**
     * The fragment must already be attached when this runs, since its context is read here both
     * for the inflater and for the stored context.
     */
    public SearchOverviewAdapter(SearchOverviewFragment searchOverviewFragment) {
        this.searchOverviewFragment = searchOverviewFragment;
        this.context = searchOverviewFragment.getContext();
        this.mLayoutInfater = LayoutInflater.from(searchOverviewFragment.getContext());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0, 3 and 4 share a layout holding a title, a 'more' area and a nested
        // RecyclerView. Type 1 uses a separate layout that hosts the content fragment. Any other
        // type reaches the null return.
        switch (viewType) {
            case 0:
                return new PsViewHolder(mLayoutInfater.inflate(R.layout.list_title_rightdes_item, parent, false));
            case 4:
                return new CarViewHolder(mLayoutInfater.inflate(R.layout.list_title_rightdes_item, parent, false));
            case 3:
                return new CarShopViewHolder(mLayoutInfater.inflate(R.layout.list_title_rightdes_item, parent, false));
            case 1:
                return new NewsViewHolder(mLayoutInfater.inflate(R.layout.layout_list_title_rightdes_item, parent, false));

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder created above extends TypeAbstractViewHolder, so this cast lets each
        // section bind itself from the bean at position i.
        TypeAbstractViewHolder typeAbstractViewHolder = (TypeAbstractViewHolder) viewHolder;
        typeAbstractViewHolder.bindHolder(mList.get(i));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's item type is the view type that onCreateViewHolder switches on, so for
        // example a bean with type 4 gets a CarViewHolder.
        return mList.get(position).getItemType();
    }


    /**
     * Replaces the whole section list and redraws every row. Passing null empties the list,
     * because getItemCount then reports 0.
     */
    public void setData(List<SearchOverviewTypeBean> data) {
        this.mList = data;
        notifyDataSetChanged();
    }

    /**
     * Common base so that onBindViewHolder can bind any section without knowing its concrete
     * holder class.
     */
    public abstract class TypeAbstractViewHolder extends RecyclerView.ViewHolder {

        public TypeAbstractViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindHolder(SearchOverviewTypeBean typeBean);
    }

    /**
     * 热门报价
     */
    public class CarViewHolder extends TypeAbstractViewHolder {

        private TextView tv_title;
        private RecyclerView recycler_view;
        private RelativeLayout rl_des;

        public CarViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            rl_des = itemView.findViewById(R.id.rl_des);
            recycler_view = itemView.findViewById(R.id.recycler_view);
        }

        @Override
        public void bindHolder(SearchOverviewTypeBean typeBean) {
            tv_title.setText("热门报价");

            // The 'more' area is made visible only when the bean asks for it. Tapping it logs an
            // event and moves a SearchActivity to page 1.
            if (typeBean.isShowCarMore()) {
                rl_des.setVisibility(View.VISIBLE);
                rl_des.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YiLuEvent.onEvent("YILU_APP_SS_BJGD_C");

                        if (context instanceof SearchActivity) {
                            ((SearchActivity) context).setCurrentItem(1);
                        }

                    }
                });
            }


            // A new layout manager and a new SearchCarAdapter are created on each bind, so a
            // recycled holder lists only the current bean's cars.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recycler_view.setLayoutManager(linearLayoutManager);


            SearchCarAdapter mAdapter = new SearchCarAdapter();
            recycler_view.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    YiLuEvent.onEvent("YILU_APP_SS_BJ_C");


                    //需要跳转   4s 详情
                    if (mAdapter.getItem(position).getJump_to_4s() == 1) {
                        // Items with jump_to_4s equal to 1 open the car price detail route by id.
                        // Any other value opens the web view route with the item's jump URL and
                        // title.
                        ARouter.getInstance().build("/baojia/carpricedetail")
                                .withString("id", mAdapter.getItem(position).getId())
                                .navigation();
                    } else {
                        //跳转到网页
                        ARouter.getInstance().build("/base/dbwebview")
                                .withString("url", mAdapter.getItem(position).getJump_url())
                                .withString("title", mAdapter.getItem(position).getTitle() + "")
                                .navigation();
                    }
                }
            });

            // The car list is handed over after the click listener is attached, so positions
            // clicked later resolve against this data.
            mAdapter.setNewData(typeBean.getCarList());
        }
    }


    /**
     * 车系
     */
    public class PsViewHolder extends TypeAbstractViewHolder {

        private TextView tv_title;
        private RecyclerView recycler_view;
        private RelativeLayout rl_des;

        public PsViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            rl_des = itemView.findViewById(R.id.rl_des);
            recycler_view = itemView.findViewById(R.id.recycler_view);
        }

        @Override
        public void bindHolder(SearchOverviewTypeBean typeBean) {
            tv_title.setText("车系");
            // The series section always hides its 'more' area, unlike the quote and dealer
            // sections.
            rl_des.setVisibility(View.GONE);

            List<SearchOverviewBean.PsInfo> psInfos = typeBean.getPsInfos();
            // Only a non-empty series list sets up the horizontal card strip. Otherwise the nested
            // RecyclerView is left as it was.
            if( psInfos != null && psInfos.size() > 0){
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recycler_view.setLayoutManager(linearLayoutManager);

                // Anonymous adapter over psInfos that uses the car card layout. convert fills one
                // card per series.
                BaseQuickAdapter<SearchOverviewBean.PsInfo, BaseViewHolder> mAdatper = new BaseQuickAdapter<SearchOverviewBean.PsInfo, BaseViewHolder>(R.layout.common_item_baojia_car_warp, psInfos) {

                    @Override
                    protected void convert(BaseViewHolder helper, SearchOverviewBean.PsInfo item) {
                        TextView item_name = helper.getView(R.id.item_name);
                        TextView item_money = helper.getView(R.id.item_money);
                        ImageView item_pic = helper.getView(R.id.item_pic);
                        ImageView item_px = helper.getView(R.id.item_px);

                        // 爆款车显示爆款标识
                        if(item.getImportX()==3){
                            // An importX of 3 shows the badge view item_px. Every other value
                            // hides it, which a reused card needs so it does not keep an earlier
                            // badge.
                            item_px.setVisibility(View.VISIBLE);
                        }else{
                            item_px.setVisibility(View.GONE);
                        }

                        // Image loading, texts and the click listener share one try block. An
                        // exception in any of them leaves the rest of that card unbound instead of
                        // stopping the list.
                        try {
                            GlideImageUtils.loadImageNet(mContext, item.getLeadPic(), item_pic, false);

                            item_name.setText(item.getPsname());
                            // A non-empty minimum price gets the 万起 suffix, so "12.5" shows as
                            // "12.5万起". A null or empty price clears the text, so a reused card
                            // shows no old value.
                            if (!TextUtils.isEmpty(item.getMin_price())) {
                                item_money.setText(item.getMin_price() + "万起");
                            } else {
                                item_money.setText("");
                            }

                            helper.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YiLuEvent.onEvent("YILU_APP_SS_CX_C");
                                    // Logs the tap and opens the series choice screen by psid,
                                    // passing the series type converted to a string.
                                    SkipToActivityUitls.skipToChoose(item.getPsid(), item.getPseries_type() + "");
                                }
                            });

                        } catch (Exception e) {

                        }
                    }
                };
                recycler_view.setAdapter(mAdatper);
            }

        }
    }

    /**
     * 车商
     */
    public class CarShopViewHolder extends TypeAbstractViewHolder {

        private TextView tv_title;
        private RecyclerView recycler_view;
        private RelativeLayout rl_des;

        public CarShopViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            rl_des = itemView.findViewById(R.id.rl_des);
            recycler_view = itemView.findViewById(R.id.recycler_view);
        }

        @Override
        public void bindHolder(SearchOverviewTypeBean typeBean) {
            tv_title.setText("车商");

            // The dealer 'more' area appears only when there are three or more dealers, and it
            // then moves a SearchActivity to page 2. With fewer dealers its visibility is not
            // changed here.
            if (typeBean.getCarShops() != null && typeBean.getCarShops().size() >= 3) {
                rl_des.setVisibility(View.VISIBLE);
                rl_des.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context instanceof SearchActivity) {
                            ((SearchActivity) context).setCurrentItem(2);
                        }
                    }
                });
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recycler_view.setLayoutManager(linearLayoutManager);

            // A fresh SearchCarShopAdapter is built on each bind from the bean's dealer list.
            SearchCarShopAdapter searchCarShopAdapter = new SearchCarShopAdapter(context, R.layout.search_result_carshop_item, typeBean.getCarShops());
            recycler_view.setAdapter(searchCarShopAdapter);

        }
    }


    /**
     * 资讯
     */
    public class NewsViewHolder extends TypeAbstractViewHolder {

        private TextView tv_title;
        private TextView tv_des;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_des = itemView.findViewById(R.id.tv_des);
        }

        @Override
        public void bindHolder(SearchOverviewTypeBean typeBean) {
            tv_title.setText("内容");

            // The content section has no nested adapter of its own. It looks up the
            // IndexFallChildFragment by container id in the activity's fragment manager and routes
            // that fragment's callbacks to the search overview fragment. The activity must be
            // attached and must hold that fragment for this to succeed.
            IndexFallChildFragment indexFallChildFragment = (IndexFallChildFragment) searchOverviewFragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.id_layout_title_rightdes_item_fragment);
            indexFallChildFragment.setListener(searchOverviewFragment);


            // With four or more items, the fragment gets the search background and only the first
            // four items; for example, 10 items show items 0 to 3. The 'more' text then goes to
            // page 3. With fewer items, the list is passed on unchanged, null included.
            if (typeBean.getNewsV5() != null && typeBean.getNewsV5().size() >= 4) {
                indexFallChildFragment.setSearchBackground();
                indexFallChildFragment.setListBeans(typeBean.getNewsV5().subList(0, 4));

                tv_des.setVisibility(View.VISIBLE);

                tv_des.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YiLuEvent.onEvent("YILU_APP_SS_NR_C");

                        if (context instanceof SearchActivity) {
                            ((SearchActivity) context).setCurrentItem(3);
                        }

                    }
                });
            } else {
                indexFallChildFragment.setListBeans(typeBean.getNewsV5());
            }

        }
    }
}
