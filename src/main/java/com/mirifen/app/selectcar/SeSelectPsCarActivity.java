/*
 * Shows the models of one series, taken from the LBean that SeSelectPsActivity passes as
 * "selectBean", as a flat list under a header naming child_top. Tapping the header or a row posts
 * an EventSearchCar with that entry's value and name and then finishes; SeSelectPsActivity
 * subscribes to EventSearchCar and closes on the same event. showDataSuccess flattens the child
 * groups into rows, flags the first row of each group and copies the group's T onto each row. The
 * activity is registered on EventBus from initView until onDestroy, and any EventCar received
 * closes it.
 */
package com.mirifen.app.selectcar;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.selectcar.SeSelectPsCarAdapter;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.search.SearchCarBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 想养车-车系选择车型
 */
public class SeSelectPsCarActivity extends BaseActivity {
    private SeSelectPsCarAdapter psAdapter;
    private RecyclerView recyclerView;
    private SearchCarBean.SelectBean.SelectListBean.LBean selectBean;
    private List<SearchCarBean.SelectBean.SelectListBean.LBean.ChildBean> brandList = new ArrayList<>();

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        createTitleLayout("选择车型");
        StateAppBar.setStatusBarLightMode(this,Color.WHITE);
        recyclerView = findViewById(R.id.recyclerView);
        selectBean = (SearchCarBean.SelectBean.SelectListBean.LBean) getIntent().getSerializableExtra("selectBean");
        // Everything that touches psAdapter sits inside this check; without the extra the adapter
        // is never created and only the empty-data state is shown.
        if(selectBean != null){
            psAdapter = new SeSelectPsCarAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(psAdapter);
            psAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The rows are ChildBean.ListBean items, the type showDataSuccess passes to
                    // setNewData, so this cast matches the data list.
                    SearchCarBean.SelectBean.SelectListBean.LBean.ChildBean.ListBean mChild = (SearchCarBean.SelectBean.SelectListBean.LBean.ChildBean.ListBean) adapter.getItem(position);
                    EventBus.getDefault().post(new EventSearchCar(mChild.getValue(),mChild.getName()));
                    finish();
                }
            });
            View headView = LayoutInflater.from(this).inflate(R.layout.head_seselect_top,null);

            TextView tvtop = headView.findViewById(R.id.tvHead);
            tvtop.setText(selectBean.getChild_top().getName());
            tvtop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // child_top is the entry shown in the header; its value and name are what a
                    // header tap reports.
                    EventBus.getDefault().post(new EventSearchCar(selectBean.getChild_top().getValue(),selectBean.getChild_top().getName()));
                    finish();
                }
            });
            // Added before the data is set so the header stays above the first model row.
            psAdapter.addHeaderView(headView);
            showDataSuccess(selectBean.getChild());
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
    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    public void showDataSuccess(List<SearchCarBean.SelectBean.SelectListBean.LBean.ChildBean>childBeanList){
        // Example: child groups with T values A and B holding 1 and 2 models give three rows;
        // showTag is set on rows 0 and 1, row 0 gets T_top A and rows 1 and 2 get T_top B. A null
        // or empty list shows the empty-data state instead.
        if(childBeanList != null && childBeanList.size()>0){
            List<SearchCarBean.SelectBean.SelectListBean.LBean.ChildBean.ListBean> listBeanList = new ArrayList<>();
            for(int i=0;i<childBeanList.size();i++){
                List<SearchCarBean.SelectBean.SelectListBean.LBean.ChildBean.ListBean> ListBeans = childBeanList.get(i).getL();
                for(int j = 0;j<ListBeans.size();j++){
                    if(j== 0){//j == 0表示每个车系的首位车型
                        ListBeans.get(j).setShowTag(true);
                    }
                    ListBeans.get(j).setT_top(childBeanList.get(i).getT());
                    listBeanList.add(ListBeans.get(j));
                }
            }

            // setNewData replaces rather than appends, and the content state is shown only after
            // the list is set.
            psAdapter.setNewData(listBeanList);
            statusLayoutManager.showContent();
        }else{
            statusLayoutManager.showEmptyData();
        }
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
     * Only EventCar closes this screen through the bus; its own selections close it through the
     * finish() calls that follow each post.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventCar event) {
        finish();
    }
}
