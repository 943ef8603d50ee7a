/*
 * Builds a fragment whose view is base_state_view wrapping a StateLayoutManager with content,
 * empty, error, loading and network-error views, and ties a presenter to the view's lifetime. The
 * presenter is created in onCreate, detached in onDestroyView and recreated at the next
 * onCreateView, so each view gets a live presenter. Retry and network retry both show the loading
 * view and call requestApi.
 */
package com.mirifen.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.common.interfaces.IBaseView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.state.StateLayoutManager;

/**
 * FragmentMVP
 *
 * @param <V> view类型
 */
public abstract class BaseStateMVPFragment<V extends IBaseView, T extends BasePresenter<V>> extends BaseFragment {


    public T mPresenter;

    /**
     * True between onDestroyView and the next onCreateView; it is false at first creation, so the
     * presenter made in onCreate is used then.
     */
    private boolean mPresenterDetached;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so any EventBus registration happens first, and the
        // presenter exists before onCreateView runs.
        mPresenter = createPresenter();   //此处初始化
    }


    protected abstract T createPresenter();  //创建 Presenter

    protected StateLayoutManager statusLayoutManager;

    /**
     * 初始状态布局视图
     */
    private void initStatusLayout() {
        /*构建statusLayout*/
        statusLayoutManager = StateLayoutManager.newBuilder(activity)
                .contentView(getLayoutId()) //内容区域view(必须传)
                .emptyDataView(getEmptyDataView() == -1 ? R.layout.view_custom_empty_data : getEmptyDataView()) //空数据view
                .errorView(getErrorView() == -1 ? R.layout.view_custom_data_error : getErrorView()) //错误view
                .loadingView(getLoadingView() == -1 ? R.layout.view_custom_loading_data : getLoadingView()) //加载中view
                .netWorkErrorView(getNetWorkErrorView() == -1 ? R.layout.view_custom_network_error : getNetWorkErrorView()) //网络错误view
                .emptyDataIconImageId(R.id.image)
                .emptyDataTextTipId(R.id.tv_content)
                .emptyDataMsgId(R.id.tv_message)
                .errorIconImageId(R.id.image)
                .errorTextTipId(R.id.tv_content)

                .onRetryListener(() -> {
                    // Shows the loading view first, so requestApi starts with the loading view
                    // already on screen.
                    statusLayoutManager.showLoading();
                    requestApi();
                })
                .onNetworkListener(() -> {
                    // The network-error view retries only when the device is connected; otherwise
                    // it only shows a toast.
                    if (NetworkUtils.isConnected()) {
                        statusLayoutManager.showLoading();
                        requestApi();
                    } else {
                        BaseToast.showRoundRectToast("请检查网络是否连接");
                    }
                }).build();
    }

    /**
     * 空数据（没有数据 界面） 默认 R.layout.view_custom_empty_data
     */
    protected int getEmptyDataView() {
        // -1 is the sentinel that initStatusLayout maps to the default layout.
        return -1;
    }

    /**
     * 错误提示（点击重试 界面） 默认 R.layout.view_custom_data_error
     */
    protected int getErrorView() {
        return -1;
    }

    /**
     * 加载数据布局 默认 R.layout.view_custom_loading_data
     */
    protected int getLoadingView() {
        return -1;
    }

    /**
     * 无网络提醒（自定义网络设置界面） 默认 R.layout.view_custom_network_error
     */
    protected int getNetWorkErrorView() {
        return -1;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mPresenterDetached) {
            mPresenter = createPresenter();
            mPresenterDetached = false;
        }
        // Replaces BaseFragment's onCreateView entirely and builds a new wrapper and state layout
        // on each call; the clickable wrapper consumes touches that reach it, so they do not fall
        // through to views underneath.
        FrameLayout wrap = (FrameLayout) inflater.inflate(R.layout.base_state_view, container, false);
        wrap.setClickable(true);
        // Rebuilt before initView runs, because subclasses reach the content layout through
        // statusLayoutManager.
        initStatusLayout();
        wrap.addView(statusLayoutManager.getRootLayout());
        // These calls act only if the wrapper or the content contains titleLayout.
        initBackButton(wrap);
        initTitle(wrap);
        initRightLayout(wrap);
        initView(wrap);
        initListener();
        return wrap;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Detached with the view, not the fragment; a new presenter is created when the
            // view comes back from the back stack.
            mPresenter.detachView();      //断开
            mPresenterDetached = true;
        }
    }

    /**
     * 请求网络api
     */
    protected abstract void requestApi();
}
