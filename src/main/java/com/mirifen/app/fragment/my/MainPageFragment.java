/*
 * Shows a user's profile page for either the signed-in user or someone else, with a collapsing
 * header, a toolbar that changes look as the header scrolls, and a single "works" tab. The
 * arguments give uid and authorId, and getData asks the presenter for page data. The presenter
 * answers through the view callbacks (getHomePageDataSuc, showNetWorkFailedStatus,
 * attentionChangeSuc, the shield callbacks), which fill the header and toolbar and build the tab
 * and pager. Whether the page is the user's own (isMy() == 1) decides what is shown: share and
 * publish controls on the own page, and follow, contact, shield and report controls otherwise.
 */
package com.mirifen.app.fragment.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.base.BaseStateMVPViewBindingFragment;
import com.mirifen.app.bean.AttentionAttSellerBean;
import com.mirifen.app.bean.AttentionAttShopBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.business.homepage.mvp.contract.HomePageFragmentContract;
import com.mirifen.app.business.homepage.mvp.impl.HomePageFragmentPresenterImpl;
import com.mirifen.app.business.mine.bean.MineBean;
import com.mirifen.app.databinding.FragmentMinePageLayoutBinding;
import com.mirifen.app.databinding.IncludeMinePageHeaderBinding;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.fragment.CallGalleryHelperFragment;
import com.mirifen.app.fragment.index.MyFallChildFragment;
import com.mirifen.app.utils.activity.ReportStartActionUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.BlurTransformation;
import com.mirifen.app.view.PagerTitleView.ChooseTabPagerTitleView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.popup.comment.CreateNewPublishDialog;
import com.mirifen.app.view.share.CommonShareDialog;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.mirifen.commonlibs.appupdate.utils.YiLuStatusBarHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//个人主页
public class MainPageFragment extends BaseStateMVPViewBindingFragment<FragmentMinePageLayoutBinding, HomePageFragmentContract.IView, HomePageFragmentPresenterImpl> implements HomePageFragmentContract.IView, View.OnClickListener {

    /**
     * User id of the profile. It starts from the arguments and is replaced by the server's value
     * in getHomePageDataSuc, so later follow and fetch calls use the returned id.
     */
    private String uid;
    /**
     * Author id of the profile. Like uid, it is replaced after each successful load, and it is
     * used as the fallback target when uid is empty or "0".
     */
    private String authorId;
    /**
     * Follow state, where 1 means followed. It is set from the user info when another user's
     * header is bound and from attentionChangeSuc, and toAttention reads it to decide whether to
     * ask for confirmation first.
     */
    private int isFollow;

    /**
     * Puts both ids into the arguments Bundle, which onCreate reads back. This keeps the values
     * across fragment re-creation.
     */
    public static MainPageFragment newInstance(String uid, String authorId) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("authorId", authorId);

