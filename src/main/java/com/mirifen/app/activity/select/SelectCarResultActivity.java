/*
 * Shows a paged list of car series that match a set of filter tags, and lets the user change those
 * tags through a price popup, a multi-select level popup, a brand page, a full filter page and
 * tappable tag chips. Every filter change ends up in tagFilterList, which is both the chip
 * adapter's data and the query the presenter sends. brandSelectList, levelSelectList and
 * mTagPriceBean mirror the brand, level and price parts of that list, so each editor can rebuild
 * it. Each change passes through notifyTag, which redraws the chips, resets page to 1 and requests
 * again. The presenter answers through setSuccessDataView, showNetWorkFailedStatus and
 * dismissLoading, and the first page's response also supplies the options that the level and price
 * popups show.
 */
package com.mirifen.app.activity.select;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.adapter.select.HelpSelectCarTagAdapter;
import com.mirifen.app.adapter.select.SelectCarResultAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.bean.select.SearchItemBean;
import com.mirifen.app.bean.select.SelectCarResultBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.SelectCarResultContract;
import com.mirifen.app.interfaces.presenter.SelectCarResultPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.popup.select.SelectCarLevelPopup;
import com.mirifen.app.view.popup.select.SelectCarPricePopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：搜索结果
 */
@Route(path = "/baojia/helpselectcarresult")
public class SelectCarResultActivity extends BaseMVPActivity<SelectCarResultContract.ISelectCarResultView,
        SelectCarResultPresenterImpl> implements SelectCarResultContract.ISelectCarResultView<SelectCarResultBean> {

    /**
     * Returning true opts in to the state layout, and statusLayoutManager drives the loading and
     * content states used throughout this class.
     */
    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    /**
     * Retry hook that the empty and error views call on tap. It shows the loading state and
     * requests again with whatever page currently holds; it does not reset page.
     */
    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        statusLayoutManager.showLoading();
        getData();
    }

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private SelectCarResultAdapter mAdapter;
    /**
     * Backing list for mAdapter. setSuccessDataView clears it and appends to it in place, so the
     * adapter keeps seeing the same instance.
     */
    private List<SelectCarResultBean.ListBean> listData;
    private TextView rightText;
    private TextView mTvTagPrice, mTvTagType;//标签筛选-车价
    private LinearLayout mLlSelectView;
    private FrameLayout mFlTagPrice, mFlTagBrand, mFlTagType, mFlTagMore;//标签筛选-更多
    private RecyclerView mTagRecyclerView;//标签筛选-筛选的标签
    private HelpSelectCarTagAdapter tagAdapter;//筛选的标签
    /**
     * Chip adapter data and request query at once. After initTagRecyclerView hands this instance
     * to tagAdapter it is only changed in place (clear, add, remove), because reassigning it would
     * leave the chips showing a stale list. Entries are told apart by getT(): "pbid" for brand,
     * "level" for level and "price" for price.
     */
    public List<LBean> tagFilterList = new ArrayList<>();//筛选标签
    public List<LBean> brandSelectList = new ArrayList<>();//品牌标签
    public List<LBean> levelSelectList = new ArrayList<>();//级别标签
    /**
     * Level options offered by the level popup, taken from the "level" search item of a first-page
     * response.
     */
    public List<LBean> levelList = new ArrayList<>();
    public List<SearchItemBean> filterList = new ArrayList<>();//筛选列表
    /**
     * A value of 1 asks for the first page. After each response it holds the server's next page,
     * and 0 there means nothing more to load; both 0 and 1 are treated as "first page" by the
     * view-state methods.
     */
    private int page = 1;//加载更多页码
    /**
     * Filled by the companion ARouter injector from the intent's "type" extra, and sent to the
     * presenter and to the filter page as a string.
     */
    public int type = 0;//选车类型
    public int isToHelp = 0;//是否直接跳转到帮我选车页面
    private LinearLayout layout_right;

    /**
     * Request codes for onActivityResult. The brand page answers TO_BRAND_CODE. The filter page
     * answers TO_SEARCH_CAR_CODE when opened from the "more" tab, or TO_SEARCH_CAR_CODE_CLOSE when
     * opened straight from initView, where an isClose result finishes this screen.
     */
    public static final int TO_BRAND_CODE = 116;//品牌传递code
    public static final int TO_SEARCH_CAR_CODE = 117;//去重新搜索页面--更多
    public static final int TO_SEARCH_CAR_CODE_CLOSE = 118;//去重新搜索页面
    /**
     * Values sent as "fromType" to the filter page; this class sends only FROM_LIST_MORE itself
     * and otherwise forwards the fromType it was given.
     */
    public static final int FROM_FILTER = 333;//跳转来源--筛选
    public static final int FROM_MORE = 222;//跳转来源--更多
    public static final int FROM_LIST_MORE = 444;//跳转来源--列表更多跳来

    @Override
    public SelectCarResultPresenterImpl createPresenter() {
        // The presenter holds this view through a WeakReference, so a pending request does not
        // keep the activity reachable.
        return new SelectCarResultPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initData() {
        listData = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        // Both lists arrive as Serializable extras and replace the empty defaults before the chip
        // adapter is built further down, so the adapter wraps the incoming tag list.
        tagFilterList = (List<LBean>) getIntent().getExtras().getSerializable("tagFilterList");
        brandSelectList = (List<LBean>) getIntent().getExtras().getSerializable("brandSelectList");
        isToHelp = getIntent().getExtras().getInt("isToHelp", 0);
        // An empty (non-null) tag list means nothing was chosen yet, so the filter page is opened
        // at once with an empty list. Its result comes back under TO_SEARCH_CAR_CODE_CLOSE, where
        // isClose finishes this screen and anything else becomes the new filter.
        if (tagFilterList != null && tagFilterList.size() == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tagFilterList", (Serializable) new ArrayList<LBean>());
            bundle.putString("type", "" + type);
            int fromType = getIntent().getExtras().getInt("fromType");
            bundle.putInt("fromType", fromType);
            ARouterUtils.navigation("/baojia/helpselectcar", bundle, SelectCarResultActivity.this, TO_SEARCH_CAR_CODE_CLOSE, R.anim.slide_in_bottom, R.anim.hold);
        }
        // A positive isToHelp also opens the filter page immediately, carrying the current tags so
        // the user can edit them there.
        if(isToHelp>0){
            Bundle bundle = new Bundle();
            bundle.putSerializable("tagFilterList", (Serializable) tagFilterList);
            bundle.putString("type", "" + type);
            int fromType = getIntent().getExtras().getInt("fromType");
            bundle.putInt("fromType", fromType);
            ARouterUtils.navigation("/baojia/helpselectcar", bundle, SelectCarResultActivity.this, TO_SEARCH_CAR_CODE_CLOSE, R.anim.slide_in_bottom, R.anim.hold);
        }
        // Seeds levelSelectList with every "level" tag, so the level popup opens with them ticked.
        for (int i = 0; i < tagFilterList.size(); i++) {
            if (tagFilterList.get(i).getT().equals("level")) {
                levelSelectList.add(tagFilterList.get(i));
            }
        }
        boolean isPrice = false;
        // Only the first "price" tag is used. It is copied field by field into a new bean, so
        // later changes to mTagPriceBean do not alter the entry in tagFilterList.
        for (int i = 0; i < tagFilterList.size(); i++) {
            if (tagFilterList.get(i).getT().equals("price")) {
                mTagPriceBean = new LBean();
                mTagPriceBean.setV(tagFilterList.get(i).getV());
                mTagPriceBean.setN(tagFilterList.get(i).getN());
                mTagPriceBean.setT(tagFilterList.get(i).getT());
                isPrice = true;
                break;
            }
        }
        // With no price tag, a default bean named "价格不限" is used. The popups compare against that
        // name to decide whether a price chip belongs in the list.
        if (!isPrice) {
            mTagPriceBean = new LBean();
            mTagPriceBean.setV("0_0");
            mTagPriceBean.setN("价格不限");
            mTagPriceBean.setT("price");
        }
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        // Views must be found before the chip list, result list and refresh layout are configured;
        // the first request is then made behind the loading state.
        initFindViewById();
        createTitleLayout("选车结果");
        initTagRecyclerView();
        initRecyclerView();
        initRefreshView();
        initGlideOptimize();
        statusLayoutManager.showLoading();
        getData();
        YiLuEvent.onEvent("YILU_APP_XCJG_P");
    }

    private void initFindViewById() {
        layout_right = (LinearLayout) findViewById(R.id.layout_right);
        rightText = findViewById(R.id.rightText);
        mTvTagPrice = findViewById(R.id.tv_tag_price);
        mFlTagPrice = findViewById(R.id.fl_tag_price);
        mTvTagType = findViewById(R.id.tv_tag_type);
        mFlTagType = findViewById(R.id.fl_tag_type);
        mFlTagBrand = findViewById(R.id.fl_tag_brand);
        mFlTagMore = findViewById(R.id.fl_tag_more);
        mLlSelectView = findViewById(R.id.ll_select_view);
        mTagRecyclerView = findViewById(R.id.tag_recycler_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    public void initListener() {
        rightText.setText("重置");
        // Reset clears every selection mirror and tagFilterList, and restores the default price.
        // notifyTag(true) then hides the chips and reloads from page 1.
        rightText.setOnClickListener(view -> {
            YiLuEvent.onEvent("YILU_APP_XCJG_CZ_C");
            tagFilterList.clear();
            brandSelectList.clear();
            levelSelectList.clear();
            levelList.clear();
            mTagPriceBean = new LBean();
            mTagPriceBean.setV("0_0");
            mTagPriceBean.setN("价格不限");
            mTagPriceBean.setT("price");
            notifyTag(true);
        });
        mFlTagPrice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                YiLuEvent.onEvent("YILU_APP_XCJG_JG_C");
                // priceItem is null until a first-page response has supplied the price options, so
                // taps before then are ignored.
                if (priceItem == null) return;
                // The popup is rebuilt on every open so it reflects the current mTagPriceBean and
                // priceItem; a tap while it is showing just closes it.
                if (pricePopupView != null) {
                    if (!pricePopupView.isShow()) {
                        showPricePopView();
                        pricePopupView.show();
                    } else {
                        pricePopupView.dismiss();
                    }
                } else {
                    showPricePopView();
                    pricePopupView.show();
                }
            }
        });
        mFlTagBrand.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                YiLuEvent.onEvent("YILU_APP_XCJG_PP_C");
                // Only the "pbid" tags are passed, so the brand page can pre-select the current
                // brands. Its answer is handled under TO_BRAND_CODE.
                List<LBean> list = new ArrayList<>();
                for (int i = 0; i < tagFilterList.size(); i++) {
                    LBean bean = tagFilterList.get(i);
                    if (bean.getT().equals("pbid")) {
                        list.add(bean);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("brandTagList", (Serializable) list);//传递到品牌选中list
                ARouterUtils.navigation("/baojia/selectbrand", bundle, SelectCarResultActivity.this, TO_BRAND_CODE, R.anim.slide_in_bottom, R.anim.hold);
            }
        });
        mFlTagType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                YiLuEvent.onEvent("YILU_APP_XCJG_LX_C");
                // Same toggle as the price tab. Rebuilding on each open passes the latest
                // levelList and levelSelectList to the popup.
                if (typePopupView != null) {
                    if (!typePopupView.isShow()) {
                        showLevelPopView();
                        typePopupView.show();
                    } else {
                        typePopupView.dismiss();
                    }
                } else {
                    showLevelPopView();
                    typePopupView.show();
                }
            }
        });
        mFlTagMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                YiLuEvent.onEvent("YILU_APP_XCJG_GD_C");
                // Any open dropdown is closed first, so it does not stay over the list while the
                // filter page is on top.
                if (pricePopupView != null) {
                    if (pricePopupView.isShow()) {
                        pricePopupView.dismiss();
                    }
                }
                if (typePopupView != null) {
                    if (typePopupView.isShow()) {
                        typePopupView.dismiss();
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("tagFilterList", (Serializable) tagFilterList);
                bundle.putString("type", "" + type);
                int fromType = FROM_LIST_MORE;//从该列表跳转过去
                bundle.putInt("fromType", fromType);
                ARouterUtils.navigation("/baojia/helpselectcar", bundle, SelectCarResultActivity.this, TO_SEARCH_CAR_CODE, R.anim.slide_in_bottom, R.anim.hold);
            }
        });
    }

    /**
     * Marks a filter tab as open or closed by swapping the end drawable (the third argument of
     * setCompoundDrawablesWithIntrinsicBounds is the right side) and the text color.
     */
    public void setChecked(TextView textView, boolean isShow) {
        Drawable drawable;
        if (isShow) {
            drawable = getResources().getDrawable(R.drawable.icon_redio_selected);
            textView.setTextColor(getResources().getColor(R.color.base_primary));
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_redion_unselect);
            textView.setTextColor(getResources().getColor(R.color.base_text_body));
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                null, drawable, null);
    }

    private void initRefreshView() {
        // Pull-to-refresh always restarts from page 1. When offline it only ends the animation
        // after 500 ms, and no request is made.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        // Load-more reuses page as the last response set it, which is the server's next page.
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more animation runs until the response ends it and sets the
                // no-more-data state.
                getData();
            } else {
                // Offline, the animation ends after 500 ms and no-more-data is cleared, so the
                // user can try loading more again.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initTagRecyclerView() {
        // Horizontal strip of removable filter chips, bound to the same tagFilterList instance the
        // requests use.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mTagRecyclerView.setLayoutManager(manager);
        tagAdapter = new HelpSelectCarTagAdapter(R.layout.view_tag_select_car, tagFilterList);
        int leftAndRight = SizeUtils.dp2px(16);
        int itemPadding = SizeUtils.dp2px(6);
        int top = SizeUtils.dp2px(12);
        mTagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter<?> adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter == null || layoutManager == null) {
                    return;
                }
                // Offsets give 16 dp at the strip's outer edges and 6 dp between chips, plus 12 dp
                // above and below. For three chips, positions 0, 1 and 2 get left|right of 16|6,
                // 6|6 and 6|16. A single chip takes the first branch and gets 16|6.
                if (pos == 0) {
                    outRect.left = leftAndRight;
                    outRect.right = itemPadding;
                } else if (tagAdapter.getData().size() > pos && pos == tagAdapter.getData().size() - 1) {
                    outRect.left = itemPadding;
                    outRect.right = leftAndRight;
                } else {
                    outRect.left = itemPadding;
                    outRect.right = itemPadding;
                }
                outRect.top = top;
                outRect.bottom = top;
            }
        });
        mTagRecyclerView.setAdapter(tagAdapter);
        // Tapping a chip removes that filter. The bounds check skips clicks on positions that no
        // longer exist.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (tagAdapter.getData().size() <= position || position < 0) {
                return;
            }
            LBean lBean = tagAdapter.getData().get(position);
            tagFilterList.remove(lBean);
            // A removed level tag is matched in levelSelectList by its name (getN), and only the
            // first match is dropped.
            Iterator<LBean> iterator = levelSelectList.iterator();
            while (iterator.hasNext()) {
                LBean next = iterator.next();
                if ("level".equals(lBean.getT()) && next.getN().equals(lBean.getN())) {
                    iterator.remove();
                    break;
                }
            }
            // A removed brand tag is matched in brandSelectList by its value (getV), so the brand
            // page and the popups will not add it back.
            Iterator<LBean> iterator1 = brandSelectList.iterator();
            while (iterator1.hasNext()) {
                LBean next = iterator1.next();
                if ("pbid".equals(lBean.getT()) && next.getV().equals(lBean.getV())) {
                    iterator1.remove();
                    Log.e("======", next + "已经移除");
                    break;
                }
            }
            // Removing the price chip restores the default price bean, so the popups will not add
            // a price chip back.
            if ("price".equals(lBean.getT())) {
                mTagPriceBean = new LBean();
                mTagPriceBean.setV("0_0");
                mTagPriceBean.setN("价格不限");
                mTagPriceBean.setT("price");
            }
            notifyTag(true);
        });
        // The strip is hidden when there are no tags; notifyTag repeats this check after each
        // change.
        if (tagFilterList.size() > 0) {
            mTagRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTagRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new SelectCarResultAdapter(R.layout.item_select_car_result, listData);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine line = new RecycleViewItemLine(this, 0,
                1, getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(line);
        // The local type here is the tapped series' own type, not the activity's type field. Both
        // it and psid are passed on to open that series.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listData.size() <= position || position < 0) {
                return;
            }
            String psid = listData.get(position).getPsid();
            String type = listData.get(position).getPseries_type();
            SkipToActivityUitls.skipToChoose(psid + "", type);
        });
    }

    private void initGlideOptimize() {
        // Image loads are paused while the list scrolls and resumed once it is idle.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // isDestroyed exists only from API 17. Older devices check isFinishing alone, so
                // Glide.with is not called for an activity that is going away.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (!isDestroyed() && !isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(SelectCarResultActivity.this).resumeRequests();
                        } else {
                            Glide.with(SelectCarResultActivity.this).pauseRequests();
                        }
                    }
                } else {
                    if (!isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(SelectCarResultActivity.this).resumeRequests();
                        } else {
                            Glide.with(SelectCarResultActivity.this).pauseRequests();
                        }
                    }
                }
            }
        });
    }

    private void getData() {
        if (mPresenter != null) {
            // Sends the whole tag list, the page to load and type as a string. Nothing is
            // requested while there is no presenter.
            mPresenter.getGetSearchList(tagFilterList, page, "" + type);
        }
    }

    @Override
    public void setSuccessDataView(SelectCarResultBean bean) {
        if (bean != null) {
            layout_right.setVisibility(View.VISIBLE);
            List<SelectCarResultBean.ListBean> list = bean.getList();
            // page still holds the page just requested, so 1 (or 0) marks a first-page response.
            // Only such a response refreshes levelList and priceItem from its search items.
            if (page == 1 || page == 0) {
                filterList = bean.getSearchItem();
                for (int i = 0; i < filterList.size(); i++) {
                    if ("level".equals(filterList.get(i).getT())) {
                        levelList = filterList.get(i).getL();
                    } else if ("price".equals(filterList.get(i).getT())) {
                        priceItem = filterList.get(i);
                    }
                }
            }
            // A first-page response replaces the list, dropping rows and header views before the
            // new rows are appended.
            if (page == 1 || page == 0) {
                listData.clear();
                mAdapter.removeAllHeaderView();
                mAdapter.notifyDataSetChanged();
            }
            // Only the newly appended range is announced. For example, with 20 rows shown and 20
            // returned, positionStart is 20, itemCount is 40, and rows 20 to 39 are inserted.
            int positionStart = listData.size();
            if (list != null) {
                listData.addAll(list);
            }
            int itemCount = listData.size();
            if (positionStart < itemCount) {
                mAdapter.notifyItemRangeInserted(positionStart, itemCount - positionStart);
            }
            // An empty result switches to the empty view, but setEmptyView acts only while page is
            // 0 or 1, so an empty later page leaves the list as it is.
            if (listData.size() == 0) {
                setEmptyView();
            } else {
                showContentView();
            }
            // From here on page is the next page to fetch. A value of 0 marks the end of the data,
            // and load-more then shows no-more-data.
            page = bean.getNextPage();
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            setEmptyView();
        }
    }

    /**
     * Restarts the query from page 1. With rows on screen it first jumps to the top and ends any
     * load-more; isRefresh then goes through autoRefresh, whose listener resets page and fetches,
     * while false fetches directly. With an empty list it only fetches.
     */
    public void scrollToTop(boolean isRefresh) {
        LogUtils.d("回到顶部");
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            }
            mSwipeRefreshLayout.finishLoadMore();
            if (isRefresh) {
                mSwipeRefreshLayout.autoRefresh();
            } else {
                page = 1;
                getData();
            }
        } else {
            page = 1;
            getData();
        }
    }

    /**
     * Refresh and load-more are turned back on here, since the empty and error views switch them
     * off.
     */
    private void showContentView() {
        setRefreshAndLoad();
        statusLayoutManager.showContent();
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void setEmptyView() {
        // Only a first-page outcome replaces the list with the empty layout. Its tap retries
        // through reLoadNetWorkData, and pull gestures stay off until content returns.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View emptyView = mAdapter.getEmptyView();
            TextView tvContent = emptyView.findViewById(R.id.tv_content);
            tvContent.setText("暂无数据");
            emptyView.findViewById(R.id.rl_no_data).setOnClickListener(v -> reLoadNetWorkData());
            noRefreshAndLoad();
        }
    }

    private void setNetWorkFailedStatus(String message) {
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            // A connected device gets the data-error layout and an offline one gets the
            // network-error layout; both retry on tap.
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                TextView tvContent = emptyView.findViewById(R.id.tv_content);
                tvContent.setText("暂无数据");
                emptyView.findViewById(R.id.rl_error_data).setOnClickListener(v -> reLoadNetWorkData());
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                mAdapter.getEmptyView().findViewById(R.id.rl_set_network).setOnClickListener(v -> reLoadNetWorkData());
            }
            noRefreshAndLoad();
        }
    }

    private void setRefreshAndLoad() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setEnableLoadMore(true);
    }

    private void noRefreshAndLoad() {
        mSwipeRefreshLayout.setEnableRefresh(false);
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK answers that carry extras are handled; cancelled or empty results leave
        // the filters as they are.
        if (resultCode == RESULT_OK) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            if (requestCode == TO_BRAND_CODE) {
                // Every "pbid" tag is replaced by the returned brands, which go to the front. For
                // example, [pbid A, level X, price P] with B and C returned becomes [B, C, level
                // X, price P].
                if (data.getExtras().getSerializable("brandSelectList") != null) {
                    page = 1;
                    Iterator<LBean> iterator = tagFilterList.iterator();
                    while (iterator.hasNext()) {
                        LBean next = iterator.next();
                        if ("pbid".equals(next.getT())) {
                            iterator.remove();
                            Log.e("======", next + "已经移除");
                        }
                    }
                    brandSelectList.clear();
                    brandSelectList.addAll((List<LBean>) data.getExtras().getSerializable("brandSelectList"));
                    tagFilterList.addAll(0, brandSelectList);
                    notifyTag(true);
                }
            } else if (requestCode == TO_SEARCH_CAR_CODE) {
                // The filter page returns the whole selection. Tags and brands are replaced, and
                // the level and price mirrors are rebuilt from the new tags in the same way as in
                // initView.
                page = 1;
                tagFilterList.clear();
                tagFilterList.addAll((List<LBean>) data.getExtras().getSerializable("tagFilterList"));
                brandSelectList.clear();
                brandSelectList.addAll((List<LBean>) data.getExtras().getSerializable("brandSelectList"));
                levelSelectList.clear();
                for (int i = 0; i < tagFilterList.size(); i++) {
                    if ("level".equals(tagFilterList.get(i).getT())) {
                        levelSelectList.add(tagFilterList.get(i));
                    }
                }
                boolean isPrice = false;
                for (int i = 0; i < tagFilterList.size(); i++) {
                    if ("price".equals(tagFilterList.get(i).getT())) {
                        mTagPriceBean = new LBean();
                        mTagPriceBean.setV(tagFilterList.get(i).getV());
                        mTagPriceBean.setN(tagFilterList.get(i).getN());
                        mTagPriceBean.setT(tagFilterList.get(i).getT());
                        isPrice = true;
                        break;
                    }
                }
                if (!isPrice) {
                    mTagPriceBean = new LBean();
                    mTagPriceBean.setV("0_0");
                    mTagPriceBean.setN("价格不限");
                    mTagPriceBean.setT("price");
                }
                notifyTag(true);
            } else if (requestCode == TO_SEARCH_CAR_CODE_CLOSE) {
                // getBoolean is false when isClose is missing, so only an explicit true closes
                // this screen. Otherwise the result is applied like TO_SEARCH_CAR_CODE.
                if (!data.getExtras().getBoolean("isClose")) {
                    page = 1;
                    tagFilterList.clear();
                    tagFilterList.addAll((List<LBean>) data.getExtras().getSerializable("tagFilterList"));
                    brandSelectList.clear();
                    brandSelectList.addAll((List<LBean>) data.getExtras().getSerializable("brandSelectList"));
                    levelSelectList.clear();
                    for (int i = 0; i < tagFilterList.size(); i++) {
                        if ("level".equals(tagFilterList.get(i).getT())) {
                            levelSelectList.add(tagFilterList.get(i));
                        }
                    }
                    boolean isPrice = false;
                    for (int i = 0; i < tagFilterList.size(); i++) {
                        if ("price".equals(tagFilterList.get(i).getT())) {
                            mTagPriceBean = new LBean();
                            mTagPriceBean.setV(tagFilterList.get(i).getV());
                            mTagPriceBean.setN(tagFilterList.get(i).getN());
                            mTagPriceBean.setT(tagFilterList.get(i).getT());
                            isPrice = true;
                            break;
                        }
                    }
                    if (!isPrice) {
                        mTagPriceBean = new LBean();
                        mTagPriceBean.setV("0_0");
                        mTagPriceBean.setN("价格不限");
                        mTagPriceBean.setT("price");
                    }
                    notifyTag(true);
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Common end of every filter change: it redraws the chips from tagFilterList, sets their
     * visibility and reloads page 1 through scrollToTop(false), which resets page whatever
     * isRefresh is.
     */
    private void notifyTag(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        tagAdapter.notifyDataSetChanged();
        if (tagFilterList.size() > 0) {
            mTagRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTagRecyclerView.setVisibility(View.GONE);
        }
        scrollToTop(false);
    }

    /**
     * 价格筛选
     */
    private SelectCarPricePopup pricePopup;
    /**
     * Current price choice, kept even when it is the default "价格不限". The popups re-insert it into
     * tagFilterList only when it is not that default.
     */
    private LBean mTagPriceBean;
    /**
     * Fresh copy of mTagPriceBean, made each time the price popup is built.
     */
    public LBean mTagPriceBean2;
    private BasePopupView pricePopupView;
    /**
     * Price search item from the latest first-page response; it stays null until one arrives.
     */
    public SearchItemBean priceItem;

    private void showPricePopView() {
        mTagPriceBean2 = new LBean();
        mTagPriceBean2.setT(mTagPriceBean.getT());
        mTagPriceBean2.setV(mTagPriceBean.getV());
        mTagPriceBean2.setN(mTagPriceBean.getN());
        // The pick becomes the new price. Brand and price tags are removed, the price goes to the
        // front unless it is "价格不限", and the brands go in ahead of it. For example, [pbid A, price
        // P1, level X] picking P2 becomes [A, P2, level X].
        pricePopup = new SelectCarPricePopup(this, bean -> {
            mTagPriceBean = bean;
            Iterator<LBean> iterator = tagFilterList.iterator();
            while (iterator.hasNext()) {
                LBean next = iterator.next();
                if (next.getT().equals("pbid") || next.getT().equals("price")) {
                    iterator.remove();
                    Log.e("======", next + "已经移除");
                }
            }
            if (!mTagPriceBean.getN().equals("价格不限")) {
                tagFilterList.add(0, bean);
            }
            tagFilterList.addAll(0, brandSelectList);
            notifyTag(true);
        }, priceItem);
        // Anchored under the filter bar. onShow and onDismiss keep the price tab's highlight in
        // step with the dropdown.
        pricePopupView = new XPopup.Builder(this)
                .atView(mLlSelectView)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public void onShow() {
                        setChecked(mTvTagPrice, true);
                    }

                    @Override
                    public void onDismiss() {
                        setChecked(mTvTagPrice, false);
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                })
                .asCustom(pricePopup);
    }

    /**
     * 多选级别
     */
    private SelectCarLevelPopup typePopup;
    private BasePopupView typePopupView;

    private void showLevelPopView() {
        // The popup returns the full set of ticked levels. Level, brand and price tags are removed
        // and re-added in the order brands, price (unless "价格不限"), then levels, then the rest. For
        // example, [A, P, level X, other] picking Y and Z becomes [A, P, Y, Z, other].
        typePopup = new SelectCarLevelPopup(this, list -> {
            Iterator<LBean> iterator = tagFilterList.iterator();
            while (iterator.hasNext()) {
                LBean next = iterator.next();
                if (next.getT().equals("level") || next.getT().equals("pbid") || next.getT().equals("price")) {
                    iterator.remove();
                    Log.e("======", next + "已经移除");
                }
            }
            levelSelectList.clear();
            levelSelectList.addAll(list);
            tagFilterList.addAll(0, list);
            if (!mTagPriceBean.getN().equals("价格不限")) {
                tagFilterList.add(0, mTagPriceBean);
            }
            tagFilterList.addAll(0, brandSelectList);
            notifyTag(true);
        }, levelList, levelSelectList);
        // Anchored under the filter bar like the price popup; its callbacks highlight the level
        // tab while it is open.
        typePopupView = new XPopup.Builder(this)
                .atView(mLlSelectView)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public void onShow() {
                        setChecked(mTvTagType, true);
                    }

                    @Override
                    public void onDismiss() {
                        setChecked(mTvTagType, false);
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                })
                .asCustom(typePopup);
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // A failed first page replaces the list with an error layout. A failed later page keeps
        // the rows already loaded and only shows a toast.
        if (page == 0 || page == 1) {
            setNetWorkFailedStatus(message);
        } else {
            BaseToast.showRoundRectToast("网络加载错误~");
        }
    }

    @Override
    public void dismissLoading() {
        // Hides the loading state and ends both refresh and load-more animations, whatever the
        // outcome of the request.
        if (null != statusLayoutManager) {
            statusLayoutManager.goneLoading();
        }
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_car_result;
    }
}
