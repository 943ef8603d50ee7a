/*
 * Shows one author's profile header above a paged, pull-to-refresh list of that author's works.
 * The fragment arguments carry the author id and, optionally, preloaded author data that fills the
 * header before any request. getData sends the id and page to the presenter. setSuccessDataView
 * receives the response: on the first page it fills the header through setAuthorInfo, which picks
 * one of three adapters from works_type and is_live. It then appends items to the matching list
 * and stores the response's next page. The follow state in attention is updated by the presenter's
 * follow callback and by EventBus events filtered by author id, and a collapsing app-bar listener
 * switches the title bar between three looks.
 */
package com.mirifen.app.fragment.author;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.common.CommonListAdapter;
import com.mirifen.app.adapter.common.CommonVideoAdapter;
import com.mirifen.app.adapter.common.LiveAdapter;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.AttentionAttSellerBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.author.AuthorInfoBean;
import com.mirifen.app.bean.common.CommonListEntity;
import com.mirifen.app.bean.common.ListBean;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.interfaces.contract.AuthorContract;
import com.mirifen.app.interfaces.presenter.AuthorPresenterImpl;
import com.mirifen.app.utils.MyStatusBarUtils;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.activity.ReportStartActionUtils;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.itemLine.SpaceViewItemLine;
import com.mirifen.app.view.share.BaseShareDialog;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the author view contract typed with AuthorInfoBean, so the presenter hands each
 * response to setSuccessDataView and reports failures through showNetWorkFailedStatus.
 */
