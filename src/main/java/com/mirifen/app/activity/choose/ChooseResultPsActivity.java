/*
 * Shows one car series page. It requests series info for psid through the presenter, then fills
 * the header (name, prices, pictures and video entries, follow state, energy figures, ad banner)
 * and builds a tab strip with one fragment per recognised server tab. initView finds the views,
 * wires the collapsing app bar and sends the first request. setSuccessDataView is the main
 * callback and runs again after a retry or a city change, so it clears and rebuilds the tabs each
 * time. Most header clicks open other routes with psid in a Bundle, and pkCount is kept in step
 * through EventBus messages that this activity both posts and receives.
 */
package com.mirifen.app.activity.choose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.base.SendListener;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.area.CityAllBean;
import com.mirifen.app.bean.choose.ChooseResultBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.fragment.choose.ChooseArticleFragment;
import com.mirifen.app.fragment.choose.ChooseCarTypeFragment;
import com.mirifen.app.fragment.choose.ChooseMarketFragment;
import com.mirifen.app.fragment.choose.ChooseQuoteFragment;
import com.mirifen.app.fragment.choose.ChooseShopFragment;
import com.mirifen.app.fragment.choose.ChooseVideoFragment;
import com.mirifen.app.fragment.index.IndexFallChildFragment;
import com.mirifen.app.interfaces.contract.ChooseResultContract;
import com.mirifen.app.interfaces.presenter.ChooseResultPresenterImpl;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.location.LocationPrefrencesUtlis;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.PagerTitleView.ChooseTabPagerTitleView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.reddotview.YCRedDotView;
import com.mirifen.app.view.share.BaseShareDialog;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered at this ARouter path; the generated injector fills psid and type from the launching
 * intent. As the result view, it gets the presenter's callbacks in setSuccessDataView and the
 * other view methods. As SendListener, it is handed to the feed fragment.
 */
@Route(path = "/baojia/choiceresultps")
public class ChooseResultPsActivity extends BaseMVPActivity<ChooseResultContract.IChooseResultView, ChooseResultPresenterImpl> implements ChooseResultContract.IChooseResultView<ChooseResultBean>, SendListener {

    private Toolbar mToolbar;
    private CollapsingToolbarLayout mCollapsingLayout;
    private MagicIndicator mMagicIndicator;
    private AppBarLayout mAppBar;

    private CoordinatorLayout mCoordinator;
    /**
     * The comparison badge from setRedCountView is attached to this view.
     */
    public TextView mTvPk;
    private TextView mTvFollow;
    private ImageView mIvShare;
    private LinearLayout ll_pager;

    private RelativeLayout mRlContent;
    private TextView mTvVideo;
    private TextView mTvPicture;
    private ImageView iv_ps_image;
    private TextView mTvCarName;
    private TextView mTvCarType;
    private TextView mTvCarPrice;
    private TextView btnWord;//底部文字内容
    private TextView tv_car_wan;
    private TextView mTvCarDirectPrice;//指导价
    private TextView mTvCarDirectPrice1;//指导价标签
    private TextView mTvPriceText;
    private Button mBtnBack;
    private TextView mTvTitle;
    private TextView mTvAddress;
    private LinearLayout llAddress;

    private LinearLayout mLlLayoutRight;
    private TextView mTvPicNum;
    private LinearLayout mBtnPrice;
    private LinearLayout mLlEnergy;
    private TextView mTvEnergy1;
    private TextView mTvEnergy2;
    private TextView mTvEnergy3;
    private TextView mTvEnergy4;

    /**
     * Model ids from the last response. The config click turns them into strings for the
     * comparison screen and does nothing while this is null or empty.
     */
    private List<Integer> mids;
    /**
     * Series id filled by the generated injector from the intent's psid extra. It is the only
     * parameter of the info request and is passed to every child screen and fragment.
     */
    String psid;
    private ViewPager mViewPager;
    /**
     * Starts as TYPE_NEW, takes the intent's type extra when one is present, and is replaced by
     * the server's pseries_type in setSuccessDataView. It decides which price and energy views are
     * visible.
     */
    public int type = TYPE_NEW;//全新
    public static final int TYPE_NEW = 0;//全新
    public static final int TYPE_IMPROT = 1;//进口
    public static final int TYPE_ENERGY = 2;//新能源
    private BaseFragmentPageAdapter mTabFragmentAdapter;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    /**
     * 1 means followed. The follow click sends the current value, and setAttPserisSuccess or an
     * EventBus code 12 message updates it.
     */
    public int attention;//是否关注
    private ChooseCarTypeFragment chooseCarTypeFragment;//车型
    private ChooseQuoteFragment quoteFragment;//车型报价
    private ChooseVideoFragment chooseVideoFragment;//小视频
    /**
     * Comparison count shown as a badge on mTvPk. It is set from the response only when the server
     * count is above zero, then adjusted by code 16 events.
     */
    public int pkCount;
    private String psname;
    private IndexFallChildFragment indexFallChildFragment;
    private ChooseArticleFragment chooseArticleFragment;
    /**
     * Holds one of STATES. It starts at 0, which matches none of them, so the first offset
     * callback always applies one of the three layouts.
     */
    private int state;//状态
    private ChooseMarketFragment chooseMarketFragment;
    private YCRedDotView ycRedDotView;
    private List<ChooseResultBean.TabsBean> tabs;
    private ChooseShopFragment chooseShopFragment;//推荐经销商
    /**
     * Page selected after every tab rebuild, taken from the response's selectIndex.
     */
    private int selectIndex = 0;
    /**
     * True only when the last response reported more than zero pictures. The header image opens
     * the gallery only then.
     */
    private boolean isHavePic = false;
    private LinearLayout mLlConfig;
    private LinearLayout mLlPrice;
    private TextView mTvConfigText;
    private LinearLayout mLlShowNakePrice;
    private View adLayout;
    private ImageView adContentIv;
    /**
     * Ad target kept from the last response, read by the ad click handler together with adTitle
     * and outType.
     */
    private String adOpenURL;
    private String adTitle;
    /**
     * 1 opens adOpenURL in the in-app web view and 2 hands it to the system with an ACTION_VIEW
     * intent. Any other value makes the ad click do nothing.
     */
    private int outType;//广告外链


