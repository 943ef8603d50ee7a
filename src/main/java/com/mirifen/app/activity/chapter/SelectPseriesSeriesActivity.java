/*
 * Shows a grouped list of series for one brand, loaded by the presenter, and hands the tapped
 * entry back over the event bus before closing. initView builds the list around the shared
 * dataList and asks the presenter to load. The presenter takes its request values from
 * getPseriesParams and reports back through getPseriesSuc, which refills dataList in place and
 * passes it to the adapter. A child tap finds the entry in dataList by group and child position,
 * posts it and finishes the activity. The routed fields pbName, pbid and selected_psids feed the
 * title and the request.
 */
package com.mirifen.app.activity.chapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.chapter.SelectPseriesSeriesAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.SelectPseriesBean;
import com.mirifen.app.bean.SelectPseriesSeriesBean;
import com.mirifen.app.interfaces.contract.SelectPseriesSeriesActivityContainer;
import com.mirifen.app.interfaces.presenter.SelectPseriesSeriesActivityPresenterImpl;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.recyclerview.ExpansionBaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//选择车系
@Route(path = "/select/pseries_series")
public class SelectPseriesSeriesActivity extends BaseMVPActivity<SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityView, SelectPseriesSeriesActivityPresenterImpl> implements SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityView<SelectPseriesBean> {

    private RecyclerView m_recycler_view;
    private SelectPseriesSeriesAdapter mAdapter;
    /**
     * The adapter is built with this same list object, and getPseriesSuc clears and refills it
     * rather than replacing it, so the positions from a tap index the rows the adapter shows.
     */
    private List<SelectPseriesSeriesBean> dataList = new ArrayList<>();

    @Override
    public SelectPseriesSeriesActivityPresenterImpl createPresenter() {
        return new SelectPseriesSeriesActivityPresenterImpl(new WeakReference<SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityView>(this));
    }

    @Autowired
    String pbName;

    @Autowired
    String pbid;

    @Autowired
    String selected_psids;


    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        createTitleLayout(pbName);
        //设置状态栏为亮色模式
        StateAppBar.setStatusBarLightMode(this, -1);
        m_recycler_view = findViewById(R.id.m_recycler_view);

        m_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        m_recycler_view.addItemDecoration(new RecycleViewItemLine(this, 0));

        mAdapter = new SelectPseriesSeriesAdapter(this, dataList);
        m_recycler_view.setAdapter(mAdapter);
        // Loading starts only after mAdapter exists, because getPseriesSuc calls
        // mAdapter.setDataTrees.
        mPresenter.handlePseries();
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new ExpansionBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {

                //回传选中的车系并关闭页面
                if (dataList.isEmpty()) {
                    return;
                }
                List<SelectPseriesSeriesBean.ListBean> list = dataList.get(groupPosition).getList();
                if (list == null) {
                    return;
                }

                sendEventBus(list.get(childPosition));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pseries_series_layout;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public Map<String, String> getPseriesParams() {
        // Each key is added only when its value is non-empty, so with neither set the map is
        // empty; for example pbid "12" with an empty selected_psids gives {pbid=12}.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(pbid)) {
            params.put("pbid", pbid);
        }
        if (!TextUtils.isEmpty(selected_psids)) {
            params.put("selected_psids", selected_psids);
        }
        return params;
    }

    @Override
    public void getPseriesSuc(SelectPseriesBean result) {
        // A null result or a null list shows the empty state; a non-null but empty list still
        // shows the content layout, just with no rows.
        if (result != null && result.getList() != null) {

            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            if (!dataList.isEmpty()) {
                dataList.clear();
            }
            dataList.addAll(result.getList());
            mAdapter.setDataTrees(dataList, true);
        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    private void sendEventBus(SelectPseriesSeriesBean.ListBean result) {
        // Posts the chosen entry with code 19 and flag "mes_success", then closes the page, so one
        // opening yields at most one selection.
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(19)
                .setFlag("mes_success")
                .setEvent(result)
                .create());
        finish();
    }


}
