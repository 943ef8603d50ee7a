/*
 * Builds a two-page message screen from two parallel lists. initData creates the fragment list and
 * the title list empty, and initView fills them in matching order. initTitle then connects a
 * MagicIndicator tab strip and a ViewPager to those same lists. The tab adapter reads titles by
 * index, the pager adapter gets both lists, and ViewPagerHelper keeps the selected tab and the
 * page scroll in step. initView depends on initData having run first, because it adds to the lists
 * that initData allocates.
 */
package com.mirifen.app.activity.history;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.fragment.history.MyPushMessageFragment;
import com.mirifen.app.fragment.history.MyPushNotifyFragment;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的消息 — two tabs: interaction messages (MyPushMessageFragment) and notices
 * (MyPushNotifyFragment), opened from the "me" tab.
 */
@Route(path = "/my/pushmessage")
public class MyPushMessageActivity extends BaseActivity {

    /**
     * Both views are looked up in initView before initTitle runs, and initTitle dereferences them.
     */
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * Pages and titles in the same order, since the adapter and the indicator read them by
     * position.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_index;
    }

    @Override
    public void initData() {
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);
        createTitleLayout("我的消息");
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        // Two pages and two titles are added here, so the strip shows two tabs, and index 0 is the
        // interaction-message page.
        mFragmentList.add(MyPushMessageFragment.newInstance());
        mFragmentList.add(MyPushNotifyFragment.newInstance());
        mTitleList.add("互动消息");
        mTitleList.add("通知");
        // initTitle runs last because the tab count and the pager adapter are read from the lists
        // filled just above.
        initTitle();
    }

    @Override
    public void initListener() {
    }

    private void initTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode shares the strip width evenly between the tabs instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields 0, so the strip draws no tabs instead of throwing.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(mTitleList.get(index));
                titleView.setTextSize(16);
                titleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                titleView.getPaint().setFakeBoldText(true);
                // A tap only moves the pager; the indicator follows through the ViewPagerHelper
                // binding made at the end of initTitle.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25dp width set below, not at the width
                // of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The accelerating start and the decelerating end (factor 2) move the line's two
                // ends at different speeds during a swipe, so it stretches and then shrinks.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The limit equals the page count (2), so both fragments stay alive while the user
        // switches tabs instead of being recreated.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setAdapter(new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        // Binding comes after both the navigator and the adapter are set, so page scroll events
        // drive the indicator.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Starts on page 0, which is the first entry in both lists.
        mViewPager.setCurrentItem(0);
    }
}
