// Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi), written from the app's
// callers only.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** The app's handle on the WeChat client, made by {@link WXAPIFactory}. */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** Hands the request to WeChat; true when it was delivered. */
    boolean sendReq(SendMessageToWX.Req req);
}
