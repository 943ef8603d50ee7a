/*
 * Screen with a single on/off recommendation setting. initPushNet reads the stored value and
 * mirrors it in a switch. A tap on the surrounding row asks the server for the opposite value with
 * editGxhTjSetting. The local value and the switch flip only when the server answers "1".
 * isPushMsg is the state shared by the read, the tap handler and the edit reply.
 */
package com.mirifen.app.activity.mine;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/my/gxhtjsetting")
public class GxhTjSetActivity extends BaseActivity {
    private LinearLayout ll;
    private SwitchButton mSwitch;
    /**
     * "1" means on and shows the switch checked. It starts as "2" until initPushNet returns a
     * non-empty value.
     */
    private String isPushMsg = "2";

    @Override
    public void initView(View mRootView) {

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("推荐管理");
        ll = (LinearLayout) findViewById(R.id.ll);
        mSwitch = (SwitchButton) findViewById(R.id.sb_message);

        // Taps are taken on the row, not on the switch. The switch is left disabled after each
        // update, so this row is the only way to change the setting.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored "2" requests "1". Any other stored value requests "2".
                if (isPushMsg.equals("2")) {
                    editPushNet("1");
                } else {
                    editPushNet("2");
                }
            }
        });

        initPushNet();
    }

    public void initPushNet() {
        NetWorkUtils.getInstance().requestApi()
                .getGxhTjSetting(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<String>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<String> entry) {
                        // An empty reply leaves the default "2" and the switch untouched. Any
                        // non-empty value is stored, but only "1" checks the switch.
                        if (!TextUtils.isEmpty(entry.getData())) {
                            isPushMsg = entry.getData();
                            mSwitch.setEnabled(true);
                            if (isPushMsg.equals("1")) {
                                mSwitch.setChecked(true);
                            } else {
                                mSwitch.setChecked(false);
                            }
                            mSwitch.setEnabled(false);
                        }
                    }
                });
    }


    public void editPushNet(String status) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);

        NetWorkUtils.getInstance().requestApi()
                .editGxhTjSetting(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<String>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<String> entry) {
                        if (!TextUtils.isEmpty(entry.getData())) {
                            // Only a reply of "1" flips the local state. For example, isPushMsg
                            // "2" sends "1", and a reply of "1" sets isPushMsg to "1" and checks
                            // the switch. Any other reply leaves both unchanged.
                            if ("1".equals(entry.getData())) {
                                isPushMsg = TextUtils.equals(isPushMsg, "1") ? "2" : "1";
                                mSwitch.setEnabled(true);
                                if (isPushMsg.equals("1")) {
                                    mSwitch.setChecked(true);
                                } else {
                                    mSwitch.setChecked(false);
                                }
                                mSwitch.setEnabled(false);
                            }
                        }
                    }
                });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gxhtj_layout;
    }
}
