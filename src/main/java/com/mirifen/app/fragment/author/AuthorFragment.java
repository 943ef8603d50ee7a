/*
 * Shows an author's profile page: a header with name, avatar, works count, description and a
 * follow button inside a collapsing app bar, above a pager with one tab per work type. onCreate
 * reads the author id and either a type or a prefilled author bean from the arguments. initView
 * binds the views, sets up the toolbar and app bar listener, shows any prefilled header, and then
 * asks the presenter for the author index. The presenter answers through setSuccessDataView, which
 * builds the tabs once and fills the header. Follow and shield clicks also go through the
 * presenter, and a confirmed follow change is posted on the event bus and picked up again by
 * onMainThreadPsSuccess, so every page showing the same author stays in sync.
 */
package com.mirifen.app.fragment.author;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.AttentionAttSellerBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.author.AuthorInfoBean;
import com.mirifen.app.interfaces.contract.AuthorContract;
import com.mirifen.app.interfaces.presenter.AuthorPresenterImpl;
import com.mirifen.app.utils.MyStatusBarUtils;
import com.mirifen.app.utils.activity.ReportStartActionUtils;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.share.BaseShareDialog;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthorFragment extends BaseStateMVPFragment<AuthorContract.IAuthorView, AuthorPresenterImpl>
        implements AuthorContract.IAuthorView<AuthorInfoBean> {
    /**
     * Author id. It is sent as "id" in the index request, given to each tab fragment, used for
     * shield, report and follow calls, and compared with author_id on incoming follow events.
     */
    String id;
    /**
     * Follow flag. setFollowState treats 0 as not followed and any other value as followed, while
     * setSuccessDataView treats only 1 as followed. The current value is sent with each follow
     * click, and the answer replaces it.
     */
    public int attention;
    private AppBarLayout mAppBar;
    private FrameLayout mFlBack;
    private ImageView iv_back;
    private ImageView iv_report;
    private CollapsingToolbarLayout mCollapsingLayout;
    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    private TextView mTvName;
    private TextView mTvNum;
    private TextView mTvZuo;
    private SuperTextView mTvFollow;
    private SuperTextView tv_title_follow;
    private TextView mTvContent;
    private ImageView mIvImage;
    private ImageView iv_title_image;
    private ImageView mIvBgImage;
    private BaseFragmentPageAdapter mTabFragmentAdapter;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    private CoordinatorLayout mCoordinator;

    /**
     * Index of the page last reported by onPageSelected. It starts at 0 to match setCurrentItem(0)
     * in initViewPager, and is compared with a tapped tab to detect a tap on the selected tab.
     */
    private int firstIndex = 0;
    /**
     * Read from the arguments. It is 0 when the fragment comes from the bean factory, because
     * Bundle.getInt defaults to 0.
     */
    private int type;
    private Toolbar mToolbar;
    private RelativeLayout mTitleLayout;
    private TextView tv_title_name;
    private RelativeLayout mNolayout;
    /**
     * Shield flag for this author: set to 1 after a confirmed shield and 0 after a confirmed
     * unshield. It starts at 0 and is handed to the share dialog each time the dialog opens.
     */
    private int is_shield;

    /**
     * Host activity cast in onAttach, used as the context for images, colours and status bar
     * changes. A host context that is not an Activity makes the cast throw.
     */
    private Activity authorActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        authorActivity = (Activity) context;
    }

    @Override
    protected AuthorPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view, so it does not keep the fragment
        // alive.
        return new AuthorPresenterImpl(new WeakReference<>(this));
    }

    /**
     * Factory without author data. The header stays empty until the index request answers.
     */
    public static AuthorFragment newInstance(String id, int type) {
        AuthorFragment fragment = new AuthorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory with prefilled author data, so name, avatar and follow state show before the request
     * returns. No type is stored, so type reads as 0.
     */
    public static AuthorFragment newInstance(String id, AuthorInfoBean.AuthorDataBean authorDataBean) {
        AuthorFragment fragment = new AuthorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putSerializable("authorDataBean", authorDataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Tab pages kept by work type so a second tap on a tab can call scrollToTop. A page stays null
     * when its work type is absent from the tab list.
     */
    private AuthorContentFragment authorContentFragment;
    private AuthorSmallVideoFragment authorSmallVideoFragment;
    private AuthorContentFragment authorContentFragment2;
    private AuthorLiveFragment authorLiveFragment;
    private AuthorInfoBean.AuthorDataBean authorDataBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
            type = arguments.getInt("type");
            // getSerializable gives null when the id-and-type factory was used; initView checks
            // for that before filling the header.
            authorDataBean = (AuthorInfoBean.AuthorDataBean) arguments.getSerializable("authorDataBean");
        }
    }

    @Override
    public void initData() {
        // Lists start empty. initFragments treats an empty mTitleList as "pages not built yet",
        // and tabs must exist before setSuccessDataView clears and refills it.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        tabs = new ArrayList();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        setToolBar();
        initAppBarListener();
        // With a prefilled bean the content state is shown at once, with name, avatar and follow
        // state. Works count and description still wait for the response.
        if (authorDataBean != null) {
            statusLayoutManager.showContent();
            tv_title_name.setText(StringNullUtils.getString(authorDataBean.getName()));
            mTvName.setText(StringNullUtils.getString(authorDataBean.getName()));
            GlideImageUtils.loadImageRound(authorActivity, authorDataBean.getAvatar(), mIvImage, GlideImageUtils.getPlaceholderAuthorImage(), GlideImageUtils.getPlaceholderAuthorImage());
            GlideImageUtils.loadImageRound(authorActivity, authorDataBean.getAvatar(), iv_title_image, GlideImageUtils.getPlaceholderAuthorImage(), GlideImageUtils.getPlaceholderAuthorImage());
            attention = authorDataBean.getAttention();
            setFollowState(attention);
        }
        // The request is sent even when a bean was given, so the server's answer overwrites the
        // prefilled header.
        getData();
    }

    private void setToolBar() {
        // Pushes the toolbar's content down by the status bar height so the title row starts below
        // the status bar.
        if (mToolbar != null) {
            int stateBarHeight = SysUtils.getStateBarHeight(authorActivity);
            mToolbar.setPadding(0, stateBarHeight, 0, 0);
        }
    }

    private void getData() {
        // Without a presenter no request is sent and the page keeps whatever it already shows.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            mPresenter.getAuthorIndex(map);
        }
    }

    private void initFindViewById(View view) {
        mIvBgImage = (ImageView) view.findViewById(R.id.iv_bg_image);
        mIvImage = (ImageView) view.findViewById(R.id.iv_image);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvNum = (TextView) view.findViewById(R.id.tv_num);
        mTvZuo = (TextView) view.findViewById(R.id.tv_zuo);
        mTvFollow = (SuperTextView) view.findViewById(R.id.tv_follow);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mFlBack = view.findViewById(R.id.fl_back);
        iv_back = view.findViewById(R.id.iv_back);
        iv_report = view.findViewById(R.id.iv_report);
        iv_title_image = view.findViewById(R.id.iv_title_image);
        tv_title_name = view.findViewById(R.id.tv_title_name);
        tv_title_follow = view.findViewById(R.id.tv_title_follow);
        mTitleLayout = view.findViewById(R.id.titleLayout);
        mToolbar = view.findViewById(R.id.toolbar);
        mCollapsingLayout = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_layout);
        mMagicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        mAppBar = (AppBarLayout) view.findViewById(R.id.app_bar);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mCoordinator = (CoordinatorLayout) view.findViewById(R.id.coordinator);
        mNolayout = (RelativeLayout) view.findViewById(R.id.rl_no);
    }

    /**
     * Last applied app bar state. It starts at 0, which matches none of STATES, so the first
     * offset callback always applies one branch in full.
     */
    private int state;

    /**
     * Source-only int constants for the three app bar states. Their values 1 to 3 differ from the
     * initial 0 of state.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATES {
        int INTERMEDIATE = 1;
        int COLLAPSED = 2;
        int EXPANDED = 3;
    }

    private void initAppBarListener() {
        MyStatusBarUtils.with(authorActivity)
                .init();
        // Scroll distance in pixels over which the title bar alpha is faded: 100dp, e.g. 300px at
        // density 3.
        int alphaFixDis = SizeUtils.dp2px(100);
        // verticalOffset is 0 when fully expanded and grows more negative as the bar collapses.
        // Each branch restyles the title bar only when the state actually changes, so repeated
        // callbacks within one state skip that work.
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            int canScrollDis = appBarLayout.getTotalScrollRange();
            if (verticalOffset == 0) {
                if (state != STATES.EXPANDED) {
                    state = STATES.EXPANDED;
                    LogUtils.e("AppBarLayout", "修改状态标记为展开");
                    iv_title_image.setVisibility(View.GONE);
                    tv_title_name.setVisibility(View.GONE);
                    tv_title_follow.setVisibility(View.GONE);
                    iv_back.setImageResource(R.drawable.common_button_back_white);
                    iv_report.setImageResource(R.drawable.icon_report);
                    // Expanded: the title bar is transparent and fully opaque, the back icon is
                    // white, and the title avatar, name and follow button are hidden.
                    mTitleLayout.setBackgroundColor(authorActivity.getResources().getColor(R.color.aliyun_transparent));
                    mTitleLayout.setAlpha(1f);
                    MyStatusBarUtils.with(authorActivity)
                            .init();
                }
            } else if (Math.abs(verticalOffset) >= canScrollDis) {
                if (state != STATES.COLLAPSED) {
                    state = STATES.COLLAPSED;
                    LogUtils.e("AppBarLayout", "修改状态标记为折叠");
                    // Collapsed: the compact avatar, name and follow button appear on a white
                    // title bar with dark icons, and the status bar is switched to its light
                    // style.
                    iv_title_image.setVisibility(View.VISIBLE);
                    tv_title_name.setVisibility(View.VISIBLE);
                    tv_title_follow.setVisibility(View.VISIBLE);
                    iv_back.setImageResource(R.drawable.common_button_back);
                    iv_report.setImageResource(R.drawable.icon_report_black);
                    mTitleLayout.setBackgroundColor(Color.WHITE);
                    SysUtils.fullScreenAndWhileStatusBar(authorActivity, true);
                }
            } else {
                // In between: the same white bar and dark icons as collapsed, but the compact
                // avatar, name and follow button stay hidden.
                if (state != STATES.INTERMEDIATE) {
                    state = STATES.INTERMEDIATE;
                    LogUtils.e("AppBarLayout", "修改状态标记为中间");
                    iv_title_image.setVisibility(View.GONE);
                    tv_title_name.setVisibility(View.GONE);
                    tv_title_follow.setVisibility(View.GONE);
                    iv_back.setImageResource(R.drawable.common_button_back);
                    iv_report.setImageResource(R.drawable.icon_report_black);
                    mTitleLayout.setBackgroundColor(Color.WHITE);
                    SysUtils.fullScreenAndWhileStatusBar(authorActivity, true);
                }

                // offset equals Math.abs(verticalOffset), so the check further down is false and
                // alpha is always set to 1 - percentage. With alphaFixDis 300 and offset 60,
                // toCollapseDis is 240, percentage 0.8 and alpha 0.2. At offset 240 the alpha is
                // 0.8. From offset 300 on, toCollapseDis is 0 or less, so alpha is left at its
                // last value.
                int offset = Math.abs(verticalOffset);
                int toCollapseDis = alphaFixDis - offset;
                if (alphaFixDis > toCollapseDis && toCollapseDis > 0) {
                    float percentage = ((float) toCollapseDis) / (1.0f * alphaFixDis);
                    LogUtils.e("AppBarLayout", "比例大小" + percentage);
                    if (offset > Math.abs(verticalOffset)) {
                        // 展开 alpha 0->1
                        mTitleLayout.setAlpha(percentage);
                    } else {
                        // alpha 1->0
                        mTitleLayout.setAlpha(1 - percentage);
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {

        // One listener serves all four clickable views and branches on the view id.
        View.OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.fl_back:
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                case R.id.iv_report:
                    // The dialog's shield callback removes the shield when passed true and adds
                    // one otherwise. The confirmed result arrives in userShieldDelSuccess or
                    // userShieldAddSuccess.
                    BaseShareDialog b = new BaseShareDialog(authorActivity, ShareHelper.TYPE_TEXT_VIDEO, id, 2)
                            .setOnShidldReportListener(new BaseShareDialog.OnShidldReportListener() {
                                @Override
                                public void shield(boolean shield) {
                                    if (shield) {
                                        mPresenter.userShieldDel(id);
                                    } else {
                                        mPresenter.userShieldAdd(id);
                                    }
                                }

                                @Override
                                public void report() {
                                    ReportStartActionUtils.actionStart(4, id);
                                }
                            });
                    // The current is_shield value is given to the dialog right after show.
                    b.show();
                    b.setShield(is_shield);
                    break;
                // Both follow buttons send the current attention value. The new state comes back
                // through setAttPserisSuccess.
                case R.id.tv_follow:
                case R.id.tv_title_follow:
                    mPresenter.getAttPseris(id, attention);
                    break;

            }

        };
        mFlBack.setOnClickListener(listener);
        mTvFollow.setOnClickListener(listener);
        tv_title_follow.setOnClickListener(listener);
        iv_report.setOnClickListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_author_layout;
    }

    private List<AuthorInfoBean.TabsBean> tabs;

    /**
     * Builds one title and one page per tab, mapping work_type 1 to 4 to four pages. Any other
     * type is skipped. Pages are built only on the first non-empty response; later responses only
     * notify the adapter and keep the existing pages.
     */
    private void initFragments(List<AuthorInfoBean.TabsBean> list) {
        if (mTitleList.size() == 0) {
            for (int i = 0; i < list.size(); i++) {
                int work_type = list.get(i).getWork_type();
                switch (work_type) {
                    case 1:
                        mTitleList.add("文章");
                        authorContentFragment = AuthorContentFragment.newInstance(id, work_type + "");
                        mFragmentList.add(authorContentFragment);
                        break;
                    case 2:
                        mTitleList.add("视频");
                        authorContentFragment2 = AuthorContentFragment.newInstance(id, work_type + "");
                        mFragmentList.add(authorContentFragment2);
                        break;
                    case 3:
                        mTitleList.add("小视频");
                        authorSmallVideoFragment = AuthorSmallVideoFragment.newInstance(id, work_type + "");
                        mFragmentList.add(authorSmallVideoFragment);
                        break;
                    case 4:
                        mTitleList.add("直播预告");
                        authorLiveFragment = AuthorLiveFragment.newInstance(id, work_type + "");
                        mFragmentList.add(authorLiveFragment);
                        break;
                }
            }
            // The indicator is set up before the pager gets its adapter; both read the same title
            // list.
            initMagicIndicator();
            initViewPager(type);

        } else {
            mTabFragmentAdapter.notifyDataSetChanged();
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(authorActivity);
        // With adjust mode off, titles keep their own width instead of sharing the bar evenly.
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
                simplePagerTitleView.setOnClickListener(view -> {
                    // Ignores taps whose index is beyond the current title list.
                    if (mTitleList.size() > index) {
                        // tapping the already selected tab scrolls its list back to the top
                        if (firstIndex == index) {
                            // The work type is looked up in tabs at the tapped index, which
                            // assumes the tab list and the title list share positions.
                            int work_type = tabs.get(index).getWork_type();
                            switch (work_type) {
                                case 1:
                                    authorContentFragment.scrollToTop(true);
                                    break;
                                case 2:
                                    authorContentFragment2.scrollToTop(true);
                                    break;
                                case 3:
                                    authorSmallVideoFragment.scrollToTop(true);
                                    break;
                                case 4:
                                    authorLiveFragment.scrollToTop(true);
                                    break;
                            }
                        }
                        if (mTitleList.size() > index) {
                            mViewPager.setCurrentItem(index);
                        }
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
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling. setOnPageChangeListener holds
        // a single listener, so a later call would replace the one recording firstIndex.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                firstIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initViewPager(int type) {
        // The offscreen limit equals the page count, so every page stays alive once created and
        // the scrollToTop targets keep their views.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // The child fragment manager ties the pages to this fragment's lifecycle.
        mTabFragmentAdapter = new BaseFragmentPageAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mTabFragmentAdapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setSuccessDataView(AuthorInfoBean authorInfoBean) {
        if (authorInfoBean != null) {
            statusLayoutManager.showContent();
            AuthorInfoBean.AuthorDataBean author_data = authorInfoBean.getAuthor_data();
            List<AuthorInfoBean.TabsBean> tabs = authorInfoBean.getTabs();
            if (tabs != null && tabs.size() > 0) {
                // The local tabs shadows the field. The field is cleared and refilled so its
                // positions match the tab list used for the pager.
                this.tabs.clear();
                this.tabs.addAll(tabs);
                initFragments(this.tabs);
                mNolayout.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
            } else {
                // With a null or empty tab list the no-content layout replaces the pager, while
                // the header is still filled below.
                mNolayout.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
            }

            if (author_data != null) {
                //设置数据
                tv_title_name.setText(author_data.getName());
                mTvName.setText(author_data.getName());
                GlideImageUtils.loadImageRound(authorActivity, author_data.getAvatar(), mIvImage, GlideImageUtils.getPlaceholderAuthorImage(), GlideImageUtils.getPlaceholderAuthorImage());
                GlideImageUtils.loadImageRound(authorActivity, author_data.getAvatar(), iv_title_image, GlideImageUtils.getPlaceholderAuthorImage(), GlideImageUtils.getPlaceholderAuthorImage());
                // Works total is turned into text by string concatenation before setText.
                mTvNum.setText(author_data.getWorks_total() + "");
                mTvContent.setText(author_data.getDescription());
                // Here only attention == 1 counts as followed. Any other value, e.g. 2, shows the
                // unfollowed style.
                attention = author_data.getAttention();
                if (attention == 1) {
                    mTvFollow.setSolid(authorActivity.getResources().getColor(R.color.base_press));
                    tv_title_follow.setSolid(authorActivity.getResources().getColor(R.color.base_press));
                    mTvFollow.setTextColor(authorActivity.getResources().getColor(R.color.base_text_hint));
                    tv_title_follow.setTextColor(authorActivity.getResources().getColor(R.color.base_text_hint));
                    mTvFollow.setText("已关注");
                    tv_title_follow.setText("已关注");
                } else {
                    mTvFollow.setSolid(authorActivity.getResources().getColor(R.color.base_tab_indicator));
                    tv_title_follow.setSolid(authorActivity.getResources().getColor(R.color.base_tab_indicator));
                    mTvFollow.setTextColor(authorActivity.getResources().getColor(R.color.white));
                    tv_title_follow.setTextColor(authorActivity.getResources().getColor(R.color.white));
                    mTvFollow.setText("关注");
                    tv_title_follow.setText("关注");
                }
            }
        } else {
            setEmptyView();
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
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public void setAttPserisSuccess(int is_att) {
        attention = is_att;
        setFollowState(attention);
        //发送通知
        AttentionAttSellerBean attentionAttSellerBean = new AttentionAttSellerBean();
        attentionAttSellerBean.setIs_att(is_att);
        attentionAttSellerBean.setAuthor_id(id);
        sendEvent(attentionAttSellerBean);
    }

    @Override
    public void userShieldAddSuccess() {
        BaseToast.showRoundRectToast("已屏蔽成功");
        is_shield = 1;
    }

    @Override
    public void userShieldDelSuccess() {
        BaseToast.showRoundRectToast("已取消屏蔽");
        is_shield = 0;
    }

    @Override
    protected void requestApi() {

    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    //设置订阅状态
    private void setFollowState(int attention) {
        // 0 gives the filled "关注" style. Any other value gives the pressed "已关注" style. Both the
        // header button and the title bar button are styled the same way.
        if (attention == 0) {
            mTvFollow.setSolid(authorActivity.getResources().getColor(R.color.base_tab_indicator));
            tv_title_follow.setSolid(authorActivity.getResources().getColor(R.color.base_tab_indicator));
            mTvFollow.setTextColor(authorActivity.getResources().getColor(R.color.white));
            tv_title_follow.setTextColor(authorActivity.getResources().getColor(R.color.white));
            mTvFollow.setText("关注");
            tv_title_follow.setText("关注");
        } else {
            mTvFollow.setSolid(authorActivity.getResources().getColor(R.color.base_press));
            tv_title_follow.setSolid(authorActivity.getResources().getColor(R.color.base_press));
            mTvFollow.setTextColor(authorActivity.getResources().getColor(R.color.base_text_hint));
            tv_title_follow.setTextColor(authorActivity.getResources().getColor(R.color.base_text_hint));
            mTvFollow.setText("已关注");
            tv_title_follow.setText("已关注");
        }
    }

    //发送通知
    private void sendEvent(AttentionAttSellerBean message) {
        // Code 22 with flag "mes_success" is the same pair that onMainThreadPsSuccess checks, so
        // posts from any author page reach every page subscribed this way.
        EventBusUtils.post(new EventMessage.Builder<AttentionAttSellerBean>()
                .setCode(22)
                .setFlag("mes_success")
                .setEvent(message)
                .create());
    }

    /**
     * Called on the main thread for follow changes posted from anywhere in the app. Only events
     * whose author_id matches id update this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        if (null == message) return;
        if (TextUtils.equals("mes_success", message.getFlag())) {
            if (message.getCode() == 22) {//作者关注/取消关注
                // Only an AttentionAttSellerBean payload is handled. Other payloads with the same
                // code and flag are ignored.
                if (message.getEvent() instanceof AttentionAttSellerBean) {
                    AttentionAttSellerBean attentionAttSellerBean = (AttentionAttSellerBean) message.getEvent();
                    if (!TextUtils.equals(id, attentionAttSellerBean.getAuthor_id())) return;
                    // Takes the broadcast follow state as is and restyles both buttons. The value
                    // is not sent back to the server.
                    attention = attentionAttSellerBean.getIs_att();
                    setFollowState(attention);
                }
            }
        }
    }
}
