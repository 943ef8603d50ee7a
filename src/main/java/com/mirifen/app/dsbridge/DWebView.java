package com.mirifen.app.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * An X5 web view with a call bridge from the page to native objects.
 * <p>
 * Native objects are added with addJavascriptObject(object, namespace); their methods annotated
 * with {@code @JavascriptInterface} and taking (Object argument, CompletionHandler handler) can be
 * called by the page. The page calls
 * {@code window._dsbridge.call("namespace.method" (or "method"), JSON.stringify({data: argument,
 * _dscbstub: "callbackName"}))}; the method runs on the main thread with the argument (a string
 * as it is, anything else as JSON text) and its handler.complete(value) calls
 * {@code window.callbackName(value)} in the page. call() itself returns {"code":0} or, when the
 * method does not exist, {"code":-1,"data":"..."}.
 */
public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> mJavascriptObjects = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Set for every instance before the bridge is added; the bridge needs script enabled to be
        // reached.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * Makes the object's bridge methods callable by the page under the namespace (null or "" for
     * none).
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            // One object per namespace: adding another under the same namespace replaces the
            // first.
            mJavascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    private String dispatch(String methodName, String argStr) {
        String namespace = "";
        String name = methodName == null ? "" : methodName;
        // The last dot splits, so "a.b.c" gives namespace "a.b" and method "c"; a name without a
        // dot uses the "" namespace.
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            namespace = name.substring(0, dot);
            name = name.substring(dot + 1);
        }
        final Object target = mJavascriptObjects.get(namespace);
        // Only public methods taking exactly (Object, CompletionHandler) and annotated
        // @JavascriptInterface match; anything else is reported as not found.
        final Method method = target == null ? null : findMethod(target, name);
        if (method == null) {
            return error("Method " + methodName + " is not found");
        }
        Object data = null;
        String callbackName = null;
        try {
            // Null or empty arguments act as {}, leaving both data and callback absent.
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object value = args.opt("data");
            // Missing data or JSON null becomes null and a string stays as it is; anything else
            // becomes its JSON text, e.g. 5 arrives as "5" and {"a":1} as the text {"a":1}.
            data = value == null || value == JSONObject.NULL ? null
                    : (value instanceof String ? value : value.toString());
            // Without _dscbstub the handler drops the result.
            callbackName = args.optString("_dscbstub", null);
        } catch (JSONException e) {
            return error("Bad arguments: " + e.getMessage());
        }
        final Object argument = data;
        final String callback = callbackName;
        final CompletionHandler<Object> handler = new CompletionHandler<Object>() {
            @Override
            public void complete(Object retValue) {
                if (callback != null) {
                    callJavascriptCallback(callback, retValue);
                }
            }
        };
        // call() runs on the bridge's thread, so the method is posted to the main thread. call()
        // returns before the method runs, so code 0 means dispatched, not succeeded.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(target, argument, handler);
                } catch (ReflectiveOperationException e) {
                    // An exception thrown by the method itself arrives wrapped as an
                    // InvocationTargetException and is only printed; the page gets no callback.
                    e.printStackTrace();
                }
            }
        });
        return "{\"code\":0}";
    }

    private static Method findMethod(Object target, String name) {
        try {
            Method method = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void callJavascriptCallback(String callback, Object value) {
        final String script;
        try {
            // Every result reaches the page as a quoted string, so 5 arrives as "5". The callback
            // name is quoted too and used as a window key, not pasted in as code.
            String literal = value == null ? "null" : JSONObject.quote(String.valueOf(value));
            // The in-script try/catch keeps a missing or throwing page callback from surfacing.
            script = "try{window[" + JSONObject.quote(callback) + "](" + literal + ");}catch(e){}";
        } catch (RuntimeException e) {
            return;
        }
        // Posted because complete() may run on any thread, while the web view is driven from the
        // main thread.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private static String error(String message) {
        // e.g. error("x") gives {"code":-1,"data":"x"}.
        return "{\"code\":-1,\"data\":" + JSONObject.quote(message) + "}";
    }

    /**
     * The object the page sees as window._dsbridge (public so the web view can reach its method).
     */
    public class Bridge {
        /**
         * Without this annotation the page cannot see call().
         */
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return dispatch(methodName, argStr);
        }
    }
}
