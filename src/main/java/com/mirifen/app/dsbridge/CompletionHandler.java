package com.mirifen.app.dsbridge;

/**
 * Answers a web page's call to a native bridge method; the value is handed to the page's
 * callback.
 */
public interface CompletionHandler<T> {

    /**
     * DWebView hands the value to the page as a JSON string literal, null as null; nothing is sent
     * if the page gave no callback name.
     */
    void complete(T retValue);
}
