/*
 * Shows one content channel as a horizontal strip of tags above a content area, using the channel
 * code from the arguments as the request key. The presenter loads that code. The first result that
 * carries child categories fills the tag list once, selects the first tag and puts a child list
 * into the content area. Tapping another tag marks only that tag as selected, scrolls the strip to
 * it and swaps in a new child fragment: a video list for one fixed code, an index list otherwise.
 * scrollToTop and the shared listener reach whichever child is current.
 */
package com.mirifen.app.fragment.index;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.index.IndexChildTagAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.base.SendListener;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.fragment.video.VideoChildFragment;
import com.mirifen.app.interfaces.contract.IndexChildContract;
import com.mirifen.app.interfaces.presenter.IndexChildPresenterImpl;
import com.mirifen.app.view.recyclerview.CenterLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the view callbacks it implements, only the IndexIndexBean success callback and the status
 * callbacks do any work; the other success, delete and focus callbacks are empty.
 */
@Deprecated
public class IndexChildYuanChuangFragment extends BaseStateMVPFragment<IndexChildContract.IIndexChildView, IndexChildPresenterImpl>
        implements IndexChildContract.IIndexChildView<IndexIndexBean> {
    /**
     * This class only ever sets page to 1, so the page == 0 || page == 1 checks in setEmptyView
     * and showNetWorkFailedStatus pass on every call.
     */
    private int page = 1;
    private String type;
    /**
     * The request key is replaced by the argument in onCreate and is not changed by tag taps,
     * which switch child fragments instead of reloading this one.
     */
    private String cateCode = "";
    private RecyclerView mTagRecyclerView;
    private IndexChildTagAdapter tagAdapter;
    /**
     * The same list object is handed to the adapter in initTagRecyclerView, so initData must have
     * created it by then, and changes to it appear after notifyDataSetChanged.
     */
    private ArrayList<IndexIndexBean.ChildCateBean> tagData;
    private IndexChildFragment mIndexChildFragment;
    private VideoChildFragment mVideoChildFragment;
    /**
     * Holds whichever child was last put into the content area; scrollToTop matches it by
     * reference against the two typed fields.
     */
    private BaseStateMVPFragment curFragment;
    /**
     * Passed to each child when changeCurFragment creates it, so a listener set later does not
     * reach a child that is already showing.
     */
    SendListener listener;

    public static IndexChildYuanChuangFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        IndexChildYuanChuangFragment fragment = new IndexChildYuanChuangFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // type and cateCode get the same value; only cateCode goes into requests.
            cateCode = type = bundle.getString("type");
        }
    }

    @Override
    protected IndexChildPresenterImpl createPresenter() {
        return new IndexChildPresenterImpl(this);
    }

    /**
     * Shows the loading state and reloads the first page; onLazyInitView does the same load
     * without showing the loading state.
     */
    @Override
    protected void requestApi() {
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }


    @Override
    public void initData() {
        tagData = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_child_yuan_chuang_view;
    }

    @Override
    public void initView(View v) {
        initFindViewById(v);
        initTagRecyclerView();
    }

    private void initFindViewById(View v) {
        mTagRecyclerView = v.findViewById(R.id.tag_recycler_view);
    }

    @Override
    public void initListener() {
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        page = 1;
        getData();
    }

    private void initTagRecyclerView() {
        CenterLayoutManager llm = new CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        mTagRecyclerView.setLayoutManager(llm);
        tagAdapter = new IndexChildTagAdapter(R.layout.view_index_tag, tagData);
        mTagRecyclerView.setAdapter(tagAdapter);
        // Edge tags get 16dp on their outer side and every shared edge gets 6dp on each side, so
        // neighbours sit 12dp apart; for three tags the left/right offsets are 16/6, 6/6 and 6/16,
        // each with 12dp above and below.
        final int rightAndLeft = SizeUtils.dp2px(16);
        final int space = SizeUtils.dp2px(6);
        final int top = SizeUtils.dp2px(12);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);//当前item是第几个
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter != null && layoutManager != null) {
                    if (childAdapterPosition == 0) {
                        outRect.left = rightAndLeft;
                        outRect.right = space;
                    } else if (tagAdapter.getData().size() > childAdapterPosition && childAdapterPosition == tagAdapter.getData().size() - 1) {
                        outRect.left = space;
                        outRect.right = rightAndLeft;
                    } else {
                        outRect.left = space;
                        outRect.right = space;
                    }
                    outRect.top = top;
                    outRect.bottom = top;
                }
            }
        };
        mTagRecyclerView.addItemDecoration(itemDecoration);
        //条目点击
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the tag that is already selected does nothing, so the current child is not
            // rebuilt; otherwise the loop leaves exactly the tapped tag selected before the strip
            // is redrawn.
            if (tagAdapter.getData().size() > position && position >= 0) {
                IndexIndexBean.ChildCateBean childCateBean = tagData.get(position);
                if (childCateBean.isSelect()) {
                    return;
                } else {
                    for (int i = 0; i < tagData.size(); i++) {
                        if (i == position) {
                            childCateBean.setSelect(true);
                        } else {
                            IndexIndexBean.ChildCateBean childCateBean1 = tagData.get(i);
                            childCateBean1.setSelect(false);
                        }
                    }
                    tagAdapter.notifyDataSetChanged();
                    llm.smoothScrollToPosition(mTagRecyclerView, new RecyclerView.State(), position);
                    changeCurFragment(childCateBean);
                }
            }
        });
    }

    public void scrollToTop() {
        LogUtils.d("回到顶部");
        // Before the first child is shown curFragment is null and the call is ignored.
        if (curFragment == null) {
            return;
        }
        if (curFragment == mIndexChildFragment) {
            mIndexChildFragment.scrollToTop();
        } else if (curFragment == mVideoChildFragment) {
            mVideoChildFragment.scrollToTop();
        }
    }

    private void getData() {
        // Sends cateCode and the current page; without a presenter nothing is requested.
        if (mPresenter != null) {
            mPresenter.getIndexChildData(cateCode, page);
        }
    }

    @Override
    public void setSuccessDataView(IndexBigVBean bigVBean) {

    }

    @Override
    public void setSuccessDataView(IndexIndexNewBean bean) {

    }

    /**
     * The channel's result gives its tags once; the first is selected and its list is shown.
     */
    @Override
    public void setSuccessDataView(IndexIndexBean bean) {
        // Tags are filled only while the list is empty, so later reloads keep the existing tags
        // and child and just show the content again; for example, a first result with four child
        // categories yields four tags, with index 0 selected and its child shown.
        if (tagData.isEmpty() && bean.getChildCate() != null && bean.getChildCate().size() > 0) {
            tagData.addAll(bean.getChildCate());
            tagData.get(0).setSelect(true);
            tagAdapter.notifyDataSetChanged();
            changeCurFragment(tagData.get(0));
        }
        showContentView();
    }

    @Override
    public void delFinish() {

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Besides the base handling, the loading view is hidden here when the status layout
        // exists.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    private void showContentView() {
        statusLayoutManager.showContent();
    }

    @Override
    public void setEmptyView() {
        // An empty first page shows the content area rather than an empty state.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void showNetWorkFailedStatus() {
        if (page == 0 || page == 1) {
            // A failure while connected shows the general error view; without a connection it
            // shows the network error view.
            if (NetworkUtils.isConnected()) {//有网络
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public void focusFinish(FocusBean focusBean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        if (message != null) {
            // Message code 2 reloads the first page; because tagData is already filled, a
            // successful reload leaves the tags and the child as they are.
            if (message.getCode() == 2) {
                page = 1;
                getData();
            }
        }
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Code yiluyc_dlcp gets a video child and every other code gets an index child. Each call
     * builds a new child that replaces the previous one, and commitNow applies the replace before
     * returning, so curFragment and the shown child match at once. The field for the other child
     * type keeps its older reference, which is why scrollToTop checks curFragment first.
     */
    private void changeCurFragment(IndexIndexBean.ChildCateBean bean) {
        if (TextUtils.equals(bean.getCode(), "yiluyc_dlcp")) {// Fragment 分页面

            mVideoChildFragment = VideoChildFragment.getInstance(1, bean.getCode());
            curFragment = mVideoChildFragment;
            mVideoChildFragment.setListener(listener);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.yc_content_layout, mVideoChildFragment)
                    .commitNow();
        } else {
            mIndexChildFragment = IndexChildFragment.newInstance(true, bean.getCode());
            curFragment = mIndexChildFragment;
            mIndexChildFragment.setListener(listener);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.yc_content_layout, mIndexChildFragment)
                    .commitNow();
        }
    }
}
