package com.mirifen.app.dsbridge;

/**
 * The native side of the app's common web bridge: the methods a page of YiLuWebActivity can call.
 * Each gets the page's argument (a JSON text or a plain string) and answers through the handler.
 */
public interface YiLuCommonBridgeApiInterface {

    /**
     * Pages call these methods by name through the bridge, so renaming one breaks every page that
     * calls it. Each method must answer through its handler, because that handler carries the
     * result back to the page.
     */
    void nativeSetTitle(Object msg, CompletionHandler<String> handler);

    void nativeShareMiniProgram(Object msg, CompletionHandler<String> handler);

    void nativeShareUrlLine(Object msg, CompletionHandler<String> handler);

    void nativeDeviceInfo(Object msg, CompletionHandler<String> handler);

    void toWebview(Object msg, CompletionHandler<String> handler);

    void nativeGoBack(Object msg, CompletionHandler<String> handler);

    void toCollecteUsageInfoJson(Object msg, CompletionHandler<String> handler);

    void nativeIsToLogin(Object msg, CompletionHandler<String> handler);

    void nativeToLogin(Object msg, CompletionHandler<String> handler);

    void keyGoToNativePage(Object msg, CompletionHandler<String> handler);
}
