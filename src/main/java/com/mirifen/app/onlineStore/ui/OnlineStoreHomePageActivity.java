/*
 * Hosts a single TabPageFragment built from the route's uid and indexType, under a translucent
 * light status bar, with no base title bar and a slide-out-top exit animation. The uid and
 * indexType fields must already be filled by route injection when initView runs, since they are
 * read only there.
 */
package com.mirifen.app.onlineStore.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.commonlibs.appupdate.utils.YiLuStatusBarHelper;

@Route(path = "/online/store/home")
public class OnlineStoreHomePageActivity extends BaseActivity {

    @Autowired
    String uid;
    /**
     * Starts as "home"; the injector keeps it when the route is opened without the "indexType"
     * extra.
     */
    @Autowired
    String indexType = "home";

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_home_page_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YiLuStatusBarHelper.translucent(this, 0);
        YiLuStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initView(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the previously added fragment into this
        // container, so adding again would stack a second copy.
        if (fragmentManager.findFragmentById(R.id.activity_shop_home_page_frame_layout) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.activity_shop_home_page_frame_layout, TabPageFragment.getInstance(uid,indexType));
        // commitNow applies the add synchronously, so the fragment is attached before initView
        // returns.
        transaction.commitNow();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.hold_out, R.anim.slide_out_top);
    }
}