@Deprecated
public class AuthorListFragment extends BaseStateMVPFragment<AuthorContract.IAuthorView, AuthorPresenterImpl> implements AuthorContract.IAuthorView<AuthorInfoBean> {
    private FrameLayout mFlBack;
    private ImageView iv_back;
    private ImageView iv_report;
    private ImageView iv_title_image;
    private TextView tv_title_name;
    private SuperTextView tv_title_follow;
    private CollapsingToolbarLayout mCollapsingLayout;
    private ImageView mIvBgImage;
    private ImageView mIvImage;
    private TextView mTvName;
    private TextView mTvNum;
    private TextView mTvZuo;
    private SuperTextView mTvFollow;
    private TextView mTvContent;
    /**
     * Sent as the "id" request parameter, passed to the follow, shield and report actions, and
     * compared with the author id of incoming follow events.
     */
    String id;
    private int type;
    private AppBarLayout mAppBar;
    private CoordinatorLayout mCoordinator;
    private TextView tv_title;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private BaseFragmentPageAdapter mTabFragmentAdapter;
    private RelativeLayout mTitleLayout;
    private Toolbar mToolbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity here, so the fragment must be attached to an
        // Activity. authorActivity then supplies resources, image loading and status-bar handling
        // throughout.
        authorActivity = (Activity) context;
    }

    private Activity authorActivity;
    /**
     * Page to request next. It starts at 1 and is replaced by the response's next page, where 0
     * means nothing more to load. Both 0 and 1 are treated as a first page, which clears the
     * lists.
     */
    private int page = 1;
    private CommonListAdapter mNewsAdapter;
    private CommonVideoAdapter mVideoAdapter;
    /**
     * Backing list for the article and news adapter; each entry wraps one ListBean together with
     * its item type.
     */
    private List<CommonListEntity> list2;
    /**
     * Backing list for the two-column small-video grid; setFollowState also copies the follow
     * state into every entry.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> list;
    /**
     * Author data passed in through the second factory method. When it is present, initView fills
     * the header at once and setAuthorInfo skips reloading the avatars.
     */
    private AuthorInfoBean.AuthorDataBean authorDataBean;
    public int attention;//是否已关注 0 未关注 其他 已关注
    /**
     * String form of the author's works type, set only by setAuthorInfo. It decides which adapter
     * and list a response feeds, and stays null until a first-page response carries author data.
     */
    private String works_type;
    private int is_live;//是否直播状态中
    private int is_shield;//是否屏蔽用户
    private LiveAdapter mLiveAdapter;
    /**
     * Backing list for the live-room adapter, used only when the author is live and works_type is
     * "4".
     */
    private ArrayList<LiveingBean.DataBean> list3;

    @Override
    protected AuthorPresenterImpl createPresenter() {
        // The presenter holds this view only through a WeakReference, so it does not keep the
        // fragment reachable after it is destroyed.
        return new AuthorPresenterImpl(new WeakReference<AuthorContract.IAuthorView>(this));
    }

    /**
     * No author bean is stored, so the header stays blank until the first response arrives. The
     * type argument is read back in onCreate.
     */
    public static AuthorListFragment newInstance(String id, int type) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("type", type);
        AuthorListFragment fragment = new AuthorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The author bean travels as a Serializable argument and is read back in onCreate. No type
     * argument is stored, so type reads back as 0.
     */
    public static AuthorListFragment newInstance(String id, AuthorInfoBean.AuthorDataBean authorDataBean) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putSerializable("authorDataBean", authorDataBean);
        AuthorListFragment fragment = new AuthorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            id = arg.getString("id");
            // Bundle.getInt returns 0 when the key is absent, as happens with the second factory
            // method.
            type = arg.getInt("type");
            authorDataBean = (AuthorInfoBean.AuthorDataBean) arg.getSerializable("authorDataBean");
        }
    }

    @Override
    public void initData() {
        // The adapters are built later around these same list objects, so the lists must exist
        // before any response arrives.
        list2 = new ArrayList<>();
        list = new ArrayList<>();
        list3 = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        setToolBar(view);
        initAppBarListener();
        initRefreshView();
        // With preloaded data the status layout switches to content straight away, instead of
        // waiting for the network.
        if (authorDataBean != null) {
            statusLayoutManager.showContent();
            tv_title_name.setText(StringNullUtils.getString(authorDataBean.getName()));
            mTvName.setText(StringNullUtils.getString(authorDataBean.getName()));
            GlideImageUtils.loadImageRound(authorActivity, authorDataBean.getAvatar(), mIvImage, GlideImageUtils.getPlaceholderAuthorImage(), GlideImageUtils.getPlaceholderAuthorImage());
            //收起的时候的头像
            GlideImageUtils.loadImageRound(authorActivity, authorDataBean.getAvatar(), iv_title_image, GlideImageUtils.getPlaceholderAuthorImage(), GlideImageUtils.getPlaceholderAuthorImage());
            attention = authorDataBean.getAttention();
            setFollowState(attention);
        }
        // First request, with page still at its initial 1, so the response is handled as a first
        // page.
        getData();
    }

    /**
     * 设置状态栏
     *
     * @param view
     */
    private void setToolBar(View view) {
        if (mToolbar != null) {
            // Pads the toolbar's top by the status-bar height, so its content is pushed down by
            // that height.
            int stateBarHeight = SysUtils.getStateBarHeight(authorActivity);
            mToolbar.setPadding(0, stateBarHeight, 0, 0);
        }
    }

    private void getData() {
        // Without a presenter nothing is requested, and the list keeps its current state.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            // The page number is sent as a decimal string, for example "2".
            map.put("page", page + "");
            mPresenter.getAuthorIndex(map);
        }
    }


    private void initFindViewById(View view) {
        mIvBgImage = view.findViewById(R.id.iv_bg_image);
        mIvImage = view.findViewById(R.id.iv_image);
        mTvName = view.findViewById(R.id.tv_name);
        mTvNum = view.findViewById(R.id.tv_num);
        mTvZuo = view.findViewById(R.id.tv_zuo);
        mTvFollow = view.findViewById(R.id.tv_follow);
        mTvContent = view.findViewById(R.id.tv_content);
        mFlBack = view.findViewById(R.id.fl_back);
        iv_back = view.findViewById(R.id.iv_back);
        iv_report = view.findViewById(R.id.iv_report);
        iv_title_image = view.findViewById(R.id.iv_title_image);
        tv_title_name = view.findViewById(R.id.tv_title_name);
        tv_title_follow = view.findViewById(R.id.tv_title_follow);
        mTitleLayout = view.findViewById(R.id.titleLayout);
        mCollapsingLayout = view.findViewById(R.id.collapsing_layout);
        mAppBar = view.findViewById(R.id.app_bar);
        mCoordinator = view.findViewById(R.id.coordinator);
        tv_title = view.findViewById(R.id.tv_title);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mToolbar = view.findViewById(R.id.toolbar);
    }

    /**
     * 类似吸顶效果
     */
    private int state;

    /**
     * Source-retention constants for the three app-bar positions, compared against state.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATES {
        int EXPANDED = 3;
        int INTERMEDIATE = 1;
        int COLLAPSED = 2;
    }

    private void initAppBarListener() {
        MyStatusBarUtils.with(authorActivity).init();

        // Scroll distance in pixels over which the title bar's alpha is faded while the bar is
        // between expanded and collapsed.
        int dp2px = SizeUtils.dp2px(100);
        // The offset i is 0 when the bar is fully expanded and falls to minus totalScrollRange
        // when it is fully collapsed.
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            if (i == 0) {//完全展开
                // Each branch is guarded by the current state, so visibility, icon and colour
                // changes run once per transition rather than on every scroll frame.
                if (state != STATES.EXPANDED) {
                    // 对应之前处于的别的状态，改变状态变量，
                    // 及修改title可见性，和设置Toolbar的背景颜色作为透明色

                    state = STATES.EXPANDED;
                    LogUtils.e("AppBarLayout", "修改状态标记为展开");
                    iv_title_image.setVisibility(View.GONE);
                    tv_title_name.setVisibility(View.GONE);
                    tv_title_follow.setVisibility(View.GONE);

                    // The white back and report icons sit over the header image while the title
                    // bar is transparent; the other two states switch to dark icons on white.
                    iv_back.setImageResource(R.drawable.common_button_back_white);
                    iv_report.setImageResource(R.drawable.icon_report);

                    mTitleLayout.setBackgroundColor(authorActivity.getResources().getColor(R.color.aliyun_transparent));
                    mTitleLayout.setAlpha(1.0f);

                    MyStatusBarUtils.with(authorActivity)
                            .init();
                }

            } else if (Math.abs(i) >= totalScrollRange) {//折叠
                if (state != STATES.COLLAPSED) {
                    state = STATES.COLLAPSED;
                    LogUtils.e("AppBarLayout", "修改状态标记为折叠");
                    iv_title_image.setVisibility(View.VISIBLE);
                    tv_title_name.setVisibility(View.VISIBLE);
                    tv_title_follow.setVisibility(View.VISIBLE);

                    iv_back.setImageResource(R.drawable.common_button_back);
                    iv_report.setImageResource(R.drawable.icon_report_black);

                    mTitleLayout.setBackgroundColor(Color.WHITE);
                    mTitleLayout.setAlpha(1.0f);
                    // In the collapsed and intermediate states the status bar is switched to the
                    // light-background mode, matching the white title bar.
                    SysUtils.fullScreenAndWhileStatusBar(authorActivity, true);
                }
            } else {//中间状态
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
                //标题栏透明度渐变
                int absi = Math.abs(i);
                // Worked example with dp2px at 300 px: for i = -60, absi is 60, minus is 240 and c
                // is 0.8, so the alpha becomes 0.2. Once absi reaches 300, minus is no longer
                // positive and the alpha is left unchanged.
                int minus = dp2px - (absi);
                if (dp2px > minus && minus > 0) {
                    // 渐变比例
                    float c = (float) minus / (float) (dp2px * 1.0);
                    LogUtils.e("AppBarLayout", "比例大小" + c);
                    if (absi > Math.abs(i)) {
                        mTitleLayout.setAlpha(c);
                    } else {
                        mTitleLayout.setAlpha(1 - c);
                    }
                }
            }

        });
    }

    @Override
    public void initListener() {
        // One listener serves the back, follow, title-follow and report views and dispatches on
        // the clicked view's id.
        View.OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.fl_back:
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                case R.id.iv_report:
                    BaseShareDialog shareDialog = new BaseShareDialog(authorActivity, ShareHelper.TYPE_TEXT_VIDEO, id, 2).setOnShidldReportListener(new BaseShareDialog.OnShidldReportListener() {
                        @Override
                        public void shield(boolean isShield) {
                            // The dialog reports the current shield state. true leads to removing
                            // the shield and false to adding it, and the presenter's success
                            // callbacks then update is_shield.
                            if (isShield) {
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
                    shareDialog.show();
                    // The dialog is given the current is_shield after show(), so it reflects the
                    // latest shield or unshield result.
                    shareDialog.setShield(is_shield);//更新屏蔽状态
                    break;
                case R.id.tv_follow:
                case R.id.tv_title_follow:
                    // Both follow buttons send the current attention value; the new state comes
                    // back through setAttPserisSuccess.
                    mPresenter.getAttPseris(id, attention);
                    break;
                default:
                    break;
            }
        };

        mFlBack.setOnClickListener(listener);
        mTvFollow.setOnClickListener(listener);
        tv_title_follow.setOnClickListener(listener);
        iv_report.setOnClickListener(listener);
    }

    /**
     * 初始化刷新
     */
    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);

        mSwipeRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (NetworkUtils.isConnected()) {
                // A refresh resets page to 1, so the response clears and refills the active list.
                page = 1;
                getData();
            } else {
                // Offline, no request is made, and the refresh spinner is stopped after 500 ms.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (NetworkUtils.isConnected()) {
                // Load more requests the next page, using the page that the last response set;
                // the spinner runs until the response ends it.
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Offline, the no-more-data flag is turned off so that load-more can be tried
                // again later.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }


    @Override
    protected boolean isRegisteredEventBus() {
        // Registration is required for onMainThreadPsSuccess to receive follow-state events.
        return true;
    }

    /**
     * 关闭加载
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Both views are null-checked because loading may be dismissed before initView has looked
        // them up. Both spinners are ended, whichever one was running.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setSuccessDataView(AuthorInfoBean authorInfoBean) {
        if (authorInfoBean != null) {
            // A null bean goes to setEmptyView at the end of this method instead.
            statusLayoutManager.showContent();
            AuthorInfoBean.AuthorDataBean author_data = authorInfoBean.getAuthor_data();
            List<AuthorInfoBean.TabsBean> tabs = authorInfoBean.getTabs();
            // page still holds the value requested for this response. The header, shield flag and
            // adapter are therefore set only on the first page or after a refresh.
            if (author_data != null && page == 1) {
                is_shield = author_data.getIs_shield();
                setAuthorInfo(author_data);
                if (tabs != null && tabs.size() > 0) {
                    // The first tab's label picks the counter text. The first two labels show the
                    // news count and the third shows the small-video count; any other label leaves
                    // tv_title unchanged.
                    switch (tabs.get(0).getText()) {
                        case "视频":
                            tv_title.setText(author_data.getWorks_news_num() + "篇作品");
                            break;
                        case "文章":
                            tv_title.setText(author_data.getWorks_news_num() + "篇作品");
                            break;
                        case "小视频":
                            tv_title.setText(author_data.getWorks_videos_num() + "个小视频");
                            break;
                        default:
                            break;

                    }
                }
            }

            AuthorInfoBean.WorkDataBean workData = authorInfoBean.getWorkData();
            if (workData != null) {
                AuthorInfoBean.WorkDataBean.PageBean page2 = workData.getPage();
                List<ShortVideoDetailBean.ListBean> list1 = workData.getList();
                List<ListBean> list22 = workData.getList2();
                List<LiveingBean.DataBean> dataBeans = workData.getList3();

                // The same live test as in setAuthorInfo, so items go to the list whose adapter is
                // currently attached.
                if (is_live == 1 && TextUtils.equals(works_type, "4")) {
                    // On a first page the old items and header views are dropped before new items
                    // are appended.
                    if (page == 1 || page == 0) {
                        list3.clear();
                        mLiveAdapter.removeAllHeaderView();
                        mLiveAdapter.notifyDataSetChanged();
                    }
                    int oldSize = list3.size();
                    if (dataBeans != null && dataBeans.size() > 0) {
                        list3.addAll(dataBeans);
                    }
                    int newSize = list3.size();
                    if (oldSize < newSize) {
                        // Only the appended range is announced; for example, 10 existing items
                        // plus 5 new ones gives notifyItemRangeInserted(10, 5).
                        mLiveAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
                    }
                    if (list3.size() == 0) {
                        setEmptyView();
                    } else {
                        statusLayoutManager.showContent();
                    }
                } else {
                    // "0", "1" and "2" fill the news list and "3" fills the grid. Any other value
                    // appends nothing here, although setAuthorInfo attaches the news adapter for
                    // it.
                    switch (works_type) {
                        case "0":
                        case "1":
                        case "2":
                            if (page == 1 || page == 0) {
                                list2.clear();
                                mNewsAdapter.removeAllHeaderView();
                                mNewsAdapter.notifyDataSetChanged();
                            }
                            int oldSize = list2.size();
                            // Each ListBean is wrapped with its own type as the item type, so the
                            // adapter picks a layout per entry and the click handler picks a
                            // destination.
                            for (int i = 0; i < list22.size(); i++) {
                                int type = list22.get(i).getType();
                                CommonListEntity entity = new CommonListEntity();
                                entity.setItemType(type);
                                entity.setListBean(list22.get(i));
                                list2.add(entity);
                            }
                            int newSize = list2.size();
                            // A first page redraws the whole list or shows the empty view. A later
                            // page only announces its inserted range and never shows the empty
                            // view.
                            if (page == 0 || page == 1) {
                                if (list2.size() > 0) {
                                    statusLayoutManager.showContent();
                                    mNewsAdapter.notifyDataSetChanged();
                                } else {
                                    setEmptyView();
                                }
                            } else {
                                mNewsAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
                            }
                            break;
                        case "3":
                            if (page == 1 || page == 0) {
                                list.clear();
                                mVideoAdapter.removeAllHeaderView();
                                mVideoAdapter.notifyDataSetChanged();
                            }
                            int oldSize1 = list.size();
                            if (list1 != null && list1.size() > 0) {
                                list.addAll(list1);
                            }
                            int newSize1 = list.size();
                            if (oldSize1 < newSize1) {
                                mVideoAdapter.notifyItemRangeInserted(oldSize1, newSize1 - oldSize1);
                            }
                            if (list.size() == 0) {
                                setEmptyView();
                            } else {
                                statusLayoutManager.showContent();
                            }
                            break;
                        default:
                            break;
                    }
                }

                if (page2 != null) {
                    // The stored page now comes from the response, so the next load-more asks for
                    // it. A next page of 0 marks the end of the list, and any other value keeps
                    // load-more enabled.
                    page = page2.getNextPage();
                    if (page == 0) {
                        mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSwipeRefreshLayout.finishLoadMore();
                        mSwipeRefreshLayout.setNoMoreData(false);
                    }
                }
            }
        } else {
            setEmptyView();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setAuthorInfo(AuthorInfoBean.AuthorDataBean authorInfoBean) {
        tv_title_name.setText(StringNullUtils.getString(authorInfoBean.getName()));
        mTvName.setText(StringNullUtils.getString(authorInfoBean.getName()));

        // Avatars are loaded here only when no author bean was passed in, because initView has
        // already loaded them in that case.
        if (authorDataBean == null) {
            GlideImageUtils.loadImageRound(authorActivity, authorInfoBean.getAvatar(), mIvImage, GlideImageUtils.getPlaceholderImage(authorActivity), GlideImageUtils.getPlaceholderAuthorImage());
            //收起的时候的头像
            GlideImageUtils.loadImageRound(authorActivity, authorInfoBean.getAvatar(), iv_title_image, GlideImageUtils.getPlaceholderImage(authorActivity), GlideImageUtils.getPlaceholderAuthorImage());
        }
        mTvNum.setText(authorInfoBean.getWorks_total() + "");
        mTvContent.setText(StringNullUtils.getString(authorInfoBean.getDescription()));
        // The server value overrides any follow state that came with the preloaded bean.
        attention = authorInfoBean.getAttention();
        setFollowState(attention);
        is_live = authorInfoBean.getIs_live();
        // Converted to its string form so it can be matched against the string cases below and in
        // setSuccessDataView.
        works_type = authorInfoBean.getWorks_type() + "";
        // A live author with works type "4" gets the live list. Works type "3" gets the video
        // grid, and every other value, including "0" to "2", gets the news list.
        if (is_live == 1 && TextUtils.equals(works_type, "4")) {
            initLiveRecyclerView();
        } else {
            switch (works_type) {
                case "0":
                    initNewRecyclerView();
                    break;
                case "1":
                case "2":
                    initNewRecyclerView();
                    break;
                case "3":
                    initSmallVideoRecyclerView();
                    break;
                default:
                    initNewRecyclerView();
                    break;
            }
        }
    }

    /**
     * 初始化文章和资讯样式
     */
    private void initNewRecyclerView() {
        // Runs on every first-page response, so a refresh replaces the adapter with a new one
        // bound to the same list2.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(manager);
        mNewsAdapter = new CommonListAdapter(list2);
        mRecyclerView.setAdapter(mNewsAdapter);
        //添加分割线
        if (mRecyclerView.getItemDecorationCount() == 0) {
            RecycleViewItemLine headerBuilder = new RecycleViewItemLine(activity,
                    0,
                    1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
            mRecyclerView.addItemDecoration(headerBuilder);
        }

        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks outside the list bounds are ignored.
            if (list2.size() > position && position >= 0) {
                CommonListEntity item = list2.get(position);
                Bundle bundle = new Bundle();
                Map<String, String> map = new HashMap<>();
                int itemType = item.getItemType();
                // Item types 0 to 3 open the article screen with a local HTML page URL carrying
                // newId. Type 4 opens the video player with the item's fields, and other types do
                // nothing.
                switch (itemType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        //文章
                        map.put("newId", item.getListBean().getId() + "");
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v454/news/index.html", map));
                        bundle.putString("id", item.getListBean().getId() + "");
                        ARouterUtils.navigation("/index/activity_article", bundle);
                        break;
                    case 4:
                        //视频
                        SkipToActivityUitls.skipToVideo(item.getListBean().getId() + "", item.getListBean().getWifi_rel_video() + "", item.getListBean().getRel_video() + "", item.getListBean().getCover() + "", item.getListBean().getTitle() + "", item.getListBean().getSize_msg() + "");
                        break;
                }
            }
        });
    }

    private void initSmallVideoRecyclerView() {
        // Same guard as the news divider: the spacing decoration is added once, however often this
        // runs.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new SpaceViewItemLine(SysUtils.Dp2Px(activity, 16), SysUtils.Dp2Px(activity, 4), SysUtils.Dp2Px(activity, 8), true));
        }
        // The grid shows two videos per row.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(manager);
        mVideoAdapter = new CommonVideoAdapter(R.layout.item_author_video, list);
        mRecyclerView.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (list.size() > position && position >= 0) {
                int video_type = list.get(position).getVideo_type();
                // The detail screen receives the whole video list, the clicked position and the
                // current page value.
                SkipToActivityUitls.skipToVideoDetail(list.get(position).getId() + "", "yilu_author", list.get(position).getAuthor_id() + "", list, position, page, "yiluAuthor/index");
            }
        });
    }

    private void initLiveRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(manager);
        mLiveAdapter = new LiveAdapter(getActivity(), R.layout.item_live_list_layout, list3);
        mRecyclerView.setAdapter(mLiveAdapter);
        // Opens the live detail screen with pageType 1 and the clicked room's id.
        mLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转直播间
            Bundle bundle = new Bundle();
            bundle.putInt("pageType", 1);
            bundle.putString("detailId", list3.get(position).getId());
            bundle.putSerializable("bean", null);
            ARouterUtils.navigation("/live/detail", bundle);
        });
    }

    @Override
    public void setEmptyView() {
        // The empty view is only set for a first page. For "0", or when works_type is still null,
        // the content is shown with no empty view.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            if (is_live == 1 && TextUtils.equals(works_type, "4")) {
                mLiveAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
                View emptyView = mLiveAdapter.getEmptyView();
                // Tapping the empty view calls requestApi.
                emptyView.findViewById(R.id.rl_no_data).setOnClickListener(v -> requestApi());
                ((TextView) (emptyView.findViewById(R.id.tv_content))).setText("暂无消息");
            } else if (works_type != null) {
                switch (works_type) {
                    case "0":
                        break;
                    case "1":
                    case "2":
                        mNewsAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
                        View emptyView = mNewsAdapter.getEmptyView();
                        emptyView.findViewById(R.id.rl_no_data).setOnClickListener(v -> requestApi());
                        ((TextView) (emptyView.findViewById(R.id.tv_content))).setText("暂无消息");
                        break;
                    case "3":
                        mVideoAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
                        View emptyView1 = mVideoAdapter.getEmptyView();
                        emptyView1.findViewById(R.id.rl_no_data).setOnClickListener(v -> requestApi());
                        ((TextView) (emptyView1.findViewById(R.id.tv_content))).setText("暂无消息");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void requestApi() {

    }

    @Override
    protected int getLoadingView() {
        return R.layout.view_transparent_loading_data;
    }

    @Override
    public void showNetWorkFailedStatus(String code) {
        // A network failure is handled the same way as an empty first page.
        setEmptyView();
    }

    @Override
    public void setAttPserisSuccess(int att) {
        // The local state is updated first. The event then tells other subscribers about the
        // change, and this fragment receives it as well and applies the same value.
        attention = att;
        setFollowState(att);
        AttentionAttSellerBean bean = new AttentionAttSellerBean();
        bean.setIs_att(att);
        bean.setAuthor_id(id);
        sendEvent(bean);
    }

    /**
     * 屏蔽成功
     */
    @Override
    public void userShieldAddSuccess() {
        BaseToast.showRoundRectToast("已屏蔽成功");
        // Kept so the next report dialog shows the author as shielded.
        is_shield = 1;
    }

    /**
     * 取消屏蔽成功
     */
    @Override
    public void userShieldDelSuccess() {
        BaseToast.showRoundRectToast("已取消屏蔽");
        is_shield = 0;
    }


    /**
     * 0 gives both follow buttons the accent colour with the follow label, and any other value
     * gives them the muted colour with the followed label. The value is also copied into every
     * small-video item, so the list handed to the detail screen carries it.
     */
    private void setFollowState(int att) {
        if (att == 0) {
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
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIs_attention(att);
            }
        }
    }

    /**
     * 发送关注状态变更通知
     *
     * @param att
     */
    private void sendEvent(AttentionAttSellerBean att) {
        // Code 22 and flag "mes_success" must both match on the receiving side, as checked in
        // onMainThreadPsSuccess.
        EventMessage<AttentionAttSellerBean> messageEvent = new EventMessage.Builder<AttentionAttSellerBean>()
                .setCode(22)
                .setFlag("mes_success")
                .setEvent(att)
                .create();
        EventBusUtils.post(messageEvent);
    }

    /**
     * 主线程订阅者
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage messageEvent) {
        // Only events with this flag and code are handled. The event's author id is compared as a
        // string with id, so changes for other authors are ignored.
        if (messageEvent != null && TextUtils.equals("mes_success", messageEvent.getFlag()) && messageEvent.getCode() == 22) {
            if (messageEvent.getEvent() instanceof AttentionAttSellerBean) {
                AttentionAttSellerBean att = (AttentionAttSellerBean) messageEvent.getEvent();
                if (!TextUtils.equals(id, String.valueOf(att.getAuthor_id()))) {
                    return;
                }
                attention = att.getIs_att();
                setFollowState(attention);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view id looked up in initFindViewById.
        return R.layout.fragment_author_list_layout;
    }
}
