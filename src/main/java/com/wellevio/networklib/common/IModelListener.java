/*
 * View contract that a request subscriber drives: show or hide a loading indicator, report errors,
 * deliver typed responses and the inherited failure callbacks, and expose a lifecycle provider.
 */
package com.wellevio.networklib.common;

import com.trello.rxlifecycle.LifecycleProvider;

public interface IModelListener<M extends ResponseJson> extends ILoginView {

    void showLoading();

    void showLoading(String text);

    void showLoading(String text, boolean cancelable);

    void dismissLoading();

    void showError(String error);

    void onSuccess(M t);

    void onFailure(String msg);

    LifecycleProvider getLifecycleProvider();
}
