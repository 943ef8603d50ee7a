/*
 * Shows a paged, searchable list of car price quotes for the uid passed in the arguments, with
 * three filter buttons for brand or series, price range and sort order. The presenter reads the
 * request parameters back through the getters. loadData asks for the list, and on page 1 also for
 * the filter options; the answers arrive in dealerShowCarListSuc and quoteChooseListSuc. Filter
 * choices arrive as sticky EventBus messages in onMainThreadFilter, which updates pbid, psid,
 * price or sort and calls autoRefresh, whose refresh listener restarts at page 1. A bottom
 * consultation bar appears once the list is scrolled far enough, and sends a phone number through
 * the presenter's leadAdd.
 */
package com.mirifen.app.onlineStore.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.webview.YiLuWebActivity;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.ComparePbBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.HomePageMajorBean;
import com.mirifen.app.bean.QuotedPriceForHomePageBean;
import com.mirifen.app.bean.ScreeningPseriesBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.onlineStore.bean.QuoteBean;
import com.mirifen.app.onlineStore.bean.QuoteChooseResultBean;
import com.mirifen.app.onlineStore.bean.QuoteResultBean;
import com.mirifen.app.onlineStore.mvp.QuotedPriceContainer;
import com.mirifen.app.onlineStore.mvp.QuotedPricePresenterImpl;
import com.mirifen.app.onlineStore.view.QuotePricePopupView;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.BusinessSortPopupView;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.popup.ShopConsultationPopup;
import com.mirifen.app.view.textview.DropdownButton;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.melrevel.mediaplaylib.utils.DensityUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class QuotedPriceFragment extends BaseStateMVPFragment<QuotedPriceContainer.IQuotedPriceView, QuotedPricePresenterImpl> implements QuotedPriceContainer.IQuotedPriceView<Object> {

    /**
     * Host activity, captured in onAttach; used as the context for images, popups and the status
     * bar height.
     */
    private Activity activity;
    private AutoCompleteTextView search_edit;
    private ImageView shape_btn, delete_all_iv;
    private ImageView closed_btn;
    private DropdownButton mTextViewFilter1, mTextViewFilter2, mTextViewFilter3;
    private int fromType;
    private String name;
    /**
     * Latest list response; its user_info and page block drive the avatar, mItemTotal and the next
     * page number.
     */
    private QuoteResultBean mQuotedPriceForHomePageBean;
    /**
     * Backing list handed to the adapter's constructor, so it is changed in place and then
     * followed by a notify call rather than replaced.
     */
    private List<QuoteBean> mData = new ArrayList<>();
    private BoCaiRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private BaseQuickAdapter<QuoteBean, BaseViewHolder> adapter;
    /**
     * Rows requested per page; the scroll listener also uses twice this value as the threshold for
     * showing the bottom bar.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Total row count reported by the server, or 0 when the response has no page block; only the
     * scroll listener reads it.
     */
    private int mItemTotal;
    private View bottomPopView;
    private View bottomPopCloseView;
    private View bottomPopHelpView;
    private ImageView bottomPopAvatarView;

    /**
     * Set the first time the bottom bar is revealed and never cleared, so scrolling reveals the
     * bar at most once for this fragment instance.
     */
    private boolean isBottomPopViewShown;


    /**
     * Number of the next page to request: reset to 1 by requestApi and the filter handlers, then
     * replaced by the server's nextPage after each list response, where 0 means nothing more to
     * load.
     */
    private int page = 1;
    /**
     * Brand and series ids sent with the list request; an empty string means no brand or series
     * filter.
     */
    private String pbid = "";
    private String psid = "";
    private String keyword = "";
    private String sort;//排序，0-最新上架，1-价格最低，2-价格最高
    /**
     * Price range id sent with the list request; restoreInitalStatus2 sets it to 0 for the
     * unlimited range.
     */
    private int price;   //价格

    /**
     * Contact shown in the bottom bar; null until a list response carries user_info, and the help
     * button does nothing while it is null.
     */
    private QuoteResultBean.UserBean mUserBean;


    public void setPbid(String pbid) {
        this.pbid = pbid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    /**
     * Stores the brand label and, once the view exists, shows it; an empty name resets the button
     * to all brands and also clears pbid and psid. Before initView the name is only stored, and
     * initView applies it.
     */
    public void setName(String name) {
        this.name = name;
        if (mTextViewFilter1 != null) {
            if (TextUtils.isEmpty(name)) {
                restoreInitalStatus1();
            } else {
                mTextViewFilter1.setText(name);
            }
        }
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setPage(int page) {
        this.page = page;
    }


    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getPbid() {
        return pbid;
    }

    @Override
    public String getPsid() {
        return psid;
    }

    @Override
    public String getSort() {
        return sort;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    protected void requestApi() {
        page = 1;
        loadData();
    }

    /**
     * Requests the page held in page; the filter option lists are fetched only with page 1, so
     * loading more rows does not reload them.
     */
    protected void loadData() {
        mPresenter.handDealerShowCarList();
        if (page == 1) {
            mPresenter.quoteChooseList();
        }
    }


    @Override
    public void dealerShowCarListSuc(Object o) {
        // Anything other than a QuoteResultBean, including null, falls through to the empty-data
        // state.
        if (o != null && o instanceof QuoteResultBean) {
            mQuotedPriceForHomePageBean = (QuoteResultBean) o;
            mUserBean = mQuotedPriceForHomePageBean.getUser_info();

            if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getAvatar())) {
                GlideImageUtils.loadImageRound(activity, mUserBean.getAvatar(), bottomPopAvatarView);
            } else {
                GlideImageUtils.loadImageRound(activity, R.drawable.icon_place_sale, bottomPopAvatarView);
            }


            // mItemTotal is refreshed on every page so the scroll threshold follows the latest
            // total.
            mItemTotal = mQuotedPriceForHomePageBean.getPage() == null ? 0 : mQuotedPriceForHomePageBean.getPage().getTotal();

            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            // page still holds the number that was requested, because it is only advanced further
            // down, so a first-page answer replaces the rows and scrolls to the top instead of
            // appending.
            if (page == 0 || page == 1) {
                mRecyclerView.getRecyclerView().scrollToPosition(0);
                mData.clear();
            }

            // Appended pages notify only the inserted range: with 10 rows present and 10 new ones,
            // startPos is 10 and 10 items are inserted at 10..19. A first page or an empty page
            // notifies the whole list instead.
            int startPos = mData.size();
            List<QuoteBean> list = mQuotedPriceForHomePageBean.getList();
            if (list != null) {
                mData.addAll(list);
            }
            if (page > 1 && list != null && !list.isEmpty()) {
                int endPos = mData.size();
                adapter.notifyItemRangeInserted(startPos, endPos - startPos);
            } else {
                adapter.notifyDataSetChanged();
            }
            // The next page number comes from the server, e.g. 3 after page 2 is loaded; a value
            // of 0 stops load-more with the no-more-data footer, any other value re-enables it.
            QuoteResultBean.PageBean page1 = mQuotedPriceForHomePageBean.getPage();
            if (page1 != null) {
                page = page1.getNextPage();
                if (page1.getNextPage() == 0) {
                    mRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
                }
            }
            // With no rows at all, the adapter's empty layout is shown inside the list instead of
            // the status layout's empty page.
            if (mData.size() == 0) {
                if (statusLayoutManager != null) {
                    statusLayoutManager.goneLoading();
                }
                adapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            } else {
                if (statusLayoutManager != null) {
                    statusLayoutManager.showContent();
                }
                adapter.removeAllHeaderView();
            }
        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    private List<ComparePbBean> comparePbBeans = new ArrayList<>();
    private List<QuoteChooseResultBean.PriceBean> priceBeans = new ArrayList<>();
    private List<QuotedPriceForHomePageBean.SortBean> sortList = new ArrayList<>();

    @Override
    public void quoteChooseListSuc(Object o) {

        // Flattens the brand groups into one list for the brand picker: a group is kept only when
        // it has a non-empty letter and a non-empty brand list. Each of the three lists is
        // replaced only when its field is present, so a missing field keeps the previous options.
        if (o != null && o instanceof QuoteChooseResultBean) {
            QuoteChooseResultBean quoteChooseResultBean = (QuoteChooseResultBean) o;
            if (quoteChooseResultBean.getPbrands() != null) {
                comparePbBeans.clear();
                for (int i = 0; i < quoteChooseResultBean.getPbrands().size(); i++) {
                    if (quoteChooseResultBean.getPbrands().get(i).getList() != null && quoteChooseResultBean.getPbrands().get(i).getList().size() != 0) {
                        if (!TextUtils.isEmpty(quoteChooseResultBean.getPbrands().get(i).getLetter())) {
                            comparePbBeans.addAll(quoteChooseResultBean.getPbrands().get(i).getList());
                        }

                    }
                }
            }

            if (quoteChooseResultBean.getPrice() != null) {
                priceBeans.clear();
                priceBeans.addAll(quoteChooseResultBean.getPrice());
            }

            if (quoteChooseResultBean.getSort() != null) {
                sortList.clear();
                sortList.addAll(quoteChooseResultBean.getSort());
            }

        }

    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // A failure on the first page replaces the list with the error state; a failure while
        // loading more keeps the rows already shown and only shows a toast.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        } else {
            BaseToast.showRoundRectToast(msg);
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; the cast throws ClassCastException for any other context.
        activity = (Activity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quoted_price_for_personal;
    }

    @Override
    public void initData() {
    }

    private BasePopupView mShopConsultationPopup;


    @Override
    public void leadAddSuc() {
        if (mShopConsultationPopup != null && mShopConsultationPopup.isShow()) {
            mShopConsultationPopup.dismiss();
        }
        bottomPopView.setVisibility(android.view.View.GONE);
        BaseToast.showRoundRectToast("操作成功");
    }


    @Override
    protected QuotedPricePresenterImpl createPresenter() {
        // The presenter receives the view through a weak reference, so it does not keep this
        // fragment alive.
        return new QuotedPricePresenterImpl(new WeakReference<>(this));
    }


    /**
     * Puts uid and keyWord in the arguments; the setArguments override below copies them into
     * fields straight away.
     */
    public static QuotedPriceFragment getInstance(String uid, String keyWord) {
        QuotedPriceFragment quotedPriceFragment = new QuotedPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("keyWord", keyWord);
        quotedPriceFragment.setArguments(bundle);
        return quotedPriceFragment;
    }

    private String uid;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            uid = args.getString("uid");

            if (!TextUtils.isEmpty(args.getString("keyWord"))) {
                keyword = args.getString("keyWord");
            }
        }

    }

    @Override
    public void initView(android.view.View rootView) {

        android.view.View titleLayout = rootView.findViewById(R.id.title_layout);
        // Pushes the title bar below the status bar: with a 24 px status bar the top margin is 32
        // px, and when the height reads 0 a fixed 52 dp is used instead.
        int statusBarHeight = SysUtils.getStateBarHeight(activity);
        ViewGroup.MarginLayoutParams vp = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        vp.setMargins(0, statusBarHeight == 0 ? DensityUtil.dip2px(activity, 52) : statusBarHeight + 8, 0, 0);
        titleLayout.setLayoutParams(vp);

        bottomPopView = rootView.findViewById(R.id.layout_pop);
        bottomPopView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // consume clicks so they do not reach the list below
            }
        });
        // The bottom consultation bar starts hidden; only the scroll listener reveals it.
        bottomPopView.setVisibility(android.view.View.GONE);
        bottomPopAvatarView = rootView.findViewById(R.id.iv_avatar);
        bottomPopHelpView = rootView.findViewById(R.id.tv_help);
        bottomPopCloseView = rootView.findViewById(R.id.iv_close);

        shape_btn = rootView.findViewById(R.id.shape_btn);
        // The share-style button only forwards to the listener set through setOnCallBackListener,
        // and does nothing when none is set.
        shape_btn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack();
                }
            }
        });
        closed_btn = rootView.findViewById(R.id.closed_btn);
        closed_btn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                activity.finish();
            }
        });
        search_edit = (AutoCompleteTextView) rootView.findViewById(R.id.search_edit);
        delete_all_iv = rootView.findViewById(R.id.delete_all_iv);
        delete_all_iv.setVisibility(View.GONE);


        // A keyword passed through getInstance is shown in the search box so it matches the
        // keyword sent with the first request.
        if (!TextUtils.isEmpty(keyword)) {
            search_edit.setText(keyword);
        }


        mTextViewFilter1 = rootView.findViewById(R.id.mTextViewFilter1);
        mTextViewFilter1.setTextSize(14);
        // A brand name given through setName before the view existed is shown as a checked filter;
        // otherwise the button and pbid/psid start in the all-brands state.
        if (!TextUtils.isEmpty(name)) {
            mTextViewFilter1.setText(name);
            mTextViewFilter1.setChecked(true);
        } else {
            restoreInitalStatus1();
        }
        mTextViewFilter2 = rootView.findViewById(R.id.mTextViewFilter2);
        mTextViewFilter2.setTextSize(14);


        mTextViewFilter3 = rootView.findViewById(R.id.mTextViewFilter3);
        mTextViewFilter3.setTextSize(14);
        // Price and sort start unfiltered, which sets price to 0 and sort to "0" before the first
        // request reads them.
        restoreInitalStatus2();
        restoreInitalStatus3();

        mRecyclerView = rootView.findViewById(R.id.home_page_for_personal_recycler_view);
        // Pull-to-refresh restarts from page 1; load-more reuses loadData with page already
        // advanced to the server's next page.
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestApi();
            }
        });
        mRecyclerView.getmBaseRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        mRecyclerView.setLinearLayout();
        RecycleViewItemLine decor = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(decor);

        adapter = new BaseQuickAdapter<QuoteBean, BaseViewHolder>(R.layout.item_online_quoted_price_view, mData) {
            @Override
            protected void convert(BaseViewHolder helper, QuoteBean item) {

                // The ask-price button opens the quote dialog route with the quote id and series
                // id; rows without an id do nothing.
                helper.getView(R.id.ask_price_tv).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {

                        YiLuEvent.onEvent("YILU_APP_C_WD_JXCX_XDJ_C");

                        if (!TextUtils.isEmpty(item.getId())) {
                            ARouter.getInstance().build("/dialog/short_video_bao_jia_mesift").withSerializable("quoteId", item.getId())
                                    .withSerializable("psid", item.getPsid()).withString("refer", "yilu_broker_vip_quote_list").navigation();
                        }

                    }
                });

                TextView label_tv = (TextView) helper.getView(R.id.label_tv);
                label_tv.setText(item.getPromotion_label());
                // The promotion label is shown with the red gradient style only when the row has
                // label text.
                if (TextUtils.isEmpty(item.getPromotion_label())) {
                    label_tv.setVisibility(android.view.View.GONE);
                } else {
                    label_tv.setVisibility(android.view.View.VISIBLE);
                    label_tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_label_gradient_red));
                    label_tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }

                ImageView car_avatar_iv = (ImageView) helper.getView(R.id.car_avatar_iv);
                // The cover is loaded even without a URL, so a row without one shows the
                // placeholder image instead of the image the recycled view already had.
                GlideImageUtils.loadImageCorner(activity, item.getCover(), car_avatar_iv, GlideImageUtils.getPlaceholderCarListImage(), GlideImageUtils.getPlaceholderCarListImage(), 8);

                TextView guide_price_tv = (TextView) helper.getView(R.id.guide_price_tv);
                // For importX 3 the line shows the exterior/interior colors, or hides itself when
                // either color is missing. For other rows a guide price such as "25.98" shows as
                // 指导价：25.98万, and an empty or "0" guide price falls back to the same color pair.
                if (item.getImportX() == 3) {
                    if (!TextUtils.isEmpty(item.getExternal_color()) && !TextUtils.isEmpty(item.getInside_color())) {
                        guide_price_tv.setText(item.getExternal_color() + "/" + item.getInside_color());
                        guide_price_tv.setVisibility(android.view.View.VISIBLE);
                    } else {
                        guide_price_tv.setVisibility(android.view.View.GONE);
                    }

                } else {
                    if (TextUtils.isEmpty(item.getGuide_price()) || "0".equals(item.getGuide_price())) {
                        if (TextUtils.isEmpty(item.getExternal_color()) || TextUtils.isEmpty(item.getInside_color())) {
                            guide_price_tv.setVisibility(android.view.View.GONE);
                        } else {
                            guide_price_tv.setText(item.getExternal_color() + "/" + item.getInside_color());
                            guide_price_tv.setVisibility(android.view.View.VISIBLE);
                        }
                    } else {
                        guide_price_tv.setText("指导价：" + item.getGuide_price() + "万");
                        guide_price_tv.setVisibility(android.view.View.VISIBLE);
                    }

                }


                TextView car_name_tv = (TextView) helper.getView(R.id.car_name_tv);
                TextView car_name_tv2 = (TextView) helper.getView(R.id.car_name_tv2);
                // Type 1 rows name a single model; other rows name a series and add a model count,
                // e.g. 共5款车型.
                if (item.getType() == 1) {
                    car_name_tv.setText(AppUtils.getString(item.getModel_name()));
                    car_name_tv2.setVisibility(android.view.View.GONE);
                } else {
                    car_name_tv.setText(AppUtils.getString(item.getSeries_name()));
                    car_name_tv2.setVisibility(android.view.View.VISIBLE);
                    car_name_tv2.setText("共" + item.getModel_count() + "款车型");
                }


                TextView car_price_tv = (TextView) helper.getView(R.id.car_price_tv);
                // Quote type 1 shows a discount, e.g. a reduce price of 5000 shows 优惠5000元 for a
                // type 1 row and 优惠5000元起 for any other type; other quote types show the price in
                // 万.
                if (item.getQuote_type() == 1) {
                    car_price_tv.setText("优惠" + item.getReduce_price() + "元" + (item.getType() == 1 ? "" : "起"));
                } else {
                    car_price_tv.setText(item.getPrice() + "万");
                }

                helper.getView(R.id.imgv_coupon).setVisibility(item.getCoupon() == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // The position is checked against mData before reading, and the row opens its
                // jump_url in the web activity.
                if (mData != null && mData.size() > position && position >= 0) {
                    QuoteBean item = mData.get(position);

                    if (item != null) {
                        YiLuWebActivity.actionStart(getContext(), item.getJump_url(), "");
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);


        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bar appears when the last visible row index equals the threshold: with a
                // total of 35 rows that is index 19, the 20th row; with a total of 12 it is index
                // 11, the last row. A total of 0 never shows it.
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                if (mItemTotal > PAGE_SIZE * 2) {
                    if (lastVisibleItemPosition == PAGE_SIZE * 2 - 1) {
                        if (!isBottomPopViewShown) {
                            bottomPopView.setVisibility(android.view.View.VISIBLE);
                            isBottomPopViewShown = true;
                        }
                    }
                } else {
                    if (mItemTotal > 0 && lastVisibleItemPosition == mItemTotal - 1) {
                        if (!isBottomPopViewShown) {
                            bottomPopView.setVisibility(android.view.View.VISIBLE);
                            isBottomPopViewShown = true;
                        }
                    }
                }
            }
        });
        // Closing hides the bar but leaves isBottomPopViewShown set, so it does not reappear on
        // later scrolls.
        bottomPopCloseView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                bottomPopView.setVisibility(android.view.View.GONE);
            }
        });
        // Help taps are throttled to the first one in each 1000 ms window, so a double tap opens
        // only one popup.
        RxView.clicks(bottomPopHelpView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        YiLuEvent.onEvent("YILU_APP_C_WD_JXCX_BNXC_C");
                        // Without a user from a list response there is no title or avatar for the
                        // popup, so the tap is ignored.
                        if (mUserBean == null) {
                            return;
                        }
                        try {

                            String yiluTxt = mUserBean.getTitle();
                            // The popup cannot be dismissed by outside touch or back; the entered
                            // phone number is sent with uid and a fixed source tag to leadAdd, and
                            // leadAddSuc closes the popup on success.
                            mShopConsultationPopup = new XPopup.Builder(activity)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(new ShopConsultationPopup(activity, yiluTxt, mUserBean.getAvatar(),
                                            mobile -> mPresenter.leadAdd(uid, "yilu_broker_vip_car_offer", mobile)));

                            mShopConsultationPopup.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void initListener() {


        // Typing only updates keyword and the clear icon; a search runs on the keyboard action, or
        // as soon as the box becomes empty, which reloads the unfiltered list.
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                keyword = charSequence.toString();
                if (charSequence.length() > 0) {
                    delete_all_iv.setVisibility(android.view.View.VISIBLE);
                } else {
                    delete_all_iv.setVisibility(android.view.View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    keyword = editable.toString();
                    hideSoftInputFromWindow();
                    page = 1;
                    onPullRefresh();
                }
            }
        });
        // Both the search action and IME_NULL, the hardware enter key, run the search with the
        // trimmed text; an empty query shows a toast and returns false so the event is not
        // consumed.
        search_edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_NULL) {
                String key = search_edit.getText().toString().trim();
                keyword = key;
                if (!TextUtils.isEmpty(key)) {
                    hideSoftInputFromWindow();
                    page = 1;
                    onPullRefresh();
                } else {
                    BaseToast.showRoundRectToast("请输入搜索关键字");
                    return false;
                }
                return true;
            }
            return false;
        });
        // Clearing the box resets the keyword and reloads from page 1 with no search text.
        delete_all_iv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                search_edit.setText("");
                hideSoftInputFromWindow();
                page = 1;
                onPullRefresh();
            }
        });

        mTextViewFilter1.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                YiLuEvent.onEvent("YILU_APP_C_WD_JXCX_QBPP_C");
                // Opens the brand and series picker with the flattened brand list from
                // quoteChooseListSuc and the broker uid; brand and series choices are applied in
                // onMainThreadFilter under codes 4, 115 and 116.
                ARouter.getInstance().build("/qutoed/price_pbps")
                        .withSerializable("pbrand", (Serializable) comparePbBeans).withSerializable("brokerBuid", uid)
                        .withSerializable("brokerCuid", "").navigation();
            }
        });
        mTextViewFilter2.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                YiLuEvent.onEvent("YILU_APP_C_WD_JXCX_JGQJ_C");

                // Until quoteChooseListSuc has supplied price ranges the button does nothing; the
                // popup receives the current price so it can mark the active range.
                if (priceBeans == null || priceBeans.size() == 0) {
                    return;
                }
                BasePopupView quotePricePopupView = new XPopup.Builder(activity)
                        .atView(mTextViewFilter2)
                        .asCustom(new QuotePricePopupView(activity, priceBeans, price));
                quotePricePopupView.show();
            }
        });
        mTextViewFilter3.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                YiLuEvent.onEvent("YILU_APP_C_WD_JXCX_ZXSJ_C");
                // The sort popup gets the sort options and the current sort value; the choice is
                // applied in onMainThreadFilter under code 3.
                BasePopupView businessSortPopupView = new XPopup.Builder(activity)
                        .atView(mTextViewFilter3)
                        .asCustom(new BusinessSortPopupView(activity, sortList, sort));
                businessSortPopupView.show();
            }
        });
    }

    /**
     * Resetting the brand filter also clears pbid and psid, so the next request is unfiltered by
     * brand.
     */
    private void restoreInitalStatus1() {
        mTextViewFilter1.setText("全部品牌");
        mTextViewFilter1.setChecked(false);
        this.pbid = "";
        this.psid = "";
    }

    private void restoreInitalStatus2() {
        mTextViewFilter2.setText("价格不限");
        mTextViewFilter2.setChecked(false);
        price = 0;
    }

    private void restoreInitalStatus3() {
        mTextViewFilter3.setText("最新上架");
        mTextViewFilter3.setChecked(false);
        this.sort = "0";
    }

    private void hideSoftInputFromWindow() {
        // Hides the keyboard only when the input method manager reports itself active, using the
        // search box's window token.
        InputMethodManager imm = (InputMethodManager) search_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(search_edit.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    /**
     * autoRefresh fires the refresh listener, which calls requestApi; the null check covers calls
     * made before initView has run.
     */
    public void onPullRefresh() {
        if (mRecyclerView != null) {
            mRecyclerView.getmBaseRefreshLayout().autoRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YiLuEvent.onEvent("YILU_APP_C_JXCX_P");
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Sticky subscription on the main thread, so a matching message posted before registration is
     * still delivered on registration. The keyboard is hidden for every message, but only messages
     * flagged mes_success change filters, and each change reloads from page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadFilter(EventMessage message) {
        LogUtils.i("MainThread: ", Thread.currentThread().getName());
        hideSoftInputFromWindow();
        if (!TextUtils.equals(message.getFlag(), "mes_success")) {
            return;
        }

        // Code 4 clears the brand button, pbid and psid.
        if (message.getCode() == 4) {
            mTextViewFilter1.setText("全部品牌");
            mTextViewFilter1.setChecked(false);
            this.pbid = "";
            this.psid = "";
            page = 1;
            onPullRefresh();
        } else if (message.getCode() == 116 || message.getCode() == 115) {
            // Code 115 selects a whole brand: pbid is set, psid cleared, and the button keeps the
            // unchecked all-brands label. Code 116 selects a series and shows its name, or the
            // brand name when the series is 全部车系 or empty.
            if (message.getCode() == 115) {
                ComparePbBean change = (ComparePbBean) message.getEvent();
                mTextViewFilter1.setText("全部品牌");
                this.pbid = change.getPbid();
                this.psid = "";
                mTextViewFilter1.setChecked(false);
            } else {
                ScreeningPseriesBean.PseriesBean pseriesBean = (ScreeningPseriesBean.PseriesBean) message.getEvent();
                String psname = pseriesBean.getPsname();
                if (psname.equals("全部车系") || psname.equals("")) {
                    mTextViewFilter1.setText(pseriesBean.getBname());
                } else {
                    mTextViewFilter1.setText(psname);
                }
                mTextViewFilter1.setChecked(true);
                this.pbid = pseriesBean.getPbid();
                this.psid = pseriesBean.getPsid();
            }

            page = 1;
            onPullRefresh();
        } else if (message.getCode() == 59) {
            // The event is one map read twice: price_text sets the label and checked state, with
            // an empty text shown as 价格不限, and price becomes the new price filter.
            String price_text = ((Map<String, String>) message.getEvent()).get("price_text");
            if ("价格不限".equals(price_text)) {
                mTextViewFilter2.setChecked(false);
            } else {
                mTextViewFilter2.setChecked(true);
            }
            mTextViewFilter2.setText(TextUtils.isEmpty(price_text) ? "价格不限" : price_text);
            this.price = ((Map<String, Integer>) message.getEvent()).get("price");
            page = 1;
            onPullRefresh();
        } else if (message.getCode() == 3) {
            // Known sort values 1 and 2 leave the button checked with their label; 0 and unknown
            // values show the newest-first label unchecked. A null sort leaves the label unchanged
            // but still stores null in sort.
            mTextViewFilter3.setChecked(true);
            String sort = ((Map<String, String>) message.getEvent()).get("sort");
            if (sort != null) {
                switch (sort) {
                    case "0":
                        mTextViewFilter3.setText("最新上架");
                        mTextViewFilter3.setChecked(false);
                        break;
                    case "1":
                        mTextViewFilter3.setText("价格最低");
                        mTextViewFilter3.setChecked(true);
                        break;
                    case "2":
                        mTextViewFilter3.setText("价格最高");
                        mTextViewFilter3.setChecked(true);
                        break;
                    default:
                        mTextViewFilter3.setText("最新上架");
                        mTextViewFilter3.setChecked(false);
                        break;
                }
            }
            this.sort = ((Map<String, String>) message.getEvent()).get("sort");
            page = 1;
            onPullRefresh();
        } else if (message.getCode() == 31) {
            // code 31 is ignored here
        } else if (message.getCode() == 9) {
            // Code 9 clears all three filters and the search text, then either reloads everything
            // for 全部品牌 or uses the brand name as the search keyword.
            if (message.getEvent() == null) {
                return;
            }
            HomePageMajorBean.DataBean brand = (HomePageMajorBean.DataBean) message.getEvent();
            restoreInitalStatus1();
            restoreInitalStatus2();
            restoreInitalStatus3();
            search_edit.setText("");
            this.keyword = "";
            if (TextUtils.equals("全部品牌", brand.getName())) {
                page = 1;
                onPullRefresh();
            } else {
                search_edit.setText(brand.getName());
                keyword = brand.getName();
                if (!TextUtils.isEmpty(keyword)) {
                    page = 1;
                    onPullRefresh();
                } else {
                    BaseToast.showRoundRectToast("请输入搜索关键字");
                }
            }
        }

    }

    /**
     * Receives taps on shape_btn; it may stay null, in which case the tap does nothing.
     */
    private OnCallBackListener onCallBackListener;

    public interface OnCallBackListener {
        void onCallBack();
    }

    public OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }
}
