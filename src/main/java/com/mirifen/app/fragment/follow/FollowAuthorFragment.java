/*
 * Pages through an author list from the presenter into a RecyclerView with pull-to-refresh and
 * load-more, and lets each row be followed or unfollowed. requestApi, the refresh listener, the
 * load-more listener and onLazyInitView all go through getData, which sends the current page
 * number. The presenter answers through setAuthorSuccessDataView, setEmptyView,
 * showNetWorkFailedStatus and dismissLoading. The page field is the shared cursor: 1 restarts the
 * list, each reply replaces it with the server's next page, and 0 means nothing more to load. A
 * follow-button tap stores its row in focusItem so attentionAttSellerComplete can update that row
 * when the result comes back.
 */
package com.mirifen.app.fragment.follow;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.follow.FollowAuthorBean;
import com.mirifen.app.bean.follow.FollowSellerBean;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.interfaces.contract.FollowSellerContract;
import com.mirifen.app.interfaces.presenter.FollowSellerPresenterImpl;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowAuthorFragment extends BaseStateMVPFragment<FollowSellerContract.IFollowSellerView, FollowSellerPresenterImpl> implements FollowSellerContract.IFollowSellerView<FollowAuthorBean> {


    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Built in initRecyclerView over the same list object that this fragment edits, so every
     * change to list needs a matching notify call before the rows on screen change.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Page to request next. 1 restarts from the top, and 0 after a reply means the server reported
     * no next page. setEmptyView and showNetWorkFailedStatus change the full-screen state only
     * while it is 0 or 1.
     */
    private int page = 1;
    private List<IndexBigVBean.BigVListBean> list;

    /**
     * Row whose follow button was tapped last. attentionAttSellerComplete finds it again with
     * indexOf, so if a refresh has replaced the rows before the reply arrives, no row is updated.
     */
    private IndexBigVBean.BigVListBean focusItem;

    public FollowAuthorFragment() {
        // Required empty public constructor
    }

    public static FollowAuthorFragment newInstance() {
        Bundle args = new Bundle();
        FollowAuthorFragment fragment = new FollowAuthorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected FollowSellerPresenterImpl createPresenter() {
        // The presenter holds the view only through a weak reference, so it does not keep the
        // fragment alive after the fragment is gone.
        return new FollowSellerPresenterImpl(new WeakReference<FollowSellerContract.IFollowSellerView>(this));
    }

    @Override
    protected void requestApi() {
        /**
         * 状态布局管理--显示加载中
         */
        statusLayoutManager.showLoading();
        // Reset before getData so the reply is handled as a first page and clears the old rows.
        page =1;
        getData();
    }

    @Override
    public void setSuccessDataView(FollowSellerBean resp) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");

        // Sends the current page field, which is still 1 on the first lazy load.
        getData();
    }

    @Override
    public void initListener() {

    }

    /**
     * 控件初始化
     * @param view
     */
    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }


    /**
     * 刷新相关初始化
     */
    private void initRefreshView() {
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                // Offline nothing is requested, so dismissLoading will never run; the refresh
                // animation is ended here after 500 ms instead.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        //上拉加载
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            //判断网络是否连接
            if (NetworkUtils.isConnected()) {
                // The load-more animation runs until dismissLoading and setAuthorSuccessDataView
                // finish it once the response arrives.
                //加载网络
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                //设置还有数据
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(manager);
        //创建适配器对象
        mAdapter = new BaseQuickAdapter<IndexBigVBean.BigVListBean, BaseViewHolder>(R.layout.layout_item_focus_list,list) {
            @Override
            protected void convert(BaseViewHolder helper, IndexBigVBean.BigVListBean item) {
                ImageView icon = helper.getView(R.id.avatar);
                TextView title = helper.getView(R.id.title);
                TextView content = helper.getView(R.id.content);
                title.setText(StringNullUtils.getString(item.getName()));
                content.setText(item.getFans_desc());

                // A flag of 1 shows the followed button and hides the follow button, and any other
                // value does the reverse, so exactly one of the two is visible.
                if (item.getIsFollow() == 1){
                    helper.getView(R.id.add_focused).setVisibility(View.VISIBLE);
                    helper.getView(R.id.add_focus).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.add_focus).setVisibility(View.VISIBLE);
                    helper.getView(R.id.add_focused).setVisibility(View.GONE);
                }
                // Registering both child ids sends their taps to the item-child-click listener
                // below instead of the row click.
                helper.addOnClickListener(R.id.add_focused,R.id.add_focus);

                if(item.getIsV() == 1){
                    helper.getView(R.id.tagv).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.tagv).setVisibility(View.GONE);
                }

                // A null or empty avatar URL falls back to the local placeholder drawable instead
                // of a network load.
                if (item.getAvatar() != null && item.getAvatar().length() != 0) {
                    GlideImageUtils.loadImageNet(mContext,item.getAvatar(),icon,GlideImageUtils.getPlaceholderImage(),GlideImageUtils.getPlaceholderImage());
                } else {
                    GlideImageUtils.loadImageLocal(mContext, R.drawable.icon_place_sale, icon);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine line = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(line);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check skips taps whose position no longer exists in list, for example
            // after a refresh cleared it.
            if (list.size() > position && position >= 0 ){
                Bundle bundle = new Bundle();
                bundle.putString("uid", String.valueOf(list.get(position).getCuid()));
                bundle.putString("authorId", String.valueOf(list.get(position).getAuthor_id()));
                ARouterUtils.navigation("/my/mainpage", bundle);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (list.size() > position && position >= 0 ){
                if(view.getId() == R.id.add_focused || view.getId() == R.id.add_focus){
                    // The tapped row is remembered so attentionAttSellerComplete can update that
                    // row's follow flag when the request returns.
                    focusItem = list.get(position);
                    if(list.get(position).getIsFollow() == 1){
                        // Unfollowing asks for confirmation, and the request is sent only from the
                        // confirm callback; following is sent at once.
                        DialogUtils.showNormalDialog(requireContext(), "提示", "确认不再关注？", "取消", "确定", () -> {
                            Map<String, String> mMap = new HashMap<>();
                            // A nonzero cuid is sent with type 3, and when cuid is 0 the author_id
                            // is sent with type 1. For example, cuid 0 with author_id 57 gives
                            // smid "57" and type "1", while cuid 12 gives smid "12" and type "3".
                            mMap.put("smid",(list.get(position).getCuid() == 0?list.get(position).getAuthor_id():list.get(position).getCuid())+"");
                            mMap.put("type",(list.get(position).getCuid() == 0?1:3)+"");
                            mPresenter.attentionAttSellerNew(mMap);
                        }, null, false);
                    }else{
                        Map<String, String> mMap = new HashMap<>();
                        mMap.put("smid",(list.get(position).getCuid() == 0?list.get(position).getAuthor_id():list.get(position).getCuid())+"");
                        mMap.put("type",(list.get(position).getCuid() == 0?1:3)+"");
                        mPresenter.attentionAttSellerNew(mMap);
                    }

                }
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // The null checks cover a call that arrives before initView has bound the views. Both
        // animations are finished because either the refresh listener or the load-more listener
        // may have started the request.
        if(statusLayoutManager != null) statusLayoutManager.goneLoading();
        if(mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }


    private void getData() {
        if(mPresenter != null) {
            Map<String, String> mMap = new HashMap<>();

            mMap.put("page", page+"");
            mPresenter.getAttAuthorList(mMap);
        }
    }

    @Override
    public void setAuthorSuccessDataView(IndexBigVBean authorListBean) {
        if(authorListBean != null){
            List<IndexBigVBean.BigVListBean> authorInfoBeans = authorListBean.getList();
            // This runs before page is overwritten below, so it tests the page that was requested.
            // For example, page 1 with 20 old rows and 10 new ones clears the list, giving start 0
            // and end 10, so rows 0 to 9 are inserted. Page 2 with 10 rows shown gives start 10
            // and end 20.
            if(page == 1||page == 0){
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int start = list.size();
            if(authorInfoBeans != null)
                list.addAll(authorInfoBeans);
            int end = list.size();
            if(start < end)
                mAdapter.notifyItemRangeInserted(start, end - start);

            // setEmptyView shows the empty screen only for a first page, so an empty later page
            // leaves the current rows in place.
            if (list.size() == 0){
                setEmptyView();
            }else{
                statusLayoutManager.showContent();
            }

            if(authorListBean.getPage() != null) {
                // A nextPage of 0 marks the end and shows the no-more-data footer. Any other value
                // becomes the page for the next load-more.
                page = authorListBean.getPage().getNextPage();
                if (page == 0) {
                    //没有更多数据
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    //完成加载并标记还有数据未加载
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        }else{
            // A null reply is handled like an empty result, so it also shows the empty screen only
            // for a first page.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        if((page == 0)||(page == 1)){
            if(statusLayoutManager != null)
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无关注");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        if((page == 0)||(page == 1)){
            if(statusLayoutManager != null) {
                // On a first page, a device that is connected gets the generic error screen and an
                // offline one gets the network error screen. A failure on a later page leaves the
                // loaded rows on screen.
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    @Override
    public void setAttSellerSuccess(int position) {
        // Removes the row at position only while position is below the list size.
        if (list.size() > 0 && list.size() > position  ) {
            list.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void attentionAttSellerComplete(FocusBean focusBean) {
        int index = focusItem == null ? -1 : list.indexOf(focusItem);
        if(index >= 0) {
            // The reply's is_att becomes the row's follow flag, and notifyItemChanged rebinds the
            // row so convert swaps the two buttons.
            focusItem.setIsFollow(focusBean.getIs_att());
            mAdapter.notifyItemChanged(index);
        }
    }

    /**
     * 优化图片加载相关
     */
    private void initGlideOptimize() {

    }


}
