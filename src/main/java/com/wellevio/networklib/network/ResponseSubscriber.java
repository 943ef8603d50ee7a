/*
 * RxJava Subscriber that turns a response stream into view callbacks. onStart can show a loading
 * indicator. onNext compares the response status with the accepted codes and calls onSuccess, or
 * the no-login or other-failure callback. onError maps the throwable to a user-facing message and
 * calls showError or onFailure. Each protected hook forwards to the optional IModelListener, does
 * nothing when it is null, and can be overridden by subclasses.
 */
package com.wellevio.networklib.network;

import android.text.TextUtils;

import com.wellevio.networklib.common.IModelListener;
import com.wellevio.networklib.common.ResponseErrorException;
import com.wellevio.networklib.common.ResponseJson;
import com.wellevio.networklib.common.ResponseStatus;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 接口回调封装
 */

public class ResponseSubscriber<M extends ResponseJson, V extends IModelListener>
        extends Subscriber<M> {


    /**
     * Null when built with the view-less constructor; every forwarding hook is then a no-op.
     */
    private V iView;
    /**
     * 是否显示加载对话框
     */
    private boolean showLoading;

    /**
     * 成功请求码
     */
    private ResponseStatus[] mSuccessCodes;
    /**
     * Text shown with the loading indicator; null when no text is given.
     */
    private String loadingText;

    public ResponseSubscriber(ResponseStatus... successCodes) {
        this(null, false, successCodes);
    }

    public ResponseSubscriber(V view, ResponseStatus... successCodes) {
        this(view, false, successCodes);
    }

    public ResponseSubscriber(V iView, boolean showLoading, ResponseStatus... successCodes) {
        this(iView, showLoading, null, successCodes);
    }

    public ResponseSubscriber(V iView, boolean showLoading, String loadingText, ResponseStatus... successCodes) {
        this.iView = iView;
        this.showLoading = showLoading;
        this.loadingText = loadingText;
        initSuccessCodes(successCodes);
    }

    /**
     * ResponseStatus.OK is always at index 0, followed by the caller's codes; for example, passing
     * A and B gives [OK, A, B], while null or empty input gives just [OK]. Duplicates are kept and
     * only cost an extra comparison.
     */
    private void initSuccessCodes(ResponseStatus[] successCodes) {
        if (successCodes != null && successCodes.length > 0) {
            mSuccessCodes = new ResponseStatus[successCodes.length + 1];
            mSuccessCodes[0] = ResponseStatus.OK;
            System.arraycopy(successCodes, 0, mSuccessCodes, 1, successCodes.length);
        } else {
            mSuccessCodes = new ResponseStatus[]{ResponseStatus.OK};
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The indicator is hidden first so an error does not leave it showing.
        dismissLoading();
        String msg = null;
        // Order matters here. SocketTimeoutException is an IOException, so it must be tested
        // before the general network branch. Unmatched types reach the last branch because msg is
        // still null there, and they get the generic message.
        if (e instanceof ResponseErrorException) {
            msg = e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            msg = "系统等待超时，请重试";
        } else if (e instanceof IOException) {
            msg = "网络连接异常";
        } else if (e instanceof HttpException) {
            msg = ((HttpException) e).getMessage();
        } else if (e instanceof JsonSyntaxException) {
            msg = "数据校验失败，请稍后再试";
        } else if (e instanceof NullPointerException) {
            msg = "数据加载失败，请稍后再试";
        } else if (TextUtils.isEmpty(msg)) {
            msg = "未知错误";
        }

        // A message equal to this marker string is replaced by an empty string before it is passed
        // on.
        if ("no&&&Login".equals(msg)) {
            msg = "";
        }

        // onInterceptShowError returns false by default, so showError is called; a subclass that
        // returns true sends the message to onFailure instead. Exceptions thrown by either
        // callback are swallowed.
        try {
            if (!onInterceptShowError(e)) {
                showError(msg);
            } else {
                onFailure(msg);
            }
        } catch (Exception e1) {
        }
    }

    /**
     * Hook for subclasses; it receives the original throwable, not the mapped message.
     */
    public boolean onInterceptShowError(Throwable e) {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The indicator is shown only when the constructor's showLoading flag was true, with
        // loadingText possibly null.
        if (showLoading) {
            showLoading(loadingText);
        }
    }

    @Override
    public void onNext(M m) {
        boolean isSuccess = false;
        // m must be non-null; its int status is compared with each accepted code's value until the
        // first match.
        int status = m.getStatus();
        for (ResponseStatus code : mSuccessCodes) {
            if (code.getValue() == status) {
                isSuccess = true;
                break;
            }
        }
        // Loading is dismissed before any result callback, whether the status is accepted or not.
        dismissLoading();
        if (isSuccess) {
            try {
                // Exceptions thrown by the success callback are swallowed here.
                onSuccess(m);
            } catch (Exception e) {
            }
        } else {
            String msg = m.getMsg();
            // A status not in the accepted list is handled as NO_LOGIN or as any other failure,
            // and both callbacks get the response's msg. NO_LOGIN is treated as success if it was
            // passed as an accepted code.
            if (status == ResponseStatus.NO_LOGIN.getValue()) {
                onNoLogin(m.getMsg());
            } else {
                onAnOtherFailure(m.getMsg());
            }
        }
    }

    protected void showLoading(String text) {
        if (iView != null) {
            iView.showLoading(text);
        }
    }

    protected void dismissLoading() {
        if (iView != null) {
            iView.dismissLoading();
        }
    }

    protected void showError(String msg) {
        if (iView != null) {
            iView.showError(msg);
        }
    }

    protected void onNoLogin(String msg) {
        if (iView != null) {
            iView.onNoLogin(msg);
        }
    }

    protected void onAnOtherFailure(String msg) {
        if (iView != null) {
            iView.onAnOtherFailure(msg);
        }
    }


    protected void onSuccess(M m) {
        if (iView != null) {
            iView.onSuccess(m);
        }
    }

    protected void onFailure(String msg) {
        if (iView != null) {
            iView.onFailure(msg);
        }
    }

}
