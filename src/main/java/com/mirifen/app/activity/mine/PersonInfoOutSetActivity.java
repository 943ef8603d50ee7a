/*
 * Lets the user request an export of their personal information by email, and opens
 * PersonInfoOutSetInfoActivity from the header row. The send button reads the address, rejects
 * empty input, removes surrounding whitespace and control characters, hides the keyboard and shows
 * a confirmation popup that repeats the address. Confirming calls sendEmail, which posts the
 * address to applySend on an IO thread and handles the reply on the main thread. A reply type of 1
 * shows a toast; any other type shows the server's content text in a dialog.
 */
package com.mirifen.app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/mybase/personinfooutset")
public class PersonInfoOutSetActivity extends BaseActivity {

    private EditText inputEmailEdit;
    /**
     * Holds the cleaned address; the confirm callback reads this field when it is tapped, not when
     * the popup was built.
     */
    private String sendStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * The parameter hides the field of the same name, so the request uses exactly the value passed
     * in.
     */
    private void sendEmail(String sendStr) {
        Map<String, String> param = new HashMap<>();
        param.put("email", sendStr);
        NetWorkUtils.getInstance().requestApi().applySend(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<Object>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        // The data is turned back into JSON and parsed as an untyped Map, and Gson
                        // maps every JSON number in such a Map to Double, hence the double cast;
                        // for example {"type":1} gives 1.0, which equals 1.
                        String json = GsonUtils.toJson(objectBaseResponse.getData());
                        Map map = GsonUtils.fromJson(json, Map.class);
                        double type = (double) map.get("type");
                        if (type == 1) {
                            BaseToast.showRoundRectToast("申请已提交，预计2天内将个人信息发送至邮箱");
                        } else {
                            String content = (String) map.get("content");
                            // Both listeners are empty, so either button only closes the dialog.
                            DialogUtils.showNormalDialog(PersonInfoOutSetActivity.this, "提示", content, "", "我知道了", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, true);
                        }
                    }
                });
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("个人信息");
        DialogUtils.dismissLoading();
        RelativeLayout layoutHeader = (RelativeLayout) findViewById(R.id.layoutHeader);
        layoutHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonInfoOutSetActivity.this, PersonInfoOutSetInfoActivity.class);
                startActivity(intent);
            }
        });
        inputEmailEdit = (EditText) findViewById(R.id.input_email_edit);
        TextView sendBtn = findViewById(R.id.send_btn);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendStr = inputEmailEdit.getText().toString();
                // Emptiness is tested before cleaning, so text made only of whitespace passes here
                // and is cleaned to an empty address.
                if (TextUtils.isEmpty(sendStr)) {
                    ToastUtils.showShort("请输入邮箱");
                    return;
                }
                if (sendStr != null) {
                    sendStr = sendStr.trim().replaceAll("\r", "").replaceAll("\t", "").replaceAll("\n", "").replaceAll("\f", "");//去回车和空格
                    if (sendStr != "") {
                        InputMethodManager imm = (InputMethodManager) inputEmailEdit.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        //强制隐藏键盘
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(inputEmailEdit.getApplicationWindowToken(), 0);
                        }
                    }
                }
                // The popup shows the cleaned address, so the user confirms the same string that
                // sendEmail will send.
                String desc = "文件将发送至:" + sendStr;
                desc += "涉及个人隐私，请确认邮箱地址是否正确，提交后不可更改";
                try {
                    // No cancel listener is given, so "取消" sends nothing. Any exception thrown
                    // while building or showing the popup is caught and dropped, and no request is
                    // made in that case.
                    new XPopup.Builder(PersonInfoOutSetActivity.this)
                            .setPopupCallback(new SimpleCallback() {
                            })
                            .asConfirm("确认邮箱地址", desc, "取消", "确认正确",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {

                                            sendEmail(sendStr);
                                        }
                                    }, null, false)
                            .bindLayout(R.layout.common_component_normal_dialog)
                            .show();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personinfooutset_layout;
    }
}
