/*
 * Shows a three-tab screen titled "我的点赞", where a MagicIndicator tab strip drives a ViewPager of
 * small-video, video and article fragments. initData creates two empty lists. initView finds the
 * views, then initFragment fills both lists in matching order, and initTitle builds the tab strip
 * and the pager adapter from them. The fragment list and the title list are shared by index, so
 * the title at position i labels the fragment at position i.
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
import com.mirifen.app.fragment.star.StarContentFragment;
import com.mirifen.app.fragment.star.StarSmallVideoFragment;
import com.mirifen.app.fragment.star.StarVideoFragment;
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

/***
 * 点赞
 */
@Deprecated
@Route(path = "/my/starnew")
public class StarActivity extends BaseActivity {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;

    /**
     * Entry i here must match entry i in mTitleList, because the tab strip and the pager adapter
     * both read the two lists by position.
     */
    private List<Fragment> mFragmentList;///存储Fragment的数组列表
    private List<String> mTitleList;///存储title的数组列表

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initData() {

        // These lists must exist before initView runs, because initFragment adds to them without
        // creating them and would throw a NullPointerException on null lists.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();

    }


    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);
        createTitleLayout("我的点赞");

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        // initFragment must run before initTitle. initTitle reads mFragmentList.size() for the
        // offscreen limit and gives both lists to the adapters, so the reverse order would build a
        // tab strip and pager with zero pages.
        initFragment();
        initTitle();
    }

    private void initFragment() {
        mFragmentList.add(StarSmallVideoFragment.newInstance());
        mFragmentList.add(StarVideoFragment.newInstance());
        mFragmentList.add(StarContentFragment.newInstance());
        mTitleList.add("小视频");
        mTitleList.add("视频");
        mTitleList.add("文章");
    }

    private void initTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the strip's width instead of letting
        // the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Once initFragment has run this returns 3, one per title added there.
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
                // Tapping a title moves the pager to the same index, and the binding made in
                // initTitle then moves the indicator with it.
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The start and end edges of the line use different interpolators, so the line
                // stretches and then shrinks as it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // The limit equals the page count (3 here), so each fragment stays alive once created and
        // switching tabs does not rebuild it.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter mainFragmentPageAdapter = new BaseFragmentPageAdapter(
                getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mainFragmentPageAdapter);
        // Binding passes the pager's scroll and selection events to the tab strip so the indicator
        // follows swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_index;
    }
}
