/*
 * Shows the signed-in user's "mine" page as a two-row RecyclerView inside a pull-to-refresh
 * layout, fed by a presenter that calls back into getMyIndexDataSuc or showNetWorkFailedStatus.
 * Loads start from requestApi, the lazy-init hook, pull-to-refresh and EventBus messages, and each
 * of these ends in getData and the presenter's getMyIndexData call. A successful result refills
 * listData in place, hands the MineBean to the adapter, and updates the login flag and the publish
 * button that the click handlers read. A touch interceptor and a scroll listener that pauses image
 * loading complete the list setup, and nickname and description events update the header text
 * directly.
 */
package com.mirifen.app.fragment.main;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.adapter.my.IndexNewMyAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.my.RvMutilItemBean;
import com.mirifen.app.business.mine.bean.MineBean;
import com.mirifen.app.business.mine.mvp.contract.MyNewFragmentContract;
import com.mirifen.app.business.mine.mvp.impl.MyNewFragmentPresenterImpl;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.fragment.CallGalleryHelperFragment;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.popup.comment.CreateNewPublishDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the MVP view that the presenter calls back into, and it is also registered as a click
 * listener.
 */
public class MyNewFragment extends BaseStateMVPFragment<MyNewFragmentContract.IView, MyNewFragmentPresenterImpl> implements MyNewFragmentContract.IView, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private IndexNewMyAdapter adapter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private MainActivity activity;
    private MineBean mineBean;
    private String cuid;
    private String authorId;
    /**
     * Comes from the last successful load (isLogin() == 1) and stays false until then, so the
     * message button routes to login and settings receives false.
     */
    private boolean isLogin = false;
    private ImageView mIvMessagePoint;
    /**
     * The same list object is passed to the adapter in initRecyclerView, and getMyIndexDataSuc
     * clears and refills it rather than reassigning it.
     */
    private ArrayList<RvMutilItemBean> listData;
    /**
     * Gates the item-touch listener: only while true does a touch over an ITEM_TYPE_2 row ask that
     * row's parents not to intercept the gesture, and event code 52 sets it back to false.
     */
    private boolean isInterceptTouchEvent = false;

    /**
     * Read from the "type" argument in onCreate, and null when the fragment was created without
     * arguments.
     */
    private String type;

    private View publishView;
    /**
     * Kept while it is showing and reused on the next publish click; it is rebuilt when null or
     * hidden, and dismissed and dropped in onDestroyView.
     */
    private CreateNewPublishDialog createNewDialog;

    public MyNewFragment() {

    }

    /**
     * Stores type under the "type" key that onCreate reads back; fragment arguments are restored
     * on recreation, so the value outlives a bare constructor call.
     */
    public static MyNewFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MyNewFragment fragment = new MyNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
        }
    }

    @Override
    protected MyNewFragmentPresenterImpl createPresenter() {
        // The presenter gets only a weak reference, so it does not keep this fragment reachable.
        return new MyNewFragmentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Shows the loading overlay before fetching; dismissLoading hides it again when it is
        // called.
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebinds every row whenever the fragment is shown or hidden; adapter is null until
        // initView has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_child_new_view;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (listData == null) {
            listData = new ArrayList<>();
        }
    }

    @Override
    public void initView(View mView) {
        mSwipeRefreshLayout = mView.findViewById(R.id.swipeRefreshLayout);
        publishView = mView.findViewById(R.id.pub);
        mRecyclerView = mView.findViewById(R.id.recycler_view);

        mView.findViewById(R.id.head_set).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // isLogin is read at click time, so settings gets the value from the most recent
                // load.
                bundle.putBoolean("isLogin", isLogin);
                ARouterUtils.navigation("/my/setting", bundle);
            }
        });
        mView.findViewById(R.id.msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin) {
                    // A logged-out user is sent to login with a slide-in-from-bottom animation
                    // instead of to the message list.
                    ARouterUtils.navigation("/my/login", null, activity, R.anim.slide_in_bottom, R.anim.hold);
                } else {
                    ARouterUtils.navigation("/my/pushmessage");
                }
            }
        });
        mIvMessagePoint = mView.findViewById(R.id.hot_dot);
        // The cast throws ClassCastException if the host is not a MainActivity; activity must be
        // set before initRecyclerView and initGlideOptimize, which use it for the layout manager
        // and the finishing checks.
        activity = (MainActivity) getActivity();
        // Runs before initRecyclerView so that listData exists when the adapter is built from it.
        initData();
        initRefreshView();
        //初始化列表
        initRecyclerView();
        //图片列表滑动优化
        initGlideOptimize();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexTuijianFragment");
        // Fetches without the loading overlay that requestApi shows.
        getData();
    }

    /**
     * 初始化下拉控件
     */
    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!NetworkUtils.isConnected()) {
                // When offline, no request is made and the spinner closes after a 500 ms delay.
                mSwipeRefreshLayout.finishRefresh(500);
            } else {
                getData();
            }
        });
        // Only pull-down refresh is used, because the list always holds two rows.
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    private void getData() {
        // A null presenter means the request is skipped silently.
        if (mPresenter != null) {
            mPresenter.getMyIndexData();
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new IndexNewMyAdapter(listData, this);

        mRecyclerView.setAdapter(adapter);
        // 将RecyclerView的FocusableInTouchMode（触摸模式拥有焦点支持）属性设为false
        mRecyclerView.setFocusableInTouchMode(false);
        // 将RecyclerView 焦点请求
        mRecyclerView.requestFocus();
        // Always returns false, so RecyclerView keeps processing the gesture; the only effect is
        // the disallow-intercept request, which stops that row's ancestors, RecyclerView included,
        // from taking over the touch.
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
                if (event == null) {
                    return false;
                }
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (child != null && isInterceptTouchEvent) {
                    // The cast assumes the row's root view is a ViewGroup.
                    if (recyclerView.getChildViewHolder(child).getItemViewType() == MineBean.ITEM_TYPE_2) {
                        ((ViewGroup) child).requestDisallowInterceptTouchEvent(true);
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Scrolls back to the top on every resume; mRecyclerView is only set once initView has
        // run.
        mRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * 图片列表滑动优化
     */
    private void initGlideOptimize() {
        // Pauses Glide requests while the list is dragging or settling and resumes them at
        // SCROLL_STATE_IDLE, so images load only after scrolling stops. On API 17 and above it
        // also skips a detached fragment, and both branches skip when the activity is null or
        // finishing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!isDetached() && activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(MyNewFragment.this).resumeRequests();
                        } else {
                            Glide.with(MyNewFragment.this).pauseRequests();
                        }
                    }
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(MyNewFragment.this).resumeRequests();
                        } else {
                            Glide.with(MyNewFragment.this).pauseRequests();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        // Clears the overlay and stops both the refresh and load-more animations, so a
        // pull-to-refresh spinner closes once loading ends.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Dispatches on the event code and runs on the main thread because it touches views. Most
     * codes reload through requestApi, but only when the flag is mes_success, so other flags are
     * ignored. Code 37 recomputes the message dot, code 55 edits the header text, and code 52
     * resets the touch-intercept flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage messageEvent) {
        if (messageEvent == null) return;

        if (messageEvent.getCode() == 52) {
            isInterceptTouchEvent = false;
        } else if (messageEvent.getCode() == 1) {
            if (TextUtils.equals(messageEvent.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (messageEvent.getCode() == 36) {
            if (TextUtils.equals(messageEvent.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (messageEvent.getCode() == 37) {
            if (TextUtils.equals(messageEvent.getFlag(), "mes_success")) {
                // Example: REACT_COUNT 0 and NOTICE_COUNT 3 sum to 3, so the dot shows; if both
                // are 0 or absent (each defaults to 0), the dot is hidden.
                if (SPEncryptUtils.getInstance("USER").getInt("REACT_COUNT", 0) +
                        SPEncryptUtils.getInstance("USER").getInt("NOTICE_COUNT", 0) > 0) {
                    mIvMessagePoint.setVisibility(View.VISIBLE);
                } else {
                    mIvMessagePoint.setVisibility(View.GONE);
                }
            }
        } else if (messageEvent.getCode() == 39) {
            if (TextUtils.equals(messageEvent.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (messageEvent.getCode() == 42) {
            if (TextUtils.equals(messageEvent.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (messageEvent.getCode() == 43) {
            if (TextUtils.equals(messageEvent.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (messageEvent.getCode() == 44) {
            if (TextUtils.equals(messageEvent.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (messageEvent.getCode() == 34) {
            TextUtils.equals(messageEvent.getFlag(), "mes_success");
        } else if (messageEvent.getCode() == 47) {
            if (TextUtils.equals(messageEvent.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (messageEvent.getCode() == 48) {
            if (TextUtils.equals(messageEvent.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (messageEvent.getCode() == 51) {
            if (TextUtils.equals(messageEvent.getFlag(), "mes_success") && messageEvent.getEvent() instanceof String) {
                String event = (String) messageEvent.getEvent();
            }
        } else if (messageEvent.getCode() == 54) {
            if (TextUtils.equals(messageEvent.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (messageEvent.getCode() == 55) {
            // The cast throws if the payload is not a String (null passes through), and flags
            // other than nickname or desc change nothing.
            String event = (String) messageEvent.getEvent();
            if (TextUtils.equals(messageEvent.getFlag(), "nickname")) {
                adapter.headerViewHolder.setName(event);
            } else if (TextUtils.equals(messageEvent.getFlag(), "desc")) {
                adapter.headerViewHolder.setDesc(event);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getMyIndexDataSuc(MineBean mineBean) {
        // Content is shown even for a null result; in that case the previous list, login state and
        // publish button stay as they were.
        statusLayoutManager.showContent();
        if (mineBean == null) {
            return;
        }
        this.mineBean = mineBean;
        if (listData != null) {
            listData.clear();
        } else {
            listData = new ArrayList<>();
        }
        MineBean.UserInfo userInfo = this.mineBean.getUserInfo();
        cuid = userInfo.getUid();
        authorId = userInfo.getAuthor_id();

        isLogin = userInfo.isLogin() == 1;
        // The publish button is wired only for a logged-in user who has opus entries. Otherwise it
        // is hidden; a later successful call wires a listener and makes it visible again.
        if (userInfo.isLogin() == 1 && this.mineBean.getOpusInfo() != null && this.mineBean.getOpusInfo().size() > 0) {
            publishView.setVisibility(View.VISIBLE);
            publishView.setOnClickListener(view -> {
                YiLuEvent.onEvent("YILU_APP_GRZX_FB_C");
                // Users with isV() == 1, or with a non-empty author id other than "0", get the
                // media-type dialog; everyone else goes straight to the gallery with
                // MediaType.ALL. Each successful load installs a new listener that captures that
                // load's userInfo.
                if (userInfo.isV() == 1 || (!TextUtils.isEmpty(userInfo.getAuthor_id()) && !TextUtils.equals(userInfo.getAuthor_id(), "0"))) {
                    // A dialog already on screen is shown again rather than stacked; otherwise a
                    // fresh one is built whose callback forwards the chosen type to callGallery.
                    if (createNewDialog == null || !createNewDialog.isShowing()) {
                        createNewDialog = new CreateNewPublishDialog(activity);
                        createNewDialog.setPostCallBackClickListener(new CreateNewPublishDialog.PostCallBackClickListener() {
                            @Override
                            public void postCallBack(CallGalleryHelperFragment.MediaType type) {
                                callGallery(type);
                            }
                        });
                    }
                    createNewDialog.show();
                } else {
                    callGallery(CallGalleryHelperFragment.MediaType.ALL);
                }
            });
        } else {
            publishView.setVisibility(View.GONE);
        }

        // The list is rebuilt as exactly two rows, ITEM_TYPE_0 followed by ITEM_TYPE_1, and these
        // beans carry only their item type.
        RvMutilItemBean rvMutilItemBean0 = new RvMutilItemBean();
        rvMutilItemBean0.setItemType(MineBean.ITEM_TYPE_0);
        listData.add(rvMutilItemBean0);

        RvMutilItemBean rvMutilItemBean1 = new RvMutilItemBean();
        rvMutilItemBean1.setItemType(MineBean.ITEM_TYPE_1);
        listData.add(rvMutilItemBean1);

        // Set before notifyDataSetChanged so that the rebind reads the new MineBean.
        adapter.setMineBean(this.mineBean);

        adapter.notifyDataSetChanged();
    }

    /**
     * Passes this fragment and the chosen media type to CallGalleryHelperFragment.call; both
     * branches of the publish listener end here.
     */
    final void callGallery(CallGalleryHelperFragment.MediaType type) {
        CallGalleryHelperFragment.call(this, type);
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (statusLayoutManager != null) {
            // msg is ignored; only the error state is shown.
            statusLayoutManager.showError();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a dialog still on screen is dismissed here; a hidden one stays referenced and is
        // replaced on the next publish click.
        if (createNewDialog != null && createNewDialog.isShowing()) {
            createNewDialog.dismiss();
            createNewDialog = null;
        }
    }
}
