/*
 * Builds a tabbed short-video screen: the presenter loads a category list, and each category
 * becomes one tab title and one VideoChildFragment page in a ViewPager driven by a MagicIndicator
 * tab strip. The request starts in onLazyInitView through requestApi. getCateListSuc then rebuilds
 * mTitles and mFragments together, and initFragment sets up the pager and after it the indicator
 * bound to that pager. The host MainActivity is captured in onAttach and used for status-bar
 * styling, top padding and the navigator's context. A null result, or one without a category list,
 * shows the empty state, and a network failure shows the error state.
 */
package com.mirifen.app.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.VideoGetCateListBean;
import com.mirifen.app.fragment.video.VideoChildFragment;
import com.mirifen.app.interfaces.contract.VideoFragmentContainer;
import com.mirifen.app.interfaces.presenter.VideoFragmentPresenterImpl;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;
import com.mirifen.commonlibs.appupdate.utils.YiLuStatusBarHelper;

import java.lang.ref.WeakReference;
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

public class VideoFragment extends BaseStateMVPFragment<VideoFragmentContainer.IVideoFragmentView, VideoFragmentPresenterImpl> implements VideoFragmentContainer.IVideoFragmentView<VideoGetCateListBean> {

    private static final String TAG = "VideoFragment";
    private MainActivity activity;
    private ViewPager fragment_pages_view_pager;
    private MagicIndicator tabs_magic_indicator;
    /**
     * Kept in lockstep with mTitles; it is passed to the pager adapter, while the navigator reads
     * mTitles directly for its count and labels.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a MainActivity; onAttach runs
        // before initView, which needs activity to compute the status-bar padding.
        activity = (MainActivity) context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible through hide/show switching, the status bar is made
        // translucent with light mode set; setUserVisibleHint does the same for pager-driven
        // visibility.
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

    /**
     * Opens the search route; it is returned from getRightLayoutClickListener and paired with the
     * search icon from getRightDrawableResource.
     */
    private View.OnClickListener rightLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ARouterUtils.navigation("/index/search");
        }
    };

    @Override
    protected View.OnClickListener getRightLayoutClickListener() {
        return rightLayoutClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_video;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected VideoFragmentPresenterImpl createPresenter() {
        return new VideoFragmentPresenterImpl(new WeakReference<>(this));
    }

    /**
     * Titles and child fragments are appended in the same order, so index i of mTitles labels page
     * i. Both lists are cleared first, so a second success replaces the pages.
     */
    @Override
    public void getCateListSuc(VideoGetCateListBean videoGetCateListBean) {
        // Only a null bean or a null list counts as empty. A non-null but empty list still clears
        // both lists and builds a pager with no pages.
        if (null != videoGetCateListBean && null != videoGetCateListBean.getCateList()) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            mTitles.clear();
            mFragments.clear();
            for (VideoGetCateListBean.CateListBean cateListBean : videoGetCateListBean.getCateList()
            ) {
                mTitles.add(cateListBean.getName());
                // 实例化详情页面
                VideoChildFragment videoChildFragment = VideoChildFragment.getInstance(cateListBean.getCode());
                mFragments.add(videoChildFragment);
            }
            initFragment();
        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    protected void requestApi() {
        // mPresenter is called without a null check, so this must not run before the presenter
        // exists; no loading overlay is shown here.
        mPresenter.HandleGetCateList();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    public void initView(View mView) {
        fragment_pages_view_pager = mView.findViewById(R.id.fragment_pages_view_pager);
        tabs_magic_indicator = mView.findViewById(R.id.video_fragment_tabs_magic_indicator);
        CoordinatorLayout coordinatorLayout = mView.findViewById(R.id.coordinator);
        // Top padding equal to the status-bar height keeps the content below the translucent
        // status bar set in the visibility callbacks.
        coordinatorLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
    }

    @Override
    protected int getRightDrawableResource() {
        return R.mipmap.icon_search;
    }

    @Override
    protected String getTitle() {
        return "小视频";
    }

    private void initFragment() {
        // The pager gets its adapter first; the indicator is then built from mTitles and bound to
        // that same pager.
        initViewPager();
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // With adjust mode off, tabs keep their natural width and the strip can scroll, instead of
        // the tabs sharing the width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(mTitles.get(index));
                titleView.setTextSize(16);
                titleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnClickListener(v -> {
                    // Guards the captured index against a title list that has since shrunk, for
                    // example after a later load with fewer categories.
                    if (mTitles.size() > index && index >= 0) {
                        fragment_pages_view_pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                // Draws a fixed 25 dp line, 3 dp tall with 2 dp corner rounding; separate start
                // and end interpolators let the two ends of the line move at different speeds
                // during a swipe.
                linePagerIndicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 25));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }
        });
        tabs_magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabs_magic_indicator, fragment_pages_view_pager);
    }

    private void initViewPager() {
        // Keeps every category page alive off-screen (for example, 5 pages gives a limit of 5), so
        // switching tabs does not recreate the children; ViewPager raises a limit below 1 to 1
        // when the list is empty.
        fragment_pages_view_pager.setOffscreenPageLimit(mFragments.size());
        // The child fragment manager ties the pages to this fragment, and each successful load
        // creates a new adapter over the rebuilt lists.
        BaseFragmentPageAdapter adapter = new BaseFragmentPageAdapter(getChildFragmentManager(), mFragments, mTitles);
        fragment_pages_view_pager.setAdapter(adapter);
        //默认显示哪个标签0为第一个位置
        if (mFragments.size() > 0) {
            fragment_pages_view_pager.setCurrentItem(0);
        }
    }
}
