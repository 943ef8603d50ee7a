/*
 * Hosts a ManageLiveFragment under the title for all live previews, reachable through the
 * "/all/live" route. initView sets a light status bar and the title, then adds the fragment into
 * view_root. The activity opts into EventBus, and a sticky main-thread EventMessage with code 47
 * or 44 and flag "mes_success" makes the fragment reload through refsh().
 */
package com.mirifen.app.activity.live;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.fragment.live.ManageLiveFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部预告
 */
@Route(path = "/all/live")
public class AllLiveActivity extends BaseActivity {


    /**
     * Null until setFrameLayout runs, which is why the event handler checks it before refreshing.
     */
    private ManageLiveFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_live_layout;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("所有直播预告");
        setFrameLayout();
    }

    private void setFrameLayout() {
        fragment = ManageLiveFragment.getInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.view_root, fragment).commit();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    /**
     * 订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainThreadLoginSuccess(EventMessage message) {
        // Codes 47 and 44 are handled the same way: only the "mes_success" flag triggers a
        // refresh, and any other code or flag is ignored. Because the subscription is sticky, the
        // last such event posted before registration is also delivered.
        if (message.getCode() == 47) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                if (fragment != null) {
                    fragment.refsh();
                }
            }
        } else if (message.getCode() == 44) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                if (fragment != null) {
                    fragment.refsh();
                }
            }
        }
    }


}
