/*
 * Passes each call on unchanged and, in debug, logs the request line, the body and the status once
 * the answer has arrived, so all three lines appear together.
 */
package com.wellevio.networklib.network.interceptor;

import com.wellevio.networklib.network.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs each request's method and URL, and the answer's code and body, when LogUtils is in debug.
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (LogUtils.isDebug) {
            LogUtils.i(LogUtils.TAG, "--> " + request.method() + " " + request.url());
            // peekBody copies up to 1 MiB without consuming the body, so the caller can still read
            // it; longer bodies are logged cut short.
            ResponseBody body = response.peekBody(1024 * 1024);
            LogUtils.printJson(LogUtils.TAG, body.string());
            LogUtils.i(LogUtils.TAG, "<-- " + response.code() + " " + request.url());
        }
        return response;
    }
}
