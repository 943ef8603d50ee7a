package com.mirifen.app.network;

import com.mirifen.app.Global;
import com.mirifen.app.utils.Constant;
import com.wellevio.networklib.network.ApiManager;
import com.wellevio.networklib.network.HttpClientUtils;

import java.util.Map;

/**
 * Holds the ApiServer built over the base URL and the user's current parameters; Global rebuilds
 * it through reset() when the login changes.
 */
public class NetWorkUtils {

    /**
     * System property that points the client at another server (a test's or a local one);
     * Constant.BASE_URL is the default.
     */
    public static final String BASE_URL_PROPERTY = "mirifen.api.url";

    private static NetWorkUtils instance;

    private final ApiServer apiServer;

    private NetWorkUtils() {
        // The version number and token are read only once, when the client is built. After a login
        // change they stay stale until reset() is called.
        Map<String, String> base = Global.getInstance().getBasepMap();
        HttpClientUtils client = new HttpClientUtils.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Constant.BASE_URL))
                .interceptors(new DefaultCookiesInterceptor(base.get("versionNumber"), base.get("token"), null))
                .build();
        apiServer = ApiManager.initApiServer(ApiServer.class, client.getRetrofit());
    }

    /**
     * Synchronized so that two threads never build two clients.
     */
    public static synchronized NetWorkUtils getInstance() {
        if (instance == null) {
            instance = new NetWorkUtils();
        }
        return instance;
    }

    /**
     * Only the next getInstance call builds a new client. An ApiServer already handed out keeps
     * the old headers.
     */
    public static synchronized void reset() {
        instance = null;
    }

    public ApiServer requestApi() {
        return apiServer;
    }
}
