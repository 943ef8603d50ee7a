/*
 * Runs a two-step account-closure flow inside one screen, with the current step held in type and
 * read from the launching intent's "type" extra. In step one the user must tick the agreement
 * checkbox before the next button opens the verification-code screen for a result. When that
 * screen returns an intent with extras, the returned "code" is stored, type switches to step two
 * and setView redraws the texts. In step two the confirm button sends that code to the
 * close-account API. On success the stored user preferences are cleared, an event is posted, this
 * screen finishes and the main screen is launched.
 */
package com.mirifen.app.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.activity.webview.YiLuWebActivity;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/my/logout")
public class LogoutActivity extends BaseActivity {

    /**
     * Values of type: step one shows the consequences text and the agreement check, and step two
     * asks for final confirmation.
     */
    public static final int LOGOUT_CONTENT1 = 1;
    public static final int LOGOUT_CONTENT2 = 2;
    /**
     * Request code that onActivityResult matches to pick up the verification screen's result.
     */
    private static final int TO_LOGOUT_VERIFY_CODE = 888;

    private TextView tvContent;
    private TextView tvNoLogout;
    private TextView tvNext;
    private TextView tvTitle;
    private ImageView ivSelect;
    /**
     * Agreement checkbox state, toggled through ivSelect; step one refuses to move on while it is
     * false.
     */
    private boolean isSelect = false;
    private int type;
    /**
     * Verification code returned by the verify screen; it stays null until that result arrives,
     * and while it is null the step-two confirm button does nothing.
     */
    private String code;

    @Override
    public void initData() {
        // A missing "type" extra gives 1, so the screen starts at step one; a value other than 1
        // or 2 matches no case in setView or in the next-button handler, leaving the texts unset
        // and the button inert.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        tvContent = findViewById(R.id.tv_content);
        tvNoLogout = findViewById(R.id.tv_no_logout);
        tvNext = findViewById(R.id.tv_next);
        tvTitle = findViewById(R.id.tv_title);
        ivSelect = findViewById(R.id.iv_select);

        setView();
    }

    /**
     * Fills the title bar, heading, body text and button label for the current type; it is called
     * from initView and again once the verify result switches to step two, so the views must
     * already be bound.
     */
    private void setView() {
        switch (type) {
            case LOGOUT_CONTENT1:
                createTitleLayout("注销账号说明");
                tvTitle.setText("请认真阅读并理解，注销账号将产生以下后果：");
                tvContent.setText(AppUtils.getApp().getResources().getString(R.string.logout_content1));
                tvNext.setText("下一步");
                break;
            case LOGOUT_CONTENT2:
                createTitleLayout("注销账号");
                tvTitle.setText("您确认注销账吗？");
                tvContent.setText(AppUtils.getApp().getResources().getString(R.string.logout_content2));
                tvNext.setText("确认注销");
                break;
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiLuWebActivity.actionStart(LogoutActivity.this,
                        "https://www.app.example/html/cancellation", "账号注销协议");
            }
        });

        // Flips isSelect and swaps the checkbox icon to match, so the icon keeps mirroring the
        // flag.
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect = !isSelect;
                if (isSelect) {
                    ivSelect.setImageResource(R.drawable.form_icon_multiselect_selected);
                }else {
                    ivSelect.setImageResource(R.drawable.form_icon_multiselect_unselected);
                }
            }
        });

        // Cancel closes the screen without sending any request.
        tvNoLogout.setOnClickListener((view)->{
            finish();
        });

        tvNext.setOnClickListener((view)->{
            switch (type) {
                case LOGOUT_CONTENT1:
                    if (!isSelect) {
                        BaseToast.showRoundRectToast("请先阅读并勾选账号注销协议");
                        return;
                    }
                    // The phone number saved under USER_PHONE in the "USER" preferences is passed
                    // to the verify screen, and the other string extras are sent empty.
                    String phone = SPEncryptUtils.getInstance("USER").getString("USER_PHONE");
                    // Started for a result with TO_LOGOUT_VERIFY_CODE, so the returned code
                    // arrives in onActivityResult; verifyType 5 is passed through unchanged.
                    ARouter.getInstance().build("/my/inputverify")
                            .withString("unionId", "")
                            .withString("type", "")
                            .withString("authName", "")
                            .withString("avatarUrl", "")
                            .withInt("verifyType", 5)
                            .withString("phone", phone)
                            .navigation(LogoutActivity.this, TO_LOGOUT_VERIFY_CODE);
                    break;
                case LOGOUT_CONTENT2:
                    if (code == null) {
                        return;
                    }
                    sureLogout();
                    break;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request that carries extras moves the flow forward, whatever the
        // result code; if the extras lack "code", code stays null and the step-two confirm button
        // then does nothing.
        if (requestCode == TO_LOGOUT_VERIFY_CODE && data != null && data.getExtras() !=null){
           code = data.getExtras().getString("code");
           type = LOGOUT_CONTENT2;
           setView();
        }
    }

    /**
     * Posts the verification code as the only form field to the close-account API, subscribing on
     * the io scheduler and observing on the main thread, and handles success in onSuccess.
     */
    private void sureLogout() {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        NetWorkUtils.getInstance()
                .requestApi()
                .closeAccount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        BaseToast.showRoundRectToast("注销成功");
                        // The "USER" store is emptied before the network refresh, before the event
                        // with code 36 and flag "mes_success" is posted, and before the main
                        // screen is launched, so whatever reads it afterwards sees it empty.
                        SPEncryptUtils.getInstance("USER").clear();
                        Global.getInstance().updateNetWork();
                        EventBusUtils.post(new EventMessage.Builder()
                                .setCode(36)
                                .setFlag("mes_success")
                                .create());
                        // finish is called before MainActivity is launched with argument 3, and
                        // the launch still uses this activity as its context.
                        LogoutActivity.this.finish();
                        MainActivity.launch(LogoutActivity.this, 3);
                    }
                });
    }
}
