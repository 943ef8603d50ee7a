/*
 * Shows a list of on-sale series passed in through the fragment arguments and lets the user pick
 * one to compare. getInstance packs the list, the current selection and a "from" tag into a
 * Bundle, and the overridden setArguments unpacks them into fields before initView runs. initView
 * builds the adapter over the same onsale list. A row with a title acts as a group header, while a
 * row without one shows the series name. Clicking a row with no title opens the
 * "/compare/selectmid" screen with the series id and name plus the unchanged selection and "from"
 * values, under request code TO_MID_CODE.
 */
package com.mirifen.app.activity.compare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.bean.GetPseriesBean;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompareSelectSeriesFragment extends BaseFragment {

    private BoCaiRecyclerView carSeriesRecycler;

    private BaseAdapter mRealAdapter;
    /**
     * The adapter built in initView is handed this exact list object, so setArguments refills it
     * in place rather than assigning a new list.
     */
    private List<GetPseriesBean.OnsaleBean.ListBean> onsale = new ArrayList<>();

    /**
     * Not read here; only forwarded unchanged to the next screen in the navigation bundle.
     */
    private Serializable selectedList;
    private String from;

    /**
     * The keys used here must match the ones read back in setArguments.
     */
    public static CompareSelectSeriesFragment getInstance(ArrayList<GetPseriesBean.OnsaleBean.ListBean> onsale, Serializable selectedList, String from) {
        CompareSelectSeriesFragment fragment = new CompareSelectSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("onsale", onsale);
        bundle.putString("from", from);
        bundle.putSerializable("selectedList", selectedList);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 选择中级款返回码
    public static final int TO_MID_CODE = 111;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        if(args != null){
            // selectedList and from are read only when "onsale" holds an ArrayList; otherwise both
            // stay null.
            if (args.getSerializable("onsale") != null && args.getSerializable("onsale") instanceof ArrayList){
                ArrayList<GetPseriesBean.OnsaleBean.ListBean> list = (ArrayList<GetPseriesBean.OnsaleBean.ListBean>)args.getSerializable("onsale");
                // A null or empty list leaves onsale as it was, so an empty argument does not wipe
                // earlier contents.
                if(list != null && !list.isEmpty()){
                    onsale.clear();
                    onsale.addAll(list);
                }
                selectedList = args.getSerializable("selectedList");

                from = args.getString("from");
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_car_series_layout;
    }

    @Override
    public void initView(View rootView) {
        carSeriesRecycler = rootView.findViewById(R.id.car_series_recycler);
        // Refresh and load-more are switched off because the rows come only from the arguments and
        // are never fetched.
        carSeriesRecycler.getmBaseRefreshLayout().setEnableRefresh(false);
        carSeriesRecycler.getmBaseRefreshLayout().setEnableLoadMore(false);
        carSeriesRecycler.setLinearLayout();
        carSeriesRecycler.addItemDecoration(new RecycleViewItemLine(activity, 0));
        carSeriesRecycler.setVerticalScrollBarEnabled(false);
        carSeriesRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);

        carSeriesRecycler.getRecyclerView().setHasFixedSize(true);

        SysUtils.getScreenWidth(activity);
        mRealAdapter = new BaseAdapter<GetPseriesBean.OnsaleBean.ListBean>(activity, R.layout.compare_select_series_item, onsale) {
            @Override
            protected void convert(ViewHolder holder, GetPseriesBean.OnsaleBean.ListBean item) {
                // Both visibilities are set on every bind because holders are reused. A row
                // showing a title would otherwise keep its hidden name view when rebound to a name
                // row.
                if (null != item) {
                    TextView nameText = (TextView) holder.getView(R.id.nameText);
                    TextView titleText = (TextView) holder.getView(R.id.titleText);
                    String title = item.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        titleText.setText(title);
                        nameText.setVisibility(View.GONE);
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        nameText.setVisibility(View.VISIBLE);
                        titleText.setVisibility(View.GONE);
                        nameText.setText(item.getPsname());
                    }
                }
            }
        };
        carSeriesRecycler.setAdapter(mRealAdapter);
        mRealAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListeners() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, Object o, int position) {
                // Guards against a click position outside the current list, for example after the
                // list was changed.
                if (onsale.size() > position && position >= 0) {
                    String title = onsale.get(position).getTitle();
                    // Only name rows navigate; clicks on title (header) rows do nothing.
                    if (TextUtils.isEmpty(title)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("psid", onsale.get(position).getPsid());
                        bundle.putString("psName", onsale.get(position).getPsname());
                        bundle.putString("from", from);
                        bundle.putSerializable("selectedList", selectedList);
                        // Started with TO_MID_CODE so the chosen mid-level item is delivered back
                        // to the hosting activity as a result.
                        ARouterUtils.navigation("/compare/selectmid", bundle,
                                activity, TO_MID_CODE);
                    }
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
