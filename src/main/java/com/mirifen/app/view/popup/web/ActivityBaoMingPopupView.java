/*
 * A bottom popup that collects a name and phone number for the item identified by aid, posts them
 * to the sign-up API, and links to a privacy statement page. onCreate wires the close icon,
 * pre-fills the phone field from the optional constructor phone, validates both fields on submit
 * and then calls postData. postData runs the request on an IO thread and handles the result on the
 * main thread, where the popup is dismissed and a success toast shown.
 */
package com.mirifen.app.view.popup.web;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.view.ClearableEditText;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityBaoMingPopupView extends BottomPopupView {


    private Context context;
    private String aid;
    private String phone;

    public ActivityBaoMingPopupView(Context context, String aid) {
        super(context);
        this.context = context;
        this.aid = aid;
    }

    /**
     * Used when the caller already knows the phone number, which is then pre-filled into the phone
     * field in onCreate.
     */
    public ActivityBaoMingPopupView(Context context, String aid,String phone) {
        super(context);
        this.context = context;
        this.aid = aid;
        this.phone = phone;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ClearableEditText nameEt = (ClearableEditText) findViewById(R.id.name_et);
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ClearableEditText phoneEt = (ClearableEditText) findViewById(R.id.phone_et);
        // phone is null when the two-argument constructor was used, so it goes through
        // AppUtils.getString before reaching setText.
        phoneEt.setText(AppUtils.getString(phone));
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.submit_tv).setOnClickListener(v->{
            // Both checks look at the untrimmed text, so a field holding only spaces passes; the
            // name is then sent as typed, while the phone is trimmed first.
            if (TextUtils.isEmpty(nameEt.getText().toString())){
                BaseToast.showRoundRectToast("请输入您的姓名~");
                return;
            }
            if (TextUtils.isEmpty(phoneEt.getText().toString())){
                BaseToast.showRoundRectToast("请输入您的手机号~");
                return;
            }
            // Overwrites the phone field with the trimmed value, so the field and the request body
            // hold the same number.
            phone = phoneEt.getText().toString().trim();
            //请求接口
            postData(aid,nameEt.getText().toString(),phone);
        });

        //设置解释语的文本
        TextView tv = findViewById(R.id.mMoreText);
        // Html.fromHtml applies the font tag, so only the statement title is drawn in the
        // highlight colour.
        tv.setText(Html.fromHtml("点击提交即视为同意<font color=\"#2760FD\">《个人信息保护声明》</font>"));
        tv.setOnClickListener(view -> {
            // Opens the in-app web view route, passing the statement page address and its title as
            // string extras.
            ARouter.getInstance()
                    .build("/base/webview")
                    .withString("url", "https://app1.privacy-host.example/staticHtml/yinsi.html")
                    .withString("title", "个人信息保护声明")
                    .navigation();
        });

    }



    /**
     * 接口请求参数
     *
     * @param aid
     */
    public void postData(String aid, String name, String phone) {
        // The three keys become the request parameters, with aid taken from the argument rather
        // than the field.
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid);
        map.put("name", name);
        map.put("phone", phone);
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back so the toast and dismiss touch views on the UI thread.
        NetWorkUtils.getInstance().requestApi().dealerSignUp(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(context) {
                    @Override
                    protected void dismissLoading() {
                        // The popup closes when the subscriber ends its loading state; isShow()
                        // keeps it from dismissing again if the user already closed it.
                        if (isShow()) {
                            dismiss();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResponse response) {
                        BaseToast.showRoundRectToast("报名成功~");
                    }
                });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_activity_baoming;
    }
}
