/*
 * Hosts a single ShopHomePageFragment as a salesperson's page, in the same frame layout the dealer
 * page uses. It passes the shop code, the seller id and the first tab to the fragment, with the
 * base title bar hidden. The status bar is translucent, and closing plays a slide-out animation.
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
 * 销售主页 — a salesperson's page (extras "uid" = the shop code, "sellerId" = the salesperson,
 * optional "indexType" picking the first tab), hosting ShopHomePageFragment as a personal page
 * (fromType 0), as the short-video swipe does.
 */
@Route(path = "/baojia/sale")
public class SaleHomePageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_home_page_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate, so the status bar is translucent with dark icons and the
        // fragment content can extend beneath it.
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
        // A fragment that is already present, for example after recreation, is kept, so that a
        // second copy isn't stacked on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_shop_home_page_frame_layout) != null) {
            return;
        }
        // A missing uid or sellerId becomes "", and a missing indexType becomes "home". The final
        // 0 marks the page as personal rather than a shop page.
        String uid = getIntent().getStringExtra("uid");
        String sellerId = getIntent().getStringExtra("sellerId");
        String indexType = getIntent().getStringExtra("indexType");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_shop_home_page_frame_layout,
                ShopHomePageFragment.getInstance(uid == null ? "" : uid, sellerId == null ? "" : sellerId,
                        indexType == null ? "home" : indexType, 0));
        // commitNow adds the fragment synchronously, before initView returns.
        transaction.commitNow();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void finish() {
        super.finish();
        // Set right after super.finish, so this animation replaces the default close transition.
        overridePendingTransition(R.anim.hold_out, R.anim.slide_out_top);
    }
}
