/*
 * Hosts a strip of category or author tags above a child IndexFallChildFragment, which it places
 * in yc_content_layout with the child's own code. The "type" argument picks the layout: a
 * four-column grid for "guanzhu", or a horizontal strip with a white background and computed
 * spacing for every other type. Tag taps either switch the child fragment to another code
 * ("remen") or open an author page ("dav"). The child reports its tag list back through
 * updateTagList, which tags each item with a view type, refills tagData in place and reapplies
 * selection in toSuccessDataView. currentRemenSelectedCode is shared state: tag clicks, setData
 * and onLazyInitView all read or write it.
 */
package com.mirifen.app.fragment.index;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.index.IndexChildTagNewAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.base.SendListener;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.IndexChildContract;
import com.mirifen.app.interfaces.presenter.IndexChildPresenterImpl;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.recyclerview.CenterLayoutManager;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexChildNewFragment extends BaseStateMVPFragment<IndexChildContract.IIndexChildView, IndexChildPresenterImpl> implements IndexChildContract.IIndexChildView<IndexIndexNewBean>, IndexFallChildFragment.UpdateTagListener {

    private RecyclerView mTagRecyclerView;
    /**
     * Tag items shown by tagAdapter; updateTagList clears and refills this same list object
     * instead of assigning a new one, so the click handlers and the adapter keep indexing the
     * current contents.
     */
    private ArrayList<IndexIndexNewBean.ChildCateBean> tagData = new ArrayList<>();
    private IndexChildTagNewAdapter tagAdapter;
    private ConstraintLayout mRootView;
    private String type;
    private String cateCode;
    /**
     * Category handed in through setData; a code of "remen_tuijian" makes onLazyInitView build the
     * child fragment early and makes toSuccessDataView recompute the selection.
     */
    private IndexIndexNewBean.ChildCateBean childCateBean;


    /**
     * Starts at 1 and is not changed here, so setEmptyView and showNetWorkFailedStatus treat every
     * call as a first-page result.
     */
    private int page = 1;
    /**
     * Stored by setData and passed on to the child fragment only in the "remen_tuijian" branch of
     * onLazyInitView.
     */
    private int hasNextPage = 0;
    /**
     * Null until changeCurFragment first runs; each call replaces it with a new instance, so
     * scrollToTop and onLazyInitView depend on that ordering.
     */
    private IndexFallChildFragment indexFallChildFragment;
    SendListener listener;
    private boolean isSupportRefresh = false;

    /**
     * Without the refresh flag, onCreate's getBoolean returns false, so the child fragment gets
     * isSupportRefresh false.
     */
    public static IndexChildNewFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        IndexChildNewFragment fragment = new IndexChildNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both values go into the arguments Bundle so onCreate can restore them when the system
     * recreates the fragment.
     */
    public static IndexChildNewFragment newInstance(String type, boolean isSupportRefresh) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("isSupportRefresh", isSupportRefresh);
        IndexChildNewFragment fragment = new IndexChildNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets type and cateCode together; if arguments are present, onCreate later overwrites both
     * with the "type" argument.
     */
    public void setType(String type) {
        this.type = type;
        this.cateCode = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields keep their defaults when no arguments were set, for example when only setType was
        // called.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.type = bundle.getString("type");
            this.cateCode = type;
            isSupportRefresh = bundle.getBoolean("isSupportRefresh");
        }
    }

    @Override
    protected IndexChildPresenterImpl createPresenter() {
        return new IndexChildPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_index_fragment_fall;
    }

    /**
     * Appends instead of replacing, and ignores a null or empty list so existing tags are kept.
     */
    public void setTagData(List<IndexIndexNewBean.ChildCateBean> tagData) {
        if (null == tagData || tagData.size() <= 0) {
            return;
        }
        this.tagData.addAll(tagData);
    }

    /**
     * childCateBean must be non-null because its code is read at once to seed
     * currentRemenSelectedCode.
     */
    public void setData(IndexIndexNewBean.ChildCateBean childCateBean, int hasNextPage) {
        this.childCateBean = childCateBean;
        currentRemenSelectedCode = childCateBean.getCode();
        this.hasNextPage = hasNextPage;
    }

    @Override
    protected void requestApi() {
        getData();
    }

    public void requestApiOut() {
        requestApi();
    }

    @Override
    public void initData() {
        // Replaces the list before initView builds the adapter over it; after the adapter exists
        // the list is only changed in place.
        this.tagData = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initTagRecyclerView();
    }

    private void initFindViewById(View view) {
        mTagRecyclerView = view.findViewById(R.id.tag_recycler_view);
        mRootView = view.findViewById(R.id.rootView);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {//已经对用户已经可见
        super.onLazyInitView(savedInstanceState);
        // For a "remen_tuijian" page whose selection has not moved, the child fragment is created
        // here and given hasNextPage before getData runs.
        if (childCateBean != null && childCateBean.getCode().equals("remen_tuijian")) {
            if (currentRemenSelectedCode.equals(childCateBean.getCode())) {
                changeCurFragment(childCateBean.getCode());
                indexFallChildFragment.setHasNextPage(hasNextPage);
                isCreate = true;
                LogUtils.v("DaLong_LazyInit", "无需刷新" + type);
            }
        }
        // Clears the status layout's loading or error view before getData decides between
        // refreshing tags and swapping the child fragment.
        showContentView();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initTagRecyclerView() {
        LinearLayoutManager layoutManager;
        // The grid branch gets no item decoration; the spacing below applies only to the
        // horizontal strip.
        if ("guanzhu".equals(type)) {
            layoutManager = new GridLayoutManager(activity, 4);
            mTagRecyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            mTagRecyclerView.setLayoutManager(layoutManager);
            mTagRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
            // Base gap in pixels; at a density of 2 this is 16 px, so top is 8, the first tag's
            // left is 32 and the last tag's right is 32.
            int space = SizeUtils.dp2px(8);
            mTagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull
                        RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int itemPosition = parent.getChildAdapterPosition(view);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                    if (null == adapter || null == layoutManager) {
                        return;
                    }
                    // Every tag gets half the base gap above it.
                    outRect.top = space / 2;

                    // The first tag gets a double left gap, or none for "bendi".
                    if (itemPosition == 0) {
                        outRect.left = 2 * space;
                        if ("bendi".equals(type)) {
                            outRect.left = 0;
                        }
                    } else if (tagAdapter.getData().size() > itemPosition && itemPosition == tagAdapter.getData().size() - 1) {
                        outRect.left = space;
                        if ("guanzhu".equals(type) || "dav".equals(type)) {
                            outRect.left = 2 * space;
                        }
                        outRect.right = 2 * space;
                    } else {
                        outRect.left = space;
                        if ("guanzhu".equals(type) || "dav".equals(type)) {
                            outRect.left = 2 * space;
                        }
                    }
                }
            });
        }
        // The adapter is built over tagData, so later changes to that list show up only after
        // notifyDataSetChanged.
        tagAdapter = new IndexChildTagNewAdapter(tagData, this);
        mTagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int i) {
                IndexIndexNewBean.ChildCateBean childCateBean = tagData.get(i);
                // Both follow buttons make the same presenter call with the item's cuid and
                // author_id; only add_focused asks for confirmation first, and cancelling does
                // nothing.
                if (view.getId() == R.id.add_focused || view.getId() == R.id.add_focus2) {
                    if (view.getId() == R.id.add_focused) {
                        DialogUtils.showNormalDialog(getActivity(), "提示", "确认不再关注？", "取消", "确认", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.addFocus(childCateBean.getCuid(), childCateBean.getAuthor_id());

                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false);
                    } else {
                        mPresenter.addFocus(childCateBean.getCuid(), childCateBean.getAuthor_id());
                    }
                } else if (view.getId() == R.id.avatar || view.getId() == R.id.title) {
                    // View type 4 is the one updateTagList assigns for "dav", so only author tags
                    // on that channel log this event.
                    if (baseAdapter.getItemViewType(i) == 4) {
                        YiLuEvent.onEvent("YILU_M_SY_DV_C");
                    }
                    // The author page receives both ids as strings, converted with String.valueOf.
                    Bundle bundles = new Bundle();
                    bundles.putString("authorId", String.valueOf(childCateBean.getAuthor_id()));
                    bundles.putString("uid", String.valueOf(childCateBean.getCuid()));
                    ARouterUtils.navigation("/my/mainpage", bundles);
                }
            }
        });

        tagAdapter.setOnItemClickListener((baseAdapter, view, i) -> {
            // The position is checked against the adapter's data before tagData is indexed.
            if (tagAdapter.getData().size() > i && i >= 0) {
                IndexIndexNewBean.ChildCateBean childCateBean = tagData.get(i);
                if ("remen".equals(type)) {
                    // Tapping the tag that is already selected does nothing, so the child fragment
                    // is not rebuilt.
                    if (childCateBean.isSelect()) {
                        return;
                    }
                    // Leaves exactly one tag selected: the tapped one; its code becomes
                    // currentRemenSelectedCode.
                    for (int j = 0; j < tagData.size(); j++) {
                        if (j == i) {
                            childCateBean.setSelect(true);
                            currentRemenSelectedCode = childCateBean.getCode();
                        } else {
                            tagData.get(j).setSelect(false);
                        }
                    }
                    // Logs an analytics event only for the listed tag names; other names log
                    // nothing.
                    switch (childCateBean.getName()) {
                        case "推荐":
                            YiLuEvent.onEvent("YILU_APP_SY_RM_TJ_C");
                            break;
                        case "新车":
                            YiLuEvent.onEvent("YILU_APP_SY_RM_XC_C");
                            break;
                        case "用车":
                            YiLuEvent.onEvent("YILU_APP_SY_RM_YC_C");
                            break;
                        case "玩车":
                            YiLuEvent.onEvent("YILU_APP_SY_RM_WC_C");
                            break;
                        case "导购":
                            YiLuEvent.onEvent("YILU_APP_SY_RM_DG_C");
                            break;
                        case "评测":
                            YiLuEvent.onEvent("YILU_APP_SY_RM_PC_C");
                            break;
                        case "买车":
                            YiLuEvent.onEvent("YILU_APP_SY_RM_MC_C");
                            break;
                        case "官方调价":
                            YiLuEvent.onEvent("YILU_APP_SY_RM_GFTJ_C");
                            break;
                    }
                    tagAdapter.notifyDataSetChanged();
                    // Scrolls the strip to the tapped position through the same layout manager
                    // that was built for it above.
                    layoutManager.smoothScrollToPosition(mTagRecyclerView, new RecyclerView.State(), i);
                    // Replaces the child fragment with a new one for the tapped tag's code.
                    changeCurFragment(childCateBean.getCode());
                } else if ("dav".equals(type)) {
                    Bundle bundles = new Bundle();
                    bundles.putString("authorId", String.valueOf(childCateBean.getAuthor_id()));
                    bundles.putString("uid", String.valueOf(childCateBean.getCuid()));
                    ARouterUtils.navigation("/my/mainpage", bundles);
                }
            }
        });
    }

    /**
     * Delegates to the current child fragment, so at least one changeCurFragment call must have
     * run first.
     */
    public void scrollToTop() {
        LogUtils.d("回到顶部");
        indexFallChildFragment.scrollToTop();
    }


    private void getData() {
        // A null or empty type does nothing; "remen" only reapplies tag selection, and any other
        // type rebuilds the child fragment with the type as its code.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("remen")) {
                toSuccessDataView();
            } else {
                changeCurFragment(type);
            }
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Also hides the loading view directly, and skips that when the status layout has not been
        // created.
        if (null != statusLayoutManager) {
            statusLayoutManager.goneLoading();
        }
    }


    @Override
    public void setSuccessDataView(IndexBigVBean indexDailyBean) {

    }

    @Override
    public void setSuccessDataView(IndexIndexNewBean newDataBean) {

    }

    private boolean isCreate;
    private boolean isCreateSuccess;
    public void toSuccessDataView() {
        // An empty tag list hides the strip entirely instead of showing an empty row.
        if (tagData != null && tagData.size() > 0) {
            mTagRecyclerView.setVisibility(View.VISIBLE);
            if (tagData.size() > 0) {
                boolean havaSelected = false;
                // Stops at the first selected tag; havaSelected stays false only when none is
                // selected.
                for (IndexIndexNewBean.ChildCateBean bean : tagData) {
                    havaSelected = bean.isSelect();
                    if (havaSelected) {
                        break;
                    }
                }
                // Selection is reset when nothing is selected, or when this page was seeded with
                // the "remen_tuijian" category. The tag matching currentRemenSelectedCode is
                // selected, or the first tag when none matches.
                if ((childCateBean != null && "remen_tuijian".equals(childCateBean.getCode()))||!havaSelected) {
                    // With codes [a, b, c] and currentRemenSelectedCode "b", index 1 is selected;
                    // with "" nothing matches and index 0 is selected. If several match, the last
                    // one wins because the loop does not break.
                    int selectedIndex = 0;
                    for (int i = 0; i < tagData.size(); i++) {
                        tagData.get(i).setSelect(false);
                        if (currentRemenSelectedCode.equals(tagData.get(i).getCode())) {
                            selectedIndex = i;
                        }
                    }
                    // Safe to index because the enclosing branch requires tagData.size() > 0.
                    tagData.get(selectedIndex).setSelect(true);
                }

            }
            // Runs whether or not the selection was recomputed, so tags swapped in by
            // updateTagList are redrawn.
            tagAdapter.notifyDataSetChanged();
        } else {
            mTagRecyclerView.setVisibility(View.GONE);
        }

        showContentView();
    }

    @Override
    public void delFinish() {


    }

    @Override
    public void focusFinish(FocusBean noticeBean) {
        // Only an is_att value of 1 triggers the reload: the strip is hidden, and getData rebuilds
        // the child fragment or redraws the tags.
        if (noticeBean.getIs_att() == 1) {
            mTagRecyclerView.setVisibility(View.GONE);
            requestApi();

        }
    }


    @Override
    public void setEmptyView() {
        // Errors and empty results change the status layout only for the first page.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void showNetWorkFailedStatus() {
        if (page == 0 || page == 1) {
            // Distinguishes a general error from a missing connection through the device's network
            // state.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }

    }

    private void showContentView() {
        statusLayoutManager.showContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMessage) {
        // EventBus delivers this on the main thread; a null message returns early.
        if (null == eventMessage) {
            return;
        }
        eventMessage.getCode();
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Code of the selected "remen" tag; it starts empty, so toSuccessDataView falls back to the
     * first tag until setData or a tap sets it.
     */
    private String currentRemenSelectedCode = "";

    @Override
    public void updateTagList(List<IndexIndexNewBean.ChildCateBean> tabList) {
        // item view type of the tags depends on the channel
        int showMoreType = -1;
        // Needs a non-null type. Types not listed keep -1, and every incoming bean gets the same
        // value.
        if (type.equals("guanzhu")) {
            showMoreType = 2;
        } else if (type.equals("remen")) {
            showMoreType = 1;
        } else if (type.equals("dav")) {
            showMoreType = 4;
        } else if (type.equals("bendi")) {
            showMoreType = 5;
        }
        for (IndexIndexNewBean.ChildCateBean bean : tabList) {
            bean.setType(showMoreType);
        }
        // On "dav", when the first bean's isShowMore is 1, an extra bean of view type 3 is
        // appended to the caller's list; five authors become six items, with the last of type 3.
        if (showMoreType == 4 && !tabList.isEmpty() && tabList.get(0).getIsShowMore() == 1) {
            IndexIndexNewBean.ChildCateBean childCateBean = new IndexIndexNewBean.ChildCateBean();
            childCateBean.setType(3);
            tabList.add(childCateBean);
        }
        // Refills in place so the adapter's list stays the same object, then reapplies selection
        // and visibility.
        tagData.clear();
        tagData.addAll(tabList);
        toSuccessDataView();
    }


    private void newFallFragment(String code) {
        // Each call builds a new child configured with this fragment's type, the given code and
        // the refresh flag from the arguments.
        indexFallChildFragment = IndexFallChildFragment.getInstance(type, code);
        indexFallChildFragment.setSupportRefresh(isSupportRefresh);
        // The listener is passed through as it is at this moment, so setListener has to be called
        // before the child is built for the child to receive it.
        indexFallChildFragment.setListener(listener);
        indexFallChildFragment.setUpdateTagListener(this);
    }


    private void changeCurFragment(String code) {
        LogUtils.i("onLazyInitView---","创建Fragment" + type+"       " + currentRemenSelectedCode);
        newFallFragment(code);
        // commitNow applies the replace synchronously, so the new child is attached before the
        // next line runs, such as the setHasNextPage call in onLazyInitView.
        getChildFragmentManager().beginTransaction().replace(R.id.yc_content_layout, indexFallChildFragment).commitNow();
    }

}
