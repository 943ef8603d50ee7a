/*
 * Shows a car-model list screen with a fixed header row and a close icon that ends the screen, and
 * one second after setup it opens SelectCarActivity on top. queryPsList requests grouped model
 * data and hands it to showDataSuccess, which flattens the groups into one adapter list. The
 * activity is registered on the default EventBus from initView until onDestroy, and any EventCar
 * it receives closes it.
 */
package com.mirifen.app.selectcar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.mirifen.app.R;
import com.mirifen.app.adapter.selectcar.SeSelectCarAdapter;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.selectcar.PsListBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SeSelectCarActivity extends BaseActivity {
    private SeSelectCarAdapter psAdapter;
    private RecyclerView recyclerView;

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initView(View view) {
        // Must stay paired with the unregister in onDestroy; because the subscriber below is
        // sticky, an EventCar posted earlier with postSticky is delivered during this call and
        // closes the screen at once.
        EventBus.getDefault().register(this);
        createTitleLayout("选择车型");
        ImageView ivRight = findViewById(R.id.rightImg);
        ivRight.setImageResource(R.drawable.title_close);
        ivRight.setVisibility(View.VISIBLE);
        layout_right.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StateAppBar.setStatusBarLightMode(this,Color.WHITE);
        recyclerView = findViewById(R.id.recyclerView);
        psAdapter = new SeSelectCarAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View headView = LayoutInflater.from(this).inflate(R.layout.head_seselect_top,null);
        TextView tvtop = headView.findViewById(R.id.tvHead);
        tvtop.setText("全部车型");
        // The header is added before the adapter is attached and sits above every data row.
        psAdapter.addHeaderView(headView);
        recyclerView.setAdapter(psAdapter);
        // new Handler() binds to the looper of the thread running initView; after 1000 ms it
        // starts SelectCarActivity over this screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SeSelectCarActivity.this,SelectCarActivity.class);
                startActivity(intent);
            }
        },1000);
    }
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    public void queryPsList() {
        Map<String,String> params = new HashMap<>();
        params.put("","");
        // The request runs on the IO scheduler and the result is observed on the main thread, so
        // onSuccess can touch the adapter and views directly.
        NetWorkUtils.getInstance().requestApi().queryPsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<PsListBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<PsListBean> psListBean) {
                        if(psListBean != null){
                            showDataSuccess(psListBean.getData());
                        }
                    }

                    @Override
                    protected void dismissLoading() {
                    }
                });
    }
    public void showDataSuccess(PsListBean baseResult){
        // Flattens the groups in order and flags the first model of each group with showTag,
        // changing the beans in place. Example: groups of sizes 2 and 3 give five rows, with
        // showTag set on rows 0 and 2. A group with an empty list adds no rows and no flag.
        List<PsListBean.PsBean.LBean> bCarLists = new ArrayList<>();
        for(int i=0;i<baseResult.getList().size();i++){
            PsListBean.PsBean psBean =  baseResult.getList().get(i);

            for(int j=0;j<psBean.getL().size();j++){
                if(j== 0){//j == 0表示每个车系的首位车型
                    psBean.getL().get(j).setShowTag(true);
                }
                bCarLists.add(psBean.getL().get(j));
            }

        }
        // setNewData replaces the adapter's data rather than appending, so a repeated call shows
        // only the latest result.
        psAdapter.setNewData(bCarLists);
        statusLayoutManager.showContent();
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
     * Finishes on any EventCar delivered while registered; sticky = true also replays the latest
     * sticky EventCar at registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventCar event) {
        finish();
    }
}
