/*
 * Shows an indexed list of car brands built from the SelectBean passed in the "selectBean" intent
 * extra, with a header row under the "*" index naming the select_top entry. Tapping the header
 * posts an EventSearchCar carrying select_top's value and name and closes the screen; tapping a
 * brand opens SeSelectPbPsActivity with that brand bean. setSuccessDataView flattens the grouped
 * brands into the brandList field and switches the state layout between content and empty. Any
 * EventSearchCar delivered to this screen also closes it.
 */
package com.mirifen.app.selectcar;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.search.SeSelectBrandAdapter;
import com.mirifen.app.adapter.selectcar.SeSelectPbHeaderAdapter;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.search.SearchCarBean;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 想养车-品牌选择
 */
@Route(path = "/search/selectPb")
public class SeSelectPbActivity extends BaseActivity {
    private SeSelectBrandAdapter mAdapter;
    private IndexableLayout indexableLayout;
    private SearchCarBean.SelectBean selectBean;
    /**
     * Collects every brand from all groups; setSuccessDataView clears it first so a repeated call
     * does not duplicate rows.
     */
    private List<SearchCarBean.SelectBean.SelectListBean.LBean> brandList = new ArrayList<>();

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // The brands come from the intent extra rather than a request, so after the base reload
        // the existing content is simply shown again.
        statusLayoutManager.showContent();
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        indexableLayout =  findViewById(R.id.indexableLayout);
        createTitleLayout("选择品牌");
        selectBean = (SearchCarBean.SelectBean) getIntent().getSerializableExtra("selectBean");
        statusLayoutManager.showContent();
        // initIndexView runs before the null check below, so it reads select_top only when the
        // extra is there.
        initIndexView();
        // When the extra is missing, the index layout keeps its header, gets no brands and shows
        // the empty-data state.
        if(selectBean != null){
            setSuccessDataView(selectBean.getSelect_list());
        }else{
            statusLayoutManager.showEmptyData();
        }
    }
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.leftButton).setOnClickListener(v -> finish());
    }

    private void initIndexView() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        //添加头部
        List<String> mDatas2 = new ArrayList<>();
        String hotTag = "";
        mDatas2.add(hotTag);
        SeSelectPbHeaderAdapter hotCityAdapter = new SeSelectPbHeaderAdapter(this, "*", null, mDatas2,selectBean == null ? "" : selectBean.getSelect_top().getName());
        indexableLayout.addHeaderAdapter(hotCityAdapter);
        hotCityAdapter.setOnItemHeaderClickListener(new IndexableHeaderAdapter.OnItemHeaderClickListener() {
            @Override
            public void onItemClick(View v, int originPosition, Object entity) {
                EventBus.getDefault().post(new EventSearchCar(selectBean.getSelect_top().getValue(),selectBean.getSelect_top().getName()));
                finish();
            }
        });
        mAdapter = new SeSelectBrandAdapter(this);
        indexableLayout.setAdapter(mAdapter);

        // The clicked brand bean is passed on whole under "selectBean"; SeSelectPbPsActivity reads
        // it back with the same key and casts it to LBean, so key and type must match on both
        // sides.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            Intent intent = new Intent(this, SeSelectPbPsActivity.class);
            intent.putExtra("selectBean",entity);
            startActivity(intent);
        });
    }

    public void setSuccessDataView(List<SearchCarBean.SelectBean.SelectListBean> list){
        // Flattens the groups in order. Example: groups holding 3 and 2 brands give a five-entry
        // brandList; groups that are all empty give zero entries and the empty-data state, the
        // same as a null or empty list.
        if(list !=null && list.size()>0){
            brandList.clear();
            for(int i=0;i<list.size();i++){
                // BrandList with a capital B is the current group's list; brandList is the field
                // collecting all groups.
                List<SearchCarBean.SelectBean.SelectListBean.LBean> BrandList = list.get(i).getL();
                for(int j = 0;j<BrandList.size();j++){
                    SearchCarBean.SelectBean.SelectListBean.LBean brandBean = BrandList.get(j);
                    brandList.add(brandBean);
                }
            }
            if(brandList.size() ==0){
                statusLayoutManager.showEmptyData();
            }else{
                if(statusLayoutManager != null){
                    statusLayoutManager.showContent();
                }
                // mAdapter is created in initIndexView, which initView runs before calling this
                // method.
                if(mAdapter!= null){
                    mAdapter.setDatas(brandList);
                }
            }

        }else{
            statusLayoutManager.showEmptyData();
        }
    }
    @Override
    public void dismissLoading() {
        // Only the loading indicator is hidden here; the content or empty state is chosen in
        // initView and setSuccessDataView.
        if(statusLayoutManager != null){
            statusLayoutManager.goneLoading();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_se_select_brand;
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventSearchCar event) {
        finish();
    }
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

}
