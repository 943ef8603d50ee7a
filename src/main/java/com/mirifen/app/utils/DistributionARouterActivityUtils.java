package com.mirifen.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.activity.SplashActivity;
import com.mirifen.app.utils.appstatus.AppStatusConstant;
import com.mirifen.app.utils.appstatus.AppStatusManageUtils;
import com.mirifen.app.utils.router.ARouterConstant;

/**
 * Opens the page a deep link names: the link's path is the page's ARouter route and its query
 * parameters are the page's extras (ARouter converts them to the types of the page's
 * {@code @Autowired} fields), e.g. {@code scheme://host/online/store/home?uid=12}.
 * A link without a path, or one whose route is unknown, opens the home page. When the app has not
 * been started through the splash screen (privacy consent, router and SDK set-up) it is started
 * there instead.
 */
public class DistributionARouterActivityUtils {

    public static void distribution(Uri uri, Context context) {
        if (AppStatusManageUtils.getInstance().getAppStatus() != AppStatusConstant.STATUS_NORMAL) {
            Intent splash = new Intent(context, SplashActivity.class);
            splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(splash);
            return;
        }
        if (uri == null || TextUtils.isEmpty(uri.getPath()) || "/".equals(uri.getPath())) {
            ARouter.getInstance().build(ARouterConstant.ACTIVITY_MAIN).navigation(context);
            return;
        }
        ARouter.getInstance().build(uri).navigation(context, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
                ARouter.getInstance().build(ARouterConstant.ACTIVITY_MAIN).navigation(context);
            }
        });
    }
}
