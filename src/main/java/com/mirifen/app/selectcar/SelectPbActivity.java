/*
 * Shows a brand list with index letters and a header row. initView builds the title bar with a
 * close button and, after 1000 ms, opens SeSelectCarActivity. initListener then sets up
 * pull-to-refresh and the indexed adapter, both of which use the indexableLayout found in
 * initView. A refresh while online calls queryBbList, whose result showDataSuccess turns into
 * UserEntity rows plus the header's frequent-brand data. The activity subscribes to EventCar and
 * closes when one arrives.
 */
package com.mirifen.app.selectcar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.selectcar.SelectPbAdapter;
import com.mirifen.app.adapter.selectcar.SelectPbHeaderView;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.UserEntity;
import com.mirifen.app.bean.selectcar.PbListBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHaveSmartLayout;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectPbActivity extends BaseActivity {
    private SelectPbAdapter mAdapter;
    private IndexableHaveSmartLayout indexableLayout;
    private SelectPbHeaderView headerView;
    private PbListBean pbListBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pb;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        createTitleLayout("选择品牌");
        ImageView view1 = findViewById(R.id.rightImg);
        view1.setImageResource(R.drawable.title_close);
        view1.setVisibility(View.VISIBLE);
        // The inherited layout_right container is made visible so the close icon placed in
        // rightImg can be seen.
        layout_right.setVisibility(View.VISIBLE);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        StateAppBar.setStatusBarLightMode(SelectPbActivity.this, Color.WHITE);
        indexableLayout = findViewById(R.id.indexableLayout);


        // The second screen opens on top of this one, and this one stays in the back stack until
        // it finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(SelectPbActivity.this, SeSelectCarActivity.class);
                startActivity(intent);
            }
        }, 1000);
    }

    @Override
    public void initListener() {

        initRefreshView();
        initIndexAbleLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initRefreshView() {

        // Load-more and auto load-more are turned off, so the list only refreshes when pulled
        // down.
        indexableLayout.getmRecy().getmBaseRefreshLayout().setEnableLoadMore(false);
        indexableLayout.getmRecy().getmBaseRefreshLayout().setEnableAutoLoadMore(false);
        /***
         * 下拉刷新：无网络时结束刷新
         */
        indexableLayout.getmRecy().getmBaseRefreshLayout().setOnRefreshListener((RefreshLayout refreshLayout) -> {

            // Without a network the spinner is dismissed after 500 ms; while connected the
            // brand list is reloaded.
            if (!NetworkUtils.isConnected()) {

                indexableLayout.getmRecy().getmBaseRefreshLayout().finishRefresh(500);

            } else {
                // Here the spinner is not stopped directly; queryBbList stops it in
                // dismissLoading.
                queryBbList();
            }

        });

    }

    private void initIndexAbleLayout() {
        mAdapter = new SelectPbAdapter(this);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setAdapter(mAdapter);
        //设置指示器Overlay的颜色
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        indexableLayout.setCompareMode(IndexableLayout.MODE_FAST);
        List<String> mHeaderDatas = new ArrayList<>();

        // The header starts with one empty entry, and showDataSuccess later gives it the
        // frequent-brand list through setHeaderData.
        mHeaderDatas.add("");//添加一个header
        headerView = new SelectPbHeaderView(this, "*", null, mHeaderDatas);
        indexableLayout.addHeaderAdapter(headerView);
    }

    /**
     * The request runs on Schedulers.io and its result is handled on the main thread. A non-null
     * response goes to showDataSuccess, and dismissLoading finishes the pull-to-refresh spinner.
     */
    public void queryBbList() {


        Map<String, String> params = new HashMap<>();
        params.put("", "");
        NetWorkUtils.getInstance().requestApi().queryPbList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<PbListBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<PbListBean> response) {
                        if (null != response) {
                            showDataSuccess(response.getData());
                        }
                    }

                    @Override
                    protected void dismissLoading() {
                        indexableLayout.getmRecy().getmBaseRefreshLayout().finishRefresh();
                    }
                });
    }

    /**
     * The list is made visible, filled with the flattened brands, and then the header is given the
     * frequent brands.
     */
    public void showDataSuccess(PbListBean bean) {
        indexableLayout.setVisibility(View.VISIBLE);
        mAdapter.setDatas(initDatas(bean.getBrandList()));
        //添加常用品牌
        headerView.setHeaderData(bean.getOffenBrandList());
    }

    /**
     * Each brand in each group becomes one UserEntity holding the group's T, the brand name, the
     * picture and the pbid turned into a string through "" + concatenation. The name is also
     * copied into name1. For example, group "A" with brands X and Y and group "B" with brand Z
     * give three rows: A/X, A/Y, B/Z.
     */
    private List<UserEntity> initDatas(List<PbListBean.BrandListBean> list) {

        List<UserEntity> userList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            List<PbListBean.BrandListBean.LBean> lBeans = list.get(i).getL();
            for (int j = 0; j < lBeans.size(); j++) {

                UserEntity u = new UserEntity(list.get(i).getT(), list.get(i).getL().get(j).getName(), list.get(i).getL().get(j).getPic(), "" + list.get(i).getL().get(j).getPbid());
                u.setName1(list.get(i).getL().get(j).getName());
                userList.add(u);
            }
        }

        return userList;
    }


    /**
     * Any EventCar posted while this activity is registered closes it, such as the one
     * SelectCarActivity posts after its 2000 ms delay.
     */
    @Subscribe
    public void onMainThreadLoginSuccess(EventCar car) {
        finish();
    }


    /**
     * This returns true, going by its name to have the activity registered for the EventCar
     * subscriber above.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }
}
