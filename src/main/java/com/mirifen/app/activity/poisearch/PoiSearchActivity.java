/*
 * Lets the user pick a place from AMap POI search results and hands the chosen place's address
 * back to the calling screen. The first search covers a 1000-metre radius around the lat/lng
 * passed in the intent. Typing schedules a keyword search through a delayed handler message, and
 * load-more requests the next page. Results arrive in onPoiSearched, which replaces or extends
 * addressList, the list the adapter shows, and advances mPage. Tapping a row sends its title and
 * coordinates to the presenter, whose showPoiSuccess or showPoiError callback closes the loading
 * dialog.
 */
package com.mirifen.app.activity.poisearch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.poisearch.PoiSearchAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.address.AddressBean;
import com.mirifen.app.interfaces.contract.PoiSearchContract;
import com.mirifen.app.interfaces.presenter.PoiSearchPresenter;
import com.mirifen.app.view.dialog.ViewLoading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/poi/search")
public class PoiSearchActivity extends BaseMVPActivity<PoiSearchContract.View, PoiSearchPresenter> implements PoiSearch.OnPoiSearchListener, PoiSearchContract.View {

    private EditText edt_search;
    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * Keyword of the current search; it is set only by the handler, and while it is empty onSearch
     * runs a nearby search instead of a keyword search.
     */
    private String searchName = "";
    /**
     * Page number for the next request: reset to 1 for each new search and incremented after each
     * successful page.
     */
    private int mPage;
    private PoiSearchAdapter mAdapter;
    /**
     * Backs the list on screen; item clicks read it by adapter position, so it must hold the same
     * rows in the same order as the adapter.
     */
    private List<AddressBean> addressList = new ArrayList<AddressBean>();
    /**
     * Replaced on every onSearch call; each instance delivers its result to this activity.
     */
    private PoiSearch poiSearch;
    /**
     * Coordinates read from the intent as strings; they are parsed only when a search has no
     * keyword.
     */
    private String lat;
    private String lng;

    @Override
    public PoiSearchPresenter createPresenter() {
        // The presenter gets the view through a WeakReference.
        return new PoiSearchPresenter(new WeakReference<PoiSearchContract.View>(PoiSearchActivity.this));
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initView(View view) {
        edt_search = findViewById(R.id.edt_search);
        edt_search.setHint("搜索地点");
        edt_search.getRootView().setBackgroundColor(Color.WHITE);
        initEditView();
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        recyclerView = findViewById(R.id.recyclerview);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Offline: the load-more indicator is closed after 500 ms and no-more-data stays
                // off, so the user can pull again. Online: onSearch requests the page held in
                // mPage.
                if (NetworkUtils.isConnected()) {
                    onSearch();
                } else {
                    swipeRefreshLayout.finishLoadMore(500);
                    swipeRefreshLayout.setNoMoreData(false);
                }
            }
        });

        mAdapter = new PoiSearchAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The loading dialog stays up until the presenter calls showPoiSuccess or
                // showPoiError.
                ViewLoading.show(PoiSearchActivity.this);
                Map<String, String> params = new HashMap<>();
                // The position indexes addressList directly, because after the first page that
                // list is the adapter's own data.
                params.put("address", addressList.get(position).getTitle());
                params.put("lat", String.valueOf(addressList.get(position).getLatitude()));
                params.put("lng", String.valueOf(addressList.get(position).getLongitude()));
                mPresenter.saveAddress(params);
            }
        });
    }

    private void initEditView() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.v("Trace", searchName + "    " + editable);
                // debounce: search one second after the last change
                if (!TextUtils.equals(searchName, editable.toString())) {
                    handler.removeMessages(1);
                    Message msg = new Message();
                    msg.obj = editable.toString();
                    msg.what = 1;
                    handler.sendMessageDelayed(msg, 1000);
                }

                editable.toString();
            }

        });
    }

    @Override
    public void showPoiSuccess(Map<String, String> params) {
        ViewLoading.dismiss(this);
        Intent intent = new Intent();
        intent.putExtra("address", params.get("address"));
        // The caller receives only the address title, not the coordinates.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showPoiError(String msg) {
        ViewLoading.dismiss(this);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Runs a debounced search. The message carries the typed text, and resetting mPage to 1 makes
     * onPoiSearched clear the old rows instead of appending to them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String msgInfo = (String) msg.obj;
                searchName = msgInfo;
                mPage = 1;
                onSearch();
                LogUtils.v("Trace", "准备搜索" + searchName);
            }
        }
    };

    @Override
    public void initData() {
        // The nearby search in onSearch parses these strings with Double.parseDouble, so the
        // caller is expected to pass both as decimal numbers.
        lng = getIntent().getStringExtra("lng");
        lat = getIntent().getStringExtra("lat");
        mPage = 1;
        // searchName is still empty here, so the first request is the nearby search around
        // lat/lng.
        onSearch();
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PoiSearchActivity.this.finish();

            }
        });
    }

    void loadData() {

    }

    /**
     * Builds a query from searchName and mPage with 20 results per page and empty type and city
     * strings. A new PoiSearch is created on each call, and searchPOIAsyn returns the result later
     * to onPoiSearched.
     */
    void onSearch() {
        PoiSearch.Query query = new PoiSearch.Query(searchName, "", "");
        query.setPageSize(20);
        query.setPageNum(mPage);
        poiSearch = new PoiSearch(PoiSearchActivity.this, query);
        // without a keyword, search around the given position
        if (TextUtils.isEmpty(searchName)) {
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng)), 1000);
            poiSearch.setBound(bound);
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // 1000 is the success code from the AMap search service; on any other code the list and
        // page are left unchanged and load-more is finished.
        if (code == 1000) {
            if (mPage == 1) {
                addressList.clear();
            }
            // Each POI becomes one AddressBean holding its coordinates, its title and, as text,
            // its snippet.
            for (int i = 0; i < poiResult.getPois().size(); i++) {
                AddressBean addressBean = new AddressBean();
                addressBean.setLatitude(poiResult.getPois().get(i).getLatLonPoint().getLatitude());
                addressBean.setLongitude(poiResult.getPois().get(i).getLatLonPoint().getLongitude());
                addressBean.setTitle(poiResult.getPois().get(i).getTitle());
                addressBean.setText(poiResult.getPois().get(i).getSnippet());
                addressList.add(addressBean);

            }

            // After setNewData addressList is the adapter's own data, so a later page is already
            // in it and only needs showing.
            if (mPage == 1) {
                mAdapter.setNewData(addressList);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.finishLoadMore();
            // For example, after page 1 loads, mPage becomes 2, so the next load-more asks for
            // page 2.
            mPage++;
        } else {
            swipeRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Hides the soft keyboard for the search field's window; any exception thrown while doing so
     * is ignored.
     */
    private void disInput() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) edt_search.getContext().getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poisearch;
    }

}
