/*
 * Forwards each page call to the same-named method of the YiLuCommonBridgeApiInterface given at
 * construction, passing the argument and handler unchanged. Every method is public, annotated and
 * takes (Object, CompletionHandler), the one shape DWebView's findMethod looks up;
 * CompletionHandler<String> erases to CompletionHandler, so that lookup matches.
 */
package com.mirifen.app.dsbridge;

import android.webkit.JavascriptInterface;

/**
 * The bridge object added to a DWebView with addJavascriptObject: it exposes the common bridge
 * methods to the page and passes each call on to the screen that implements them.
 */
public class YiLuCommonBridgeApi {

    private final YiLuCommonBridgeApiInterface mApi;

    public YiLuCommonBridgeApi(YiLuCommonBridgeApiInterface api) {
        this.mApi = api;
    }

    @JavascriptInterface
    public void nativeSetTitle(Object msg, CompletionHandler<String> handler) {
        // Runs on the main thread, posted by DWebView; an exception from the screen arrives
        // wrapped in InvocationTargetException, which dispatch's runnable catches and prints, and
        // the page's callback then fires only if the handler was completed before the throw.
        mApi.nativeSetTitle(msg, handler);
    }

    @JavascriptInterface
    public void nativeShareMiniProgram(Object msg, CompletionHandler<String> handler) {
        mApi.nativeShareMiniProgram(msg, handler);
    }

    @JavascriptInterface
    public void nativeShareUrlLine(Object msg, CompletionHandler<String> handler) {
        mApi.nativeShareUrlLine(msg, handler);
    }

    @JavascriptInterface
    public void nativeDeviceInfo(Object msg, CompletionHandler<String> handler) {
        mApi.nativeDeviceInfo(msg, handler);
    }

    @JavascriptInterface
    public void toWebview(Object msg, CompletionHandler<String> handler) {
        mApi.toWebview(msg, handler);
    }

    @JavascriptInterface
    public void nativeGoBack(Object msg, CompletionHandler<String> handler) {
        mApi.nativeGoBack(msg, handler);
    }

    @JavascriptInterface
    public void toCollecteUsageInfoJson(Object msg, CompletionHandler<String> handler) {
        mApi.toCollecteUsageInfoJson(msg, handler);
    }

    @JavascriptInterface
    public void nativeIsToLogin(Object msg, CompletionHandler<String> handler) {
        mApi.nativeIsToLogin(msg, handler);
    }

    @JavascriptInterface
    public void nativeToLogin(Object msg, CompletionHandler<String> handler) {
        mApi.nativeToLogin(msg, handler);
    }

    @JavascriptInterface
    public void keyGoToNativePage(Object msg, CompletionHandler<String> handler) {
        mApi.keyGoToNativePage(msg, handler);
    }
}
