/*
 * Lists car series received through the arguments as a fixed list that mixes section titles and
 * series rows, and opens a series when its row is clicked. getInstance packs the list into a
 * Bundle, and the overridden setArguments copies it straight into onsale. That puts the data in
 * place before initView builds the adapter over that same list. Rows with a title are drawn as
 * headers and the others as series cards; only cards respond to clicks.
 */
package com.mirifen.app.fragment.ranking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.ranking.SelectSeriesCarActivity;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.bean.GetPseriesBean;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多车系（子页面）
 */

public class SelectSeriesCarFragment extends BaseFragment {

    private BoCaiRecyclerView carSeriesRecycler;
    private BaseAdapter mRealAdapter;
    /**
     * Shared with the adapter built in initView; filled only by setArguments.
     */
    private List<GetPseriesBean.OnsaleBean.ListBean> onsale = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_car_series_layout;
    }

    public static SelectSeriesCarFragment getInstance(ArrayList<GetPseriesBean.OnsaleBean.ListBean> onsale) {
        SelectSeriesCarFragment fragment = new SelectSeriesCarFragment();
        Bundle args = new Bundle();
        args.putSerializable("onsale", onsale);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // A missing value, one that is not an ArrayList, or an empty list leaves onsale as it
            // was, so an earlier list is not cleared.
            if (args.getSerializable("onsale") instanceof ArrayList) {
                ArrayList<GetPseriesBean.OnsaleBean.ListBean> onsale = (ArrayList<GetPseriesBean.OnsaleBean.ListBean>) args.getSerializable("onsale");
                if (onsale != null && !onsale.isEmpty()) {
                    this.onsale.clear();
                    this.onsale.addAll(onsale);
                }
            }
        }
    }

    @Override
    public void initView(View rootView) {
        carSeriesRecycler = rootView.findViewById(R.id.car_series_recycler);
        // Refresh and load-more are both disabled; the list shows only what came in through the
        // arguments.
        carSeriesRecycler.getmBaseRefreshLayout().setEnableRefresh(false);
        carSeriesRecycler.getmBaseRefreshLayout().setEnableLoadMore(false);
        carSeriesRecycler.setLinearLayout();
        RecycleViewItemLine mRecycleViewItemLine = new RecycleViewItemLine(activity, RecyclerView.HORIZONTAL, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        carSeriesRecycler.addItemDecoration(mRecycleViewItemLine);
        carSeriesRecycler.setVerticalScrollBarEnabled(false);
        carSeriesRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        carSeriesRecycler.getRecyclerView().setHasFixedSize(true);

        // Screen width in pixels, used to size each card image.
        int w = SysUtils.getScreenWidth(activity);

        mRealAdapter = new BaseAdapter<GetPseriesBean.OnsaleBean.ListBean>(activity, R.layout.item_select_car_series_child_layout, onsale) {

            @Override
            protected void convert(ViewHolder holder, GetPseriesBean.OnsaleBean.ListBean bean) {

                ImageView seriesImage = (ImageView) holder.getView(R.id.car_brand_image);

                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) seriesImage.getLayoutParams();
                // The image is a third of the screen wide with a 4:3 shape; on a 1080-pixel screen
                // that is 360 by 270, and integer division drops any remainder. This size is set
                // even for title rows and null beans.
                param.width = w / 3;
                param.height = param.width * 3 / 4;
                if (bean != null) {
                    LinearLayout mListLayout = (LinearLayout) holder.getView(R.id.mListLayout);
                    TextView titleText = (TextView) holder.getView(R.id.titleText);
                    // A non-empty title turns the row into a section header and hides the card
                    // layout; otherwise the card is shown and filled.
                    if (!TextUtils.isEmpty(bean.getTitle())) {
                        titleText.setText(bean.getTitle());
                        mListLayout.setVisibility(View.GONE);
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        mListLayout.setVisibility(View.VISIBLE);
                        titleText.setVisibility(View.GONE);
                        // An image is loaded only when there is a lead picture URL, and the same
                        // placeholder is used for both loading and error.
                        if (!TextUtils.isEmpty(bean.getLeadPic())) {
                            GlideImageUtils.loadImageNet(mContext, bean.getLeadPic(), seriesImage, GlideImageUtils.getPlaceholderCarListImage(), GlideImageUtils.getPlaceholderCarListImage());
                        }
                        TextView carBrandNameTxt = (TextView) holder.getView(R.id.car_brand_name_txt);
                        carBrandNameTxt.setText(bean.getPsname());
                        TextView carPriceTxt = (TextView) holder.getView(R.id.car_price_txt);
                        carPriceTxt.setText(bean.getPriceText());
                        // A price text equal to the literal 暂无报价 gets the hint colour; any other
                        // text gets the indicator colour.
                        if (TextUtils.equals(bean.getPriceText(), "暂无报价")) {
                            carPriceTxt.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));
                        } else {
                            carPriceTxt.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
                        }
                        TextView carDetailTxt = (TextView) holder.getView(R.id.car_detail_txt);
                        carDetailTxt.setText(bean.getDesc());
                        TextView enduranceMileageTxt = (TextView) holder.getView(R.id.endurance_mileage_txt);
                        // Each range field is shown only when it has text and hidden otherwise, so
                        // a recycled row never keeps the previous bean's value.
                        if (TextUtils.isEmpty(bean.getXuhang2())) {
                            enduranceMileageTxt.setVisibility(View.GONE);
                        } else {
                            enduranceMileageTxt.setVisibility(View.VISIBLE);
                            enduranceMileageTxt.setText(bean.getXuhang2());
                        }
                        TextView enduranceTypeTxt = (TextView) holder.getView(R.id.endurance_type_txt);
                        if (TextUtils.isEmpty(bean.getXuhang1())) {
                            enduranceTypeTxt.setVisibility(View.GONE);
                        } else {
                            enduranceTypeTxt.setVisibility(View.VISIBLE);
                            enduranceTypeTxt.setText(bean.getXuhang1());
                        }
                    }
                }
            }

        };
        carSeriesRecycler.setAdapter(mRealAdapter);
        mRealAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks outside onsale's range and clicks on title rows are ignored; a series row
            // opens the chooser with its psid turned into a string and its series type.
            if (onsale.size() > position && position >= 0) {
                if (TextUtils.isEmpty(onsale.get(position).getTitle())) {
                    Integer typeid = Integer.parseInt(((SelectSeriesCarActivity) activity).getType());
                    SkipToActivityUitls.skipToChoose(onsale.get(position).getPsid() + "", onsale.get(position).getPseries_type());

                }
            }

        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
