package com.mirifen.app.activity.webview;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The DSBridge web page (YiLuWebActivity) under the route "/base/dbwebview", which quote rows,
 * search results and store cards open with "url" and "title".
 */
@Route(path = "/base/dbwebview")
public class DbWebViewActivity extends YiLuWebActivity {
}