    /**
     * Source-only holder of int constants for the app bar's three positions, compared against the
     * state field. The values only need to be distinct from each other and from the initial 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATES {
        int COLLAPSED = 2;
        int EXPANDED = 3;
        int INTERMEDIATE = 1;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        // Returning true asks the base activity for the status layout that the loading, content,
        // empty and error calls in this class use.
        return true;
    }

    @Override
    public ChooseResultPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this activity, so a pending request does not
        // keep a finished screen reachable.
        return new ChooseResultPresenterImpl(new WeakReference<ChooseResultContract.IChooseResultView>(this));
    }

    @Override
    protected Boolean isShowTitle() {
        // No base title bar; this screen uses its own toolbar inside the collapsing app bar.
        return false;
    }

    @Override
    public void initData() {
        getIntent();
        // The lists start empty here. Later code only clears and refills them and never reassigns
        // them, so the adapter and navigator can read the same objects.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        tabs = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        // Order matters: views must be found before the app bar listener is added and before the
        // request whose callback writes into them.
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        initFindViewById();
        initAppBarListener();
        getData();
        YiLuEvent.onEvent("YILU_APP_CXZS_P");
    }

    private void getData() {
        // The same method serves first load, retry and the reload after a city pick, so all three
        // end in setSuccessDataView.
        Map<String, String> map = new HashMap<>();
        map.put("psid", psid);
        LogUtils.d("-----getPserBaseInfo-psid--" + psid);
        mPresenter.getPserBaseInfo(map);
    }

    private void initFindViewById() {
        ll_pager = findViewById(R.id.ll_pager);
        iv_ps_image = findViewById(R.id.iv_ps_image);
        mTvVideo = findViewById(R.id.tv_video);
        mTvPicture = findViewById(R.id.tv_picture);
        mTvPicNum = findViewById(R.id.tv_pic_num);
        mTvCarName = findViewById(R.id.tv_car_name);
        mTvCarType = findViewById(R.id.tv_car_type);
        mTvCarPrice = findViewById(R.id.tv_car_price);
        btnWord = findViewById(R.id.btnWord);
        tv_car_wan = findViewById(R.id.tv_car_wan);
        mTvCarDirectPrice = findViewById(R.id.tv_car_direct_price);
        mTvCarDirectPrice1 = findViewById(R.id.tv_car_direct_price1);
        mTvConfigText = findViewById(R.id.tv_config_text);
        mTvPriceText = findViewById(R.id.tv_price_text);
        mLlConfig = findViewById(R.id.ll_config);
        mLlPrice = findViewById(R.id.ll_price);
        mLlShowNakePrice = findViewById(R.id.id_show_nake_price);
        mTvEnergy1 = findViewById(R.id.tv_energy1);
        mTvEnergy2 = findViewById(R.id.tv_energy2);
        mTvEnergy3 = findViewById(R.id.tv_energy3);
        mTvEnergy4 = findViewById(R.id.tv_energy4);
        mLlEnergy = findViewById(R.id.ll_energy);

        mRlContent = findViewById(R.id.rl_content);
        mToolbar = findViewById(R.id.toolbar);
        mCollapsingLayout = findViewById(R.id.collapsing_layout);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mAppBar = findViewById(R.id.app_bar);
        mCoordinator = findViewById(R.id.coordinator);
        mTvFollow = findViewById(R.id.tv_follow);
        mTvPk = findViewById(R.id.tv_pk);
        mBtnPrice = findViewById(R.id.btn_price);
        mLlBottomView = findViewById(R.id.ll_bottom_view);

        adLayout = findViewById(R.id.ad_layout);
        adContentIv = findViewById(R.id.iv_image);

        mTvTitle = findViewById(R.id.tv_title);
        mBtnBack = findViewById(R.id.btn_back);
        mTvAddress = findViewById(R.id.tv_address);
        llAddress = findViewById(R.id.llAddress);
        mLlLayoutRight = findViewById(R.id.ll_layout_right);
        mIvShare = findViewById(R.id.iv_share);

        // The ad image keeps a 343:44 shape across the screen width minus 16dp on each side. For
        // example, a 1080px screen at density 3 gives width 1080 - 96 = 984 and height 984 * 44 /
        // 343 = 126 with integer division.
        int width = SysUtils.getScreenWidth(this) - 2 * SysUtils.Dp2Px(this, 16.0F);
        int height = width * 44 / 343;
        ViewGroup.LayoutParams imgLp = adContentIv.getLayoutParams();
        // Only the height is changed, on the params object the image already holds.
        imgLp.height = height;

        //设置新能源显示
        if (type == TYPE_NEW) {
            // This first pass uses the type from the intent. setSuccessDataView sets the energy
            // block again from the server type.
            mLlEnergy.setVisibility(View.GONE);
            mTvCarDirectPrice.setVisibility(View.VISIBLE);
            mTvCarDirectPrice1.setVisibility(View.VISIBLE);
        } else if (type == TYPE_IMPROT) {
            mLlEnergy.setVisibility(View.GONE);
            mTvCarDirectPrice.setVisibility(View.GONE);
            mTvCarDirectPrice1.setVisibility(View.GONE);
        } else if (type == TYPE_ENERGY) {
            mLlEnergy.setVisibility(View.VISIBLE);
            mTvCarDirectPrice.setVisibility(View.VISIBLE);
            mTvCarDirectPrice1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens or shuts the app bar without animation; setCloseExpanded collapses it with the default
     * animation.
     */
    public void setExpanded(boolean expanded) {
        mAppBar.setExpanded(expanded, false);
    }


