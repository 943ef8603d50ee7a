/*
 * Shows one car series as a parallel-import quote page: a collapsible header with series info,
 * four filter tags, and a paged list of quotes with a bottom ask-price bar. initView sends two
 * presenter requests: getInfoData for the header and getListData for the list. The presenter
 * answers through setSuccessInfoData, setSuccessDataView, setEmptyView or showNetWorkFailedStatus.
 * Each filter popup writes its choice into a field and calls scrollToTop(false), which resets page
 * to 1 and refetches with every current filter. The page field is the shared cursor: 0 or 1 marks
 * a first page that replaces the list and filter options, and after each response it holds the
 * server's next page.
 */
package com.mirifen.app.activity.choose;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.activity.webview.YiLuWebActivity;
import com.mirifen.app.adapter.choose.ImportDetailAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.choose.AllCarTypeEntity;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.bean.choose.ChooseResultBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.ImportDetailContract;
import com.mirifen.app.interfaces.presenter.ImportDetailPresenterImpl;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.popup.imp.ImportAreaPopup;
import com.mirifen.app.view.popup.imp.ImportColorPopup;
import com.mirifen.app.view.popup.imp.ImportSortPopup;
import com.mirifen.app.view.popup.imp.ImportTypePopup;
import com.mirifen.app.view.share.BaseShareDialog;
import com.mirifen.app.view.share.ShareHelper;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ARouter opens this screen at this path, and the generated injector fills psid and type from the
 * launch extras.
 */
@Route(path = "/index/activity_import_detail")
public class ImportDetailActivity extends BaseMVPActivity<ImportDetailContract.IImportDetailView, ImportDetailPresenterImpl> implements ImportDetailContract.IImportDetailView<ChooseResultBean> {

    private TextView mTvCarPrice, mTvCarArea, tv_car_type, mPicCount, mTvBack, mTvShare, mTvTagType, mTvTagColor, mTvTagArea, mTvTagMore, tv_title;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private Toolbar mToolbar;
    private LinearLayout mLlConfig, mLlSelectView;
    private ImageView mIvCarImage;
    private RecyclerView mRecyclerView;
    private FrameLayout mFlTagType, mFlTagColor, mFlTagArea, mFlTagMore;
    private BasePopupView typePopupView, colorPopupView, sortPopupView, areaPopupView;

    private RelativeLayout mRlNoData, mRlSetNetwork, mRlErrorData, mTitleLayout;
    private ImageView mImage;
    private TextView mTvContent;
    private CoordinatorLayout mCoordinator;
    private AppBarLayout mAppBar;
    private CollapsingToolbarLayout mCollapsingLayout;
    /**
     * The adapter and the filter popups are handed these exact list instances, so responses clear
     * and refill them in place and never reassign the fields.
     */
    private List<ChooseQuotationBean.ListBean> list;//主页上展示的所有内容
    private List<AllCarTypeEntity> listData;//车型集合
    private List<ChooseQuotationBean.SortBean> sortList;//排序集合
    private List<ChooseQuotationBean.ColorsBean> colorList;//颜色集合
    private List<ChooseQuotationBean.AreasBean> areaList;//地区集合

    private ImportDetailAdapter mAdapter;
    /**
     * Filter values sent with every list request. order starts as "0"; color and area stay null
     * until chosen, and getListData leaves null or empty values out of the request.
     */
    private String order = "0", color, area;
    /**
     * Car-type filter set by the type popup. showTypePopup compares both values against each model
     * row to mark the current choice.
     */
    private String mid, mode;
    /**
     * Page to request next. It starts at 0, so the very first list request sends page "0". Both 0
     * and 1 count as a first page, and after each response it becomes the server's next value,
     * where 0 means no more data.
     */
    private int page;
    /**
     * Package-private so the generated injector can assign it from the "psid" extra. It is sent in
     * every request and passed to every screen opened from here.
     */
    String psid;
    /**
     * Holds a STATES value written by the app bar offset listener. It is 0 until the first offset
     * callback, which matches no constant, so isExpandedStateCollapsed reports false until then.
     */
    private int state;

    private ImportTypePopup importTypePopup;
    private ImportColorPopup importColorPopup;
    private ImportAreaPopup importAreaPopup;

    /**
     * Defaults to 1 when the "type" extra is missing, and is sent unchanged as "type" in every
     * list request.
     */
    int type = 1;

    /**
     * Model ids from the header response. The config button forwards them and does nothing while
     * this is null or empty.
     */
    private List<Integer> mids;//车型 mid

    //底部购车报价
    private View bottomView;
    private SuperTextView busCarAskPriceTv;
    private SuperTextView askPriceTv;

