// Stand-in for Aliyun number auth's TokenResultListener (com.mobile.auth.gatewayauth), written
// from the app's callers only.
package com.mobile.auth.gatewayauth;

/** Results of {@link PhoneNumberAuthHelper} requests as JSON text (read with TokenRet.fromJson). */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
