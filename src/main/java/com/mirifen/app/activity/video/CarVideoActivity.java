/*
 * Shows a two-tab video screen for the "psid" read from the launching intent, with one long-video
 * fragment and one small-video fragment in a ViewPager under a MagicIndicator tab strip. initData
 * reads the extra and creates the fragment and title lists. initView fills those lists and then
 * builds the tabs and pager from them, so initData has to run before initView. initListener closes
 * the screen from the back button.
 */
package com.mirifen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.fragment.video.CarLongVideoFragment;
import com.mirifen.app.fragment.video.CarSmallVideoFragment;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Registers this activity with ARouter under this path, so callers reach it by path and pass
 * "psid" as an extra.
 */
@Route(path = "/index/activity_car_video")
public class CarVideoActivity extends BaseActivity {

    /**
     * Stays null when there is no intent or no extra, and is handed unchanged to both fragments.
     */
    private String psid;
    private FrameLayout flBack;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    /**
     * Paired with mTitleList by index: the title at position i labels the fragment at position i,
     * so both lists must keep the same length and order.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    /**
     * Returning false hides the base title bar; the layout's own fl_back serves as the back
     * control.
     */
    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            psid = intent.getStringExtra("psid");
        }

        // initFragment and initTitle read these lists, so without this step they would throw a
        // NullPointerException.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
    }

    @Override
    public void initView(View layoutView) {
        flBack = findViewById(R.id.fl_back);
        magicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        createTitleLayout(null);

        // Must precede initTitle, because the navigator count, the offscreen limit and the adapter
        // all read the filled lists.
        initFragment();
        initTitle();
    }

    @Override
    public void initListener() {
        flBack.setOnClickListener(view -> {
            finish();
        });
    }

    private void initFragment() {
        // Insertion order is the tab order: long videos at index 0 and small videos at index 1.
        mFragmentList.add(CarLongVideoFragment.newInstance(psid));
        mFragmentList.add(CarSmallVideoFragment.newInstance(psid));
        mTitleList.add("视频");
        mTitleList.add("小视频");
    }

    private void initTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, the titles are not stretched to split the strip's width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // The size check keeps a stale index from reaching setCurrentItem if the title
                // list has shrunk.
                simplePagerTitleView.setOnClickListener(v -> {
                    if (mTitleList.size() > index) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                linePagerIndicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                //设置线条的高度
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 25));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // An accelerating start edge and a decelerating end edge (factor 2) make the line
                // stretch and then settle as it moves between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // The limit equals the fragment count, 2 here, so both pages stay alive and are not
        // recreated when the user swipes between them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());

        BaseFragmentPageAdapter fragmentPageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);

        mViewPager.setAdapter(fragmentPageAdapter);

        // Binding comes after setAdapter, so the indicator tracks the pager's scroll and page
        // changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        mViewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain fl_back, magic_indicator and view_pager, or initView gets null
        // views.
        return R.layout.activity_car_video;
    }
}
