/*
 * Lets the user pick a city for live content from an indexed list and reports the choice back
 * through EventBus. Loading is delegated to the presenter, and the view-contract methods
 * getLiveCheckCityParams, getLiveCheckCityDataSuc and dismissLoading are this screen's side of
 * that exchange. On success every group's cities are flattened into one adapter list. A tap on a
 * city posts it as an event and closes the screen.
 */
package com.mirifen.app.activity.live;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.LiveCheckCityAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.LiveUserCityListBean;
import com.mirifen.app.interfaces.contract.LiveCheckCityActivityContainer;
import com.mirifen.app.interfaces.presenter.LiveCheckCityActivityPresenterImpl;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableForLiveLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/live/check_city")
public class LiveCheckCityActivity extends BaseMVPActivity<LiveCheckCityActivityContainer.ILiveCheckCityActivityView,LiveCheckCityActivityPresenterImpl>  implements LiveCheckCityActivityContainer.ILiveCheckCityActivityView<LiveUserCityListBean> {
    /**
     * The presenter holds this view only weakly, so it does not by itself keep a finished activity
     * reachable.
     */
    @Override
    public LiveCheckCityActivityPresenterImpl createPresenter() {
        return new LiveCheckCityActivityPresenterImpl(new WeakReference<LiveCheckCityActivityContainer.ILiveCheckCityActivityView>(this));
    }

    // injected from the "psid" intent extra
    String psid = "";

    private LiveCheckCityAdapter mAdapter;
    private IndexableForLiveLayout indexableLayout;

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mPresenter.handleGetLiveCheckCityData();
    }

    @Override
    public void initView(View rootView) {
        StateAppBar.setStatusBarLightMode(this,Color.WHITE);
        createTitleLayout("选择城市");
        indexableLayout = findViewById(R.id.indexableLayout);
        mAdapter = new LiveCheckCityAdapter(this);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        indexableLayout.setCompareMode(IndexableForLiveLayout.MODE_NONE);
        // Positions are ignored; the tapped CitysBean is posted and the picker closes right away
        // without setting a result intent.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            sendEvent(entity);
            finish();
        });
    }

    /**
     * Listeners pick this out by code 25 with flag "mes_success" and read the selected CitysBean
     * from the event payload.
     */
    private void sendEvent(LiveUserCityListBean.ListBean.CitysBean entity){
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(25)
                .setFlag("mes_success")
                .setEvent(entity)
                .create());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_check_city_layout;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    /**
     * Builds a new map per call and adds psid only when it is non-null and non-empty, so the
     * default "" yields an empty map while "7" yields {psid=7}.
     */
    @Override
    public Map<String, String> getLiveCheckCityParams() {
        Map<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(psid)){
            params.put("psid",psid);
        }
        return params;
    }

    /**
     * Concatenates cities group by group in list order, e.g. groups of 3 and 2 cities become one
     * list of 5; a null bean shows the empty state, while a bean with no cities still shows
     * content, just with no rows.
     */
    @Override
    public void getLiveCheckCityDataSuc(LiveUserCityListBean bean) {
        if(bean != null){
            List<LiveUserCityListBean.ListBean.CitysBean> mCitys = new ArrayList<>();
            for (LiveUserCityListBean.ListBean listBean : bean.getList()) {
                mCitys.addAll(listBean.getCitys());
            }
            mAdapter.setDatas(mCitys);
            if(statusLayoutManager != null){
                statusLayoutManager.showContent();
            }
        }else{
            if(statusLayoutManager != null){
                statusLayoutManager.showEmptyData();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if(statusLayoutManager != null){
            statusLayoutManager.goneLoading();
        }
    }
}
