/*
 * Shows the brand list for a city in an indexed, letter-grouped layout and reports the user's
 * choice. initData asks the presenter for brands, which reads getBrandListParams and answers
 * through getBrandListSuc. A brand with a real pbid opens the series screen for a result; when
 * that screen reports success, this one finishes too. A brand without one is posted on the event
 * bus with code 27, and the screen closes.
 */
package com.mirifen.app.activity.live;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.LiveCheckBrandAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.LiveUserBrandListBean;
import com.mirifen.app.interfaces.contract.LiveCheckBrandContact;
import com.mirifen.app.interfaces.presenter.LiveCheckBrandPresenterImpl;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableForLiveLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 选择品牌
 */
@Route(path = "/live/check_brand")
public class LiveCheckBrandActivity
        extends BaseMVPActivity<LiveCheckBrandContact.ILiveCheckBrandView, LiveCheckBrandPresenterImpl>
        implements LiveCheckBrandContact.ILiveCheckBrandView<LiveUserBrandListBean> {

    /**
     * Request code for the series screen. A RESULT_OK reply to it closes this screen as well, so
     * the user lands back on the caller.
     */
    public static final int REQUEST_CODE_FOR_CHECK_SERIES = 1000;
    private IndexableForLiveLayout indexableLayout;
    private LiveCheckBrandAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_check_brand_layout;
    }

    @Override
    public LiveCheckBrandPresenterImpl createPresenter() {
        return new LiveCheckBrandPresenterImpl(new WeakReference<>(this));
    }

    /**
     * Filled by ARouter from the "city_id" route extra. It serves both as the list filter and as
     * the value passed on to the series screen.
     */
    @Autowired(name = "city_id")
    String city_id;

    @Override
    public void initData() {
        mPresenter.handleGetBrandList();

    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        createTitleLayout("选择品牌");
        indexableLayout = findViewById(R.id.indexableLayout);
        mAdapter = new LiveCheckBrandAdapter(this);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setAdapter(mAdapter);

        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));

        indexableLayout.setCompareMode(IndexableForLiveLayout.MODE_FAST);

        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> { /*有品牌id时继续选择车系*/

            String pbid = entity.getPbid();
            // A pbid of "0" is treated like a missing one: the brand itself is returned without
            // opening the series screen.
            if (!TextUtils.isEmpty(pbid) && !TextUtils.equals(pbid, "0")) {
                ARouter.getInstance()
                        .build("/live/check_brand_series")
                        .withString("city_id", city_id)
                        .withString("pbid", entity.getPbid())
                        .navigation(LiveCheckBrandActivity.this, REQUEST_CODE_FOR_CHECK_SERIES);
            } else {
                sendEvent(entity);
                finish();
            }

        });
    }

    /**
     * Posts the chosen brand with code 27 and flag "mes_success"; the series screen posts a series
     * with code 26.
     */
    private void sendEvent(LiveUserBrandListBean.ListBean.LBean mes) {
        EventBusUtils.post(
                new EventMessage.Builder()
                        .setCode(27)
                        .setFlag("mes_success")
                        .setEvent(mes)
                        .create());
    }

    @Override
    public void initListener() {

    }

    @Override
    public Map<String, String> getBrandListParams() {
        Map<String, String> maps = new HashMap<>();
        // When city_id is empty, the parameter is left out entirely.
        if (!TextUtils.isEmpty(city_id)) {
            maps.put("city_id", city_id);
        }
        return maps;
    }

    /**
     * 获取品牌列表
     */
    @Override
    public void getBrandListSuc(LiveUserBrandListBean data) {
        if (data != null) {
            List<LiveUserBrandListBean.ListBean.LBean> lBeans = new ArrayList<>();
            // Flattens every group's L list into one list for the indexed adapter. Non-null data
            // with no groups shows empty content, not the empty-data state.
            for (LiveUserBrandListBean.ListBean datum : data.getList()) {
                lBeans.addAll(datum.getL());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FOR_CHECK_SERIES) {
                // Only a RESULT_OK reply closes this screen. Backing out of the series screen
                // leaves the brand list open to pick again.
                finish();
            }
        }
    }
}
