/*
 * Forwards network-layer callbacks for a response type M to an IBaseView. A presenter's request
 * can then drive the view's error, loading and login-state handling without knowing the view. It
 * also builds the Rx transformer that ties the request to the view's lifecycle.
 */
package com.mirifen.app.common;

import com.wellevio.networklib.common.IModelListener;
import com.wellevio.networklib.common.ResponseJson;
import com.mirifen.app.common.interfaces.IBaseView;
import com.mirifen.app.utils.fragmentation.MyRxFragment;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;

public abstract class DefaultModelListener<V extends IBaseView, M extends ResponseJson> implements IModelListener<M> {

    /**
     * May be null: the loading calls that take arguments, dismissLoading and getRxTransformer
     * check for that, while the other forwards call it directly.
     */
    private V baseView;

    public DefaultModelListener(V baseView) {
        this.baseView = baseView;
    }

    @Override
    public void showError(String msg) {
        baseView.showError(msg);
    }

    @Override
    public void showLoading() {
        baseView.showLoading();
    }

    @Override
    public void showLoading(String msg) {
        if (baseView != null) baseView.showLoading(msg);
    }

    @Override
    public void showLoading(String msg, boolean isTouch) {
        if (baseView != null) baseView.showLoading(msg, isTouch);
    }

    @Override
    public void dismissLoading() {
        if (baseView != null) baseView.dismissLoading();
    }

    @Override
    public void onSingleLoginView(String msg) {
        baseView.onSingleLoginView(msg);
    }

    @Override
    public void onNoLogin(String msg) {
        baseView.onNoLogin(msg);
    }

    @Override
    public void onUserDisable(String msg) {
        baseView.onUserDisable(msg);
    }

    @Override
    public void onAnOtherFailure(String msg) {
        baseView.onAnOtherFailure(msg);
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return baseView.getLifecycleProvider();
    }

    /**
     * Cases in order: no view or no lifecycle provider gives the default network transformer; a
     * provider that is a MyRxFragment ends the stream at DESTROY_VIEW; any other provider is
     * treated as an activity and ends it at DESTROY. The bound cases return only the lifecycle
     * binding.
     */
    public <T> Observable.Transformer<T, T> getRxTransformer() {
        if (baseView == null) return createDefaultTransformer();
        LifecycleProvider provider = getLifecycleProvider();
        if (provider == null) return createDefaultTransformer();
        if (provider instanceof MyRxFragment) {
            return provider.bindUntilEvent(FragmentEvent.DESTROY_VIEW);
        } else {
            return provider.bindUntilEvent(ActivityEvent.DESTROY);
        }
    }

    private <T> Observable.Transformer<T, T> createDefaultTransformer() {
        return RxThreadUtil.networkSchedulers();
    }

}
