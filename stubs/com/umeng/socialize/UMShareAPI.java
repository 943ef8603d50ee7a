// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), written from the app's callers
// only. Third-party sign-in is not available here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry of third-party sign-in. No platform client can authorise here, so
 * {@link #getPlatformInfo} reports onStart and then onError to its listener (the app then stays
 * on its own login); each request's platform is recorded in {@link #getRequests()}.
 */
public class UMShareAPI {
    /** The action number passed back with a getPlatformInfo request's callbacks. */
    private static final int ACTION_PLATFORM_INFO = 0;
    private static final List<SHARE_MEDIA> REQUESTS = Collections.synchronizedList(new ArrayList<SHARE_MEDIA>());
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The platforms sign-in was asked of, oldest first. */
    public static List<SHARE_MEDIA> getRequests() {
        return REQUESTS;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        REQUESTS.add(platform);
        if (listener == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(platform));
        main.post(() -> listener.onError(platform, ACTION_PLATFORM_INFO,
                new IllegalStateException("sign-in with " + platform + " is not available on this device")));
    }

    /** No authorisation screen is ever started here, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
