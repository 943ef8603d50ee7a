// Stand-in for GalHttpRequest (com.galhttprequest), written from the app's callers only: real
// bitmap download over OkHttp 3.
package com.galhttprequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request for one URL; {@link #startAsynRequestBitmap} downloads and decodes the image on a
 * work thread and passes the Bitmap to the callback on the main thread (null when the download or
 * the decoding failed).
 */
public class GalHttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final String url;

    private GalHttpRequest(String url) {
        this.url = url;
    }

    public static GalHttpRequest requestWithURL(Context context, String url) {
        return new GalHttpRequest(url);
    }

    public void startAsynRequestBitmap(final GalHttpLoadImageCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (NullPointerException | IllegalArgumentException e) {
            main.post(() -> callBack.imageLoaded(null));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.imageLoaded(null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        bitmap = BitmapFactory.decodeStream(body.byteStream());
                    }
                } catch (RuntimeException e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                main.post(() -> callBack.imageLoaded(result));
            }
        });
    }

    /** Receives the downloaded image on the main thread. */
    public interface GalHttpLoadImageCallBack {
        void imageLoaded(Bitmap bitmap);
    }
}
