/*
 * Shows a paged list of a seller's quoted car prices, with a keyword search box and three dropdown
 * filters for brand or series, price range and sort order. Each filter or search change stores its
 * value in a field, sets page to 1 and calls autoRefresh; the refresh listener then runs
 * requestApi and loadData, which asks the presenter for data. The view-interface getters return
 * the fields that hold the page, filters and keyword. The presenter's result arrives in
 * dealerShowCarListSuc, which replaces or appends rows, stores the server's next page in page, and
 * caches the brand, price and sort options that the filter buttons need before they can open.
 * Filter choices made in other screens and popups come back as sticky EventMessage events. A
 * bottom bar with the seller's avatar appears once the list is scrolled far enough, and its help
 * button opens a consultation popup that sends a lead; leadAddSuc closes both.
 */
package com.mirifen.app.fragment.homepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.homepage.HomePageChoosePbPsActivity;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.BusinessMajorBean;
import com.mirifen.app.bean.BusinessPriceBean;
import com.mirifen.app.bean.ComparePbBean;
import com.mirifen.app.bean.ComparePsBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.HomePageMajorBean;
import com.mirifen.app.bean.QuotedPriceForHomePageBean;
import com.mirifen.app.interfaces.contract.QuotedPriceForHomePageFragmentContainer;
import com.mirifen.app.interfaces.presenter.QuotedPriceForHomePageFragmentPresenterImpl;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.BusinessPricePopupView;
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

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class QuotedPriceForHomePageFragment extends BaseStateMVPFragment<QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView, QuotedPriceForHomePageFragmentPresenterImpl> implements QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView<QuotedPriceForHomePageBean> {

    private BoCaiRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list handed to the adapter's constructor. Rows are read from this same list, so
     * every change to it must be followed by a notify call on the adapter.
     */
    private List<QuotedPriceForHomePageBean.QuotedPriceBean> mData = new ArrayList<>();
    private BaseQuickAdapter<QuotedPriceForHomePageBean.QuotedPriceBean, BaseViewHolder> adapter;
    /**
     * Captured in onAttach and used as the context for Glide loads, popups, dimension conversion
     * and finish().
     */
    private Activity activity;
    /**
     * 0 picks the personal path in loadData, the FROM_SALE route for the brand picker, and the
     * "您好，我是" greeting in the consultation popup. Any other value uses the shop or business
     * variants.
     */
    private int fromType;
    private String uid;
    private String smid;
    private String name;

    /**
     * Only stores the id. No reload is started, so the new value is used by the next request.
     */
    public void setSmid(String smid) {
        this.smid = smid;
    }


    /**
     * One-based page to request. After each successful response it holds the server's next page,
     * and 0 means no more pages. Both 0 and 1 are treated as the first page when results or errors
     * arrive.
     */
    private int page = 1;
    private static final int PAGE_SIZE = 10;
    private QuotedPriceForHomePageBean mQuotedPriceForHomePageBean;

    /**
     * An empty string here and in psid is what restoreInitalStatus1 writes for "all brands". An
     * event with code 9 writes "0" instead.
     */
    private String pbid = "";

    public void setPbid(String pbid) {
        this.pbid = pbid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    private String psid = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    /**
     * Total item count reported by the server's page info, or 0 when the response has none. The
     * scroll listener uses it to decide when to reveal the bottom bar.
     */
    private int mItemTotal;
    private View bottomPopCloseView;
    private View bottomPopHelpView;
    private ImageView bottomPopAvatarView;

    /**
     * Packs every value into the argument Bundle. The setArguments override below copies them
     * straight into fields, so the fields are filled as soon as this returns.
     */
    public static QuotedPriceForHomePageFragment getInstance(int fromType, String uid, String smid, String pbid, String psid, String name) {
        QuotedPriceForHomePageFragment fragment = new QuotedPriceForHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        bundle.putString("uid", uid);
        bundle.putString("smid", smid);
        bundle.putString("pbid", pbid);
        bundle.putString("psid", psid);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Before initView has run, only the field changes and initView later reads it. Afterwards an
     * empty name resets the brand label and also clears pbid and psid, while a non-empty name
     * replaces only the label text.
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

    /**
     * Reads every key each time arguments are set. Bundle.getString returns null for a key that is
     * absent, so a missing pbid or psid replaces the "" defaults with null.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            fromType = args.getInt("fromType");
            uid = args.getString("uid");
            smid = args.getString("smid");
            pbid = args.getString("pbid");
            psid = args.getString("psid");
            name = args.getString("name");
        }
    }

    @Override
    protected QuotedPriceForHomePageFragmentPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view.
        return new QuotedPriceForHomePageFragmentPresenterImpl(new WeakReference<>(this));
    }

    /**
     * Pull-to-refresh and the first lazy load come through here. Resetting page to 1 makes
     * dealerShowCarListSuc clear the old rows instead of appending to them.
     */
    @Override
    protected void requestApi() {
        page = 1;
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quoted_price_for_personal;
    }

    @Override
    public String getSmid() {
        return smid;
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

    /**
     * Returns null until initView calls restoreInitalStatus3, which sets it to "0".
     */
    @Override
    public String getSort() {
        return sort;
    }

    /**
     * 0 for both min and max is the "no price range" state written by restoreInitalStatus2.
     */
    @Override
    public int getMin_price() {
        return min_price;
    }

    @Override
    public int getMax_price() {
        return max_price;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * Worked example: a first request (page 1) returns 10 rows with nextPage 2. mData is cleared
     * and filled, notifyDataSetChanged runs, and page becomes 2. A load-more request then returns
     * 10 more rows: size is 10 and newSize is 20, so notifyItemRangeInserted(10, 10) runs and page
     * becomes 3, or 0 on the last page.
     */
    @Override
    public void dealerShowCarListSuc(QuotedPriceForHomePageBean mQuotedPriceForHomePageBean) {
        if (mQuotedPriceForHomePageBean != null) {
            this.mQuotedPriceForHomePageBean = mQuotedPriceForHomePageBean;

            // 获取头部用户信息
            mUserBean = this.mQuotedPriceForHomePageBean.getUser();
            if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getAvatar())) {
                GlideImageUtils.loadImageRound(activity, mUserBean.getAvatar(), bottomPopAvatarView);
            } else {
                // 如果获取不到头像信息使用默认值
                GlideImageUtils.loadImageRound(activity, R.drawable.icon_place_sale, bottomPopAvatarView);
            }

            // 获取总数
            mItemTotal = mQuotedPriceForHomePageBean.getPage() == null ? 0 : mQuotedPriceForHomePageBean.getPage().getTotal();

            // 更新数据

            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            // At this point page still holds the number that was requested, because it is only
            // overwritten further down from the response.
            if (page == 0 || page == 1) {
                mRecyclerView.getRecyclerView().scrollToPosition(0);
                mData.clear();
            }
            // The row count before appending is the start position for the range-insert
            // notification.
            int size = mData.size();
            List<QuotedPriceForHomePageBean.QuotedPriceBean> list = mQuotedPriceForHomePageBean.getList();
            if (list != null) {
                mData.addAll(list);
            }
            // Only a later page that actually added rows is announced as an insertion. A first
            // page, or a page with a null or empty list, redraws everything.
            if (page > 1 && list != null && !list.isEmpty()) {
                int newSize = mData.size();
                adapter.notifyItemRangeInserted(size, newSize - size);
            } else {
                adapter.notifyDataSetChanged();
            }

            //分页处理
            QuotedPriceForHomePageBean.PageBean pageBean = mQuotedPriceForHomePageBean.getPage();
            if (pageBean != null) {
                // If the response has no page info, page keeps the number just requested, so the
                // next load-more asks for the same page again.
                page = pageBean.getNextPage();
                // A nextPage of 0 stops further load-more; any other value re-enables it after an
                // earlier no-more-data state.
                if (pageBean.getNextPage() == 0) {
                    //表示没有下一页数据
                    mRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    //表示还有下一页数据
                    mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
                }
            }
            // The empty-data layout is shown only when no rows are held at all, including rows
            // from earlier pages.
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

            // The option lists are replaced only when the response carries them, so earlier
            // options stay in use otherwise. The brand button does nothing while comparePbBeans is
            // empty, and the price button does nothing while businessPriceBean is null.
            if (mQuotedPriceForHomePageBean.getPbrand() != null) {
                comparePbBeans.clear();
                comparePbBeans.addAll(mQuotedPriceForHomePageBean.getPbrand());
            }
            if (mQuotedPriceForHomePageBean.getPrice() != null) {
                businessPriceBean = mQuotedPriceForHomePageBean.getPrice();
            }
            if (mQuotedPriceForHomePageBean.getSort() != null) {
                sortList.clear();
                sortList.addAll(mQuotedPriceForHomePageBean.getSort());
            }
        } else {
            // A null result shows the empty-data state without touching mData.
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    /**
     * On the first page the whole list is swapped for the error layout. On later pages only a
     * toast appears, and the rows already loaded stay visible. page is unchanged, because only a
     * success advances it.
     */
    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        } else {
            BaseToast.showRoundRectToast(msg);
        }
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one started the request.
     */
    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void initData() {
    }

    /**
     * Changes the label and the ids but starts no reload.
     */
    private void restoreInitalStatus1() {
        mTextViewFilter1.setText("全部品牌");
        pbid = "";
        psid = "";
    }

    private void restoreInitalStatus2() {
        mTextViewFilter2.setText("价格区间");
        min_price = 0;
        max_price = 0;
    }

    private void restoreInitalStatus3() {
        mTextViewFilter3.setText("最新上架");
        sort = "0";
    }

    /**
     * Pushes the title bar below the status bar. When the reported height is 0 it falls back to
     * 52dp. Otherwise 8 px are added, so a 63 px status bar gives a top margin of 71 px.
     */
    @Override
    public void initView(View rootView) {
        View titleLayout = rootView.findViewById(R.id.title_layout);
        int statusBarHeight = SysUtils.getStateBarHeight(activity);
        if (statusBarHeight == 0) {
            statusBarHeight = DensityUtil.dip2px(activity, 52f);
        } else {
            statusBarHeight = statusBarHeight + 8;
        }
        // The cast requires the title layout's parent to supply margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        titleLayout.setLayoutParams(layoutParams);

        bottomPopView = rootView.findViewById(R.id.layout_pop);
        bottomPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截事件到下层布局的响应
            }
        });
        // The bar starts hidden and only the scroll listener below shows it.
        bottomPopView.setVisibility(View.GONE);
        bottomPopAvatarView = rootView.findViewById(R.id.iv_avatar);
        bottomPopHelpView = rootView.findViewById(R.id.tv_help);
        bottomPopCloseView = rootView.findViewById(R.id.iv_close);

        shape_btn = rootView.findViewById(R.id.shape_btn);
        shape_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the host through the optional listener; nothing happens if none is
                // set.
                if (onCallBackListener != null)
                    onCallBackListener.onCallBack();
            }
        });
        closed_btn = rootView.findViewById(R.id.closed_btn);
        closed_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        search_edit = rootView.findViewById(R.id.search_edit);

        delete_all_iv = rootView.findViewById(R.id.delete_all_iv);
        // Hidden until the search text watcher sees at least one character.
        delete_all_iv.setVisibility(View.GONE);

        mTextViewFilter1 = rootView.findViewById(R.id.mTextViewFilter1);

        mTextViewFilter1.setTextSize(14);
        // A name passed in the arguments marks the brand filter as active. Without one,
        // restoreInitalStatus1 also clears any pbid and psid that came with the arguments.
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
        // Sets sort to "0" and the price range to 0/0, the defaults that the first request sends.
        restoreInitalStatus2();
        restoreInitalStatus3();

        mRecyclerView = rootView.findViewById(R.id.home_page_for_personal_recycler_view);
        // Refresh restarts from page 1. Load-more calls loadData directly, so it requests whatever
        // next page the last response stored.
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshListener(refreshLayout -> {
            requestApi();
        });
        mRecyclerView.getmBaseRefreshLayout().setOnLoadMoreListener(refreshLayout -> {
            loadData();
        });
        mRecyclerView.setLinearLayout();
        RecycleViewItemLine recycleViewItemLine = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(recycleViewItemLine);

        adapter = new BaseQuickAdapter<QuotedPriceForHomePageBean.QuotedPriceBean, BaseViewHolder>(R.layout.item_quoted_price_for_home_page_fragment_recycler_view, mData) {
            @Override
            protected void convert(BaseViewHolder helper, QuotedPriceForHomePageBean.QuotedPriceBean item) {
                // The listener is set again on every bind so that a recycled row opens the item it
                // now shows. Items without an id are ignored.
                helper.getView(R.id.ask_price_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getId())) {
                            AskPriceActivityActionStartUtils.fromShopQuotedPricePage(item.getId());
                        }
                    }
                });

                TextView tvCoverWord = helper.getView(R.id.tvCoverWord);
                if (!TextUtils.isEmpty(item.getCover_words())) {
                    tvCoverWord.setVisibility(View.VISIBLE);
                    tvCoverWord.setText(item.getCover_words());
                } else {
                    tvCoverWord.setVisibility(View.GONE);
                }

                TextView labelTv = helper.getView(R.id.label_tv);
                labelTv.setText(item.getPromotionLabel());

                // Style 1 gives a yellow gradient and style 2 a red one with white text. Any other
                // style hides the label even when it has text.
                if (TextUtils.isEmpty(item.getPromotionLabel())) {
                    labelTv.setVisibility(View.GONE);
                } else
                    if (item.getPromotionLabelStyle() == 1) {
                    labelTv.setVisibility(View.VISIBLE);
                    labelTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_label_gradient_yellow));
                    labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.hot_sale_car_label_text));
                } else
                        if (item.getPromotionLabelStyle() == 2) {
                    labelTv.setVisibility(View.VISIBLE);
                    labelTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_label_gradient_red));
                    labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    labelTv.setVisibility(View.GONE);
                }
                ImageView avatarView = helper.getView(R.id.car_avatar_iv);
                // The cover is loaded even without a URL, so a row without one shows the
                // placeholder image instead of the image the recycled view already had.
                GlideImageUtils.loadImageCorner(activity, item.getCover(), avatarView, GlideImageUtils.getPlaceholderCarListImage(), GlideImageUtils.getPlaceholderCarListImage(), 8);
                helper.setText(R.id.car_name_tv, item.getMname());
                TextView priceTextView = helper.getView(R.id.car_price_tv);
                if (!TextUtils.isEmpty(item.getPrice())) {
                    priceTextView.setVisibility(View.VISIBLE);
                    // Example: a price of "12.5" becomes "12.5万". The colour span covers indices 0
                    // to length-1, so "12.5" is red, and the size span scales only the final "万"
                    // to 70%.
                    String price = item.getPrice() + "万";
                    SpannableString spannableString = new SpannableString(price);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF434F"));
                    spannableString.setSpan(foregroundColorSpan, 0, price.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);
                    spannableString.setSpan(relativeSizeSpan, price.length() - 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceTextView.setText(spannableString);
                } else {
                    priceTextView.setVisibility(View.GONE);
                }

                TextView guidePriceTextView = helper.getView(R.id.guide_price_tv);
                // Falls back to "exterior/interior" colour text when there is no guide price. The
                // line is hidden only when the guide price or either colour is missing.
                if (!TextUtils.isEmpty(item.getMarket_price())) {
                    guidePriceTextView.setVisibility(View.VISIBLE);
                    guidePriceTextView.setText("指导价：" + item.getMarket_price() + "万");
                } else {
                    if (!TextUtils.isEmpty(item.getColor()) && !TextUtils.isEmpty(item.getInsidecolor())) {
                        //车辆颜色
                        guidePriceTextView.setText(item.getColor() + "/" + item.getInsidecolor());
                        guidePriceTextView.setVisibility(View.VISIBLE);
                    } else {
                        guidePriceTextView.setVisibility(View.GONE);
                    }
                }

                TextView configurationTextView = helper.getView(R.id.configuration_tv);
                if (!TextUtils.isEmpty(item.getConfiguration())) {
                    configurationTextView.setVisibility(View.VISIBLE);
                    configurationTextView.setText(item.getConfiguration());
                } else {
                    configurationTextView.setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against stale positions after the list changes. The detail route gets the
                // item id and this fragment's smid as sellerId.
                if (mData != null && mData.size() > position && position >= 0) {
                    QuotedPriceForHomePageBean.QuotedPriceBean bean = mData.get(position);
                    if (bean != null) {
                        ARouter.getInstance().build("/baojia/carpricedetail")
                                .withString("id", bean.getId())
                                .withString("sellerId", smid)
                                .navigation();
                    }
                }

            }
        });
        mRecyclerView.setAdapter(adapter);
        // The cast requires the recycler view to have been given a LinearLayoutManager by
        // setLinearLayout.
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With more than 20 items in total, the bar appears when row index 19, the 20th
                // row, is the last visible one. With 1 to 20 items it appears at the last row; for
                // example, a total of 5 triggers at index 4. isBottomPopViewShown is only ever set
                // to true, so after the close button hides the bar, scrolling does not bring it
                // back.
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // 置个阀值，只有数量超过20个才会有效
                if (mItemTotal > 20) {
                    if (lastVisibleItem == 19) {
                        if (!isBottomPopViewShown) {
                            bottomPopView.setVisibility(View.VISIBLE);
                            isBottomPopViewShown = true;
                        }
                    }
                } else if (mItemTotal > 0) {
                    // 如果只有1个，lastVisibleItem为0
                    if (lastVisibleItem == mItemTotal - 1) {
                        if (!isBottomPopViewShown) {
                            bottomPopView.setVisibility(View.VISIBLE);
                            isBottomPopViewShown = true;
                        }
                    }
                }
            }
        });
        // Only hides the bar; the shown flag stays set, which keeps it hidden.
        bottomPopCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomPopView.setVisibility(View.GONE);
            }
        });
        RxView.clicks(bottomPopHelpView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)//防止快速点击
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // 弹出小窗
                        if (mUserBean != null) {
                            // Failures while building the popup are caught and printed, so a bad
                            // user bean cannot crash the click.
                            try {
                                String name = mUserBean.getName();
                                String consultStr = name;
                                // Example: a seller name "Li" shows "您好，我是Li" when fromType is 0,
                                // and just "Li" otherwise.
                                if (fromType == 0) {
                                    consultStr = "您好，我是" + name;
                                }
                                // Outside touches and the back key cannot close the popup. It
                                // closes in leadAddSuc after the lead is sent.
                                mShopConsultationPopup = new XPopup.Builder(activity)
                                        .dismissOnTouchOutside(false)
                                        .dismissOnBackPressed(false)
                                        .asCustom(new ShopConsultationPopup(activity, consultStr, mUserBean.getAvatar(), message -> {
                                            // Sends the typed message with uid and smid through
                                            // the presenter. The reply comes back in leadAddSuc.
                                            mPresenter.leadAdd(uid, AppUtils.getString(smid), message);
                                        }));
                                mShopConsultationPopup.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        // keyword follows every edit but starts no reload. Only an edit that leaves the box empty
        // reloads on its own, so clearing the text brings back the unfiltered list.
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                keyword = charSequence.toString();
                if (charSequence.length() > 0) {
                    delete_all_iv.setVisibility(View.VISIBLE);
                } else {
                    delete_all_iv.setVisibility(View.GONE);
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
        // IME_ACTION_UNSPECIFIED is accepted too, for keyboards that send no search action. The
        // text is trimmed, so "  abc " searches for "abc". Returning false on empty input leaves
        // the editor action unhandled.
        search_edit.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_UNSPECIFIED) {
                keyword = search_edit.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    BaseToast.showRoundRectToast("请输入搜索关键字");
                    return false;
                }
                hideSoftInputFromWindow();
                page = 1;
                onPullRefresh();
                return true;
            }
            return false;
        });
        delete_all_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") already triggers the watcher's empty-text branch, which resets page
                // and refreshes. The following lines repeat those steps.
                search_edit.setText("");
                hideSoftInputFromWindow();
                page = 1;
                onPullRefresh();
            }
        });

        // Opens the brand/series picker only after a response has supplied brand options. fromType
        // 0 sends smid as "uid" with FROM_SALE, otherwise uid with FROM_BUSINESS. The choice
        // returns as an EventMessage with code 4 or 14.
        mTextViewFilter1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == 0) {
                    if (!comparePbBeans.isEmpty()) {
                        ARouter.getInstance().build("/homepage/choose_pb_ps_activity")
                                .withInt("fromType", HomePageChoosePbPsActivity.FROM_SALE)
                                .withSerializable("pbrand", (Serializable) comparePbBeans)
                                .withString("uid", smid)
                                .navigation();

                    }
                } else {
                    if (!comparePbBeans.isEmpty()) {
                        ARouter.getInstance().build("/homepage/choose_pb_ps_activity")
                                .withInt("fromType", HomePageChoosePbPsActivity.FROM_BUSINESS)
                                .withSerializable("pbrand", (Serializable) comparePbBeans)
                                .withString("uid", uid)
                                .navigation();
                    }
                }

            }
        });
        mTextViewFilter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == 0) {
                    // The popup gets the current max and min so it can show the range already
                    // chosen. Its result returns as an EventMessage with code 5.
                    if (businessPriceBean != null) {
                        new XPopup.Builder(activity)
                                .atView(mTextViewFilter2)
                                .asCustom(new BusinessPricePopupView(activity, businessPriceBean, max_price, min_price))
                                .show();
                    }
                } else {
                    if (businessPriceBean != null) {
                        new XPopup.Builder(activity)
                                .atView(mTextViewFilter2)
                                .asCustom(new BusinessPricePopupView(activity, businessPriceBean, max_price, min_price))
                                .show();
                    }
                }
            }
        });
        mTextViewFilter3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == 0) {
                    // The sort popup opens even when sortList is still empty. Its result returns
                    // as an EventMessage with code 3.
                    new XPopup.Builder(activity)
                            .atView(mTextViewFilter3)
                            .asCustom(new BusinessSortPopupView(activity, sortList))
                            .show();
                } else {
                    new XPopup.Builder(activity)
                            .atView(mTextViewFilter3)
                            .asCustom(new BusinessSortPopupView(activity, sortList))
                            .show();
                }

            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first data load happens here instead of in initData, which is empty.
        requestApi();
    }

    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) search_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while an input method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(search_edit.getApplicationWindowToken(), 0);

        }
    }

    /**
     * Does not touch page, so on its own it fetches the next page; requestApi resets page first
     * when a fresh list is wanted. Both branches call the same presenter method.
     */
    protected void loadData() {
        if (fromType == 0) {
            requestApiForPersonalData();
        } else {
            requestApiForShopData();
        }
    }

    /**
     * Starts the refresh animation, whose listener runs requestApi. Before initView the recycler
     * view is null and nothing happens.
     */
    public void onPullRefresh() {
        if (mRecyclerView != null)
            mRecyclerView.getmBaseRefreshLayout().autoRefresh();
    }

    private void requestApiForPersonalData() {
        mPresenter.handDealerShowCarList();
    }

    private void requestApiForShopData() {
        mPresenter.handDealerShowCarList();
    }

    /**
     * Because the subscription is sticky, the latest posted EventMessage can be delivered as soon
     * as this fragment registers. Only events flagged "mes_success" are handled. Codes 4 and 14
     * carry a series bean, 5 a price map, 3 a sort map and 9 a major bean. Every handled code sets
     * page to 1 and refreshes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadFilter(EventMessage event) {
        LogUtils.i("MainThread: ", Thread.currentThread().getName());
        hideSoftInputFromWindow();
        if (TextUtils.equals(event.getFlag(), "mes_success")) {
            if (event.getCode() == 4 || event.getCode() == 14) {
                if (event.getCode() == 4) {
                    String psgname = ((ComparePsBean.PseriesBean) event.getEvent()).getPsname();
                    // The checked state only changes when a name came with the event. An "all
                    // brands" label unchecks the button, while a null or empty name leaves its
                    // state as it was.
                    if (psgname != null && psgname.length() > 0) {
                        if (psgname.contains("全部品牌")) {
                            mTextViewFilter1.setChecked(false);
                        } else {
                            mTextViewFilter1.setChecked(true);
                        }
                    }
                    psgname = (TextUtils.isEmpty(psgname) ? "全部品牌" : psgname);
                    mTextViewFilter1.setText(psgname);
                    pbid = ((ComparePsBean.PseriesBean) event.getEvent()).getPbid();
                    psid = ((ComparePsBean.PseriesBean) event.getEvent()).getPsid();
                    page = 1;
                    onPullRefresh();
                } else {
                    String psgname = ((ComparePsBean.PseriesBean) event.getEvent()).getPsname();
                    if (psgname != null && psgname.length() > 0) {
                        if (psgname.contains("全部品牌")) {
                            mTextViewFilter1.setChecked(false);
                        } else {
                            mTextViewFilter1.setChecked(true);
                        }
                    }
                    psgname = (TextUtils.isEmpty(psgname) ? "全部品牌" : psgname);
                    mTextViewFilter1.setText(psgname);
                    pbid = ((ComparePsBean.PseriesBean) event.getEvent()).getPbid();
                    psid = ((ComparePsBean.PseriesBean) event.getEvent()).getPsid();
                    page = 1;
                    onPullRefresh();
                }
            } else if (event.getCode() == 5) {//价格区间
                // The map must hold price_text, min_price and max_price. The (int) casts unbox
                // Integer values, so a missing min or max key throws NullPointerException.
                String price_text = (String) ((Map) event.getEvent()).get("price_text");
                if ("价格不限".equals(price_text)) {
                    mTextViewFilter2.setChecked(false);
                } else {
                    mTextViewFilter2.setChecked(true);
                }
                price_text = (TextUtils.isEmpty(price_text) ? "价格不限" : price_text);
                mTextViewFilter2.setText(price_text);
                min_price = (int) ((Map) event.getEvent()).get("min_price");
                max_price = (int) ((Map) event.getEvent()).get("max_price");
                page = 1;
                onPullRefresh();
            } else if (event.getCode() == 3) {//排序
                // "0" or an unknown code shows the newest-first label unchecked, while "1" and "2"
                // show the price sort labels checked. If the map has no sort value the label stays
                // as it was but is checked, and sort becomes null.
                mTextViewFilter3.setChecked(true);
                String price_text = (String) ((Map) event.getEvent()).get("sort");
                if (price_text != null) {
                    switch (price_text) {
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
                sort = (String) ((Map) event.getEvent()).get("sort");
                page = 1;
                onPullRefresh();
            } else if (event.getCode() == 9) {
                HomePageMajorBean.DataBean deptBean = (HomePageMajorBean.DataBean) event.getEvent();

                String psgname = deptBean.getName();
                if (psgname != null && psgname.length() > 0) {
                    if (psgname.contains("全部品牌")) {
                        mTextViewFilter1.setChecked(false);
                    } else {
                        mTextViewFilter1.setChecked(true);
                    }
                }
                psgname = (TextUtils.isEmpty(psgname) ? "全部品牌" : psgname);
                mTextViewFilter1.setText(psgname);
                // Unlike the code 4 and 14 path, empty ids are sent as "0" here rather than passed
                // through as they are.
                pbid = TextUtils.isEmpty(deptBean.getPbid()) ? "0" : deptBean.getPbid();
                psid = TextUtils.isEmpty(deptBean.getPsid()) ? "0" : deptBean.getPsid();
                page = 1;
                onPullRefresh();
            }
        }
    }

    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Sent with every request and changed only by the search box listeners.
     */
    private String keyword = "";
    private AutoCompleteTextView search_edit;
    private DropdownButton mTextViewFilter1;
    private DropdownButton mTextViewFilter2;
    private DropdownButton mTextViewFilter3;
    private int min_price;
    private int max_price;
    private ImageView delete_all_iv;
    private String sort;
    /**
     * Brand options for the picker, refreshed from responses. It must stay an ArrayList for the
     * Serializable cast in the brand button's click handler.
     */
    private List<ComparePbBean> comparePbBeans = new ArrayList<>();
    private List<QuotedPriceForHomePageBean.SortBean> sortList = new ArrayList<>();
    private BusinessMajorBean mMajorBean;
    private BusinessPriceBean businessPriceBean;
    private ImageView shape_btn;
    private ImageView closed_btn;
    private OnCallBackListener onCallBackListener;
    private QuotedPriceForHomePageBean.UserBean mUserBean;
    private BasePopupView mShopConsultationPopup;
    private View bottomPopView;
    /**
     * Makes sure the scroll listener reveals the bottom bar at most once.
     */
    private boolean isBottomPopViewShown;

    /**
     * Hook that lets the host react to shape_btn clicks.
     */
    public interface OnCallBackListener {
        void onCallBack();
    }

    public OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    public void leadAddSuc() {
        // Dismisses the consultation popup only if it is still showing, then hides the bottom bar.
        if (mShopConsultationPopup != null && mShopConsultationPopup.isShow()) {
            mShopConsultationPopup.dismiss();
        }
        bottomPopView.setVisibility(View.GONE);
        BaseToast.showRoundRectToast("操作成功");
    }
}
