/*
 * Lets the user pick one type from a grouped list handed over in the "selectBean" intent extra,
 * and reports the pick through EventBus before closing. initView reads the extras, creates the
 * adapter and wires both the header text and the list rows to post an EventSearchCar with a value
 * and a name, then finish. showDataSuccess turns the grouped select_list into one flat list for
 * the adapter. Without a selectBean extra the screen shows only the empty state.
 */
package com.mirifen.app.selectcar;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.selectcar.SeSelectTypeAdapter;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.search.SearchCarBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeSelectTypeActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private List<SearchCarBean.SelectBean.SelectListBean.LBean> brandList = new ArrayList<>();
    private SeSelectTypeAdapter typeAdapter;
    private TextView tvHead;
    private SearchCarBean.SelectBean selectBean;
    private String defStr;

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_type;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        createTitleLayout("选择类型");
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        recyclerView = findViewById(R.id.recyclerView);
        tvHead = findViewById(R.id.tvHead);
        selectBean = (SearchCarBean.SelectBean) getIntent().getSerializableExtra("selectBean");
        defStr = getIntent().getStringExtra("defStr");
        // A missing "defStr" extra becomes an empty string, so the adapter is always built with a
        // non-null string.
        if (defStr == null) {
            defStr = "";
        }
        // When there is no bean, no adapter is created and only the empty state is shown.
        if (selectBean != null) {
            typeAdapter = new SeSelectTypeAdapter(defStr);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(typeAdapter);
            typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item at this position is one of the flattened LBean rows that
                    // showDataSuccess gave the adapter.
                    SearchCarBean.SelectBean.SelectListBean.LBean lBean = (SearchCarBean.SelectBean.SelectListBean.LBean) adapter.getItem(position);
                    // The chosen value and name go back to whichever screen subscribes to
                    // EventSearchCar, and this one closes.
                    EventBus.getDefault().post(new EventSearchCar(lBean.getValue(), lBean.getName()));
                    finish();
                }
            });

            // The header row stands for select_top, and clicking it posts that entry's value and
            // name just as a list row would.
            tvHead.setText(selectBean.getSelect_top().getName());

            tvHead.setOnClickListener(v -> {
                EventBus.getDefault().post(new EventSearchCar(selectBean.getSelect_top().getValue(), selectBean.getSelect_top().getName()));
                finish();
            });

            // This runs only after typeAdapter exists, because showDataSuccess writes into it.
            showDataSuccess(selectBean.getSelect_list());
        } else {
            statusLayoutManager.showEmptyData();
        }
    }

    /**
     * Groups are flattened in order, and each row is stamped with its group's T value. For
     * example, groups "A" with two rows and "B" with one row give three rows whose t_top is A, A,
     * B. A null or empty list shows the empty state.
     */
    public void showDataSuccess(List<SearchCarBean.SelectBean.SelectListBean> list) {
        if (list != null && list.size() > 0) {

            List<SearchCarBean.SelectBean.SelectListBean.LBean> lBeans = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                List<SearchCarBean.SelectBean.SelectListBean.LBean> lBeans1 = list.get(i).getL();
                for (int j = 0; j < lBeans1.size(); j++) {
                    // This sets t_top on the bean objects taken from the intent extra, so each row
                    // carries its group label into the adapter.
                    lBeans1.get(j).setT_top(list.get(i).getT());
                    lBeans.add(lBeans1.get(j));
                }
            }

            typeAdapter.setNewData(lBeans);
            statusLayoutManager.showContent();
        } else {
            statusLayoutManager.showEmptyData();
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
