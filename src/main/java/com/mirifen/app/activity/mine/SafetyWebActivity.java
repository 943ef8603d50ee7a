/*
 * Shows a web page in a window half the screen high at the bottom, building its address from the
 * url, appkey, scene and token fields filled by the injector. The web view stays hidden while the
 * page loads and a progress bar shows instead; onPageFinished swaps them. When the page calls the
 * "setYzForApp" bridge handler with JSON holding token, sessionid and sig, those three values go
 * back to the caller in a RESULT_OK intent and the activity closes. The close button closes it
 * without a result.
 */
package com.mirifen.app.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.utils.x5.X5WebView;
import com.mirifen.app.utils.x5.X5WebViewClient;
import com.mirifen.app.view.bocaiwebview.WVJBWebView;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

@Route(path = "/my/safetyweb")
public class SafetyWebActivity extends BaseActivity {

    private static final String TAG = "SafetyWebActivity";

    /**
     * Keys of the result intent extras that the caller reads after a RESULT_OK finish.
     */
    public static final String TOKEN_PARAMS = "token_params_safety_check";
    public static final String SESSION_ID_PARAMS = "sessionid_params_safety_check";
    public static final String SIG_PARAMS = "sig_params_safety_check";


    private X5WebView mWebView;
    private ProgressBar progressBar;
    private TextView rightIV;

    /**
     * Package-private so the injector in this package can assign them from intent extras; each is
     * null when its extra was not supplied.
     */
    String url;
    String appkey;
    String scene;
    String token;

    @Override
    protected Boolean isShowTitle() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Half the screen height, anchored to the bottom edge, so the page appears as a lower
        // sheet over whatever is behind it.
        getWindow().getAttributes().height = SysUtils.getScreenHeight(this) / 2;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        progressBar = findViewById(R.id.progressBar);
        initWeb();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        rightIV = findViewById(R.id.rightImg1);
        mWebView = findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Hidden until onPageFinished makes it visible; the progress bar shown by onPageStarted
        // covers the loading time.
        mWebView.setVisibility(View.GONE);
        mWebView.setWebViewClient(new WebNewWebViewClient(mWebView,this) {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                progressBar.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
        });
        // Plain string concatenation, so the stored url must not already carry a query string;
        // e.g. url "page", appkey "k", scene "s", token "t" give "page?appkey=k&scene=s&token=t",
        // and a null field is written as the text "null".
        String url = this.url + "?appkey=" + appkey + "&scene=" + scene + "&token=" + token;
        mWebView.loadUrl(url);
        //实现JS交互
        initWebView();
        rightIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
            }
        });
    }



    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Only forwards the web view and context to X5WebViewClient; the anonymous subclass in initWeb
     * adds the progress bar and visibility handling.
     */
    public class WebNewWebViewClient extends X5WebViewClient{

        public WebNewWebViewClient(WebView webView, Context context) {
            super(webView,context);
        }
    }


    @JavascriptInterface
    private void initWebView() {
        // The page passes a JSON string; getString throws if token, sessionid or sig is missing,
        // the exception is only printed, and the activity then stays open with no result set.
        mWebView.registerHandler("setYzForApp", new WVJBWebView.WVJBHandler<String,String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Intent intent = new Intent();
                    String token = jsonObject.getString("token");
                    String sessionid = jsonObject.getString("sessionid");
                    String sig = jsonObject.getString("sig");
                    intent.putExtra(TOKEN_PARAMS,token);
                    intent.putExtra(SESSION_ID_PARAMS, sessionid);
                    intent.putExtra(SIG_PARAMS, sig);
                    // The result must be set before finish so the caller receives RESULT_OK with
                    // the three extras.
                    setResult(RESULT_OK,intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safety_check_layout;
    }

}
