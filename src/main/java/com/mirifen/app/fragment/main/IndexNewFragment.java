/*
 * Home screen fragment that asks its presenter for one page of index data and hands the sections
 * of the result to a shared adapter, which draws them into the fragment's root view. Every load
 * goes through getData. requestApi, refreshFrament and onLazyInitView reset page to 1 first, while
 * pull-to-refresh reuses the current page. dismissLoading ends both the loading overlay and the
 * refresh animation, so one presenter callback closes either kind of load. Clicks coming back from
 * the adapter either open an article page or turn a filter shortcut into LBean lists for the car
 * selection result screen.
 */
package com.mirifen.app.fragment.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.index.IndexNewNetAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.base.SendListener;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.index.IndexChildNewBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.IndexNewContract;
import com.mirifen.app.interfaces.presenter.IndexNewPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.YiLuYcRedPointUtil;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.mirifen.commonlibs.appupdate.utils.YiLuStatusBarHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as a SendListener: the adapter is given this fragment as its listener, and the
 * changeToTop and changeToIndex calls it receives are passed on to the listener set from outside.
 */
public class IndexNewFragment extends BaseStateMVPFragment<IndexNewContract.IIndexNewView, IndexNewPresenterImpl> implements IndexNewContract.IIndexNewView<IndexIndexNewBean>, SendListener {
    private IndexNewNetAdapter adapter;
    private ArrayList<IndexChildNewBean> listData;
    private String type;
    /**
     * Only ever assigned 1 in this class, and load-more is turned off, so the page 0/1 checks in
     * setEmptyView and showNetWorkFailedStatus always pass here.
     */
    private int page = 1;

    private boolean isInitCreate = true;
    private LinearLayout mTvSearch;
    private TextView edt_search;
    Toolbar toolbar = null;
    AppBarLayout appBarLayout;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private View rootView;

