/*
 * Builds a Retrofit instance on top of a configured OkHttp client and holds it for later service
 * creation. Callers set the timeout, base URL and extra interceptors on the nested Builder and
 * then call build. Build assembles the OkHttp client, attaches an RxJava call adapter and a Gson
 * converter, and passes the resulting Retrofit to the private constructor. getRetrofit returns
 * that instance, which can then be handed to ApiManager.initApiServer.
 */
package com.wellevio.networklib.network;

import com.wellevio.networklib.network.interceptor.LoggingInterceptor;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClientUtils {

    private Retrofit retrofit;

    /**
     * Default connect, read and write timeout in milliseconds: 30 * 1000 = 30000, or 30 seconds.
     */
    private static final long TIMEOUT = 30 * 1000;

    private HttpClientUtils(Retrofit retrofit) {

        this.retrofit = retrofit;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }


    @SuppressWarnings("all")
    public static final class Builder {

        /**
         * Zero means unset, and build then falls back to TIMEOUT for all three timeouts.
         */
        private long timeOut = 0;
        private Interceptor[] mInterceptors;
        private Converter.Factory[] mConverterFactorys;
        private CallAdapter.Factory[] mCallAdapterFactorys;
        private String baseUrl = "";

        public HttpClientUtils build() {
            // One value covers connect, read and write; for example, timeOut(5000) gives 5 s each,
            // while the default 0 gives 30 s each.
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder().connectTimeout(timeOut == 0 ? TIMEOUT : timeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(timeOut == 0 ? TIMEOUT : timeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeOut == 0 ? TIMEOUT : timeOut, TimeUnit.MILLISECONDS)
                    .addNetworkInterceptor(new StethoInterceptor())
                    .addInterceptor(new Interceptor() {
                        // Application interceptor that copies each request, adds an
                        // X-Requested-With: XMLHttpRequest header, and passes the copy on.
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request().newBuilder().addHeader("X-Requested-With", "XMLHttpRequest").build();
                            return chain.proceed(request);
                        }
                    });

            // OkHttp runs application interceptors in the order they were added, so caller
            // interceptors run after the header interceptor and before the logging one; a null
            // array adds none.
            if (mInterceptors != null)
                for (Interceptor interceptor : mInterceptors)
                    okHttpClientBuilder.addInterceptor(interceptor);

            //打印请求内容
            okHttpClientBuilder.addInterceptor(new LoggingInterceptor());
            // Calls can be returned as RxJava Observables, and bodies are converted with Gson.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClientBuilder.build())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());
            return new HttpClientUtils(builder.build());
        }

        public Builder callAdapterFactory(CallAdapter.Factory[] factorys) {
            this.mCallAdapterFactorys = factorys;
            return this;
        }

        public Builder converterFactory(Converter.Factory[] factorys) {
            this.mConverterFactorys = factorys;
            return this;
        }

        public Builder interceptors(Interceptor... interceptors) {
            this.mInterceptors = interceptors;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Value is in milliseconds; 0 restores the 30 s default.
         */
        public Builder timeOut(long ms) {
            this.timeOut = ms;
            return this;
        }
    }
}
