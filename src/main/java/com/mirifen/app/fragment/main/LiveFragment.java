/*
 * Shows a live-listing screen with a banner of activities and a tab strip that has one child page
 * per category, both built from one presenter response. The presenter holds this view through a
 * weak reference. It is asked for data from onLazyInitView or requestApi, and it answers through
 * setLiveDataSuccess, setLiveDataEmpty or setLiveDataFailure. A success fills the banner and
 * rebuilds the title, fragment and category lists in place, then wires the indicator to the pager.
 * The city and series filters live in city_id and psid, which sticky EventBus messages update;
 * each child page takes the values current when the tabs are built.
 */
package com.mirifen.app.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.adapter.index.ImageNormalAdapter;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.LiveUserBrandListBean;
import com.mirifen.app.bean.LiveUserBrandSeriesListBean;
import com.mirifen.app.bean.LiveUserCityListBean;
import com.mirifen.app.bean.live.CategoriesNActivitiesBeann;
import com.mirifen.app.fragment.live.HomeLiveChildrenFragment;
import com.mirifen.app.interfaces.contract.LiveFragmentContract;
import com.mirifen.app.interfaces.presenter.LivePresenterImpl;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.banner.listener.OnBannerListener;
import com.mirifen.app.view.banner.transformer.DefaultTransformer;
import com.mirifen.app.view.banner.view.BannerView;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;
import com.mirifen.app.view.textview.QuotationDropdownButton;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseStateMVPFragment<LiveFragmentContract.ILiveFragmentView, LivePresenterImpl>
        implements LiveFragmentContract.ILiveFragmentView<CategoriesNActivitiesBeann> {
    private CoordinatorLayout mCoordinator;
    private TextView mTvTitle;
    private LinearLayout mTvSearch;
    private TextView mTvSearchDes;
    private RelativeLayout mRlBanner;
    private BannerView banner;
    private MagicIndicator mMagicIndicator;
    private QuotationDropdownButton mTvChooseAddress;
    private QuotationDropdownButton mTvChoosePs;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    /**
     * Starts as "0". The event handler treats "0" as no city chosen and then shows the address
     * button in its unselected colour.
     */
    private String city_id = "0";
    /**
     * One field for two kinds of id: a series id from a code 26 message or a brand id from a code
     * 27 message, whichever came last.
     */
    private String psid = "0";
    /**
     * Kept in step with mTitleList and mFragmentList: all three are cleared and refilled together
     * in setFragmentView.
     */
    private List<CategoriesNActivitiesBeann.CategoriesBean> cateListBeanList;

    @Override
    protected LivePresenterImpl createPresenter() {
        // A WeakReference means the presenter does not hold a strong reference to this fragment.
        return new LivePresenterImpl(new WeakReference<LiveFragmentContract.ILiveFragmentView>(LiveFragment.this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes attaching to any activity other than MainActivity throw
        // ClassCastException.
        this.activity = (MainActivity) context;
    }

    @Override
    protected void requestApi() {
        // Both this and onLazyInitView issue the same request; the null check skips it when no
        // presenter is set.
        if (mPresenter != null) {
            mPresenter.handleLiveData();
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.handleLiveData();
        }

    }

    @Override
    public void initData() {
        // Created once, before any response arrives; later responses clear and refill these same
        // instances rather than replacing them.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        cateListBeanList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_layout;
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
    }

    private void initFindViewById(View view) {
        mTvTitle = view.findViewById(R.id.title);
        mTvSearch = view.findViewById(R.id.ll_search);
        mTvSearchDes = view.findViewById(R.id.tv_search);
        mRlBanner = view.findViewById(R.id.rl_banner);
        banner = view.findViewById(R.id.banner);
        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        mTvChooseAddress = view.findViewById(R.id.ddb_view_1);
        mTvChoosePs = view.findViewById(R.id.ddb_view_2);
        mViewPager = view.findViewById(R.id.view_pager);
        mCoordinator = view.findViewById(R.id.coordinator);

        //获取当前所在的Activity的状态栏的高度
        int height = StatusBarUtils.getStatusBarHeight(activity);
        //给Coordinator设置padding
        mCoordinator.setPadding(0, height, 0, 0);

        mTvTitle.setText("直播预告");
        mTvSearchDes.setText("可以搜索直播名称/内容");
        mTvChooseAddress.setText("选择地区");
        mTvChoosePs.setText("选择车系");

        // false is the unselected colour, which matches the "0" starting values of city_id and
        // psid.
        mTvChooseAddress.setTextColor(false);
        mTvChoosePs.setTextColor(false);
    }

    @Override
    public void initListener() {
        // Only the search entry is guarded against double taps; the two filter buttons navigate on
        // every click.
        mTvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                ARouterUtils.navigation("/live/search");
            }
        });
        mTvChooseAddress.setOnClickListener(v -> ARouter.getInstance().build("/live/check_city").navigation());
        mTvChoosePs.setOnClickListener(v -> ARouter.getInstance().build("/live/check_brand").navigation());
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Both this and setUserVisibleHint re-apply a translucent, light status bar whenever the
        // fragment becomes visible, whether it is shown by hide/show or by a pager.
        super.onHiddenChanged(hidden);
        if (!hidden && activity != null) {
            YiLuStatusBarHelper.translucent(activity, 0);
            YiLuStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && activity != null) {
            YiLuStatusBarHelper.translucent(activity, 0);
            YiLuStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    @Override
    public void setLiveDataSuccess(CategoriesNActivitiesBeann bean) {
        // A null bean is ignored, and no empty state is shown. A null activities list leaves the
        // banner as laid out, while an empty one hides it in setBanner. Null or empty categories
        // leave the current tabs and status layout untouched.
        if (bean != null) {
            List<CategoriesNActivitiesBeann.ActivitiesBean> activitiesBeans = bean.getActivities();
            if (activitiesBeans != null) {
                setBanner(activitiesBeans);
            }

            List<CategoriesNActivitiesBeann.CategoriesBean> beans = bean.getCategories();
            if (beans != null && beans.size() > 0) {
                setFragmentView(beans);
            }

        }

    }

    private void setFragmentView(List<CategoriesNActivitiesBeann.CategoriesBean> beans) {

        // The else branch can't be reached from setLiveDataSuccess, which already filters out null
        // and empty lists.
        if (beans != null && beans.size() > 0) {
            cateListBeanList.clear();
            cateListBeanList.addAll(beans);
            mTitleList.clear();
            mFragmentList.clear();
            // Switches from the loading or empty view to content before the pages are built.
            statusLayoutManager.showContent();
            for (int i = 0; i < beans.size(); i++) {
                mTitleList.add(beans.get(i).getTitle());
                String type = beans.get(i).getId();
                // Each page gets the current city_id and psid plus its category id as the type.
                // With no filter chosen, every page gets "0", "0" and its own category id.
                HomeLiveChildrenFragment childrenFragment = HomeLiveChildrenFragment.getInstance(city_id, psid, type);

                mFragmentList.add(childrenFragment);
            }

            // The indicator is set up first; initViewPager then sets the adapter that the bound
            // indicator follows.
            initMagicIndicator();
            initViewPager();
        } else {
            statusLayoutManager.showEmptyData();
        }


    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // With adjust mode off, titles keep their natural width and the strip scrolls instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Reads mTitleList live, so the count reflects the last rebuild.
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
                simplePagerTitleView.setOnClickListener(view -> {
                    // The click runs later than creation, so the index is checked against the list
                    // size at click time.
                    if (mTitleList.size() > index && index >= 0) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The line's start edge accelerates and its end edge decelerates (factor 2) as it
                // slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and page selection in both
        // directions.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {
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
        // A limit equal to the tab count keeps every page once created, so switching tabs does not
        // recreate them. With 5 categories the limit is 5.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());

        // The child fragment manager is used because the pages are nested inside this fragment.
        BaseFragmentPageAdapter pageAdapter = new BaseFragmentPageAdapter((getChildFragmentManager()), mFragmentList, mTitleList);

        mViewPager.setAdapter(pageAdapter);

        mViewPager.setCurrentItem(0);
    }


    private void setBanner(List<CategoriesNActivitiesBeann.ActivitiesBean> bean) {
        // An empty list hides the whole banner container.
        if (bean.size() > 0) {
            mRlBanner.setVisibility(View.VISIBLE);

            // The width is the screen width less 32dp, and the height is 2/5 of it. On a 1080px
            // screen at density 3, 32dp is 96px, so the width is 984 and the height 393.6,
            // truncated to 393.
            int screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f);
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            params.width = screenWidth;
            params.height = (int) (screenWidth * 2 / 5f);

            banner.setLayoutParams(params);

            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < bean.size(); i++) {
                urls.add(bean.get(i).getCover());
            }
            // Keeps every banner page alive, as the pager does for tabs.
            banner.setOffscreenPageLimit(urls.size());

            // Each slide transition takes 1500 ms, and auto play waits 3000 ms between slides.
            banner.setAnimationDuration(1500);
            banner.setBannerStyle(BannerView.STYLE_CIRCLE_INDICATOR);
            banner.setImageLoader(new ImageNormalAdapter());
            banner.setBannerAnimation(DefaultTransformer.class);
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(BannerView.INDICATOR_CENTER);
            // URLs are added in the same order as bean, so a click position indexes straight back
            // into bean.
            banner.update(urls);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The listener keeps this bean list, and the position is checked against it
                    // before use.
                    if (bean.size() > position && position >= 0) {
                        CategoriesNActivitiesBeann.ActivitiesBean activitiesBean = bean.get(position);
                        // A live_id of "0" opens the web view with the activity's url and title.
                        // Appending "" turns a null title into the text "null". Any other id opens
                        // the live detail page with pageType 1 and that id.
                        if ("0".equals(activitiesBean.getLive_id())) {
                            ARouter.getInstance().build("/base/webview")
                                    .withString("url", activitiesBean.getUrl())
                                    .withString("title", activitiesBean.getTitle() + "")
                                    .navigation();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("pageType", 1);
                            bundle.putString("detailId", activitiesBean.getLive_id());
                            bundle.putSerializable("bean", null);
                            ARouterUtils.navigation("/live/detail", bundle);
                        }
                    }
                }
            });

        } else {
            mRlBanner.setVisibility(View.GONE);
        }

    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Hides the loading view only if the status layout exists.
        if (statusLayoutManager != null) statusLayoutManager.goneLoading();
    }

    @Override
    public void setLiveDataEmpty() {
        // Empty data and failure (below) both end in the same empty-data view; no separate error
        // view is shown.
        if (statusLayoutManager != null) statusLayoutManager.showEmptyData();
    }

    @Override
    public void setLiveDataFailure() {
        if (statusLayoutManager != null) statusLayoutManager.showEmptyData();
    }

    /**
     * Because the subscription is sticky, the last posted EventMessage is delivered even if it was
     * posted before this fragment registered. MAIN thread mode lets the handler update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainThreadLoginSuccess(EventMessage message) {
        // Only "mes_success" messages count. Code 25 carries a city, 26 a series and 27 a brand,
        // and each instanceof check drops a payload of the wrong type.
        if (TextUtils.equals(message.getFlag(), "mes_success")) {
            if (message.getCode() == 25) {
                if (message.getEvent() instanceof LiveUserCityListBean.ListBean.CitysBean) {
                    LiveUserCityListBean.ListBean.CitysBean citysBean = (LiveUserCityListBean.ListBean.CitysBean) message.getEvent();
                    city_id = citysBean.getCity_id();
                    // Only the filter fields and button texts change; child pages that already
                    // exist keep the city_id they were created with.
                    mTvChooseAddress.setText(citysBean.getCity_name());

                    // Choosing the city with id "0" returns the button to its unselected colour.
                    if ("0".equals(city_id)) {
                        mTvChooseAddress.setTextColor(false);
                    } else {
                        mTvChooseAddress.setTextColor(true);
                    }
                }

            } else if (message.getCode() == 26) {
                if (message.getEvent() instanceof LiveUserBrandSeriesListBean.ListBeanX.ListBean) {
                    LiveUserBrandSeriesListBean.ListBeanX.ListBean listBean = (LiveUserBrandSeriesListBean.ListBeanX.ListBean) message.getEvent();
                    //车系列表
                    psid = listBean.getPsid();
                    mTvChoosePs.setText(listBean.getPsname());
                    // A series is always shown in the selected colour.
                    mTvChoosePs.setTextColor(true);
                }
            } else if (message.getCode() == 27) {
                if (message.getEvent() instanceof LiveUserBrandListBean.ListBean.LBean) {
                    LiveUserBrandListBean.ListBean.LBean lBean = (LiveUserBrandListBean.ListBean.LBean) message.getEvent();

                    //品牌列表
                    psid = lBean.getPbid();
                    mTvChoosePs.setText(lBean.getName());
                    // A brand sets psid to the brand id yet keeps the button in the unselected
                    // colour, unlike a series.
                    mTvChoosePs.setTextColor(false);
                }
            }


        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }
}
