/*
 * Adds a ShopDynamicFragmentTwo to the shared frame layout and forwards four intent extras to it.
 * The base title bar is turned off.
 */
package com.mirifen.app.activity.homepage;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.fragment.homepage.ShopDynamicFragmentTwo;

/**
 * 店动态 — one shop's posts (extras "shopCode", "shopName", "shopCover", "smid"), opened from a feed
 * item's shop; hosts ShopDynamicFragmentTwo, which draws its own title bar and back button.
 */
@Route(path = "/baojia/dynamic")
public class ShopDynamicActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_home_page_layout;
    }

    @Override
    protected Boolean isShowTitle() {
        // Returning false keeps the base title bar out, so the whole frame belongs to the
        // fragment.
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        // An existing fragment, for example after recreation, is kept, so that a duplicate isn't
        // added.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_shop_home_page_frame_layout) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Unlike the homepage activities, these extras get no null defaults, so a missing extra
        // reaches the fragment as null. The argument order is code, cover, name, smid.
        transaction.add(R.id.activity_shop_home_page_frame_layout, ShopDynamicFragmentTwo.getInstance(
                getIntent().getStringExtra("shopCode"),
                getIntent().getStringExtra("shopCover"),
                getIntent().getStringExtra("shopName"),
                getIntent().getStringExtra("smid")));
        transaction.commitNow();
    }

    @Override
    public void initListener() {
    }
}
