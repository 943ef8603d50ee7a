/*
 * Hosts a single ShopHomePageFragment in a full-screen frame, with a translucent status bar and no
 * base title bar. Missing intent extras are replaced by defaults, and closing plays a slide-out
 * animation.
 */
package com.mirifen.app.activity.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.fragment.homepage.ShopHomePageFragment;
import com.mirifen.commonlibs.appupdate.utils.YiLuStatusBarHelper;

/**
 * 商家主页 — a dealer's page (extra "uid" = shop code, optional "indexType" picking the first tab:
 * home, price, dynamic or shop), hosting ShopHomePageFragment as a shop page (fromType 1).
 */
@Route(path = "/baojia/business")
public class BusinessHomePageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_home_page_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent with dark icons after super.onCreate, so the
        // fragment's content can extend beneath it.
        YiLuStatusBarHelper.translucent(this, 0);
        YiLuStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        // If a fragment is already in the frame, for example after the activity is recreated,
        // adding another would stack two copies, so it returns early.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_shop_home_page_frame_layout) != null) {
            return;
        }
        String uid = getIntent().getStringExtra("uid");
        String indexType = getIntent().getStringExtra("indexType");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_shop_home_page_frame_layout,
                ShopHomePageFragment.getInstance(uid == null ? "" : uid, "", indexType == null ? "home" : indexType, 1));
        // commitNow adds the fragment synchronously, so it already exists when initView returns.
        transaction.commitNow();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish, so it replaces the default close
        // transition.
        overridePendingTransition(R.anim.hold_out, R.anim.slide_out_top);
    }
}
