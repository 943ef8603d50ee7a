/*
 * Shows a home screen made of a scrollable row of channel tabs above a ViewPager of child pages,
 * one page per channel. The channel list is read first from a JSON cache in shared preferences,
 * and fetched through the presenter when that cache is missing, unparseable or empty. Each
 * non-empty list, whether from the cache or a later response, rebuilds the titles, pages and tab
 * bar in setFragmentView. Every child page gets this fragment as its SendListener, and
 * changeToTop/changeToIndex are passed on to whatever listener the host set. Sticky EventBus
 * messages either scroll the selected channel's page to the top or toggle a red dot on the
 * "yiluyc" tab, using selectIndex, ycIndex and the per-channel fields written during rebuild and
 * paging.
 */
package com.mirifen.app.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.base.SendListener;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.index.IndexCateListBean;
import com.mirifen.app.fragment.index.IndexChildFragment;
import com.mirifen.app.fragment.index.IndexChildTuiJianFragment;
import com.mirifen.app.fragment.index.IndexChildYuanChuangFragment;
import com.mirifen.app.interfaces.contract.IndexFragmentContract;
import com.mirifen.app.interfaces.presenter.IndexPresenterImpl;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;
import com.mirifen.commonlibs.appupdate.utils.YiLuStatusBarHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 首页
 **/

@Deprecated
public class IndexFragment extends BaseStateMVPFragment<IndexFragmentContract.IIndexFragmentView, IndexPresenterImpl> implements IndexFragmentContract.IIndexFragmentView<IndexCateListBean>,SendListener {
    //标题
    private LinearLayout mTvSearch;
    private Toolbar mToolbar;
    //栏目布局
    private MagicIndicator mMagicIndicator;
    private AppBarLayout mAppBar;
    private ViewPager mViewPager;
    private CoordinatorLayout mCoordinator;
    /**
     * mFragmentList and mTitleList are parallel: position i in both belongs to the same channel,
     * and both are handed to the page adapter together, so they must always be filled in the same
     * loop.
     */
    private List<Fragment> mFragmentList;//fragment集合
    private List<String> mTitleList;//标题集合
    //栏目对象集合
    private List<IndexCateListBean.CateListBean> cateListBeanList;//导航集合
    //当前选中位置
    private int selectIndex = 0;
    /**
     * Set in onAttach and used for the status bar calls, the status bar height and the tab
     * navigator's context.
     */
    private MainActivity activity;


    //首页子页面
    private IndexChildTuiJianFragment childTuiJianFragment;//推荐
    /**
     * Each channel field holds the page built for that code in the latest rebuild; the event
     * handler calls scrollToTop on these fields rather than looking pages up in mFragmentList.
     */
    private IndexChildFragment newChildFragment;//新车快报
    private IndexChildFragment pingceChildFragment;//评测
    private IndexChildFragment daogouChildFragment;//导购
    private IndexChildFragment maicheChildFragment;//买车
    private IndexChildFragment yongcheChildFragment;//用车
    private IndexChildFragment wancheChildFragment;//玩车
    private IndexChildFragment meinvChildFragment;//美女车模
    private IndexChildYuanChuangFragment ycChildFragment;//原创频道
    /**
     * Every channel whose code matches no case overwrites this field, so after a rebuild it holds
     * only the last such channel's page.
     */
    private IndexChildFragment indexChildFragment;//其他栏目
    /**
     * Reset to -1 at the start of each rebuild; it stays -1 when the list has no "yiluyc" entry.
     */
    private int ycIndex = -1;//原创位置，用与显示小红点
    /**
     * Filled in the order the navigator asks for title views and cleared at the start of
     * initMagicIndicator, so it only holds views from the current tab bar.
     */
    private List<BadgePagerTitleView> mBadgePagerTitleViews = new ArrayList<>();//显示角标的标题栏目

    /**
     * Null until setListener is called; the relayed callbacks do nothing while it is null.
     */
    SendListener listener;

    @Override
    protected IndexPresenterImpl createPresenter() {
        // The presenter reaches this view only through a WeakReference, so it does not keep the
        // fragment alive after it is destroyed.
        return new IndexPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (MainActivity) context;
    }