    @Override
    public void initListener() {
        // One listener serves the clickable header views and switches on view id. Most branches
        // log an analytics event and then route to another screen with psid in a Bundle.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.id_show_nake_price_ll://裸车价
                    Bundle naKePriceBundle = new Bundle();
                    naKePriceBundle.putString("psid", psid);
                    naKePriceBundle.putString("mid", "");
                    naKePriceBundle.putString("psname", psname);
                    ARouterUtils.navigation("/baojia/nake_car_price_list", naKePriceBundle, ChooseResultPsActivity.this, R.anim.slide_in_bottom, R.anim.hold);
                    break;
                case R.id.ll_price:
                    YiLuEvent.onEvent("YILU_APP_CXZS_FPCJJ_C");
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("psid", psid);
                    bundle1.putString("mid", "");
                    bundle1.putString("psname", psname);
                    ARouterUtils.navigation("/baojia/nake_car_price_list", bundle1, ChooseResultPsActivity.this, R.anim.slide_in_bottom, R.anim.hold);
                    break;
                case R.id.id_show_nake_price_type_ll:
                    Bundle carBundle = new Bundle();
                    carBundle.putString("psid", psid);
                    carBundle.putInt("type", type);
                    carBundle.putInt("pkCount", pkCount);
                    carBundle.putString("name", psname);
                    carBundle.putInt("attention", attention);
                    ARouterUtils.navigation("/index/activity_choose_car_type", carBundle, ChooseResultPsActivity.this, R.anim.slide_in_bottom, R.anim.hold);
                    break;
                // No break: after logging, the config tap falls into the comparison branch below.
                case R.id.ll_config:
                    YiLuEvent.onEvent("YILU_APP_CXZS_CSPZ_C");
                    //继续执行下方的对比跳转
                case R.id.id_show_nake_price_config_ll:
                    // Ids are turned into strings; for example, mids [101, 102] gives ["101",
                    // "102"]. With null or empty mids nothing opens. The list is sent as a
                    // Serializable with from 115.
                    List<String> mList = new ArrayList();
                    if (mids != null && mids.size() > 0) {
                        for (int i = 0; i < mids.size(); i++) {
                            mList.add(mids.get(i) + "");
                        }
                        ARouter.getInstance().build("/baojia/comparedetail")
                                .withSerializable("midList", (Serializable) mList)
                                .withInt("from", 115)
                                .withString("psid", psid)
                                .navigation();
                    }
                    break;
                case R.id.tv_follow:
                    // Sends the current attention value. The new state comes back in
                    // setAttPserisSuccess, which swaps the icon and shows a toast.
                    mPresenter.getAttPseris(psid, attention);
                    break;
                case R.id.tv_pk:
                    YiLuEvent.onEvent("YILU_APP_CXZS_PK_C");
                    ARouterUtils.navigation("/compare/select");
                    break;
                case R.id.btn_price:
                    YiLuEvent.onEvent("YILU_APP_CXZS_XDJ_C");
                    AskPriceActivityActionStartUtils.fromPseriesPage(psid);
                    break;
                case R.id.tv_video:
                    YiLuEvent.onEvent("YILU_APP_CXZS_SP_C");
                    Bundle bundle = new Bundle();
                    bundle.putString("psid", psid);
                    ARouterUtils.navigation("/index/activity_car_video", bundle);
                    break;
                case R.id.tv_picture:
                    YiLuEvent.onEvent("YILU_APP_CXZS_TP_C");
                    Bundle pictureBundle = new Bundle();
                    pictureBundle.putString("psid", psid);
                    pictureBundle.putInt("from", 1);
                    ARouterUtils.navigation("/index/activity_car_picture", pictureBundle);
                    break;
                case R.id.iv_ps_image:
                    // With no pictures in the last response, a tap on the header image does
                    // nothing.
                    if (isHavePic) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("psid", psid);
                        bundle2.putInt("from", 1);
                        ARouterUtils.navigation("/index/activity_car_picture", bundle2);
                    }
                    break;
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.llAddress:
                    //地址
                    YiLuEvent.onEvent("YILU_APP_CXZS_GPS_C");
                    // Opens the city picker with the currently chosen city. A successful pick
                    // comes back as EventBus code 2, which reloads this page.
                    ARouter.getInstance().build("/index/area/city").withString("city", LocationPrefrencesUtlis.getChooseAddressStr(ChooseResultPsActivity.this)).navigation();
                    break;
                case R.id.iv_share:
                    YiLuEvent.onEvent("YILU_APP_CXZS_FX_C");
                    new BaseShareDialog(this, ShareHelper.TYPE_PS, psid).show();
                    break;
                case R.id.ad_layout:
                    com.wellevio.networklib.network.LogUtils.i("TAG", "点击广告");
                    // An empty ad URL makes the banner tap do nothing.
                    if(!TextUtils.isEmpty(adOpenURL)){
                        if(outType == 1){
                            ARouter.getInstance().build("/base/webview")
                                    .withString("url", adOpenURL)
                                    .withString("title", adTitle).navigation();
                        }else if(outType == 2){
                            // The exception is caught so that startActivity throwing, for example
                            // when no app handles the link, does not crash the screen.
                            try{
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(adOpenURL);
                                intent.setData(content_url);
                                startActivity(intent);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        };
        mBtnBack.setOnClickListener(listener);
        llAddress.setOnClickListener(listener);
        mIvShare.setOnClickListener(listener);
        iv_ps_image.setOnClickListener(listener);
        mTvFollow.setOnClickListener(listener);
        mTvPk.setOnClickListener(listener);
        mBtnPrice.setOnClickListener(listener);
        mTvVideo.setOnClickListener(listener);
        mTvPicture.setOnClickListener(listener);
        mLlConfig.setOnClickListener(listener);
        mLlPrice.setOnClickListener(listener);

        adLayout.setOnClickListener(listener);
    }

    private int firstIndex = 0;

    /**
     * Both branches end the same way. When titles exist from an earlier response, the old titles
     * and fragments are dropped first so a reload does not append a second set of tabs.
     */
    private void initFragments(List<ChooseResultBean.TabsBean> tabs) {
        if (mTitleList.size() == 0) {
            addFragment(tabs);
            initMagicIndicator();
        } else {
            //清除栈内的fragment对象
            mTitleList.clear();
            mFragmentList.clear();
            addFragment(tabs);
            initMagicIndicator();
        }
    }

    /**
     * A title is added for every tab, but a fragment only for the tab texts matched here, each
     * built for psid. The fragment fields keep the latest instance so a repeated tab tap can call
     * scrollToTop on it. The car type fragment is kept only in the list.
     */
    private void addFragment(List<ChooseResultBean.TabsBean> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            String text = tabs.get(i).getText();
            mTitleList.add(text);
            switch (text) {
                case "车型报价":
                    quoteFragment = ChooseQuoteFragment.newInstance(psid);
                    mFragmentList.add(quoteFragment);
                    break;
                case "车型":
                    ChooseCarTypeFragment carTypeFragment = ChooseCarTypeFragment.newInstance(psid);
                    mFragmentList.add(carTypeFragment);
                    break;
                case "小视频":
                    chooseVideoFragment = ChooseVideoFragment.newInstance(psid);
                    mFragmentList.add(chooseVideoFragment);
                    break;
                // Two tab texts share one feed fragment type, which gets this activity as its
                // SendListener and the psid.
                case "热门内容":
                case "活动":
                    indexFallChildFragment = IndexFallChildFragment.getInstance("chexi", "chexi_zongshu");
                    indexFallChildFragment.setListener(this);
                    indexFallChildFragment.setPsid(psid);
                    mFragmentList.add(indexFallChildFragment);
                    break;
                case "促销":
                    chooseArticleFragment = ChooseArticleFragment.newInstance(psid);
                    mFragmentList.add(chooseArticleFragment);
                    break;
                case "销售之星":
                    chooseMarketFragment = ChooseMarketFragment.newInstance(psid);
                    mFragmentList.add(chooseMarketFragment);
                    break;
                case "推荐经销商":
                    chooseShopFragment = ChooseShopFragment.newInstance(psid);
                    mFragmentList.add(chooseShopFragment);
                    break;
                default:
            }
        }
    }


