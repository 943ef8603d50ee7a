// Stand-in for Aliyun number auth's AuthUIControlClickListener (com.mobile.auth.gatewayauth),
// written from the app's callers only.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Clicks on the one-click login page: a control code and a JSON detail. */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
