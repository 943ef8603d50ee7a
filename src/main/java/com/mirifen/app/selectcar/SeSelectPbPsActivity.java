/*
 * Shows the series of one brand, taken from the LBean passed as "selectBean", as a flat list under
 * a header naming child_top. Tapping the header or any row posts an EventSearchCar with that
 * entry's value and name and then finishes, and an earlier screen subscribed to EventSearchCar can
 * close on the same event. showDataSuccess flattens the brand's child groups into rows, marking
 * the first row of each group and stamping every row with its group's T. The activity is
 * registered on EventBus from initView until onDestroy and closes on any EventCar.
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
import com.mirifen.app.adapter.selectcar.SeSelectPbPsAdapter;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.search.SearchCarBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeSelectPbPsActivity extends BaseActivity {
    private SeSelectPbPsAdapter psAdapter;
    private RecyclerView recyclerView;
    private SearchCarBean.SelectBean.SelectListBean.LBean selectBean;
    private List<SearchCarBean.SelectBean.SelectListBean.LBean.ChildBean> brandList = new ArrayList<>();

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        createTitleLayout("选择车系");
        StateAppBar.setStatusBarLightMode(this,Color.WHITE);
        recyclerView = findViewById(R.id.recyclerView);
        selectBean = (SearchCarBean.SelectBean.SelectListBean.LBean) getIntent().getSerializableExtra("selectBean");
        // The adapter, header and listeners are set up only when the extra is present; otherwise
        // psAdapter stays null and only the empty-data state is shown.
        if(selectBean != null){
            psAdapter = new SeSelectPbPsAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(psAdapter);
            psAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The rows are ChildBean.ListBean items, the type showDataSuccess feeds to the
                    // adapter, so this cast matches the data list.
                    SearchCarBean.SelectBean.SelectListBean.LBean.ChildBean.ListBean mChild = (SearchCarBean.SelectBean.SelectListBean.LBean.ChildBean.ListBean) adapter.getItem(position);
                    EventBus.getDefault().post(new EventSearchCar(mChild.getValue(),mChild.getName()));
                    finish();
                }
            });
            View headView = LayoutInflater.from(this).inflate(R.layout.head_seselect_top,null);

            TextView tvtop = headView.findViewById(R.id.tvHead);
            // child_top supplies both the header text and the value posted when the header is
            // tapped.
            tvtop.setText(selectBean.getChild_top().getName());
            tvtop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventSearchCar(selectBean.getChild_top().getValue(),selectBean.getChild_top().getName()));
                    finish();
                }
            });
            // Added before showDataSuccess so the header sits above the first series row.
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
        if(childBeanList != null && childBeanList.size()>0){
            // Example: child groups with T values A and B holding 2 and 1 entries give three rows;
            // rows 0 and 2 get showTag, rows 0 and 1 get T_top A and row 2 gets T_top B. The beans
            // are changed in place, and a null or empty list shows the empty-data state instead.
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
     * Subscribes to EventCar only; the EventSearchCar this screen posts does not reach this
     * method, so the screen closes itself with finish() after posting.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventCar event) {
        finish();
    }
}
