/*
 * Shows a price-drop ranking screen: a filter header (ChoosePopView) sits above a pull-to-refresh
 * RecyclerView list. initView finds the views, sets up refresh and list, then asks the presenter
 * to load. The presenter can read the current filters back through the get* methods. Picking a
 * price or rank stores the value and calls handleData again. getDataSuccessfully fills the
 * header's options and the shared `list` that the adapter was built over.
 */
package com.mirifen.app.activity.ranking;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.choose.PriceRankingAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.PriceRankingBean;
import com.mirifen.app.interfaces.contract.PriceRankingContainer;
import com.mirifen.app.interfaces.presenter.PriceRankingPresenterImpl;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.popup.ChoosePopView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 降价排行
 */
@Route(path = "/index/activity_price_ranking")
public class PriceRankingActivity extends BaseMVPActivity<PriceRankingContainer.IPriceRankingView, PriceRankingPresenterImpl>
        implements PriceRankingContainer.IPriceRankingView<PriceRankingBean>, ChoosePopView.OnChooseCallBack {
    private ChoosePopView choosePopView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private PriceRankingAdapter adapter;
    /**
     * The adapter is built over this same list instance, so rows must be changed in place
     * (clear/add) and then announced with notifyDataSetChanged; assigning a new list to the field
     * would leave the adapter showing the old one.
     */
    private List<PriceRankingBean.PriceRankList> list = new ArrayList<>();
    /**
     * Filters start as empty strings and are returned unchanged by the getters; only price and
     * rank are ever changed by this class.
     */
    private String page = "";
    private String address = "";
    private String pbId = "";
    private String price = "";
    private String rank = "";


    @Override
    public PriceRankingPresenterImpl createPresenter() {
        // The view is wrapped in a WeakReference, so the presenter's reference alone does not keep
        // this activity reachable.
        return new PriceRankingPresenterImpl(new WeakReference<PriceRankingContainer.IPriceRankingView>(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View mainV) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("降价排行");


        // Views must be found first, because the refresh and list setup dereference these fields;
        // handleData comes last so the adapter and header exist before any result is applied to
        // them.
        initFindViewById();
        initRefreshView();
        initRecyclerView();

        mPresenter.handleData();
    }

    private void initFindViewById() {
        choosePopView = findViewById(R.id.header_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
    }


    @Override
    public String getPage() {
        return page;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getPbId() {
        return pbId;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getRank() {
        return rank;
    }

    @Override
    public void chooseAddress() {

    }

    @Override
    public void choosePb() {

    }

    @Override
    public void choosePrice(String price) {
        // Each new choice replaces the previous value and triggers a full reload with the updated
        // filter; chooseAddress and choosePb leave their filters untouched.
        this.price = price;
        mPresenter.handleData();
    }

    @Override
    public void chooseRank(String rank) {
        this.rank = rank;
        mPresenter.handleData();
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more is ended at once, so the footer stops spinning without any further
                // page being requested.
                mSwipeRefreshLayout.finishLoadMore();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PriceRankingAdapter(R.layout.item_price_ranking_view, list);
        mRecyclerView.setAdapter(adapter);
        RecycleViewItemLine recycleViewItemLine = new RecycleViewItemLine(
                this,
                0,
                1,
                getResources().getColor(R.color.base_line_c),
                0);
        mRecyclerView.addItemDecoration(recycleViewItemLine);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            int size = adapter1.getData().size();


        });
    }


    @Override
    public void initListener() {
        // Without this registration choosePrice and chooseRank are never called, and the filter
        // header has no effect on the list.
        choosePopView.setOnChooseCallBack(this);
    }


    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_price_ranking;
    }


    /**
     * The list is cleared and refilled here, so every call replaces the rows already
     * shown.
     */
    @Override
    public void getDataSuccessfully(PriceRankingBean data) {
        // The status layout is switched to content before the header and list are filled.
        statusLayoutManager.showContent();

        // Each option is a map with a single "name" key; the header receives the price options
        // first and the body-type options second.
        List<Map<String, String>> price = new ArrayList<>();
        Map<String, String> priceMap1 = new HashMap<>();
        priceMap1.put("name", "价格不限");
        price.add(priceMap1);
        Map<String, String> priceMap2 = new HashMap<>();
        priceMap2.put("name", "7万一下");
        price.add(priceMap2);
        Map<String, String> priceMap3 = new HashMap<>();
        priceMap3.put("name", "7-10万");
        price.add(priceMap3);

        List<Map<String, String>> nb = new ArrayList<>();
        Map<String, String> nbMap1 = new HashMap<>();
        nbMap1.put("name", "轿车");
        nb.add(nbMap1);
        Map<String, String> nbMap2 = new HashMap<>();
        nbMap2.put("name", "SUV");
        nb.add(nbMap2);
        Map<String, String> nbMap3 = new HashMap<>();
        nbMap3.put("name", "MPV");
        nb.add(nbMap3);
        choosePopView.setData(price, nb);


        list.clear();
        // Ten rows are built, each with the same picture; only the first gets the longer, doubled
        // title.
        for (int i = 0; i < 10; i++) {
            PriceRankingBean.PriceRankList bean = new PriceRankingBean.PriceRankList();
            if (i == 0) {
                bean.setTitle("奥迪A4L 2018 20周年 45TFSI奥迪A4L 2018 20周年 45TFSI");
            } else {
                bean.setTitle("奥迪A4L 2018 20周年 45TFSI");
            }

            bean.setPic("https://pic1.images.example/201909/dac354f1d8fa49e49cd00715ee1e01e0.png@!240x180");
            list.add(bean);
        }

        // A full refresh is needed because the whole list was replaced, not single items.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