    /**
     * Maps the app bar offset to three states and changes the toolbar only when the state changes,
     * not on every scroll frame. Offset 0 is expanded, and an offset whose size reaches the total
     * scroll range is collapsed. Anything between is intermediate; with a range of 500px, offset
     * -200 is intermediate and -500 is collapsed.
     */
    private void initAppBarListener() {
        SizeUtils.dp2px(216);
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appbar, offset) -> {
            int totalScrollRange = appbar.getTotalScrollRange();
            if (offset == 0) {
                if (state != STATES.EXPANDED) {
                    state = STATES.EXPANDED;
                    LogUtils.e("AppBarLayout", "修改状态标记为展开");
                    // Expanded: transparent toolbar over the header, title hidden, city and
                    // right-side actions shown.
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.aliyun_transparent));
                    mToolbar.setAlpha(1);
                    mTvTitle.setVisibility(View.GONE);
                    mTvAddress.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    mLlLayoutRight.setVisibility(View.VISIBLE);
                }
            } else if (Math.abs(offset) >= totalScrollRange) {
                if (state != STATES.COLLAPSED) {
                    state = STATES.COLLAPSED;
                    LogUtils.e("AppBarLayout", "修改状态标记为折叠");
                    // Collapsed: white toolbar with the series name as title, and the city and
                    // right-side actions hidden.
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    mTvTitle.setVisibility(View.VISIBLE);
                    mTvAddress.setVisibility(View.GONE);
                    llAddress.setVisibility(View.GONE);
                    mLlLayoutRight.setVisibility(View.GONE);
                }
            } else {
                if (state != STATES.INTERMEDIATE) {
                    state = STATES.INTERMEDIATE;
                    LogUtils.e("AppBarLayout", "修改状态标记为中间");
                    // Intermediate: white toolbar, no title, header controls still shown.
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    mTvTitle.setVisibility(View.GONE);
                    mTvAddress.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    mLlLayoutRight.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 是否已折叠
     */
    public boolean isExpandedStateCollapsed() {
        return state == STATES.COLLAPSED;
    }

    /**
     * 折叠
     */
    public void setCloseExpanded() {
        mAppBar.setExpanded(false);
    }


    /**
     * Next view id for a new pager. It starts at 1000 and rises by one per rebuild, so each pager
     * gets an id the one before it did not use.
     */
    private int vpId = 1000;
    private LinearLayout mLlBottomView;

    private void initMagicIndicator() {
        /**
         * 每次重新创建 ViewPager 并使用新的 id，动态加到外层布局里
         * */
        mViewPager = new ViewPager(this);
        mViewPager.setId(vpId++);
        // The old pager is removed before the new one is added, so ll_pager holds exactly one
        // pager.
        ll_pager.removeAllViews();
        ll_pager.addView(mViewPager);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, tabs keep their own width and the strip scrolls rather than
        // splitting the screen width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from mTitleList on each call, so it matches the titles present
                // when this navigator was built.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ChooseTabPagerTitleView colorTransitionPagerTitleView = new ChooseTabPagerTitleView(context, 16f);
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setTextSize(16f);
                colorTransitionPagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                colorTransitionPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    // Bounds check on the title list before indexing tabs; both were filled from
                    // the same server tab list.
                    if (mTitleList.size() > index) {
                        String text = tabs.get(index).getText();
                        switch (text) {
                            case "热门内容":
                                YiLuEvent.onEvent("YILU_APP_CXZS_RMNR_C");
                                break;
                        }
                        //再次点击当前页时回到顶部
                        if (firstIndex == index) {
                            String text1 = tabs.get(index).getText();
                            // Tab text is mapped to a tag, and the tag to a fragment. For example,
                            // the small video tab gives tag 1 and calls that fragment's
                            // scrollToTop(true). Texts with no scrollable fragment give -1, and
                            // nothing scrolls.
                            int tag = 0;
                            switch (text1) {
                                case "小视频":
                                    tag = 1;
                                    break;
                                case "热门内容":
                                    tag = 2;
                                    break;
                                case "促销":
                                    tag = 3;
                                    break;
                                case "销售之星":
                                    tag = 4;
                                    break;
                                case "推荐经销商":
                                    tag = 5;
                                    break;
                                default:
                                    tag = -1;
                                    break;
                            }
                            switch (tag) {
                                case 2:
                                    indexFallChildFragment.scrollToTop();
                                    break;
                                case 1:
                                    chooseVideoFragment.scrollToTop(true);
                                    break;
                                case 4:
                                    chooseMarketFragment.scrollToTop(true);
                                    break;
                                case 3:
                                    chooseArticleFragment.scrollToTop(true);
                                    break;
                                case 5:
                                    chooseShopFragment.scrollToTop(true);
                                    break;
                            }
                        }
                        // Runs for every in-range tap, including a tap on the page already shown.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed 25dp by 3dp line with 2dp corners. The accelerate and decelerate pair
                // makes the line's two ends move at different speeds during a swipe.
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
        // Binding makes page swipes move the tab strip and indicator.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps firstIndex on the visible page so a tab tap can detect a repeat.
                firstIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //所有页面保持在内存中
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // The adapter is built from the freshly filled fragment and title lists.
        mTabFragmentAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mTabFragmentAdapter);
        mTabFragmentAdapter.notifyDataSetChanged();
        // Applied after the adapter is set, so selectIndex refers to the new pages.
        mViewPager.setCurrentItem(selectIndex);

    }

    @Override
    public void setSuccessDataView(ChooseResultBean chooseResultBean) {
        // A null result shows the empty layout. Otherwise type and selectIndex are read before the
        // tabs are built, and the energy block is decided at the end from the server type.
        if (chooseResultBean != null) {
            statusLayoutManager.showContent();
            if (!TextUtils.isEmpty(chooseResultBean.getShow_city_name())) {
                mTvAddress.setText(chooseResultBean.getShow_city_name());
            }
            // The bottom text shows only when buttonWord is non-empty.
            if (!TextUtils.isEmpty(chooseResultBean.getButtonWord())){
                btnWord.setVisibility(View.VISIBLE);
                btnWord.setText(chooseResultBean.getButtonWord());
            }else{
                btnWord.setVisibility(View.GONE);
            }
            List<ChooseResultBean.TabsBean> tabList = chooseResultBean.getTabs();
            selectIndex = chooseResultBean.getSelectIndex();
            type = chooseResultBean.getPseries_type();
            // Tabs are rebuilt only when the response has at least one. An empty or missing list
            // leaves the previous tabs in place.
            if (tabList != null && tabList.size() > 0) {
                tabs.clear();
                tabs.addAll(tabList);
                // A failure while building tabs is caught and printed so the rest of the header
                // still fills.
                try {
                    initFragments(tabs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            GlideImageUtils.loadImageCorner(this, chooseResultBean.getLeadPic(), iv_ps_image,
                    GlideImageUtils.getPlaceholderChooseImage(), GlideImageUtils.getPlaceholderChooseImage(), 4);
            psname = chooseResultBean.getPsname();
            mTvCarName.setText(StringNullUtils.getString(psname));
            // The type line shows import_des/level_des only when import_des is non-empty;
            // otherwise it keeps its earlier text.
            if (chooseResultBean.getImport_des() != null && chooseResultBean.getImport_des().length() > 0) {
                mTvCarType.setText(chooseResultBean.getImport_des() + "/" + chooseResultBean.getLevel_des());
            }

            mTvTitle.setText(StringNullUtils.getString(psname));
            String priceText = chooseResultBean.getPrice_text();
            // An empty price shows a placeholder and hides the unit with INVISIBLE, which keeps
            // its space in the row.
            if(priceText != null && priceText.length() > 0){
                mTvCarPrice.setText(priceText);
                tv_car_wan.setVisibility(View.VISIBLE);
            }else{
                mTvCarPrice.setText("暂无报价");
                tv_car_wan.setVisibility(View.INVISIBLE);
            }

            // IsShowNaked 1 swaps the guide price under the name for the naked price row and
            // places the energy block below that row. Any other value shows the guide price and
            // places the energy block below it.
            if (chooseResultBean.getIsShowNaked() == 1) {
                //显示裸车价
                mTvCarDirectPrice.setVisibility(View.GONE);
                // The naked price row shows only when the server sends a non-empty value.
                if (chooseResultBean.getNakedCarPrice() != null && chooseResultBean.getNakedCarPrice().length() > 0) {
                    mLlPrice.setVisibility(View.VISIBLE);
                    mTvPriceText.setText(chooseResultBean.getNakedCarPrice());
                } else {
                    mLlPrice.setVisibility(View.GONE);
                }
                mTvCarDirectPrice1.setVisibility(View.VISIBLE);
                //设置间距
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.id_show_nake_price);
                params.setMargins(0, QMUIDisplayHelper.dpToPx(16), 0, 0);
                mLlEnergy.setLayoutParams(params);

                // In this mode the model type entry is hidden together with its divider.
                findViewById(R.id.id_show_nake_price_type_ll).setVisibility(View.GONE);
                findViewById(R.id.id_show_nake_price_type_line).setVisibility(View.GONE);
            } else {
                //指导价显示
                mTvCarDirectPrice.setVisibility(View.VISIBLE);
                //车型配置信息
                mLlConfig.setVisibility(View.VISIBLE);
                mLlPrice.setVisibility(View.GONE);
                mTvCarDirectPrice1.setVisibility(View.GONE);
                //设置间距
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.tv_car_direct_price);
                params.setMargins(0, QMUIDisplayHelper.dpToPx(16), 0, 0);
                mLlEnergy.setLayoutParams(params);
            }

            // This check runs after both branches above. The config row's final visibility
            // therefore depends only on configStr, overriding the VISIBLE set in the guide price
            // branch.
            if (chooseResultBean.getConfigStr() != null && chooseResultBean.getConfigStr().length() > 0) {
                mLlConfig.setVisibility(View.VISIBLE);
                mTvConfigText.setText(chooseResultBean.getConfigStr());
            } else {
                mLlConfig.setVisibility(View.GONE);
            }


            // Both guide price views get the same text. For example, price 12.98 gives 指导价：12.98万,
            // and an empty price gives the no-guide-price placeholder.
            String price = chooseResultBean.getGuide_price_text();
            if(price != null && price.length() > 0){
                mTvCarDirectPrice.setText("指导价：" + price + "万");
                mTvCarDirectPrice1.setText("指导价：" + price + "万");
            }else{
                mTvCarDirectPrice.setText("暂无指导价");
                mTvCarDirectPrice1.setText("暂无指导价");
            }

            // Count and badge change only when the server count is above zero. A zero count leaves
            // the previous pkCount and badge.
            if (chooseResultBean.getPkCount() > 0) {
                pkCount = chooseResultBean.getPkCount();
                setRedCountView(chooseResultBean.getPkCount());
            }
            // A count of 36 shows 36张 and enables the picture entry. Zero hides both views and
            // turns off the header image link.
            int picCount = chooseResultBean.getPicCount();
            if (picCount > 0) {
                isHavePic = true;
                mTvPicture.setVisibility(View.VISIBLE);
                mTvPicNum.setVisibility(View.VISIBLE);
                mTvPicNum.setText(picCount + "张");
            } else {
                isHavePic = false;
                mTvPicture.setVisibility(View.GONE);
                mTvPicNum.setVisibility(View.GONE);
            }
            if (chooseResultBean.isHasVideo()) {
                mTvVideo.setVisibility(View.VISIBLE);
            } else {
                mTvVideo.setVisibility(View.GONE);
            }
            // 1 shows the followed icon; any other value shows the unfollowed one.
            attention = chooseResultBean.getAttention();
            if (attention == 1) {
                setIsFollow(mTvFollow, true);
            } else {
                setIsFollow(mTvFollow, false);
            }
            mids = chooseResultBean.getMids();
            // The energy block is hidden for new and imported cars and shown for TYPE_ENERGY.
            if (type == TYPE_NEW) {
                //全新车
                mLlEnergy.setVisibility(View.GONE);
            } else if (type == TYPE_IMPROT) {
                //进口
                mLlEnergy.setVisibility(View.GONE);
            } else if (type == TYPE_ENERGY) {
                //新能源
                mLlEnergy.setVisibility(View.VISIBLE);
                // Each energy figure goes through StringNullUtils with its unit: rl with KWh, lc
                // with km, and kscd and mscd with hours.
                String rl = StringNullUtils.getString(chooseResultBean.getRl(), "KWh");
                mTvEnergy1.setText(rl);
                String lc = StringNullUtils.getString(chooseResultBean.getLc(), "km");
                mTvEnergy2.setText(lc);
                String kscd = StringNullUtils.getString(chooseResultBean.getKscd(), "小时");
                mTvEnergy3.setText(kscd);
                String mscd = StringNullUtils.getString(chooseResultBean.getMscd(), "小时");
                mTvEnergy4.setText(mscd);
            }

            //发送通知，刷新我的报价列表
            sendBusRefreshBaoJiaHistoryData();
            //广告
            if (chooseResultBean.getAd() != null && !TextUtils.isEmpty(chooseResultBean.getAd().getAid())) {
                // The banner shows only when the ad has a non-empty aid. url, title and out_type
                // are stored for the click handler, and the image loads with no corner radius.
                adOpenURL = chooseResultBean.getAd().getUrl();//广告
                adTitle = chooseResultBean.getAd().getTitle();//广告
                outType = chooseResultBean.getAd().getOut_type();//广告
                adLayout.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageCorner(this, chooseResultBean.getAd().getImgsrc(), adContentIv, GlideImageUtils.getPlaceholderVideoImage(), GlideImageUtils.getPlaceholderVideoImage(), 0);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } else {
            setEmptyView();
        }
    }

    /**
     * 发送通知，刷新我的报价列表
     */
    private void sendBusRefreshBaoJiaHistoryData() {
        // Code 21 with flag mes_success is posted after every successful load, whether or not the
        // tabs changed.
        EventMessage msg = new EventMessage.Builder().setCode(21).setFlag("mes_success").create();
        EventBusUtils.post(msg);
    }

    /**
     * Zero or a negative count hides an existing badge and creates none. Otherwise the badge is
     * created once, reused on later calls, and pointed at mTvPk with the new count at its end
     * edge.
     */
    public void setRedCountView(int num) {
        if (num <= 0) {
            if (ycRedDotView != null) {
                ycRedDotView.setVisibility(View.GONE);
            }
            return;
        }
        if (ycRedDotView == null) {
            ycRedDotView = new YCRedDotView(this);
        }
        ycRedDotView.setVisibility(View.VISIBLE);
        ycRedDotView.setTargetView(mTvPk);
        ycRedDotView.setBadgeCount(num);
        ycRedDotView.setRedHotViewGravity(Gravity.END);
        ycRedDotView.setBadgeMargin(0, 0, 0, 0);
    }

    /**
     * Only the top drawable changes, to the followed or unfollow icon, each with 2dp padding.
     */
    private void setIsFollow(TextView textView, boolean isFollow) {
        if (isFollow) {
            Drawable top = getResources().getDrawable(R.drawable.icon_ps_followed);
            textView.setCompoundDrawablePadding(SizeUtils.dp2px(2));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        } else {
            Drawable top = getResources().getDrawable(R.drawable.icon_ps_unfollow);
            textView.setCompoundDrawablePadding(SizeUtils.dp2px(2));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);

        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMessage) {
        if (statusLayoutManager != null) {
            // A connected device gets the generic error layout; without a connection, the network
            // error layout shows.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public void setAttPserisSuccess(int attState) {
        // attState 0 means unfollowed; any other value counts as followed.
        attention = attState;
        if (attState == 0) {
            setIsFollow(mTvFollow, false);
            BaseToast.showRoundRectToast("已取消关注");
        } else {
            setIsFollow(mTvFollow, true);
            BaseToast.showRoundRectToast("关注成功");
        }
    }

    @Override
    public void setCompareEvent(int num, int editType, String midList) {
        // The presenter's comparison result is turned into a code 16 broadcast.
        setEvent(num, editType, midList);
    }


    /**
     * 接收通知：对比数量、关注状态、城市切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        if (null != message) {
            switch (message.getCode()) {
                case 16:
                    // Code 16 is built by setEvent: a map with editType, num and midList.
                    Map<String, Object> map = (Map<String, Object>) message.getEvent();
                    upDateNum(map);
                    break;
                case 12:
                    //attention状态
                    Integer attState = (Integer) message.getEvent();
                    attention = attState;
                    if (attState == 0) {
                        setIsFollow(mTvFollow, false);
                    } else {
                        setIsFollow(mTvFollow, true);
                    }
                    break;
                case 2:
                    //选择城市成功
                    mTvAddress.setText(LocationPrefrencesUtlis.getChooseAddressStr(ChooseResultPsActivity.this));
                    //刷新结果页数据
                    getData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Public hook that adds models to the comparison. The presenter's result comes back through
     * setCompareEvent.
     */
    public void addCompareModels(String modelNos) {
        mPresenter.addCompareModels(modelNos);
    }

    //发送更新对比总数消息
    private void setEvent(int num, int editType, String modelNos) {
        // modelNos is comma-separated: "3,5,9" becomes ["3","5","9"], and an empty string gives
        // one empty entry. The posted event reaches every code 16 subscriber, including this
        // activity's own handler.
        final List<String> midList = new ArrayList<>();
        String[] split = modelNos.split(",");
        for (int i = 0; i < split.length; i++) {
            midList.add(split[i]);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("editType", editType);
        map.put("num", num);
        map.put("midList", midList);
        EventMessage eventMessage = new EventMessage.Builder().
                setCode(16).
                setFlag("mes_success").
                setEvent(map)
                .create();
        EventBusUtils.post(eventMessage);
    }

    /**
     * editType 0 adds num to pkCount, and any other value subtracts it. With pkCount 2, adding 3
     * gives 5; deleting 5 then gives 0, and setRedCountView hides the badge. The map values are
     * unboxed directly, so they must be Integers.
     */
    private void upDateNum(Map<String, Object> map) {
        int editType = (int) map.get("editType");
        int num = (int) map.get("num");
        //add
        if (editType == 0) {
            pkCount += num;
        } else {
            //del
            pkCount -= num;
        }
        setRedCountView(pkCount);
    }


    @Override
    public void showAllCitySuccess(CityAllBean cityAllBean) {
        // The city label takes the name of the response's now entry.
        mTvAddress.setText(cityAllBean.getNow().getName());
    }

    /**
     * Left empty; this screen takes no action on these contract calls.
     */
    @Override
    public void changeToIndex() {

    }

    @Override
    public void changeToTop() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choise_result_ps;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true marks this screen as an EventBus subscriber for the base activity;
        // onMainThreadPsSuccess relies on it.
        return true;
    }

}
