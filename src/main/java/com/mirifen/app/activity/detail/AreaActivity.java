/*
 * An Android screen for picking a region. On start it asks the presenter for the full address
 * list, flattens its letter groups into rows of an alphabetically indexed list, and shows a
 * loading, content, empty or error state. Tapping a row builds an entry from it and requests that
 * entry's second-level data by id. The response fills a right-side drawer, and a pick there
 * returns province, city and county ids and names to the caller as the activity result. The entry
 * from the most recent tap is kept in a field that the drawer reads when its data arrives.
 */
package com.mirifen.app.activity.detail;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.area.AreaIndexAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.UserEntity;
import com.mirifen.app.bean.area.AddressLocationBean;
import com.mirifen.app.bean.area.AllAddressBean;
import com.mirifen.app.bean.area.AreaBean;
import com.mirifen.app.bean.area.AreaTwoBean;
import com.mirifen.app.interfaces.contract.AreaContract;
import com.mirifen.app.interfaces.presenter.AreaPresenterImpl;
import com.mirifen.app.view.AddressSecondView;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path so other screens can open it by route.
 */
@Route(path = "/index/area")
public class AreaActivity extends BaseMVPActivity<AreaContract.IAreaView, AreaPresenterImpl>
        implements AreaContract.IAreaView<AllAddressBean, AreaTwoBean, AddressLocationBean> {

    private DrawerLayout mDrawerLayout;
    private AddressSecondView rightDrawer;
    private IndexableLayout indexableLayout;
    private AreaIndexAdapter mAdapter;
    /**
     * Second-level rows of the tapped entry, cleared and refilled on each response before being
     * handed to the drawer.
     */
    private List<AreaBean> dataList2;
    /**
     * Set in loadData2 and read in setTwoSuccessDataView, so the drawer shows the entry tapped
     * last.
     */
    private AllAddressBean.ListBeanX.ListBean listBean;

    @Override
    public AreaPresenterImpl createPresenter() {
        // The presenter holds this view only through a weak reference, so it does not keep the
        // activity reachable.
        return new AreaPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        //重新得进行加载
        statusLayoutManager.showLoading();
        // A retry shows the loading state first, then repeats the same first-level request as
        // initView.
        loadData();
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    public void initData() {
        dataList2 = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, 0xFFFFFFFF);

        createTitleLayout("选择地区");
        initLayout();
        // Must run before loadData, because setSuccessDataView writes into mAdapter, which is
        // created here.
        initIndexAbleLayout();
        statusLayoutManager.showLoading();
        loadData();
    }

    @Override
    public void initListener() {

    }

    private void initLayout() {
        rightDrawer = findViewById(R.id.address_second);
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));

    }

    public void loadData() {
        Map<String, String> stringMap = new HashMap<>();
        // The first-level list is requested with an empty parameter map.
        mPresenter.getModelBaseInfo(stringMap);
    }

    public void loadData2(UserEntity userEntity) {
        try {
            // pbid holds the row id as a string, from initDatas. A non-numeric value makes
            // parseInt throw, the catch below swallows it, and no request is sent.
            listBean = new AllAddressBean.ListBeanX.ListBean(Integer.parseInt(userEntity.getPbid()), userEntity.getNick(), userEntity.getLetter(), userEntity.getProvince_id(), userEntity.getProvince_name());
            Map<String, String> stringMap = new HashMap<>();
            // The id goes out as a string, for example 12 becomes "12".
            stringMap.put("id", "" + listBean.getId());
            mPresenter.getTwoData(stringMap);
        } catch (Exception e) {
            // 数据异常时忽略本次点击
        }
    }

    /**
     * 进行相应的提交接口
     *
     * @param province_id
     * @param city_id
     * @param cty_id
     */
    public void postAddress(String province_id, String city_id, String cty_id) {
        mPresenter.postAddress(province_id, city_id, cty_id);
    }

    /**
     * Unlike the three-argument form, this one shows a loading dialog, which
     * setPostAddressDataView2 or a network failure dismisses.
     */
    public void postAddress(String province_id, String city_id) {
        ViewLoading.show(this, "加载中");
        mPresenter.postAddress(province_id, city_id);
    }

    @Override
    public void setPostAddressDataView1(AddressLocationBean addressLocationBean) {

    }

    @Override
    public void setPostAddressDataView2(AddressLocationBean addressLocationBean) {
        ViewLoading.dismiss(this);
    }

    @Override
    public void setSuccessDataView(AllAddressBean o) {
        List<UserEntity> mDatas;
        mDatas = initDatas(o.getList());
        mAdapter.setDatas(mDatas);
        // A non-empty flattened list shows the content, and an empty one shows the empty-data
        // state.
        if (mDatas.size() > 0) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    private void initIndexAbleLayout() {
        mAdapter = new AreaIndexAdapter(this);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        indexableLayout.setCompareMode(IndexableLayout.MODE_FAST);
        // Each row tap hands the row's UserEntity to loadData2, which starts the second-level
        // request.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            loadData2(entity);
        });
    }

    @Override
    public void setTwoSuccessDataView(AreaTwoBean o) {
        // Clearing first keeps rows from a previously tapped entry out of the drawer.
        dataList2.clear();
        dataList2.addAll(o.getData());
        rightDrawer.setView(this, listBean, dataList2);
        /*显示*/
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        // A fresh listener is set on every response, so only the latest one handles picks.
        rightDrawer.setOnItemClickListener((provinceId, cityID, ctyID, province_name, cty_name) -> {
            Intent intent = new Intent();
            intent.putExtra("province_id", provinceId);
            intent.putExtra("city_id", cityID);
            intent.putExtra("county_id", ctyID);
            intent.putExtra("city_name", province_name);
            intent.putExtra("cty_name", cty_name);
            // The caller reads province_id, city_id, county_id, city_name and cty_name from the
            // extras.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the right drawer is open, Back only closes it and consumes the event. Otherwise
        // default handling runs, which may leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (isUserStateLayoutManager()) {
            if (statusLayoutManager != null) {
                // The error state and dialog dismissal both happen only when statusLayoutManager
                // exists.
                statusLayoutManager.showError();
                ViewLoading.dismiss(this);
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }

    }


    /**
     * Each group contributes one UserEntity per inner entry, tagged with the group's letter. For
     * example, group "B" with two entries yields two entities, both with letter "B". Each entity
     * also gets the entry's name, an empty third field, the id as a string, and the province id
     * and name. An empty outer list yields an empty result, which leads to the empty-data state.
     */
    private List<UserEntity> initDatas(List<AllAddressBean.ListBeanX> contactListBeanList) {
        List<UserEntity> contactList = new ArrayList<>();
        for (int i = 0; i < contactListBeanList.size(); i++) {
            List<AllAddressBean.ListBeanX.ListBean> listD = contactListBeanList.get(i).getList();
            for (int j = 0; j < listD.size(); j++) {
                UserEntity user = new UserEntity(contactListBeanList.get(i).getLetter(), listD.get(j).getName(), "", "" + listD.get(j).getId());
                user.setProvince_id(listD.get(j).getProvince_id());
                user.setProvince_name(listD.get(j).getProvince_name());
                contactList.add(user);
            }
        }
        return contactList;
    }

}
