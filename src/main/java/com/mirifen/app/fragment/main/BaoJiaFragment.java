/*
 * Shows a quotation screen with three NewCarFragment pages in a ViewPager, under a scrollable
 * MagicIndicator tab strip. getInstance stores the starting page in the arguments, and the
 * setArguments override copies it into selectPosition. initView then fills the page and title
 * lists, builds the tab navigator and finally sets up the pager, which opens on selectPosition.
 * Each time the fragment becomes visible, either through hide/show or through the pager visibility
 * hint, the host activity gets a translucent, light-mode status bar.
 */
package com.mirifen.app.fragment.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;

import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.fragment.quotedprice.NewCarFragment;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.titlebar.ScaleTransitionPagerTitleView;
import com.mirifen.commonlibs.appupdate.utils.DensityUtil;
import com.mirifen.commonlibs.appupdate.utils.YiLuStatusBarHelper;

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

/**
 * main 报价
 */
public class BaoJiaFragment extends BaseFragment {
    /**
     * mTitleList and mFragmentList are parallel lists, so title i labels page i; both are filled
     * only in initFragment.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    /**
     * Starting page index into mFragmentList, defaulting to 1 when the arguments lack the key; it
     * is a list position, not the type code passed to NewCarFragment.newInstance.
     */
    private int selectPosition;
    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    private LinearLayout mTvSearch;
    /**
     * Host activity, set in onAttach and null before attachment; it is the context for the
     * navigator, the status bar helper and the status bar height.
     */
    private MainActivity activity;

    /**
     * The position is stored under "selectPosition", the same key the setArguments override reads
     * back.
     */
    public static BaoJiaFragment getInstance(int currentPosition) {
        BaoJiaFragment fragment = new BaoJiaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selectPosition", currentPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than MainActivity.
        activity = (MainActivity) context;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Runs on every setArguments call, so selectPosition always follows the latest bundle.
        selectPosition = args.getInt("selectPosition", 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The same status bar setup runs here and in setUserVisibleHint, so it is applied whether
        // the fragment is shown by a transaction or by a pager.
        if (!hidden) {
            if (activity != null) {
                YiLuStatusBarHelper.translucent(activity, 0);
                YiLuStatusBarHelper.setStatusBarLightMode(activity);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (activity != null) {
                YiLuStatusBarHelper.translucent(activity, 0);
                YiLuStatusBarHelper.setStatusBarLightMode(activity);
            }
        }
    }

    @Override
    protected int getRightDrawableResource() {
        return R.mipmap.icon_search;
    }


    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_baojia;
    }

    @Override
    public void initView(View view) {
        mTvSearch = view.findViewById(R.id.layout_right);
        mViewPager = view.findViewById(R.id.mViewPager);
        mMagicIndicator = getMagicIndicator();
        // The cast assumes the indicator sits in a RelativeLayout; ALIGN_PARENT_LEFT pins the tab
        // strip to the left edge.
        RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) mMagicIndicator.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mMagicIndicator.setLayoutParams(lp);
        LinearLayout mRives = view.findViewById(R.id.ll_baojia);
        // The status bar is made translucent, so this top padding keeps the content from drawing
        // under it.
        mRives.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
        // Order matters: both later steps read the lists filled here, and initViewPager selects
        // the start page only after the navigator exists to bind to.
        initFragment();
        initMagicIndicator();
        initViewPager();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mTvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The analytics event is logged before navigating to the search route;
                // NoDoubleClickListener filters rapid repeat taps.
                YiLuEvent.onEvent("YILU_APP_XC_SS_C");
                ARouterUtils.navigation("/index/search");
            }
        });
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        // The newInstance argument is not the page index: page 0 gets 2, page 1 gets 0 and page 2
        // gets 1.
        NewCarFragment newEnergyFragment = NewCarFragment.newInstance(2);
        mFragmentList.add(newEnergyFragment);
        NewCarFragment newCarFragment = NewCarFragment.newInstance(0);
        mFragmentList.add(newCarFragment);
        NewCarFragment importFragment = NewCarFragment.newInstance(1);
        mFragmentList.add(importFragment);
        mTitleList = new ArrayList<>();
        mTitleList.add("新能源");
        mTitleList.add("新车");
        mTitleList.add("平行进口");
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode off keeps each tab at its natural width and lets the strip scroll rather
        // than stretch tabs across the width.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdjustMode(false);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, 0.89f);
                simplePagerTitleView.setPadding(DensityUtil.dip2px(getContext(), 8), 0, DensityUtil.dip2px(getContext(), 8), 0);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(18);
                // The normal and selected colors are identical, so text color never marks the
                // selected tab.
                simplePagerTitleView.setNormalColor(Color.parseColor("#131212"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title switches the pager to that index, but only when the
                        // index is inside the title list.
                        if (mTitleList.size() > index && index >= 0) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                simplePagerTitleView.setSelectedColor(Color.parseColor("#131212"));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20dp underline whatever the title width: 3dp tall,
                // 5dp up from the bottom, with 2dp rounded corners.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF434F"));
                return indicator;
            }
        });
        if (mMagicIndicator != null) {
            mMagicIndicator.setNavigator(commonNavigator);
        }
    }

    private void initViewPager() {
        // Every callback here is empty; tab syncing comes from ViewPagerHelper.bind below.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With the limit equal to the page count (3), every page stays alive, so switching tabs
        // never recreates a NewCarFragment.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter fragmentAdapter = new BaseFragmentPageAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(fragmentAdapter);
        if (mMagicIndicator != null) {
            ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        }
        // With the default selectPosition of 1, the pager opens on the second page, whose fragment
        // was built with type 0.
        mViewPager.setCurrentItem(selectPosition);
    }

    public void setViewPager(int currentPosition) {
        // mViewPager is non-null only after initView, which has already filled mFragmentList, so
        // the size check never sees a null list; ViewPager clamps an out-of-range position to the
        // last or first page.
        if (mViewPager != null && mFragmentList.size() > 1) {
            mViewPager.setCurrentItem(currentPosition);
        }
    }

}
