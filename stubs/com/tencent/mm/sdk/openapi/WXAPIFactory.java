// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi), written from the
// app's callers only. There is no WeChat client to talk to here.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes the {@link IWXAPI}. The stand-in reports WeChat as installed only when its package
 * ({@code com.tencent.mm}) is on the device, and never delivers a request: each one is recorded
 * in {@link #getSentRequests()} and sendReq answers false.
 */
public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final List<SendMessageToWX.Req> SENT = Collections.synchronizedList(new ArrayList<SendMessageToWX.Req>());

    private WXAPIFactory() {
    }

    /**
     * appId and checkSignature are ignored here.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext());
    }

    /** Every request the app asked to send, oldest first. */
    public static List<SendMessageToWX.Req> getSentRequests() {
        return SENT;
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        /** Registration needs the WeChat client; true only when it is installed. */
        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWXAppSupportAPI() {
            // Any installed WeChat passes; the SDK also checks the client's API version.
            return isWXAppInstalled();
        }

        @Override
        public boolean sendReq(SendMessageToWX.Req req) {
            SENT.add(req);
            return false;
        }
    }
}
