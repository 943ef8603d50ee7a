/*
 * Shows the account's phone number and registration time. initData calls the info endpoint with an
 * empty parameter map on an IO thread; on the main thread it reads the data as a Map and writes
 * its phone and reg_time strings into two text views. The back button finishes the screen.
 */
package com.mirifen.app.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonInfoOutSetInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        HashMap<String, String> param = new HashMap<>();
        NetWorkUtils.getInstance().requestApi()
                .info(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse result) {
                        // The data is cast to a Map and each value to String, so a non-string
                        // phone or reg_time throws ClassCastException here, and a missing key sets
                        // the text to null.
                        Map data = (Map) result.getData();
                        String phone = (String) data.get("phone");
                        String reg_time = (String) data.get("reg_time");
                        TextView phoneTv = findViewById(R.id.phoneTv);
                        phoneTv.setText(phone);
                        TextView timeTv = findViewById(R.id.timeTv);
                        timeTv.setText(reg_time);
                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("个人信息");
        TextView backBtn = (TextView) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the screen returns to the activity that started it.
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personinfooutsetinfo_layout;
    }
}