    /**
     * Set only when a first page arrives. controlBottomViewShow keeps using this count to pick its
     * rule even after more pages are appended.
     */
    private int mFirstPageItemCount;//第一页的条目数量
    private ChooseResultBean mChooseResultBean;
    /**
     * Mirrors bottomView's visibility, so controlBottomViewShow changes the view only on a
     * transition and not on every scroll frame.
     */
    private boolean isBottomViewShown;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    /**
     * Retry path for the empty, error and network views. It shows the loading dialog, restarts at
     * page 1 and refetches both header and list; dismissLoading closes the dialog again.
     */
    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        DialogLoading.show(this);
        page = 1;
        getInfoData();//获取车系信息
        getListData();//获取车型数据
    }


    @Override
    public ImportDetailPresenterImpl createPresenter() {
        // The presenter is given only a weak reference to this view.
        return new ImportDetailPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initData() {
        getIntent();
        list = new ArrayList<>();
        listData = new ArrayList<>();
        sortList = new ArrayList<>();
        colorList = new ArrayList<>();
        areaList = new ArrayList<>();
    }

    /**
     * Views are bound and the recycler is set up before the two requests are sent, because the
     * responses write into the adapter, the bottom bar and the header views. page is still 0 at
     * this point.
     */
    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, 0xffffffff);
        initFindViewById();
        initAppBarListener();
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
        getInfoData();//获取车系信息
        getListData();//获取车型数据
        //页面节点统计-pinyin-YILU_APP_PXJK_BJ_P
        YiLuEvent.onEvent("YILU_APP_PXJK_BJ_P");
    }

    private void initFindViewById() {
        mIvCarImage = findViewById(R.id.iv_car_image);
        mPicCount = findViewById(R.id.tv_pic_count);
        tv_car_type = findViewById(R.id.tv_car_type);
        mTvCarPrice = findViewById(R.id.tv_car_price);
        mTvCarArea = findViewById(R.id.tv_car_direct_price);
        mLlConfig = findViewById(R.id.ll_config);
        mTvBack = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);

        mTvShare = findViewById(R.id.tv_share);
        mTitleLayout = findViewById(R.id.titleLayout);
        mToolbar = findViewById(R.id.toolbar);
        mCollapsingLayout = findViewById(R.id.collapsing_layout);
        mTvTagType = findViewById(R.id.tv_tag_type);
        mFlTagType = findViewById(R.id.fl_tag_type);
        mTvTagColor = findViewById(R.id.tv_tag_color);
        mFlTagColor = findViewById(R.id.fl_tag_color);
        mTvTagArea = findViewById(R.id.tv_tag_area);
        mFlTagArea = findViewById(R.id.fl_tag_area);
        mTvTagMore = findViewById(R.id.tv_tag_more);
        mFlTagMore = findViewById(R.id.fl_tag_more);
        mLlSelectView = findViewById(R.id.ll_select_view);
        mAppBar = findViewById(R.id.app_bar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mImage = findViewById(R.id.image);
        mTvContent = findViewById(R.id.tv_content);
        mRlNoData = findViewById(R.id.rl_no_data);
        mImage = findViewById(R.id.image);
        mTvContent = findViewById(R.id.tv_content);
        mRlErrorData = findViewById(R.id.rl_error_data);
        mImage = findViewById(R.id.image);
        mTvContent = findViewById(R.id.tv_content);
        mRlSetNetwork = findViewById(R.id.rl_set_network);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mCoordinator = findViewById(R.id.coordinator);
        tv_car_wan = findViewById(R.id.tv_car_wan);
        bottomView = findViewById(R.id.layout_bottom_buttons);
        busCarAskPriceTv = findViewById(R.id.tv_buy_car_ask_price);
        askPriceTv = findViewById(R.id.tv_ask_price);
        //防止点击穿透
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The ask-price bar starts hidden, and the flag is set to match so the first show in
        // controlBottomViewShow takes effect.
        bottomView.setVisibility(View.GONE);
        isBottomViewShown = false;
    }

    //控制底部 购车报价 的显隐藏
    private void controlBottomViewShow() {
        // Any exception here is swallowed and the bar is left as it was, for example if a response
        // arrives before mLayoutManager exists.
        try {
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();//第一个显示的索引
            int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

            // Long lists use exact first-visible indices. Scrolling down through 3, 4, 5 shows the
            // bar at 5, and scrolling back to 4 hides it. A scroll that jumps past 5 between two
            // callbacks leaves the bar unchanged.
            if (mFirstPageItemCount > 11) {//第一页条目多于11条时，按第一个可见位置控制
                //第5个可见时，显示底部
                if (firstVisibleItem == 5 && !isBottomViewShown) {
                    bottomView.setVisibility(View.VISIBLE);
                    isBottomViewShown = true;
                }

                //第4个可见时，移除底部
                if (firstVisibleItem == 4 && isBottomViewShown) {
                    bottomView.setVisibility(View.GONE);
                    isBottomViewShown = false;
                }
            } else if (mFirstPageItemCount > 0) {
                //到达了底部
                if (lastVisibleItemPosition == mFirstPageItemCount - 1 && !isBottomViewShown) {
                    // Short lists show the bar once the end is reached. For example, with 8
                    // first-page rows it appears when index 7 is the last visible row.
                    bottomView.setVisibility(View.VISIBLE);
                    isBottomViewShown = true;
                }

                //第4个可见时，移除底部
                if (lastVisibleItemPosition != mFirstPageItemCount - 1 && firstVisibleItem == 4 && isBottomViewShown) {
                    // The bar hides only when the last row is off screen and the first visible
                    // index is exactly 4. On a short list this may never happen, so the bar stays
                    // until the next first-page response hides it.
                    bottomView.setVisibility(View.GONE);
                    isBottomViewShown = false;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Registers one retry listener for the three status views and one id-switching listener for
     * the header, tag and bottom-bar views. Every id handled in the switch is registered below.
     */
    @Override
    public void initListener() {
        // NoDoubleClickListener filters repeated taps, so a quick double tap on a status view does
        // not start two reloads.
        final NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                reLoadNetWorkData();//重新加载数据
            }
        };
        mRlNoData.setOnClickListener(listener);
        mRlSetNetwork.setOnClickListener(listener);
        mRlErrorData.setOnClickListener(listener);

        View.OnClickListener onClickListener = (v) -> {
            switch (v.getId()) {
                case R.id.tv_buy_car_ask_price:
                    // Before the header response arrives mChooseResultBean is null, so both
                    // ask-price buttons do nothing.
                    if (mChooseResultBean != null) {
                        // The price is sent only as "min-max", e.g. "30-45" when both bounds
                        // exist. This button passes null when a bound is missing, while the other
                        // button passes "".
                        String price = null;
                        String min_price = mChooseResultBean.getMin_price();
                        String max_price = mChooseResultBean.getMax_price();

                        if (!TextUtils.isEmpty(min_price) && !TextUtils.isEmpty(max_price)) {
                            price = min_price + "-" + max_price;
                        }

                        ARouter.getInstance().build("/dialog/import_car_bao_jia")
                                .withInt("type", 1)
                                .withString("leadPic", mChooseResultBean.getLeadPic())
                                .withString("psid", psid)
                                .withString("psName", mChooseResultBean.getPsname())
                                .withString("price", price)
                                .navigation();
                    }
                    break;
                case R.id.tv_ask_price:
                    if (mChooseResultBean != null) {
                        String min_price = mChooseResultBean.getMin_price();
                        String max_price = mChooseResultBean.getMax_price();
                        String price = "";
                        if (!TextUtils.isEmpty(min_price) && !TextUtils.isEmpty(max_price)) {
                            price = min_price + "-" + max_price;
                        }

                        // This button opens the same dialog route as the other one but with type 2
                        // instead of 1.
                        ARouter.getInstance().build("/dialog/import_car_bao_jia")
                                .withInt("type", 2)
                                .withString("leadPic", mChooseResultBean.getLeadPic())
                                .withString("psid", psid)
                                .withString("psName", mChooseResultBean.getPsname())
                                .withString("price", price)
                                .navigation();
                    }
                    break;
                case R.id.fl_tag_type:
                    //页面节点统计-pinyin-YILU_APP_PXJK_QBCX_C
                    YiLuEvent.onEvent("YILU_APP_PXJK_QBCX_C");
                    showTypeDialog();
                    break;
                case R.id.fl_tag_color:
                    //页面节点统计-pinyin-YILU_APP_PXJK_QBYS_C
                    YiLuEvent.onEvent("YILU_APP_PXJK_QBYS_C");
                    showColorDialog();
                    break;
                case R.id.fl_tag_area:
                    //页面节点统计-pinyin-YILU_APP_PXJK_QBBJ_C
                    YiLuEvent.onEvent("YILU_APP_PXJK_QBBJ_C");
                    showAreaDialog();
                    break;
                case R.id.fl_tag_more:
                    showSortDialog();
                    break;
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_share:
                    //页面节点统计-pinyin-YILU_APP_PXJK_FX_C
                    YiLuEvent.onEvent("YILU_APP_PXJK_FX_C");
                    new BaseShareDialog(this, ShareHelper.TYPE_PS, psid).show();
                    break;
                case R.id.ll_config:
                    //页面节点统计-pinyin-YILU_APP_PXJK_CSPZ_C
                    YiLuEvent.onEvent("YILU_APP_PXJK_CSPZ_C");
                    // The model ids are sent as strings, e.g. [101, 102] becomes ["101", "102"].
                    // Nothing opens while the header has supplied no ids.
                    List<String> midLists = new ArrayList<>();
                    if (mids != null && mids.size() > 0) {
                        for (int i = 0; i < mids.size(); i++) {
                            midLists.add("" + mids.get(i));
                        }
                        ARouter.getInstance().build("/baojia/comparedetail").withSerializable("midList", (Serializable) midLists)
                                .withString("psid", psid).withInt("from", 115).navigation();
                    }
                    break;
                default:
                    break;
            }
        };
        mFlTagType.setOnClickListener(onClickListener);
        mFlTagColor.setOnClickListener(onClickListener);
        mFlTagArea.setOnClickListener(onClickListener);
        mFlTagMore.setOnClickListener(onClickListener);
        mLlConfig.setOnClickListener(onClickListener);
        mTvBack.setOnClickListener(onClickListener);
        mTvShare.setOnClickListener(onClickListener);
        busCarAskPriceTv.setOnClickListener(onClickListener);
        askPriceTv.setOnClickListener(onClickListener);
    }

    private void initAppBarListener() {
        // The offset is 0 when the bar is fully open and grows negative as it scrolls up. With a
        // total range of 300, offset -150 is intermediate and -300 is collapsed. The checks run in
        // order, so offset 0 is always expanded even when the range is 0. The state is logged only
        // when it changes.
        mAppBar.addOnOffsetChangedListener((appBarLayout, offset) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            if (offset == 0) {
                //完全展开
                if (state != STATES.EXPANDED) {
                    state = STATES.EXPANDED;
                    LogUtils.e("AppBarLayout", "修改状态标记为展开");
                }
            } else if (Math.abs(offset) >= totalScrollRange) {
                //完全隐藏
                if (state != STATES.COLLAPSED) {
                    state = STATES.COLLAPSED;
                    LogUtils.e("AppBarLayout", "修改状态标记为折叠");
                }
            } else {
                //中间状态
                if (state != STATES.INTERMEDIATE) {
                    state = STATES.INTERMEDIATE;
                    LogUtils.e("AppBarLayout", "修改状态标记为中间");
                }
            }
        });
    }

    /**
     * Source retention means the annotation serves only lint checks on int values. The constants
     * are plain ints 3, 2 and 1, none of them 0.
     */
    @IntDef({STATES.EXPANDED, STATES.COLLAPSED, STATES.INTERMEDIATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATES {
        int EXPANDED = 3;      //展开
        int COLLAPSED = 2;     //折叠
        int INTERMEDIATE = 1;  //中间
    }

    /**
     * Returns true only after the offset listener has recorded COLLAPSED, so it is false both
     * before any callback and while the bar is partly open.
     */
    public boolean isExpandedStateCollapsed() {
        if (state != STATES.COLLAPSED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Collapses the app bar; the offset listener then moves state toward COLLAPSED as the bar
     * scrolls.
     */
    public void setCloseExpanded() {
        mAppBar.setExpanded(false);
    }

    private void initRefreshView() {
        // When online, a pull resets to page 1 and reloads only the list, not the header. When
        // offline, the spinner is ended after 500 ms and no request is sent.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                //最新数据
                page = 1;
                getListData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        // Load-more requests whatever page holds, which is the server's next page from the last
        // response.
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more indicator keeps loading until the response, so no second load-more
                // starts. setSuccessDataView then marks "no more" or re-enables loading based on
                // the server's next page.
                //更多数据
                getListData();
            } else {
                // When offline, the load-more spinner stops after 500 ms, and setNoMoreData(false)
                // keeps loading available for a later attempt.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is built over the shared list field, so setSuccessDataView edits list and
        // then notifies the adapter.
        mAdapter = new ImportDetailAdapter(R.layout.item_import_ps_list, list);
        mRecyclerView.setAdapter(mAdapter);

        RecycleViewItemLine recycleViewItemLine = new RecycleViewItemLine(this, 0, 1, getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(recycleViewItemLine);


        // Rows with os_type 3 open their jump_url in the web activity, and all other rows open the
        // price detail screen by id. The size and position check ignores taps on positions outside
        // the current list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //页面节点统计-pinyin-YILU_APP_PXJK_BJLB_C
            YiLuEvent.onEvent("YILU_APP_PXJK_BJLB_C");
            if (list.size() > position && position >= 0) {
                if (list.get(position).getOs_type() == 3) {
                    //跳转第三方h5
                    YiLuWebActivity.actionStart(this, list.get(position).getJump_url(), "");
                } else {
                    String id = list.get(position).getId();
                    ARouter.getInstance()
                            .build("/baojia/carpricedetail")
                            .withString("id", id)
                            .navigation();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The phone request always carries psid. Rows with os_type 3 add mobile_targetid
                // as "buid" with type "22", while other rows add the row's id as "infoid", its
                // mid, and type "16".
                if (view.getId() == R.id.tv_call_phone) {
                    //页面节点统计-pinyin-YILU_APP_PXJK_DHZX_C
                    YiLuEvent.onEvent("YILU_APP_PXJK_DHZX_C");
                    Map<String, String> map = new HashMap<>();
                    map.put("psid", psid);
                    if (list.get(position).getOs_type() == 3) {
                        map.put("buid", list.get(position).getMobile_targetid());
                        map.put("type", "22");
                        PhoneUtils.getPhoneYinsi(ImportDetailActivity.this, map);
                    } else {
                        map.put("infoid", mAdapter.getData().get(position).getId());
                        map.put("mid", mAdapter.getData().get(position).getMid());
                        map.put("type", "16");
                        PhoneUtils.getPhoneYinsi(ImportDetailActivity.this, map);
                    }
                }
            }
        });
        //监听滚动
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll frame, with the visibility flag keeping view updates to
                // transitions only.
                controlBottomViewShow();
            }
        });

    }

    //展示车型
    private void showTypeDialog() {
        // Does nothing until a first page has filled listData. The popup and its view are built
        // once, on the first tap, and reused afterwards.
        if (listData == null || listData.size() == 0) return;
        if (typePopupView == null) {
            importTypePopup = new ImportTypePopup(this, listData, (choiceMid, choiceMode, choiceTitle) -> {
                // The "all models" title restores body text color and any other choice uses the
                // highlight color. The new mid and mode then reload from page 1 through
                // scrollToTop(false).
                if ("全部车型".equals(choiceTitle)) {
                    mTvTagType.setTextColor(ColorUtils.getColor(R.color.base_text_body));
                } else {
                    mTvTagType.setTextColor(ColorUtils.getColor(R.color.base_tab_indicator));
                }
                this.mid = choiceMid;
                this.mode = choiceMode;
                mTvTagType.setText(choiceTitle);
                scrollToTop(false);
            });
            typePopupView = new XPopup.Builder(this)
                    .atView(mFlTagType)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            setTextIcon(mTvTagType, true);
                        }

                        @Override
                        public void onDismiss() {
                            setTextIcon(mTvTagType, false);
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }

                        @Override
                        public void onCreated() {
                        }
                    })
                    .asCustom(importTypePopup);
        }


        // If the header is not fully collapsed, it is collapsed first and the popup opens 300 ms
        // later, after the anchor tag row has moved. When already collapsed, the tag toggles the
        // popup open or shut.
        if (!isExpandedStateCollapsed()) {
            setCloseExpanded();
            mFlTagType.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTypePopup();
                }
            }, 300);
        } else {
            if (!typePopupView.isShow()) {
                showTypePopup();
            } else {
                typePopupView.dismiss();
            }
        }
    }

    //显示车型弹窗，并标记当前选中的车型
    private void showTypePopup() {
        // Only itemType 2 rows carry a model; itemType 1 rows are year headers with a null item
        // and are skipped. A row is marked selected only when both mid and mode match. Before any
        // choice both are null, so only rows with null mid and mode match.
        typePopupView.show();

        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getItemType() == 2) {
                if (TextUtils.equals(listData.get(i).getItem().getMid(), mid) && TextUtils.equals(listData.get(i).getItem().getMode(), mode)) {
                    listData.get(i).getItem().setSelect(true);
                } else {
                    listData.get(i).getItem().setSelect(false);
                }
            }
        }

        importTypePopup.setDataNotify(listData);
    }

    //展示颜色
    private void showColorDialog() {
        // Same lazy build and collapse-then-show flow as the type filter, but writing the chosen
        // color code into color.
        if (colorList == null || colorList.size() == 0) return;
        if (colorPopupView == null) {
            importColorPopup = new ImportColorPopup(this, colorList, (choiceColor, choiceTitle) -> {
                if ("全部颜色".equals(choiceTitle)) {
                    mTvTagColor.setTextColor(ColorUtils.getColor(R.color.base_text_body));
                } else {
                    mTvTagColor.setTextColor(ColorUtils.getColor(R.color.base_tab_indicator));
                }
                this.color = choiceColor;
                mTvTagColor.setText(choiceTitle);
                scrollToTop(false);
            });
            colorPopupView = new XPopup.Builder(this)
                    .atView(mFlTagColor)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            setTextIcon(mTvTagColor, true);
                        }

                        @Override
                        public void onDismiss() {
                            setTextIcon(mTvTagColor, false);
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }

                        @Override
                        public void onCreated() {
                        }
                    })
                    .asCustom(importColorPopup);
        }

        if (!isExpandedStateCollapsed()) {
            setCloseExpanded();
            mFlTagColor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showColorPopup();
                }
            }, 300);
        } else {
            if (!colorPopupView.isShow()) {
                showColorPopup();
            } else {
                colorPopupView.dismiss();
            }
        }
    }

    private void showColorPopup() {
        colorPopupView.show();

        // Selection is matched by display name against the tag's current text, not by color code,
        // so "全部颜色" (all colors) selects the row with that name.
        String title = mTvTagColor.getText().toString().trim();
        for (int i = 0; i < colorList.size(); i++) {
            if (title.equals(colorList.get(i).getName())) {
                colorList.get(i).setSelect(true);
            } else {
                colorList.get(i).setSelect(false);
            }
        }
        importColorPopup.setDataNotify(colorList);
    }

    //展示地区
    private void showAreaDialog() {
        // Same flow as the color filter, storing the chosen area code in area.
        if (areaList == null || areaList.size() == 0) return;
        if (areaPopupView == null) {
            importAreaPopup = new ImportAreaPopup(this, areaList, (choiceArea, choiceTitle) -> {
                if ("全部地区".equals(choiceTitle)) {
                    mTvTagArea.setTextColor(ColorUtils.getColor(R.color.base_text_body));
                } else {
                    mTvTagArea.setTextColor(ColorUtils.getColor(R.color.base_tab_indicator));
                }
                this.area = choiceArea;
                mTvTagArea.setText(choiceTitle);
                scrollToTop(false);
            });
            areaPopupView = new XPopup.Builder(this)
                    .atView(mFlTagArea)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            setTextIcon(mTvTagArea, true);
                        }

                        @Override
                        public void onDismiss() {
                            setTextIcon(mTvTagArea, false);
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }

                        @Override
                        public void onCreated() {
                        }
                    })
                    .asCustom(importAreaPopup);
        }

        if (!isExpandedStateCollapsed()) {
            setCloseExpanded();
            mFlTagArea.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAreaPopup();
                }
            }, 300);
        } else {
            if (!areaPopupView.isShow()) {
                showAreaPopup();
            } else {
                areaPopupView.dismiss();
            }
        }
    }

    private void showAreaPopup() {
        areaPopupView.show();

        // As with colors, the current tag text decides which area row is marked.
        String title = mTvTagArea.getText().toString().trim();
        for (int i = 0; i < areaList.size(); i++) {
            if (title.equals(areaList.get(i).getName())) {
                areaList.get(i).setSelect(true);
            } else {
                areaList.get(i).setSelect(false);
            }
        }
        importAreaPopup.setDataNotify(areaList);
    }

    //显示智能排序
    private void showSortDialog() {
        // The sort popup is kept only inside sortPopupView, and unlike the other filters no row is
        // re-marked before it opens. The chosen value replaces order, whose starting value is "0".
        if (sortList == null || sortList.size() == 0) return;
        if (sortPopupView == null) {
            ImportSortPopup importSortPopup = new ImportSortPopup(this, sortList, (choiceSort, choiceTitle) -> {
                if ("智能排序".equals(choiceTitle)) {
                    mTvTagMore.setTextColor(ColorUtils.getColor(R.color.base_text_body));
                } else {
                    mTvTagMore.setTextColor(ColorUtils.getColor(R.color.base_tab_indicator));
                }
                this.order = choiceSort;
                mTvTagMore.setText(choiceTitle);
                scrollToTop(false);
            });
            sortPopupView = new XPopup.Builder(this)
                    .atView(mFlTagMore)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            setTextIcon(mTvTagMore, true);
                        }

                        @Override
                        public void onDismiss() {
                            setTextIcon(mTvTagMore, false);
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }

                        @Override
                        public void onCreated() {
                        }
                    })
                    .asCustom(importSortPopup);
        }

        if (!isExpandedStateCollapsed()) {
            setCloseExpanded();
            // The collapse-then-delay path shows the popup without the toggle check used when the
            // bar is already collapsed.
            mFlTagMore.postDelayed(() -> sortPopupView.show(), 300);
        } else {
            if (!sortPopupView.isShow()) {
                sortPopupView.show();
            } else {
                sortPopupView.dismiss();
            }
        }
    }

    @Override
    public void dismissLoading() {
        // Stops the status loading, both refresh and load-more indicators, and the loading dialog.
        // The null checks cover a call that arrives before views are bound.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
        DialogLoading.dismiss(this);
    }

    private void getInfoData() {//获取车系信息
        Map<String, String> map = new HashMap<>();
        // psid is null if the launch extra was missing; HashMap accepts the null value.
        map.put("psid", psid);
        LogUtils.d("-----getPserBaseInfo-psid--" + psid);
        mPresenter.getPserBaseInfo(map);
    }

    private void getListData() {
        //获取车型数据
        Map<String, String> map = new HashMap<>();
        // psid, page and type are always sent, and the other filters only when non-empty. For
        // example, page 2 with order "0", mid "12" and no color or area sends psid, page "2",
        // order "0", mid "12", type "1".
        map.put("psid", psid);
        map.put("page", page + "");
        if (order != null && order.length() > 0) {
            map.put("order", order);
        }

        if (color != null && color.length() > 0) {
            map.put("color", color);
        }
        if (mid != null && mid.length() > 0) {
            map.put("mid", mid);
        }
        if (!TextUtils.isEmpty(mode)) {
            map.put("mode", mode);
        }
        if (area != null && area.length() > 0) {
            map.put("area", area);
        }
        map.put("type", type + "");
        mPresenter.getGetPrices(map);
    }

    /**
     * An open popup shows the selected arrow. When closed, the tag shows the unselected icon if
     * its text is one of the three "all" labels and the bottom arrow otherwise. "智能排序" is not
     * among those labels, so the sort tag always gets the bottom arrow when closed.
     */
    public void setTextIcon(TextView textView, boolean isTop) {
        Drawable drawable;
        String text = textView.getText().toString();
        if (isTop) {
            drawable = getResources().getDrawable(R.drawable.icon_redio_selected);
        } else {
            if (TextUtils.equals("全部车型", text) || TextUtils.equals("全部颜色", text) || TextUtils.equals("全部地区", text)) {
                drawable = getResources().getDrawable(R.drawable.icon_redion_unselect);
            } else {
                drawable = getResources().getDrawable(R.drawable.icon_redio_bot);
            }
        }
        textView.setCompoundDrawablePadding(SizeUtils.dp2px(2));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    //滚动到顶部
    public void scrollToTop(boolean scrollToTop) {
        LogUtils.d("回到顶部");
        // With rows present, the list jumps to the top and any load-more spinner is stopped.
        // Passing true then runs autoRefresh, which goes through the refresh listener and its
        // network check, while false fetches page 1 directly. With no rows it always fetches page
        // 1 directly.
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager layout = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                layout.scrollToPosition(0);
            }
            mSwipeRefreshLayout.finishLoadMore();
            if (scrollToTop) {//需要刷新数据
                mSwipeRefreshLayout.autoRefresh();
            } else {//不需要刷新
                page = 1;
                getListData();
            }
        } else {
            page = 1;
            getListData();
        }
    }

    /**
     * Bound in initFindViewById and shown only when a real price range is displayed.
     */
    private TextView tv_car_wan;

    @Override
    public void setSuccessInfoData(ChooseResultBean chooseResultBean) {
        //刷新车型报价历史数据
        sendBusRefreshBaoJiaHistoryData();

        if (chooseResultBean != null) {
            // Cached so the ask-price buttons can read the picture, name and price bounds.
            mChooseResultBean = chooseResultBean;
            //图片
            GlideImageUtils.loadImageCorner(this, chooseResultBean.getLeadPic(),
                    mIvCarImage,
                    GlideImageUtils.getPlaceholderChooseImage(),
                    GlideImageUtils.getPlaceholderChooseImage(),
                    4);
            // The count text is set even when the label is hidden. Tapping the picture or the
            // count opens the gallery only when the count is above 0.
            int picCount = chooseResultBean.getPicCount();
            mPicCount.setVisibility(picCount > 0 ? View.VISIBLE : View.GONE);
            mPicCount.setText(picCount + "张图");
            if (picCount > 0) {
                View.OnClickListener onPicClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //页面节点统计-pinyin-YILU_APP_PXJK_CXTP_C
                        YiLuEvent.onEvent("YILU_APP_PXJK_CXTP_C");
                        Bundle bundle = new Bundle();
                        bundle.putString("psid", psid);
                        bundle.putInt("from", 3);
                        ARouterUtils.navigation("/index/activity_car_picture", bundle);
                    }
                };
                mPicCount.setOnClickListener(onPicClickListener);
                mIvCarImage.setOnClickListener(onPicClickListener);
            }


            String min_price = chooseResultBean.getMin_price();
            String max_price = chooseResultBean.getMax_price();

            // Both bounds must be non-empty. For example, min "30" and max "45" shows "30-45" with
            // the unit view. Otherwise the text is "暂无报价" (no quote) and the unit view is hidden.
            if (min_price != null && min_price.length() > 0 && max_price != null && max_price.length() > 0) {
                mTvCarPrice.setText(min_price + "-" + max_price);
                tv_car_wan.setVisibility(View.VISIBLE);
            } else {
                mTvCarPrice.setText("暂无报价");
                tv_car_wan.setVisibility(View.GONE);
            }


            String import_des = chooseResultBean.getImport_des();
            String level_des = chooseResultBean.getLevel_des();
            tv_car_type.setText(import_des + "/" + level_des);
            mTvCarArea.setText(StringNullUtils.getString(chooseResultBean.getDesc()));

            tv_title.setText(chooseResultBean.getPsname() + "平行进口");

            // Replaced on every header response, including with null, which disables the config
            // button.
            mids = chooseResultBean.getMids();
            statusLayoutManager.showContent();
        }
    }

    /**
     * this.page is the page that was requested, while the local page is the server's PageBean. A
     * first page replaces filter options only with non-empty lists, keeping older options
     * otherwise. It also hides the bar, records the item count and clears the rows.
     */
    @Override
    public void setSuccessDataView(ChooseQuotationBean chooseQuotationBean) {
        if (chooseQuotationBean != null) {
            ChooseQuotationBean.CarModelBean carModel = chooseQuotationBean.getCarModel();
            List<ChooseQuotationBean.ColorsBean> colors = chooseQuotationBean.getColors();
            List<ChooseQuotationBean.ListBean> listBeans = chooseQuotationBean.getList();
            ChooseQuotationBean.PageBean page = chooseQuotationBean.getPage();
            List<ChooseQuotationBean.SortBean> sort = chooseQuotationBean.getSort();
            List<ChooseQuotationBean.AreasBean> areas = chooseQuotationBean.getAreas();

            //筛选栏展示
            if (this.page == 0 || this.page == 1) {
                //车型集合
                if (carModel != null && carModel.getList() != null && carModel.getList().size() > 0)
                    setAllCarTypeData(carModel.getList());

                if (sort != null && sort.size() > 0) {
                    sortList.clear();
                    sortList.addAll(sort);
                }

                if (colors != null && colors.size() > 0) {
                    colorList.clear();
                    colorList.addAll(colors);
                }

                if (areas != null && areas.size() > 0) {
                    areaList.clear();
                    areaList.addAll(areas);
                }
                showSelectView();
            }

            if (this.page == 1 || this.page == 0) {
                mFirstPageItemCount = listBeans == null ? 0 : listBeans.size();
                bottomView.setVisibility(View.GONE);
                isBottomViewShown = false;
                // The old rows are cleared and notified before the range insert, so start becomes
                // 0 for a first page.
                list.clear();
                mAdapter.notifyDataSetChanged();
            }

            // The append is reported as a range. For example, 10 new rows on a list of 20 give
            // start 20, end 30 and notifyItemRangeInserted(20, 10).
            int start = list.size();

            //如果没有获取到数据，就不进行添加操作
            if (listBeans != null) {
                list.addAll(listBeans);
            }

            int end = list.size();
            if (start < end) {
                mAdapter.notifyItemRangeInserted(start, end - start);
            }

            // An empty list after a later page keeps the rows, because setEmptyView acts only on a
            // first page.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                setRefreshAndLoad();
                statusLayoutManager.showContent();
            }

            // Without a PageBean, page keeps its value, so the next load-more asks for the same
            // page again. A next value of 0 switches the footer to no-more-data.
            if (page != null) {
                this.page = page.getNext();

                if (this.page == 0) {
                    //没有更多数据
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }

            controlBottomViewShow();
        } else {
            // A null response is handled like an empty one and also hides the bottom bar.
            setEmptyView();
            bottomView.setVisibility(View.GONE);
            isBottomViewShown = false;
        }
    }

    private void showSelectView() {
        // The filter row is hidden only when all four option lists are empty.
        if (listData.size() == 0 && sortList.size() == 0 && colorList.size() == 0 && areaList.size() == 0) {
            mLlSelectView.setVisibility(View.GONE);
        } else {
            mLlSelectView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送刷新车型报价历史请求
     */
    private void sendBusRefreshBaoJiaHistoryData() {
        // Posts code 21 with flag "mes_success" through EventBusUtils for any subscriber listening
        // for that code.
        EventMessage event = new EventMessage.Builder()
                .setCode(21)
                .setFlag("mes_success")
                .create();
        EventBusUtils.post(event);
    }

    @Override
    public void setEmptyView() {
        // This runs only for a first page. It installs the empty layout with a retry tap and turns
        // off both pull-to-refresh and load-more. They come back on through setRefreshAndLoad once
        // a later response has rows.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            final View mEmptyView = mAdapter.getEmptyView();
            TextView tv_content = mEmptyView.findViewById(R.id.tv_content);
            tv_content.setText("暂无数据");
            ImageView image = mEmptyView.findViewById(R.id.image);
            image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.yilu_car_relative_empty_icon));
            mEmptyView.findViewById(R.id.rl_no_data).setOnClickListener(view -> reLoadNetWorkData());
            showSelectView();
            noRefreshAndLoad();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        // Failures on later pages leave the list as it is. On a first page, the error layout is
        // chosen by connectivity at the moment of failure, and both refresh and load-more are
        // turned off until a retry succeeds.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                final View mEmptyView = mAdapter.getEmptyView();
                TextView tv_content = mEmptyView.findViewById(R.id.tv_content);
                tv_content.setText("暂无数据");
                ImageView image = mEmptyView.findViewById(R.id.image);
                image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.yilu_car_relative_empty_icon));
                mEmptyView.findViewById(R.id.rl_error_data).setOnClickListener(view -> reLoadNetWorkData());
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                final View mEmptyView = mAdapter.getEmptyView();
                mEmptyView.findViewById(R.id.rl_set_network).setOnClickListener(view -> reLoadNetWorkData());
            }

            showSelectView();

            noRefreshAndLoad();
        }
    }

    /**
     * Called whenever a response leaves rows in the list, undoing noRefreshAndLoad.
     */
    private void setRefreshAndLoad() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setEnableLoadMore(true);
    }

    private void noRefreshAndLoad() {
        mSwipeRefreshLayout.setEnableRefresh(false);
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    private void setAllCarTypeData(List<ChooseQuotationBean.CarModelBean.ListBeanX> modelBeans) {
        // Flattens the grouped models: each group adds a type-1 year header when its year is
        // non-empty, followed by one type-2 row per model tagged with that year. For example,
        // groups {"2020", [A, B]} and {"", [C]} give header 2020, A, B, C. A null year is tagged
        // as the string "null".
        listData.clear();
        for (int i = 0; i < modelBeans.size(); i++) {
            String modelBeanListBeanXYear = modelBeans.get(i).getYear();
            if (modelBeanListBeanXYear != null && modelBeanListBeanXYear.length() > 0) {
                listData.add(new AllCarTypeEntity(1, modelBeanListBeanXYear + "", null));
            }

            List<ChooseQuotationBean.CarModelBean.ListBeanX.ListBean> list = modelBeans.get(i).getList();
            for (int m = 0; m < list.size(); m++) {
                listData.add(new AllCarTypeEntity(2, modelBeanListBeanXYear + "", list.get(m)));
            }
        }
    }

    private void initGlideOptimize() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_import_detail;
    }

}
