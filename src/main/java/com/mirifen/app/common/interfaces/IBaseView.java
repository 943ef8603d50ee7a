/*
 * Screen contract that adds loading indicators, error display and lifecycle-provider access to the
 * login view callbacks of the network library.
 */
package com.mirifen.app.common.interfaces;

import com.wellevio.networklib.common.ILoginView;
import com.trello.rxlifecycle.LifecycleProvider;

public interface IBaseView extends ILoginView {

    void showLoading();

    void showLoading(String message);

    void showLoading(String message, boolean isShow);

    void dismissLoading();

    void showError(String message);

    LifecycleProvider getLifecycleProvider();
}
