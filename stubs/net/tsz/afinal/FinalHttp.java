// Stand-in for afinal's FinalHttp (net.tsz.afinal), written from the app's callers only: real
// HTTP GET/POST/download over OkHttp 3 with AjaxCallBack callbacks on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asynchronous HTTP client of the older screens. Each request calls its {@link AjaxCallBack} on
 * the main thread: onStart, onLoading as the body arrives, then onSuccess with the body (String,
 * or byte[] when the callback is declared {@code AjaxCallBack<byte[]>}; the File for downloads) or
 * onFailure for a network error or a non-2xx status.
 */
public class FinalHttp {
    private static final long LOADING_INTERVAL_MS = 100;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private Handler mainHandler;

    public FinalHttp() {
    }

    public <T> void get(String url, AjaxCallBack<T> callBack) {
        get(url, null, callBack);
    }

    /** GET with the params' text fields appended to the URL's query. */
    public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        String fullUrl = url;
        if (params != null && params.getParamString().length() > 0) {
            fullUrl = url + (url.contains("?") ? "&" : "?") + params.getParamString();
        }
        final String requestUrl = fullUrl;
        send(callBack, null, () -> new Request.Builder().url(requestUrl).get().build());
    }

    /** POST of the params as a form (multipart when they hold a file part). */
    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        send(callBack, null, () -> new Request.Builder().url(url)
                .post(params != null ? params.getRequestBody() : new FormBody.Builder().build())
                .build());
    }

    /** Downloads the body into {@code target} (created or overwritten) and passes that File. */
    public void download(String url, String target, AjaxCallBack<File> callBack) {
        send(callBack, new File(target), () -> new Request.Builder().url(url).get().build());
    }

    private interface RequestFactory {
        Request create() throws IOException;
    }

    private void send(final AjaxCallBack<?> callBack, final File target, RequestFactory factory) {
        post(callBack::onStart);
        Request request;
        try {
            request = factory.create();
        } catch (IOException | IllegalArgumentException e) {
            fail(callBack, e, 0, e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e, 0, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        String text = body != null ? body.string() : "";
                        fail(callBack, new IOException("HTTP " + response.code()), response.code(),
                                text.length() > 0 ? text : response.message());
                        return;
                    }
                    Object result = read(callBack, body, target);
                    post(() -> deliver(callBack, result));
                } catch (IOException e) {
                    fail(callBack, e, 0, e.getMessage());
                }
            }
        });
    }

    /** Reads the body, reporting progress, into the target file or memory. */
    private Object read(AjaxCallBack<?> callBack, ResponseBody body, File target) throws IOException {
        long count = body != null ? body.contentLength() : 0;
        long current = 0;
        long lastReport = 0;
        long reported = -1;
        if (target != null) {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
        }
        OutputStream out = target != null ? new FileOutputStream(target) : new ByteArrayOutputStream();
        try {
            if (body != null) {
                InputStream in = body.byteStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.nanoTime() / 1000000;
                    if (now - lastReport >= LOADING_INTERVAL_MS) {
                        lastReport = now;
                        reported = current;
                        final long c = current;
                        post(() -> callBack.onLoading(count, c));
                    }
                }
            }
        } finally {
            out.close();
        }
        final long total = current;
        if (reported != total || count < 0) {
            post(() -> callBack.onLoading(count >= 0 ? count : total, total));
        }
        if (target != null) {
            return target;
        }
        byte[] bytes = ((ByteArrayOutputStream) out).toByteArray();
        // The byte[] result is added here; afinal's client hands get and post bodies back only as
        // String.
        if (resultType(callBack) == byte[].class) {
            return bytes;
        }
        MediaType type = body != null ? body.contentType() : null;
        Charset charset = type != null ? type.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8");
        return new String(bytes, charset);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(AjaxCallBack<?> callBack, Object result) {
        ((AjaxCallBack<Object>) callBack).onSuccess(result);
    }

    private void fail(AjaxCallBack<?> callBack, Throwable t, int errorNo, String strMsg) {
        post(() -> callBack.onFailure(t, errorNo, strMsg));
    }

    /** The type argument the callback was declared with (String when it cannot be read). */
    private static Type resultType(AjaxCallBack<?> callBack) {
        for (Class<?> c = callBack.getClass(); c != null && c != AjaxCallBack.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == AjaxCallBack.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return String.class;
    }

    private synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
