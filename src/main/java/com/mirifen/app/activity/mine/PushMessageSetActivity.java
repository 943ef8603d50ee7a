/*
 * Push notification setting screen. isPushMsg mirrors the server state, "1" for on and "2" for
 * off. initView loads it through getPushSetting; a tap on the row turns push on at once, or asks
 * for confirmation before turning it off. editPushNet sends the new status, and a reply of "1"
 * flips the local state and the switch. The switch is left disabled after each update, so the row
 * is how the user changes it.
 */
package com.mirifen.app.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/my/pushsetting")
public class PushMessageSetActivity extends BaseActivity {
    private LinearLayout ll;
    private SwitchButton sb_message;
    /**
     * Until the server answers, the setting counts as off, so an early tap on the row tries to
     * turn push on.
     */
    private String isPushMsg = "2";

    @Override
    public void initView(View view) {
        createTitleLayout("推送设置");
        ll = findViewById(R.id.ll);
        sb_message = (SwitchButton) findViewById(R.id.sb_message);

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with isPushMsg "1" a tap opens the confirmation dialog, and
                // confirming calls editPushNet("2").
                if (isPushMsg.equals("2")) {//打开
                    editPushNet("1");
                } else {//关闭
                    DialogUtils.showNormalDialog(PushMessageSetActivity.this, "关闭消息通知后将无法收到系统推送消息，您确定关闭吗？", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            editPushNet("2");
                        }
                    }, false);
                }
            }
        });

        initPushNet();
    }

    public void initPushNet() {
        Map<String, String> param = new HashMap<>();
        NetWorkUtils.getInstance().requestApi()
                .getPushSetting(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<String>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<String> result) {
                        // Empty data leaves isPushMsg at its current value and the switch
                        // unchanged.
                        if (!TextUtils.isEmpty(result.getData())) {
                            isPushMsg = result.getData();
                            // The switch is enabled only around setChecked and then disabled
                            // again, so the user cannot flip it directly.
                            sb_message.setEnabled(true);
                            // Any value other than "1" shows as off but stays in isPushMsg; a
                            // value such as "0" then leads the next tap into the
                            // close-confirmation branch, since it is not "2".
                            if (isPushMsg.equals("1")) {//是否允许接收推送消息 1是 2否
                                sb_message.setChecked(true);
                            } else {
                                sb_message.setChecked(false);
                            }
                            sb_message.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * 是否允许接收推送消息 1是 2否
     */
    public void editPushNet(final String type) {
        Map<String, String> param = new HashMap<>();
        param.put("status", type);
        NetWorkUtils.getInstance().requestApi()
                .editPushSetting(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<String>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<String> result) {
                        if (!TextUtils.isEmpty(result.getData())) {
                            // The reply "1" means the change was accepted; the local state is
                            // toggled, not set to type. For example, "2" becomes "1" after
                            // editPushNet("1"), and the on toast is shown.
                            if ("1".equals(result.getData())) {

                                isPushMsg = TextUtils.equals(isPushMsg, "1") ? "2" : "1";
                                sb_message.setEnabled(true);
                                if (isPushMsg.equals("1")) {
                                    ToastUtils.showLong("已开启消息通知");
                                    sb_message.setChecked(true);
                                } else {
                                    ToastUtils.showLong("已关闭消息通知");
                                    sb_message.setChecked(false);
                                }
                                sb_message.setEnabled(false);
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; it must contain the ll row and the sb_message switch
        // that initView looks up.
        return R.layout.activity_pushmessage_layout;
    }
}
