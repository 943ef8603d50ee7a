// Stand-in for Aliyun number auth's AbstractPnsViewDelegate (com.mobile.auth.gatewayauth.ui),
// written from the app's callers only.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/** Told when a custom layout of the one-click login page has been inflated. */
public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);
}