    @Override
    protected void requestApi() {
        //请求首页数据
        if (mPresenter != null) {
            // Only asks for data once the presenter exists.
            mPresenter.getIndexData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_index;
    }

    @Override
    public void initData() {
        // The lists must exist before setFragmentView or the event handler runs, because those
        // clear and read them without allocating.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        cateListBeanList = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
    }

    @Override
    public void initListener() {
        // NoDoubleClickListener filters out quick repeated taps so one tap opens the search route
        // only once.
        mTvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                ARouterUtils.navigation("/index/search");
            }
        });
    }


    @Override
    public void onSupportInvisible() {//隐藏
        super.onSupportInvisible();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this page comes back from hidden, the translucent, light-mode status bar is set
        // again for the host activity.
        if (!hidden) {//当前fragment显示(从隐藏到显示),
            if (activity != null) {
                YiLuStatusBarHelper.translucent(activity, 0);
                YiLuStatusBarHelper.setStatusBarLightMode(activity);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same status bar setup as onHiddenChanged, for hosts that report visibility through the
        // user-visible hint instead of hide/show.
        if (isVisibleToUser) {//是否有内容是可见的
            if (activity != null) {
                YiLuStatusBarHelper.translucent(activity, 0);
                YiLuStatusBarHelper.setStatusBarLightMode(activity);
            }
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");

        List<IndexCateListBean.CateListBean> cateListBeans = null;
        // Cache first: a stored channel list is shown at once without a network call; this class
        // only reads the key and never writes it.
        String indexString = SPUtils.getInstance("mirifen").getString("IndexCateListBean");
        try {
            // The TypeToken keeps the generic element type so Gson builds CateListBean objects
            // rather than maps; a parse failure is caught and leaves cateListBeans null.
            cateListBeans = new Gson().fromJson(indexString,
                    new TypeToken<List<IndexCateListBean.CateListBean>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both a null result and an empty list fall through to a request, so the page is never
        // left with zero tabs from the cache.
        if (cateListBeans != null && cateListBeans.size() > 0) {
            //有缓存，显示缓存数据
            setFragmentView(cateListBeans);
        } else {
            //请求首页数据
            mPresenter.getIndexData();
        }
    }

    private void initFindViewById(View mRoot) {
        //标题
        mTvSearch = mRoot.findViewById(R.id.ll_search);
        mToolbar = mRoot.findViewById(R.id.toolbar);

        //栏目
        mMagicIndicator = mRoot.findViewById(R.id.magic_indicator);
        mAppBar = mRoot.findViewById(R.id.app_bar);
        mViewPager = mRoot.findViewById(R.id.view_pager);
        mCoordinator = mRoot.findViewById(R.id.coordinator);
        // The status bar is made translucent, so the coordinator is padded down by its height to
        // keep the toolbar from drawing under it; this relies on activity being set in onAttach.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
        mCoordinator.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator() {
        // Title views from an earlier rebuild are dropped so badge positions match the new tabs.
        mBadgePagerTitleViews.clear();
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // With adjust mode off, tabs keep their natural width and the bar scrolls instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // The bounds check runs at tap time, so a title view that outlives a rebuild with
                // fewer tabs cannot select a missing page.
                simplePagerTitleView.setOnClickListener((view) -> {
                    if (mTitleList.size() > index && index >= 0) {
                        mViewPager.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                // The red dot is inflated without a parent and starts invisible; only a code 49
                // event shows it.
                ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.yilu_red_dot_badge_layout, null);
                badgePagerTitleView.setBadgeView(badgeImageView);
                badgeImageView.setVisibility(View.INVISIBLE);
                // The dot is placed at the title text's right edge, shifted by minus 2dp
                // horizontally, and at the text's top; on a density-3 screen dip2px gives 6, so
                // the shift is -6px.
                int yOffset = -UIUtil.dip2px(context, 2);
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, yOffset));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // With auto-cancel off, selecting the tab does not hide the dot; its visibility
                // changes only through the event handler.
                badgePagerTitleView.setAutoCancelBadge(false);
                mBadgePagerTitleViews.add(badgePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed 25dp by 3dp rounded line whose leading edge accelerates and trailing
                // edge decelerates, so it stretches and then catches up while paging.
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards ViewPager scroll and selection to the indicator so tab highlight and
        // line follow the pages.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {
        //mViewPager初始化
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The only place selectIndex is written; the event handler reads it to choose
                // which channel to scroll.
                selectIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The limit equals the page count, so every page stays attached and the per-channel fields
        // keep pointing at live pages.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // A new adapter is built for each rebuild from the freshly filled lists, using the child
        // fragment manager so pages are owned by this fragment.
        BaseFragmentPageAdapter mPageAdapter = new BaseFragmentPageAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setCurrentItem(0);
    }



    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Hides the loading view through the state layout manager, when one exists, after the base
        // class has run its own handling.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void setIndexDataSuccess(IndexCateListBean response) {
        //请求成功
        if (response != null) {
            // A null response, null list or empty list leaves whatever tabs are already shown
            // unchanged.
            List<IndexCateListBean.CateListBean> cateList = response.getCateList();
            if (cateList != null && cateList.size() > 0) {
                setFragmentView(cateList);
            }
        }
    }

    /**
     * The lists are built from scratch for each call; mTitleList, mFragmentList and
     * cateListBeanList are all reset first, so a second call (cache shown first, then a fresh
     * response) replaces the old titles and pages.
     */
    private void setFragmentView(List<IndexCateListBean.CateListBean> list) {
        // The else branch switches the state layout to its empty-data view.
        if (list != null && list.size() > 0) {
            //重置
            cateListBeanList.clear();
            cateListBeanList.addAll(list);
            mTitleList.clear();
            mFragmentList.clear();
            ycIndex = -1;

            statusLayoutManager.showContent();
            LogUtils.d("请求数据---" + list.size());
            for (int i = 0; i < list.size(); i++) {
                //添加标题
                mTitleList.add(list.get(i).getName());

                // A string switch on a null code throws NullPointerException, so every channel
                // needs a non-null code. For example [tuijian, foo, bar] fills positions 0, 1 and
                // 2, childTuiJianFragment holds position 0, and indexChildFragment ends up holding
                // bar's page.
                switch (list.get(i).getCode()) {
                    case "tuijian":
                        //推荐
                        childTuiJianFragment = IndexChildTuiJianFragment.newInstance(list.get(i).getCode());
                        // Registering this fragment as listener routes the child page's
                        // changeToTop/changeToIndex up through this class.
                        childTuiJianFragment.setListener(this);
                        mFragmentList.add(childTuiJianFragment);
                        break;
                    case "new":
                        //新车快报
                        newChildFragment = IndexChildFragment.newInstance(list.get(i).getCode());
                        newChildFragment.setListener(this);
                        mFragmentList.add(newChildFragment);
                        break;
                    case "pingce":
                        //评测
                        pingceChildFragment = IndexChildFragment.newInstance(list.get(i).getCode());
                        pingceChildFragment.setListener(this);
                        mFragmentList.add(pingceChildFragment);
                        break;
                    case "daogou":
                        //导购
                        daogouChildFragment = IndexChildFragment.newInstance(list.get(i).getCode());
                        daogouChildFragment.setListener(this);
                        mFragmentList.add(daogouChildFragment);
                        break;
                    case "maiche":
                        //买车
                        maicheChildFragment = IndexChildFragment.newInstance(list.get(i).getCode());
                        maicheChildFragment.setListener(this);
                        mFragmentList.add(maicheChildFragment);
                        break;
                    case "yongche":
                        //用车
                        yongcheChildFragment = IndexChildFragment.newInstance(list.get(i).getCode());
                        yongcheChildFragment.setListener(this);
                        mFragmentList.add(yongcheChildFragment);
                        break;
                    case "wanche":
                        //玩车
                        wancheChildFragment = IndexChildFragment.newInstance(list.get(i).getCode());
                        wancheChildFragment.setListener(this);
                        mFragmentList.add(wancheChildFragment);
                        break;
                    case "meinv":
                        //美女车模
                        meinvChildFragment = IndexChildFragment.newInstance(list.get(i).getCode());
                        meinvChildFragment.setListener(this);
                        mFragmentList.add(meinvChildFragment);
                        break;
                    case "yiluyc":
                        // Records the tab position of this channel so the red dot can be found in
                        // mBadgePagerTitleViews later.
                        ycIndex = i;
                        //原创频道
                        ycChildFragment = IndexChildYuanChuangFragment.newInstance(list.get(i).getCode());
                        ycChildFragment.setListener(this);
                        mFragmentList.add(ycChildFragment);
                        break;
                    default:
                        indexChildFragment = IndexChildFragment.newInstance(list.get(i).getCode());
                        indexChildFragment.setListener(this);
                        mFragmentList.add(indexChildFragment);
                        break;
                }
            }
            // The navigator is built after the loop because its getCount and getTitleView read
            // mTitleList; the ViewPager is set up after it with the finished page list.
            initMagicIndicator();
            initViewPager();
        } else {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void setIndexDataEmpty() {

    }

    @Override
    public void setIndexDataFailure() {

    }

    /**
     * The host sets this to receive the callbacks relayed from child pages.
     */
    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    @Override
    public void changeToTop() {
        if (listener !=null) {
            // Passes a child page's request straight on to the host listener.
            listener.changeToTop();
        }
    }

    @Override
    public void changeToIndex() {
        if (listener != null) {
            // Same relay as changeToTop, for the changeToIndex callback.
            listener.changeToIndex();
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    /**
     * EventBus回调方法
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadTopSuccess(EventMessage message) {
        LogUtils.i("MainThread: " + Thread.currentThread().getName());
        // As a sticky subscriber this also receives the last matching message posted before
        // registration, and MAIN delivery lets it touch views directly; only messages flagged
        // "mes_success" are handled.
        if (TextUtils.equals(message.getFlag(), "mes_success")) {
            // Code 35 scrolls the currently selected channel's page to the top; it needs
            // selectIndex to be a valid position in cateListBeanList.
            if (message.getCode() == 35) {
                //收到首页tab，跳转到顶部
                if (cateListBeanList != null && cateListBeanList.size() > 0) {
                    LogUtils.d("收到通知");
                    // The selected channel's code is first mapped to a slot number, and the second
                    // switch picks the field for that slot. For example, selectIndex 2 on a
                    // "pingce" channel gives slot 3 and calls pingceChildFragment.scrollToTop().
                    // Slot numbers are internal and unrelated to tab positions.
                    String code = cateListBeanList.get(selectIndex).getCode();
                    int index = -1;
                    switch (code) {
                        case "tuijian":
                            //推荐
                            index = 0;
                            break;
                        case "new":
                            //新车快报
                            index = 2;
                            break;
                        case "pingce":
                            //评测
                            index = 3;
                            break;
                        case "daogou":
                            //导购
                            index = 4;
                            break;
                        case "maiche":
                            //买车
                            index = 5;
                            break;
                        case "yongche":
                            //用车
                            index = 6;
                            break;
                        case "wanche":
                            //玩车
                            index = 7;
                            break;
                        case "meinv":
                            //美女车模
                            index = 8;
                            break;
                        case "yiluyc":
                            //原创频道
                            index = 1;
                            break;

                    }


                    // An unmatched code leaves index at -1 and lands in default, which scrolls the
                    // page held in indexChildFragment.
                    switch (index) {
                        case 0:
                            //推荐
                            if (childTuiJianFragment != null) {
                                childTuiJianFragment.scrollToTop();
                            }
                            break;
                        case 1:
                            //原创频道
                            if (ycChildFragment != null) {
                                ycChildFragment.scrollToTop();
                            }
                            break;
                        case 2:
                            //新车快报
                            if (newChildFragment != null) {
                                newChildFragment.scrollToTop();
                            }
                            break;
                        case 3:
                            //评测
                            if (pingceChildFragment != null) {
                                pingceChildFragment.scrollToTop();
                            }
                            break;
                        case 4:
                            //导购
                            if (daogouChildFragment != null) {
                                daogouChildFragment.scrollToTop();
                            }
                            break;
                        case 5:
                            //买车
                            if (maicheChildFragment != null) {
                                maicheChildFragment.scrollToTop();
                            }
                            break;
                        case 6:
                            //用车
                            if (yongcheChildFragment != null) {
                                yongcheChildFragment.scrollToTop();
                            }
                            break;
                        case 7:
                            //玩车
                            if (wancheChildFragment != null) {
                                wancheChildFragment.scrollToTop();
                            }
                            break;
                        case 8:
                            //美女车模
                            if (meinvChildFragment != null) {
                                meinvChildFragment.scrollToTop();
                            }
                            break;
                        default:
                            //取最后一个
                            if (indexChildFragment != null) {
                                indexChildFragment.scrollToTop();
                            }
                            break;

                    }


                }
            }
            // Code 49 carries a boolean that shows or hides the red dot on the "yiluyc" tab.
            if (message.getCode() == 49) {
                //原创频道小红点显示状态
                try {
                    // A payload that is null or not a Boolean throws on unboxing; like the -1
                    // ycIndex case when no such tab exists, the exception is caught, printed, and
                    // the dot is left as it was.
                    boolean isLook = (boolean) message.getEvent();
                    LogUtils.i(isLook?"显示小红点":"隐藏小红点");
                    mBadgePagerTitleViews.get(ycIndex).getBadgeView().setVisibility(isLook ? View.VISIBLE : View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
