/*
 * Shows the series list for a SelectBean passed as "selectBean": the select_list groups are
 * flattened into rows under a header naming select_top. Tapping the header posts an EventSearchCar
 * with select_top's value and name and finishes; tapping a row opens SeSelectPsCarActivity with
 * that row's LBean. The screen is registered on EventBus from initView until onDestroy and
 * finishes on any EventSearchCar, so a model chosen on the next screen closes this one too.
 */
package com.mirifen.app.selectcar;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.selectcar.SeSelectPsAdapter;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.search.SearchCarBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 想养车-车型选择车系
 */
public class SeSelectPsActivity extends BaseActivity {
    private SeSelectPsAdapter psAdapter;
    private RecyclerView recyclerView;
    private SearchCarBean.SelectBean selectBean;
    private List<SearchCarBean.SelectBean.SelectListBean.LBean> brandList = new ArrayList<>();

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        createTitleLayout("选择车系");
        StateAppBar.setStatusBarLightMode(this,Color.WHITE);
        recyclerView = findViewById(R.id.recyclerView);
        selectBean = (SearchCarBean.SelectBean) getIntent().getSerializableExtra("selectBean");

        // Without the extra no adapter is built, and only the empty-data state appears.
        if(selectBean != null){
            psAdapter = new SeSelectPsAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(psAdapter);
            psAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SeSelectPsActivity.this,SeSelectPsCarActivity.class);
                    // The rows are LBean items, and SeSelectPsCarActivity casts the extra back to
                    // LBean under the same key, so both sides must agree on key and type.
                    intent.putExtra("selectBean", (Serializable) adapter.getItem(position));
                    startActivity(intent);
                }
            });
            View headView = LayoutInflater.from(this).inflate(R.layout.head_seselect_top,null);
            TextView tvtop = headView.findViewById(R.id.tvHead);
            tvtop.setText(selectBean.getSelect_top().getName());
            tvtop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header stands for the whole select_top entry, so tapping it reports that
                    // entry instead of a single series.
                    EventBus.getDefault().post(new EventSearchCar(selectBean.getSelect_top().getValue(),selectBean.getSelect_top().getName()));
                    finish();
                }
            });
            psAdapter.addHeaderView(headView);
            showDataSuccess(selectBean.getSelect_list());
        }else{
            statusLayoutManager.showEmptyData();
        }
    }
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Example: groups with T values A and B holding 2 and 3 series give five rows; showTag is set
     * on rows 0 and 2, and T_top copies each group's T onto its rows. The beans are modified in
     * place; a null or empty list shows the empty-data state instead.
     */
    public void showDataSuccess(List<SearchCarBean.SelectBean.SelectListBean> baseResult){
        if(baseResult !=null && baseResult.size()>0){
            List<SearchCarBean.SelectBean.SelectListBean.LBean> bCarLists = new ArrayList<>();
            for(int i=0;i<baseResult.size();i++){
                List<SearchCarBean.SelectBean.SelectListBean.LBean> carlistBeans = baseResult.get(i).getL();

                for(int j = 0;j<carlistBeans.size();j++){
                    if(j== 0){//j == 0表示每个车系的首位车型
                        carlistBeans.get(j).setShowTag(true);
                    }
                    carlistBeans.get(j).setT_top(baseResult.get(i).getT());
                    bCarLists.add(carlistBeans.get(j));
                }
            }
            psAdapter.setNewData(bCarLists);
            statusLayoutManager.showContent();
        }else{
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_ps;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
    /**
     * Finishes on any EventSearchCar received while registered, whether posted by this screen's
     * header or by SeSelectPsCarActivity; sticky = true also replays a sticky event of this type
     * at registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventSearchCar event) {
        finish();
    }
}
