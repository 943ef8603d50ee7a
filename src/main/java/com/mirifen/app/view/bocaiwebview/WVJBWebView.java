package com.mirifen.app.view.bocaiwebview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * An X5 web view with a two-way message bridge in the style of WebViewJavascriptBridge.
 * <p>
 * Native code registers named handlers (registerHandler) that the page calls with
 * {@code WebViewJavascriptBridge.callHandler(name, data, function(response){...})}, and calls the
 * page's handlers registered with {@code WebViewJavascriptBridge.registerHandler(name,
 * function(data, responseCallback){...})} through callHandler. The page script that defines
 * window.WebViewJavascriptBridge is added by the view when a page has loaded (and before any
 * message is sent to the page); pages that set up early can push a function onto
 * window.WVJBCallbacks or listen for the document event "WebViewJavascriptBridgeReady".
 * Messages from the page reach native code through the object "WVJBInterface" and run on the main
 * thread; data arrives as a string (non-string values as JSON text).
 */
public class WVJBWebView extends WebView {

    /**
     * This name must match window.WVJBInterface, which send() in BRIDGE_SCRIPT calls.
     */
    private static final String INTERFACE_NAME = "WVJBInterface";

    /** The page side of the bridge; defines window.WebViewJavascriptBridge once per page. */
    private static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function toText(v){return (v===undefined||v===null)?null:(typeof v==='string'?v:JSON.stringify(v));}"
            + "function send(m){window." + INTERFACE_NAME + ".notice(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:toText(data)};"
            + "if(typeof data==='function'){cb=data;m.data=null;}"
            + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "_handleMessageFromNative:function(text){var m=JSON.parse(text);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb){cb(m.responseData);}return;}"
            + "var h=handlers[m.handlerName];var id=m.callbackId;"
            + "var respond=function(r){if(id){send({responseId:id,responseData:toText(r)});}};"
            + "if(h){h(m.data,respond);}else{respond(null);}}};"
            + "var queued=window.WVJBCallbacks;delete window.WVJBCallbacks;"
            + "if(queued){for(var i=0;i<queued.length;i++){queued[i](window.WebViewJavascriptBridge);}}"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, WVJBHandler> mHandlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> mResponseCallbacks = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private long mUniqueId;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // The interface is added before any page loads, so every page can reach it.
        addJavascriptInterface(new JavascriptBridge(), INTERFACE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each page load starts with a fresh window, so the bridge is added again after
                // every page.
                injectJavascriptBridge();
            }
        });
    }

    /**
     * Adds the page side of the bridge to the current page; a WebViewClient set on this view
     * calls it when a page has finished loading.
     */
    public void injectJavascriptBridge() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
    }

    /**
     * Lets the page call the handler under this name.
     */
    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handlerName != null && handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler without waiting for an answer.
     */
    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    /**
     * Calls the page's handler; its answer arrives in the callback (as a string).
     */
    public <T> void callHandler(String handlerName, Object data, WVJBResponseCallback<T> callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            // wrap converts maps, collections and arrays to JSON, so the page receives the value
            // itself rather than text.
            message.put("data", data == null ? JSONObject.NULL : JSONObject.wrap(data));
            if (callback != null) {
                // Ids count up per view, and the "native_cb_" prefix keeps them apart from the
                // page's "cb_" ids.
                String callbackId = "native_cb_" + (++mUniqueId);
                mResponseCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The bridge script is prepended so a call works even before onPageFinished. It returns at
        // once when the bridge exists, so handlers the page registered are kept.
        final String script = BRIDGE_SCRIPT
                + "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");";
        runOnMain(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void onMessageFromPage(String text) {
        final JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            // A responseId marks the page's answer to callHandler. Removing the callback means
            // each answers only once, and an unknown id is ignored.
            WVJBResponseCallback callback = mResponseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onResult(stringValue(message, "responseData"));
            }
            return;
        }
        String handlerName = message.optString("handlerName", null);
        final String callbackId = message.optString("callbackId", null);
        WVJBHandler handler = handlerName == null ? null : mHandlers.get(handlerName);
        WVJBResponseCallback<Object> responder = new WVJBResponseCallback<Object>() {
            @Override
            public void onResult(Object result) {
                // Without a callbackId the page passed no callback, so nothing is sent back.
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    // Any result reaches the page as a string via String.valueOf.
                    response.put("responseData", result == null ? JSONObject.NULL : String.valueOf(result));
                } catch (JSONException e) {
                    return;
                }
                final String script = BRIDGE_SCRIPT
                        + "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(response.toString()) + ");";
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJavascript(script, null);
                    }
                });
            }
        };
        // A call to an unregistered name is answered with null, so the page's callback still runs.
        if (handler != null) {
            handler.handler(stringValue(message, "data"), responder);
        } else {
            responder.onResult(null);
        }
    }

    private static String stringValue(JSONObject message, String key) {
        Object value = message.opt(key);
        // A missing key and a JSON null both give null.
        return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
    }

    private void runOnMain(Runnable runnable) {
        // This runs immediately when already on the main thread and posts there otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    /**
     * The object the page script sees as window.WVJBInterface (public so the web view can reach
     * its method).
     */
    public class JavascriptBridge {
        /**
         * Without this annotation the method is not visible to page script.
         */
        @JavascriptInterface
        public void notice(final String text) {
            // Each message is handed to the main thread, where handlers and callbacks run in
            // arrival order.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onMessageFromPage(text);
                }
            });
        }
    }

    /**
     * A native handler the page can call.
     */
    public interface WVJBHandler<T, R> {
        /**
         * @param data     the page's data (a string; non-string values as JSON text)
         * @param callback answers the page
         */
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    /**
     * Receives the answer to a call.
     */
    public interface WVJBResponseCallback<T> {
        void onResult(T data);
    }
}