        MainPageFragment fragment = new MainPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The app bar bands tracked by state. The listener updates the views only when the band
     * changes.
     */
    @IntDef({STATES.EXPANDED, STATES.INTERMEDIATE, STATES.COLLAPSED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATES {
        int EXPANDED = 3;
        int INTERMEDIATE = 1;
        int COLLAPSED = 2;
    }

    /**
     * Starts at 0, which matches none of the STATES values. So the first offset callback always
     * enters one branch and sets up the toolbar, whatever the starting offset.
     */
    private int state = 0;
    /**
     * Kept so that a dialog that is already showing is shown again instead of being rebuilt.
     * onDestroyView dismisses it.
     */
    private CreateNewPublishDialog createNewDialog;
    /**
     * Null until the first successful load. The app bar listener checks it before reading isMy()
     * or the shop name.
     */
    private MineBean mMineBean;
    /**
     * 1 means the profile is shielded. The share dialog gets this as its initial state, and the
     * shield success callbacks flip it.
     */
    private int isShield;//是否拉黑

    /**
     * Tab titles, parallel to mFragmentList by index. Both lists are cleared and refilled in
     * initFragments on every load.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, uid and authorId stay null, and getData passes them through as null.
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            authorId = getArguments().getString("authorId");
        }
        YiLuEvent.onEvent("YILU_APP_GRZY_P");
    }

    @Override
    protected HomePageFragmentPresenterImpl createPresenter() {
        // The presenter gets a WeakReference to this view rather than a strong reference.
        return new HomePageFragmentPresenterImpl(new WeakReference(this));
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_page_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returning true asks for event-bus registration, which onMainThreadPsSuccess needs to receive
     * the nickname and description updates.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void requestApi() {
        // Shows the full-screen loading state first. dismissLoading hides it once the request
        // finishes.
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public void onViewBound() {
        // The toolbar padding is set before the offset listener is added, so the heights the
        // listener relies on already include the status bar.
        setToolBar();
        initAppBarListener();
        viewBinding.flBack.setOnClickListener(v -> getActivity().finish());
        // Only pull-to-refresh is enabled. It re-runs getData, and dismissLoading stops the
        // refresh spinner when the result arrives.
        viewBinding.swipeRefreshLayout.setEnableLoadMore(false);
        viewBinding.swipeRefreshLayout.setEnableRefresh(true);
        viewBinding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * Sizes the header around the status bar. For example, with a 24dp status bar the background
     * is 24 + 88 = 112dp tall and the header content starts 24 + 44 = 68dp from the top. The 1.3
     * scale enlarges the blurred background image past its own bounds.
     */
    private void setToolBar() {
        int statusBarHeight = SysUtils.getStateBarHeight(getActivity());
        viewBinding.toolbar.setPadding(0, statusBarHeight, 0, 0);
        viewBinding.ivBg.getLayoutParams().height = statusBarHeight + SizeUtils.dp2px(88);
        viewBinding.ivBg.setScaleX(1.3f);
        viewBinding.ivBg.setScaleY(1.3f);
        viewBinding.headerLayout.getRoot().setPadding(0, statusBarHeight + SizeUtils.dp2px(44), 0, 0);
    }

    private void initAppBarListener() {
        //折叠范围的高度
        int alphaTotalHeight = SizeUtils.dp2px(100);
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses, down to minus totalScrollRange.
        viewBinding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            if (verticalOffset == 0) {
                // 完全展开
                if (state != STATES.EXPANDED) {
                    state = STATES.EXPANDED;
                    LogUtils.e("AppBarLayout", "修改状态标记为展开");
                    viewBinding.ivTitleImage.setVisibility(View.GONE);
                    viewBinding.tvTitleName.setVisibility(View.GONE);
                    viewBinding.tvShopName.setVisibility(View.GONE);
                    viewBinding.tvTitleFollow.setVisibility(View.GONE);
                    viewBinding.ivBack.setImageResource(R.drawable.common_button_back_white);
                    // Own page (isMy() == 1) gets the share icon and others get the report icon,
                    // in the light variant over the dark background. While mMineBean is null the
                    // report icon is used.
                    viewBinding.ivReport.setImageResource(getReportImageResource(mMineBean != null && mMineBean.isMy() == 1 ? true : false, IconMode.LIGHT));
                    viewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.aliyun_transparent));
                    viewBinding.toolbar.setAlpha(1);
                    YiLuStatusBarHelper.setStatusBarDarkMode(getActivity());
                }
            } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                // 完全折叠
                if (state != STATES.COLLAPSED) {
                    state = STATES.COLLAPSED;
                    LogUtils.e("AppBarLayout", "修改状态标记为折叠");
                    viewBinding.ivTitleImage.setVisibility(View.VISIBLE);
                    viewBinding.tvTitleName.setVisibility(View.VISIBLE);
                    // The shop name is shown only when it is non-empty. This assumes getUserInfo()
                    // is non-null whenever mMineBean is set.
                    if (mMineBean != null && !TextUtils.isEmpty(mMineBean.getUserInfo().getShopName())) {
                        viewBinding.tvShopName.setVisibility(View.VISIBLE);
                    }
                    // The toolbar follow button appears only on another user's page.
                    if (mMineBean != null && mMineBean.isMy() != 1) {
                        viewBinding.tvTitleFollow.setVisibility(View.VISIBLE);
                    }
                    viewBinding.ivBack.setImageResource(R.drawable.common_button_back);
                    viewBinding.ivReport.setImageResource(getReportImageResource(mMineBean != null && mMineBean.isMy() == 1 ? true : false, IconMode.DARK));
                    viewBinding.toolbar.setBackgroundColor(Color.WHITE);
                    viewBinding.toolbar.setAlpha(1);
                    YiLuStatusBarHelper.setStatusBarLightMode(getActivity());
                }
            } else {
                //中间区域
                if (state != STATES.INTERMEDIATE) {
                    state = STATES.INTERMEDIATE;
                    LogUtils.e("AppBarLayout", "修改状态标记为中间");
                    viewBinding.ivTitleImage.setVisibility(View.GONE);
                    viewBinding.tvTitleName.setVisibility(View.GONE);
                    viewBinding.tvShopName.setVisibility(View.GONE);
                    viewBinding.tvTitleFollow.setVisibility(View.GONE);
                    viewBinding.ivBack.setImageResource(R.drawable.common_button_back);
                    viewBinding.ivReport.setImageResource(getReportImageResource(mMineBean != null && mMineBean.isMy() == 1 ? true : false, IconMode.DARK));
                    viewBinding.toolbar.setBackgroundColor(Color.WHITE);
                    YiLuStatusBarHelper.setStatusBarLightMode(getActivity());
                }
                //当前滚动的距离
                int currScrollHeight = Math.abs(verticalOffset);
                //透明度区域的高度，从100到0过度
                int reallyCanUseHeight = alphaTotalHeight - currScrollHeight;
                // In this band currScrollHeight is greater than 0, so this comparison holds. The
                // inner check keeps rate above 0 and avoids a negative rate.
                if (alphaTotalHeight > reallyCanUseHeight) {
                    if (reallyCanUseHeight > 0) {
                        float rate = reallyCanUseHeight / (alphaTotalHeight * 1.0f);
                        LogUtils.e("AppBarLayout", "比例大小" + rate);
                        //所占的比例从1到0变化
                        if (currScrollHeight > Math.abs(verticalOffset)) {
                            viewBinding.toolbar.setAlpha(rate);
                        } else {
                            viewBinding.toolbar.setAlpha(1 - rate);
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts the first fetch when the lazily created view is first initialised, alongside
     * requestApi's loading path.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getData();
    }

    /**
     * Requests page 1 with the current ids. mPresenter may be null if called before it is created,
     * and then nothing is sent. The result comes back through getHomePageDataSuc or
     * showNetWorkFailedStatus.
     */
    private void getData() {
        if (mPresenter != null) {
            mPresenter.getHomePageData(uid, 1, 1, authorId);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Ends both the status-layout loading and the pull-to-refresh spinner, so one callback serves
     * the initial load and later refreshes.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (viewBinding.swipeRefreshLayout != null) {
            viewBinding.swipeRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    /**
     * Builds the whole page from a loaded MineBean. A null result is ignored and leaves the
     * previous content in place. userInfo is used without a null check, so a response without user
     * info would fail here.
     */
    @Override
    public void getHomePageDataSuc(MineBean mineBean) {
        if (mineBean == null) return;
        mMineBean = mineBean;
        isShield = mineBean.isShield();
        MineBean.UserInfo userInfo = mineBean.getUserInfo();
        //顶部头像
        GlideImageUtils.loadImageRound(Global.getInstance(), userInfo.getAvatar(), viewBinding.ivTitleImage);
        // Saves the server's ids so that toAttention and the tab fragment use the ids the response
        // names.
        uid = userInfo.getUid();
        authorId = userInfo.getAuthor_id();
        viewBinding.tvTitleName.setText(userInfo.getNickname());
        viewBinding.tvShopName.setText(userInfo.getShopName());

        //关注按钮点击
        viewBinding.tvTitleFollow.setOnClickListener(v -> MainPageFragment.this.toAttention(v));
        //举报分享按钮
        viewBinding.ivReport.setImageResource(getReportImageResource(mineBean.isMy() == 1 ? true : false, IconMode.LIGHT));
        if (mineBean.isShowShare() == 0 && mineBean.isMy() == 1) {
            viewBinding.ivReport.setVisibility(View.GONE);
        }
        // The click listener captures this response's mineBean and userInfo, so a later reload
        // replaces the listener rather than changing what it sees.
        viewBinding.ivReport.setOnClickListener(v -> {

            String uid = userInfo.getUid();
            String authorId = userInfo.getAuthor_id();

            // Own page: a plain share dialog with types 1 and 2 and an empty share id, plus both
            // ids as extra parameters.
            if (mineBean.isMy() == 1) {
                YiLuEvent.onEvent("YILU_APP_WDZY_FX_C");
                ArrayList<Integer> shareTypes = new ArrayList<>();
                shareTypes.add(1);
                shareTypes.add(2);
                CommonShareDialog shareDialog = new CommonShareDialog(requireActivity(), ShareHelper.MINE_PAGE, "", shareTypes, new HashMap<String, String>() {{
                    put("uid", uid);
                    put("authorId", authorId);
                }});
                shareDialog.show();
            } else {
                // Another user's page: the target is uid with type 1, falling back to authorId
                // with type 0. For example, uid "0" with authorId "57" gives shareId "57" and type
                // 0. If both ids are empty or "0", the click only logs and no dialog opens.
                String shareId = uid;
                int type = 1;
                if (TextUtils.isEmpty(uid) || TextUtils.equals(uid, "0")) {
                    if (TextUtils.isEmpty(authorId) || TextUtils.equals(authorId, "0")) {
                        LogUtils.e("uid = " + uid + " ,authorId = " + authorId);
                        return;
                    }
                    shareId = authorId;
                    type = 0;
                }
                // Types 1 and 2 are added only when isShowShare() == 1, while 5 and 6 are added in
                // every case on this path.
                ArrayList<Integer> shareTypes = new ArrayList<>();
                if (mineBean.isShowShare() == 1) {
                    shareTypes.add(1);
                    shareTypes.add(2);
                }
                shareTypes.add(5);
                shareTypes.add(6);
                // Effectively final copies so the anonymous listener below can capture the chosen
                // target and type.
                int finalType = type;
                String finalShareId = shareId;
                CommonShareDialog shareDialog = new CommonShareDialog(requireActivity(), ShareHelper.MINE_PAGE, shareId, shareTypes, new HashMap<String, String>() {{
                    put("uid", uid);
                    put("authorId", authorId);
                }});
                shareDialog.setShieldReportListener(new CommonShareDialog.OnShieldReportListener() {
                    @Override
                    public void shield(boolean isShield) {
                        // true calls userShieldDel and false calls userShieldAdd for the same
                        // target. The success callbacks then update isShield so the next dialog
                        // starts in the new state.
                        if (isShield) {
                            mPresenter.userShieldDel(finalShareId, finalType);
                        } else {
                            mPresenter.userShieldAdd(finalShareId, finalType);
                        }
                    }

                    @Override
                    public void report() {
                        // The report scene depends on which id was chosen: 4 for the authorId
                        // fallback and 13 for uid.
                        int scene = finalType == 0 ? 4 : 13;
                        ReportStartActionUtils.actionStart(scene, finalShareId);
                    }
                });
                shareDialog.setShielded(isShield == 1 ? true : false);
                shareDialog.show();
            }
        });

        //头部内容
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(viewBinding.headerLayout);
        headerViewHolder.bindHolder(mineBean);
        // Only the own page shows the released and draft counts, and tapping the draft count opens
        // the draft route.
        if (mineBean.isMy() == 1) {
            viewBinding.llFallTip.setVisibility(View.VISIBLE);
            viewBinding.releasedCount.setText("所有发布·" + mineBean.getReleasedCount());
            viewBinding.draftCount.setText("本地草稿·" + mineBean.getDraftCount());
            viewBinding.draftCount.setOnClickListener(v -> ARouter.getInstance().build("/my/draft").navigation());
        } else {
            viewBinding.llFallTip.setVisibility(View.GONE);
        }
        // The order matters here: initFragments fills mTitleList and mFragmentList before the
        // indicator and the pager adapter read them.
        initFragments(mineBean);
        initMagicIndicator();
        initViewPager(mineBean);
        if (mineBean.isMy() == 1) {
            viewBinding.pub.setVisibility(View.VISIBLE);
            viewBinding.magicIndicator.setVisibility(View.VISIBLE);
            viewBinding.headerLayout.line.setVisibility(View.VISIBLE);
            viewBinding.pub.setOnClickListener(v -> {
                YiLuEvent.onEvent("YILU_APP_WDZY_FB_C");
                // A user who is not V and has no author id (empty or "0") goes straight to the
                // gallery with every media type. Everyone else picks a media type in
                // CreateNewPublishDialog.
                if (userInfo.isV() != 1 && (TextUtils.isEmpty(userInfo.getAuthor_id()) || TextUtils.equals(userInfo.getAuthor_id(), "0"))) {
                    CallGalleryHelperFragment.call(this, CallGalleryHelperFragment.MediaType.ALL);
                } else {
                    // A new dialog is built only when none exists or the old one is not showing,
                    // so a dialog still on screen is reused.
                    if (createNewDialog == null || !createNewDialog.isShowing()) {
                        createNewDialog = new CreateNewPublishDialog(activity);
                        createNewDialog.setPostCallBackClickListener(new CreateNewPublishDialog.PostCallBackClickListener() {
                            @Override
                            public void postCallBack(CallGalleryHelperFragment.MediaType mediaType) {
                                CallGalleryHelperFragment.call(MainPageFragment.this, mediaType);
                            }
                        });
                    }
                    createNewDialog.show();
                }
            });
            // The publish guide appears only when the own page has no works, which is a null or
            // empty opus list.
            if (mineBean.getOpusList() != null && mineBean.getOpusList().size() > 0) {
                viewBinding.publishGuide.setVisibility(View.GONE);
            } else {
                viewBinding.publishGuide.setVisibility(View.VISIBLE);
            }
        } else {
            viewBinding.headerLayout.line.setVisibility(View.INVISIBLE);
            viewBinding.magicIndicator.setVisibility(View.GONE);
            viewBinding.pub.setVisibility(View.GONE);
            viewBinding.publishGuide.setVisibility(View.GONE);
        }

        // The scroll flags are applied after the content is filled. SCROLL with
        // EXIT_UNTIL_COLLAPSED lets the header scroll away until only its collapsed height stays.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) viewBinding.collapsingLayout.getLayoutParams();
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        viewBinding.collapsingLayout.setLayoutParams(layoutParams);
    }

    /**
     * Builds exactly one tab. Its has-more flag is 1 when the page's next page number is greater
     * than 0 and 0 otherwise, and getPage() is assumed non-null.
     */
    private void initFragments(MineBean mineBean) {
        mTitleList.clear();
        mFragmentList.clear();
        mTitleList.add("我的作品");
        MyFallChildFragment minePageFragment = MyFallChildFragment.getInstance("minepage", uid, authorId, mineBean.isMy(), mineBean.getReleasedCount(), mineBean.getDraftCount(), mineBean.getPage().getNextPage() > 0 ? 1 : 0, mineBean.getOpusList(), false);
        mFragmentList.add(minePageFragment);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count follows mTitleList, so the indicator shows as many titles as
                // initFragments added, which is one here.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ChooseTabPagerTitleView simplePagerTitleView = new ChooseTabPagerTitleView(context, 16);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                TextPaint paint = simplePagerTitleView.getPaint();
                paint.setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(v -> {
                    // The bounds check stops a click from selecting a page beyond the current
                    // title list.
                    if (mTitleList.size() > index) {
                        viewBinding.viewPager.setCurrentItem(index);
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
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        viewBinding.magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swipes move the indicator and title clicks move
        // the pager.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager);
    }

    private void initViewPager(MineBean mineBean) {
        // The offscreen limit equals the page count, so every tab page stays alive rather than
        // being destroyed on swipe.
        viewBinding.viewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter adapter = new BaseFragmentPageAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        viewBinding.viewPager.setAdapter(adapter);
        viewBinding.viewPager.setCurrentItem(0);
        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the own page reacts. Any page other than 1 shows the publish button and
                // counts again, with the guide tied to an empty opus list as in
                // getHomePageDataSuc.
                if (mineBean.isMy() == 1) {
                    if (position == 1) {
                        viewBinding.publishGuide.setVisibility(View.GONE);
                        viewBinding.pub.setVisibility(View.GONE);
                        viewBinding.llFallTip.setVisibility(View.GONE);
                    } else {
                        viewBinding.pub.setVisibility(View.VISIBLE);
                        viewBinding.llFallTip.setVisibility(View.VISIBLE);
                        if (mineBean.getOpusList() != null && mineBean.getOpusList().size() > 0) {
                            viewBinding.publishGuide.setVisibility(View.GONE);
                        } else {
                            viewBinding.publishGuide.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A null result changes nothing. Otherwise the returned is_att becomes isFollow, all three
     * follow buttons are updated, and the new state is broadcast for the given authorId.
     */
    @Override
    public void attentionChangeSuc(AttentionAttShopBean attentionAttShopBean, String authorId) {
        if (attentionAttShopBean != null) {
            isFollow = attentionAttShopBean.getIs_att();
            setAttentionStatus(isFollow);
            AttentionAttSellerBean attentionAttSellerBean = new AttentionAttSellerBean();
            attentionAttSellerBean.setAuthor_id(authorId);
            attentionAttSellerBean.setIs_att(attentionAttShopBean.getIs_att());
            sendEvent(attentionAttSellerBean);
        }
    }

    /**
     * Posts event code 22 with flag "mes_success" and the seller bean, so other subscribers can
     * update their own follow state.
     */
    private void sendEvent(AttentionAttSellerBean attentionAttSellerBean) {
        EventMessage eventMessage = new EventMessage.Builder()
                .setCode(22)
                .setFlag("mes_success")
                .setEvent(attentionAttSellerBean)
                .create();
        EventBusUtils.post(eventMessage);
    }

    @Override
    public void userShieldAddSuccess() {
        BaseToast.showRoundRectToast("已屏蔽成功");
        isShield = 1;
    }

    @Override
    public void userShieldDelSuccess() {
        BaseToast.showRoundRectToast("已取消屏蔽");
        isShield = 0;
    }

    /**
     * Only 1 counts as followed, and every other value, including 0 and unknown codes, shows the
     * follow state. The toolbar button and both header buttons are changed together so they match.
     */
    private void setAttentionStatus(int atStatus) {
        //1 已关注，其余为未关注
        if (atStatus == 1) {
            viewBinding.tvTitleFollow.setSolid(getResources().getColor(R.color.base_press));
            viewBinding.tvTitleFollow.setTextColor(getResources().getColor(R.color.base_text_hint));
            viewBinding.tvTitleFollow.setText("已关注");

            viewBinding.headerLayout.focus.setSolid(getResources().getColor(R.color.base_press));
            viewBinding.headerLayout.focus.setTextColor(getResources().getColor(R.color.base_text_hint));
            viewBinding.headerLayout.focus.setText("已关注");

            viewBinding.headerLayout.focus2.setSolid(getResources().getColor(R.color.base_press));
            viewBinding.headerLayout.focus2.setTextColor(getResources().getColor(R.color.base_text_hint));
            viewBinding.headerLayout.focus2.setText("已关注");
        } else {
            viewBinding.tvTitleFollow.setSolid(getResources().getColor(R.color.base_tab_indicator));
            viewBinding.tvTitleFollow.setTextColor(getResources().getColor(R.color.white));
            viewBinding.tvTitleFollow.setText("关注");

            viewBinding.headerLayout.focus.setSolid(getResources().getColor(R.color.base_tab_indicator));
            viewBinding.headerLayout.focus.setTextColor(getResources().getColor(R.color.white));
            viewBinding.headerLayout.focus.setText("关注");

            viewBinding.headerLayout.focus2.setSolid(getResources().getColor(R.color.base_tab_indicator));
            viewBinding.headerLayout.focus2.setTextColor(getResources().getColor(R.color.white));
            viewBinding.headerLayout.focus2.setText("关注");
        }
    }

    /**
     * Unfollowing needs confirmation, while following is sent at once. In both cases uid is used
     * with type 3, falling back to authorId with type 1. If both are empty or "0", nothing is
     * sent.
     */
    private void toAttention(View v) {
        YiLuEvent.onEvent("YILU_APP_GRZY_GZ_C");
        if (isFollow == 1) {
            DialogUtils.showNormalDialog(getActivity(), "提示",
                    "确认不再关注？", "取消", "确认", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            //取消关注
                            if (!TextUtils.isEmpty(uid) && !TextUtils.equals(uid, "0")) {
                                mPresenter.attentionChange(uid, 3);
                            } else if (!TextUtils.isEmpty(authorId) && !TextUtils.equals(authorId, "0")) {
                                mPresenter.attentionChange(authorId, 1);
                            }
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    }, false);
        } else {
            if (!TextUtils.isEmpty(uid) && !TextUtils.equals(uid, "0")) {
                mPresenter.attentionChange(uid, 3);
            } else if (!TextUtils.isEmpty(authorId) && !TextUtils.equals(authorId, "0")) {
                mPresenter.attentionChange(authorId, 1);
            }
        }
    }

    /**
     * Only code 55 is handled. Its payload is cast to String, and the flag picks whether the
     * header name or the description is updated. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case 55:
                String content = (String) eventMessage.getEvent();
                if (TextUtils.equals(eventMessage.getFlag(), "nickname")) {
                    viewBinding.headerLayout.name.setText(content);
                } else if (TextUtils.equals(eventMessage.getFlag(), "desc")) {
                    viewBinding.headerLayout.desc.setText(content);
                }
                break;
        }
    }

    /**
     * Non-static inner class, so it can reach the fragment's viewBinding for the background image
     * and call toAttention and getActivity.
     */
    public class HeaderViewHolder {
        IncludeMinePageHeaderBinding includeMinePageHeaderBinding;

        public HeaderViewHolder(IncludeMinePageHeaderBinding includeMinePageHeaderBinding) {
            this.includeMinePageHeaderBinding = includeMinePageHeaderBinding;
        }

        public void bindHolder(MineBean mineBean) {
            MineBean.UserInfo userInfo = mineBean.getUserInfo();

            // The blur runs only when a blurred-avatar URL is present, and then the avatar URL is
            // loaded center-cropped with BlurTransformation(22, 3) into the toolbar background.
            if (!TextUtils.isEmpty(userInfo.getBlurAvatar())) {
                Glide.with(Global.getInstance()).load(userInfo.getAvatar()).centerCrop()
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(22, 3))).into(viewBinding.ivBg);
            }
            GlideImageUtils.loadImageNet(Global.getInstance(), userInfo.getAvatar(),
                    includeMinePageHeaderBinding.avatar);

            includeMinePageHeaderBinding.llFocus.setOnClickListener(v -> {
                // Logged-in users open their follow list, and others are sent to login with a
                // slide-in animation.
                if (userInfo.isLogin() == 1) {
                    ARouterUtils.navigation("/my/follow");
                } else {
                    ARouterUtils.navigation("/my/login", null, getActivity(), R.anim.slide_in_bottom, R.anim.hold);
                }
            });
            includeMinePageHeaderBinding.llFocusme.setOnClickListener(v -> {
                if (userInfo.isLogin() == 1) {
                    ARouterUtils.navigation("/my/fans");
                } else {
                    ARouterUtils.navigation("/my/login", null, getActivity(), R.anim.slide_in_bottom, R.anim.hold);
                }
            });

            // The icon shows for VIP levels 9 through 12 inclusive. So 8 and 13 hide it.
            if (userInfo.getVip_level() >= 9 && userInfo.getVip_level() <= 12) {
                includeMinePageHeaderBinding.ivZuanshi.setVisibility(View.VISIBLE);
            } else {
                includeMinePageHeaderBinding.ivZuanshi.setVisibility(View.GONE);
            }
            includeMinePageHeaderBinding.tagRecyclerView.setVisibility(View.GONE);
            includeMinePageHeaderBinding.focusNum.setText(userInfo.getAttentionCount());
            includeMinePageHeaderBinding.focusmeNum.setText(userInfo.getFollowersCount());
            includeMinePageHeaderBinding.praiseNum.setText(userInfo.getWonPraiseCount());

            // The own page gets the edit button and clickable count areas. Other pages make those
            // areas not clickable, which turns off the follow and fan list listeners above.
            if (mineBean.isMy() == 1) {
                includeMinePageHeaderBinding.edit.setVisibility(View.VISIBLE);
                includeMinePageHeaderBinding.edit.setOnClickListener(v -> ARouterUtils.navigation("/my/base"));
                includeMinePageHeaderBinding.llfollow2.setVisibility(View.GONE);
                includeMinePageHeaderBinding.llFocus.setClickable(true);
                includeMinePageHeaderBinding.llFocusme.setClickable(true);
                includeMinePageHeaderBinding.llPraise.setClickable(true);
            } else {
                includeMinePageHeaderBinding.edit.setVisibility(View.GONE);
                includeMinePageHeaderBinding.llfollow2.setVisibility(View.GONE);
                includeMinePageHeaderBinding.llFocus.setClickable(false);
                includeMinePageHeaderBinding.llFocusme.setClickable(false);
                includeMinePageHeaderBinding.llPraise.setClickable(false);

                String wechat = userInfo.getWeixin();
                String tell = userInfo.getPhone();
                // With neither WeChat nor phone, a single follow button is shown. With either one,
                // the second row appears, holding the follow button plus a copy or call button for
                // each value that is present.
                if (TextUtils.isEmpty(wechat) && TextUtils.isEmpty(tell)) {
                    includeMinePageHeaderBinding.focus.setVisibility(View.VISIBLE);
                    includeMinePageHeaderBinding.llfollow2.setVisibility(View.GONE);
                    includeMinePageHeaderBinding.focus.setOnClickListener(v -> MainPageFragment.this.toAttention(v));
                } else {
                    includeMinePageHeaderBinding.llfollow2.setVisibility(View.VISIBLE);
                    includeMinePageHeaderBinding.focus2.setVisibility(View.VISIBLE);
                    includeMinePageHeaderBinding.focus2.setOnClickListener(v -> MainPageFragment.this.toAttention(v));
                    includeMinePageHeaderBinding.wechat.setVisibility(TextUtils.isEmpty(wechat) ? View.GONE : View.VISIBLE);
                    includeMinePageHeaderBinding.call.setVisibility(TextUtils.isEmpty(tell) ? View.GONE : View.VISIBLE);
                    includeMinePageHeaderBinding.wechat.setOnClickListener(v -> {
                        // Copies the WeChat id as plain text. If getting the clipboard or copying
                        // throws, the click ends without a toast.
                        try {
                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("text", wechat);
                            cmb.setPrimaryClip(clip);
                            BaseToast.showRoundRectToast("已复制微信!");
                        } catch (Exception e) {

                        }
                    });
                    includeMinePageHeaderBinding.call.setOnClickListener(v -> {
                        YiLuEvent.onEvent("YILU_APP_GRZY_DH_C");
                        PhoneUtils.toPhone(getActivity(), tell);
                    });
                }
                // isFollow is read only for other users' pages, so on the own page it keeps its
                // previous value.
                isFollow = userInfo.isFollow();
                setAttentionStatus(isFollow);
            }

            includeMinePageHeaderBinding.name.setText(userInfo.getNickname());
            if (userInfo.isV() == 1) {
                includeMinePageHeaderBinding.bigv.setVisibility(userInfo.isV() == 1 ? View.VISIBLE : View.GONE);
            }
            includeMinePageHeaderBinding.shopname.setVisibility(View.GONE);
            // The description is hidden when empty, and its text is still set so an event-bus
            // update can fill it later.
            includeMinePageHeaderBinding.desc.setVisibility(!TextUtils.isEmpty(userInfo.getDescription()) ? View.VISIBLE : View.GONE);
            includeMinePageHeaderBinding.desc.setText(userInfo.getDescription());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a showing publish dialog and drops the reference before the view goes away. A
        // dialog that is not showing is kept.
        if (createNewDialog != null && createNewDialog.isShowing()) {
            createNewDialog.dismiss();
            createNewDialog = null;
        }
    }

    /**
     * Picks from a 2x2 table: own page gives a share icon and others give a report icon, each in a
     * light variant for the dark expanded header or a dark variant for the white toolbar.
     */
    private int getReportImageResource(boolean isMine, int iconMode) {
        if (isMine) {
            return iconMode == IconMode.LIGHT ? R.drawable.home_page_top_right_share_icon : R.drawable.home_page_top_right_share_icon_black;
        } else {
            return iconMode == IconMode.LIGHT ? R.drawable.icon_report : R.drawable.icon_report_black;
        }
    }

    /**
     * Icon variants passed to getReportImageResource. LIGHT is used over the expanded header and
     * DARK over the white toolbar.
     */
    @IntDef({IconMode.DARK, IconMode.LIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IconMode {
        int LIGHT = 1;
        int DARK = 2;
    }
}
