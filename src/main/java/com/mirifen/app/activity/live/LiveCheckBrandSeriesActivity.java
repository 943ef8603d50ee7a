/*
 * Shows the series of one brand, chosen on the brand screen, and reports the user's pick. initData
 * asks the presenter for the list, which reads getBrandListParams and answers through
 * getBrandListSuc. A tap posts the series on the event bus with code 26, sets RESULT_OK and
 * finishes, which also closes the brand screen.
 */
package com.mirifen.app.activity.live;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.LiveCheckBrandSeriesAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.LiveUserBrandSeriesListBean;
import com.mirifen.app.interfaces.contract.LiveCheckBrandContact;
import com.mirifen.app.interfaces.presenter.LiveCheckBrandSeriesPresenterImpl;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableForLiveLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/live/check_brand_series")
public class LiveCheckBrandSeriesActivity extends BaseMVPActivity<LiveCheckBrandContact.ILiveCheckBrandView, LiveCheckBrandSeriesPresenterImpl> implements LiveCheckBrandContact.ILiveCheckBrandView<LiveUserBrandSeriesListBean> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_check_brand_layout;
    }

    @Override
    public LiveCheckBrandSeriesPresenterImpl createPresenter() {
        return new LiveCheckBrandSeriesPresenterImpl(new WeakReference<>(this));
    }

    @Autowired(name = "city_id")
    String city_id;

    /**
     * The brand id passed in by the brand screen, sent as a request parameter.
     */
    @Autowired(name = "pbid")
    String pbid;

    private IndexableForLiveLayout indexableLayout;
    private LiveCheckBrandSeriesAdapter mAdapter;

    @Override
    public void initData() {
        mPresenter.handleGetBrandList();
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        createTitleLayout("选择车系");

        indexableLayout = findViewById(R.id.indexableLayout);
        mAdapter = new LiveCheckBrandSeriesAdapter(this);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));

        // Hides the letter index bar, unlike the brand screen that shares this layout.
        indexableLayout.setIndexBarVisibility(false);
        indexableLayout.setCompareMode(IndexableForLiveLayout.MODE_NONE);

        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> { /*选择车系*/
            sendEvent(entity);
            // RESULT_OK is what makes LiveCheckBrandActivity finish too, so both screens close
            // after a series is picked.
            setResult(RESULT_OK);
            finish();

        });
    }

    /**
     * Posts the chosen series with code 26 and flag "mes_success"; the brand screen uses code 27
     * for a brand.
     */
    private void sendEvent(LiveUserBrandSeriesListBean.ListBeanX.ListBean cs) {
        EventBusUtils.post(
                new EventMessage.Builder()
                        .setCode(26)
                        .setFlag("mes_success")
                        .setEvent(cs)
                        .create());


    }

    @Override
    public void initListener() {


    }

    @Override
    public Map<String, String> getBrandListParams() {
        // Each parameter is added only when non-empty, so a missing pbid sends only the city, or
        // nothing.
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(city_id)) {
            maps.put("city_id", city_id);
        }
        if (!TextUtils.isEmpty(pbid)) {
            maps.put("pbid", pbid);
        }
        return maps;
    }

    /**
     * 获取车系列表
     */
    @Override
    public void getBrandListSuc(LiveUserBrandSeriesListBean data) {
        if (data != null) {
            List<LiveUserBrandSeriesListBean.ListBeanX.ListBean> lBeans = new ArrayList<>();
            // Flattens every group's inner list into one list. Non-null data with no groups shows
            // empty content, not the empty-data state.
            for (LiveUserBrandSeriesListBean.ListBeanX datum : data.getList()) {
                lBeans.addAll(datum.getList());
            }

            mAdapter.setDatas(lBeans);
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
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

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }


}