    /**
     * Stores the type under the "type" key that onCreate reads back, so instances built with a
     * plain constructor keep type null.
     */
    public static IndexNewFragment newInstance(String type) {
        IndexNewFragment fragment = new IndexNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
        }
    }

    /**
     * The adapter is only created in initView, so the null checks in these lifecycle forwards
     * cover calls that arrive before the view exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.onDestory();
        }
    }

    @Override
    protected IndexNewPresenterImpl createPresenter() {
        return new IndexNewPresenterImpl(this);
    }

    @Override
    protected void requestApi() {
        // Only this entry point shows the full-screen loading state; dismissLoading hides it again
        // once the presenter answers.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    /**
     * Public reload that resets to the first page without showing the loading overlay.
     */
    public void refreshFrament() {
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        // initRecyclerView hands this list to the adapter and the item click handler reads it, so
        // it has to exist before initView runs.
        listData = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        rootView = view;
        YiLuEvent.onEvent("YILU_APP_SY_P");
        mTvSearch = view.findViewById(R.id.ll_search);
        edt_search = view.findViewById(R.id.tv_search);
        toolbar = view.findViewById(R.id.toolbar);
        appBarLayout = view.findViewById(R.id.app_bar);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        view.findViewById(R.id.head_search).setVisibility(View.VISIBLE);

        // The adapter must be built here before any data arrives, because setSuccessDataView calls
        // its setters without a null check.
        initRecyclerView();
        setToolBar();
        initAppBarListener();
        initRefreshView();

    }

    @Override
    public void initListener() {
        mTvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouterUtils.navigation("/index/search");
            }
        });

        toolbar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouterUtils.navigation("/index/search");
            }
        });
    }

    private void setToolBar() {
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        int stateBarHeight = SysUtils.getStateBarHeight(getActivity());
        toolbar.setPadding(0, stateBarHeight, 0, 0);

    }

    private void initAppBarListener() {
        toolbar.setBackgroundColor(0xffffffff);
        YiLuStatusBarHelper.setStatusBarLightMode(getActivity());
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });
    }

    // 初始化刷新控件
    private void initRefreshView() {
        // Only pull-to-refresh is enabled; there is no paging past the first page.
        mSwipeRefreshLayout.setEnableLoadMore(false);
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads with whatever page currently holds, which is 1 in this class; the
                // spinner stops in dismissLoading when the presenter reports back.
                getData();
            }
        });
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        page = 1;
        getData();
    }

    private void getData() {
        // Without a presenter the request is skipped silently, and no loading or refresh state is
        // cleared.
        if (mPresenter != null) {
            mPresenter.getIndexNewData(page);
        }
    }

    private void initRecyclerView() {
        adapter = new IndexNewNetAdapter(listData, this);
        // The bounds check ignores positions that no longer exist in listData. Item types 0 to 3
        // all open the article activity with the item id, both as a newId parameter on the bundled
        // local HTML page URL and as a separate "id" extra; every other type does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (listData.size() > position && position >= 0) {
                IndexChildNewBean data = listData.get(position);
                switch (data.getItemType()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        Bundle bundle = new Bundle();
                        Map<String, String> map = new HashMap<>();
                        map.put("newId", data.getListBean().getId());
                        String url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", map);
                        bundle.putString("url", url);
                        // Concatenating with "" turns the id into a String, so a null id becomes
                        // the text "null".
                        bundle.putString("id", data.getListBean().getId() + "");
                        ARouterUtils.navigation("/index/activity_article", bundle);
                        break;
                }

            }
        });
        // The adapter reports filter shortcuts as a string map whose "type" entry picks the case;
        // an unknown or missing type does nothing.
        adapter.setOnNewItemOnClickListener(map -> {
                        String clickType = map.get("type");
                        if (clickType == null) {
                            return;
                        }
                        switch (clickType) {
                            case "price":
                                // min and max are joined with an underscore, e.g. min 10 and max
                                // 20 give "10_20"; "0_0" adds no price filter, so the result
                                // screen opens with an empty list.
                                String price = map.get("min") + "_" + map.get("max");
                                List<LBean> prices = new ArrayList<>();
                                LBean lBean2 = new LBean();
                                lBean2.setT("price");
                                lBean2.setV(price);
                                lBean2.setN(map.get("text"));
                                if (!price.equals("0_0"))
                                    prices.add(lBean2);
                                // Every filter case passes 0 and 333 to the result screen, except
                                // "more", which passes two empty lists and 222.
                                SkipToActivityUitls.skipToSelectCarResult((Serializable) prices, new ArrayList(), 0, 333);
                                break;
                            case "more":
                                SkipToActivityUitls.skipToSelectCarResult(new ArrayList(), new ArrayList(), 0, 222);
                                break;
                            case "pbid":
                                List<LBean> pbidList = new ArrayList<>();
                                List<LBean> pbidList2 = new ArrayList<>();
                                LBean lBeanPbid = new LBean();
                                lBeanPbid.setT("pbid");
                                lBeanPbid.setV(map.get("pbid"));
                                lBeanPbid.setN(map.get("name"));
                                lBeanPbid.setPbid(map.get("pbid"));
                                // The same bean goes into both lists, so both arguments carry the
                                // selected pbid.
                                pbidList.add(lBeanPbid);
                                pbidList2.add(lBeanPbid);
                                SkipToActivityUitls.skipToSelectCarResult((Serializable) pbidList, (Serializable) pbidList2, 0, 333);
                                break;
                            case "level":
                                // split takes a regex, so the pipe is escaped. A single value
                                // makes one bean labelled with "text". Several values are paired
                                // by index with the names in value2, which is read only on that
                                // branch.
                                String[] split = map.get("value").split("\\|");
                                List<LBean> list = new ArrayList<>();
                                if (split.length == 1) {
                                    LBean lBean = new LBean();
                                    lBean.setT("level");
                                    lBean.setV(split[0]);
                                    lBean.setN(map.get("text"));
                                    list.add(lBean);
                                } else {
                                    String value2 = map.get("value2");
                                    String[] split1 = value2.split("\\|");
                                    // If value and value2 hold different counts, nothing is added
                                    // and the result screen opens with no level filter. Names
                                    // equal to "不限" are dropped, e.g. value "a|b" with value2
                                    // "不限|SUV" keeps only b/SUV.
                                    if (split1.length == split.length) {
                                        for (int i = 0; i < split.length; i++) {
                                            LBean lBean = new LBean();
                                            lBean.setT("level");
                                            lBean.setV(split[i]);
                                            lBean.setN(split1[i]);
                                            if (!split1[i].equals("不限")) {
                                                list.add(lBean);
                                            }
                                        }
                                    }
                                }
                                SkipToActivityUitls.skipToSelectCarResult((Serializable) list, new ArrayList(), 0, 333);
                                break;
                            case "fuel":
                                // Unlike level, fuel has no single-value branch: value is always
                                // paired with value2 by index, with the same count check and "不限"
                                // skipping.
                                String[] splitfuel = map.get("value").split("\\|");
                                List<LBean> fuelList = new ArrayList<>();
                                String value2 = map.get("value2");
                                String[] split1 = value2.split("\\|");
                                if (split1.length == splitfuel.length) {
                                    for (int i = 0; i < splitfuel.length; i++) {
                                        LBean lBean = new LBean();
                                        lBean.setT("fuel");
                                        lBean.setV(splitfuel[i]);
                                        lBean.setN(split1[i]);
                                        if (!split1[i].equals("不限")) {
                                            fuelList.add(lBean);
                                        }
                                    }
                                }
                                SkipToActivityUitls.skipToSelectCarResult((Serializable) fuelList, new ArrayList(), 0, 333);
                                break;
                        }
                }
        );

    }

    /**
     * changeToTop and changeToIndex call this listener without a null check, so it has to be set
     * before the adapter triggers either.
     */
    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    SendListener listener;


    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        // Stops both the loading overlay and the pull-to-refresh animation, since either kind of
        // load ends in this same callback.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();

        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void setSuccessDataView(IndexIndexNewBean data) {
        if (data != null) {
            YiLuYcRedPointUtil.updateServiceDataChangeTimeNew(data.getOwnNewestTime());
            listData.clear();
            adapter.setViewType_14(rootView, data.getBanners());
            // An empty search hint leaves whatever text the layout already shows.
            if (!TextUtils.isEmpty(data.getAdSearchText())) {
                edt_search.setText(data.getAdSearchText());
            }
            adapter.setViewType_11(rootView, data.getTopmenu());
            adapter.setViewType_12(rootView, data.getHotPbrand(), data.getHotSearch());
            adapter.setViewType_30(rootView, data);
            statusLayoutManager.showContent();
        } else {
            setEmptyView();
        }

    }


    @Override
    public void setEmptyView() {
        // Empty and error states apply only to the first page, so a failing later page would keep
        // the content already shown.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus() {
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                // A connected device gets the generic error view; without a connection it gets the
                // network error view.
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    @Override
    public void changeToTop() {
        listener.changeToTop();
    }

    @Override
    public void changeToIndex() {
        listener.changeToIndex();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_index_new;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * 在主线程执行 onMainThreadPsSuccess 函数，以便接收key分发的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
    }

    /**
     * The parameter shadows the page field and leaves it unchanged; before initView creates the
     * adapter, the call does nothing.
     */
    public void setViewPager(int page) {
        if (adapter != null)
            adapter.setViewPager(page);
    }

}
