/*
 * Shows the launch screen, then hands off to the main screen. onCreate builds the views and checks
 * the privacy consent. If consent is already given, init reads a cached open-screen ad from shared
 * preferences and decides what comes next. With a valid ad, the image loads first, and only once
 * it is ready does a countdown start that ends in toMain. Without an ad, a delayed handler message
 * leads to the same place. The skip button, the ad click, the result of the web page and the
 * consent popup can each end the screen early, and onDestroy clears the handler and the timer.
 */
package com.mirifen.app.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.bean.OpenScreenBean;
import com.mirifen.app.utils.IntimacyUtils;
import com.mirifen.app.utils.appstatus.AppStatusManageUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.sp.SpConstant;
import com.mirifen.app.view.popup.IntimacyPopup;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.lxj.xpopup.XPopup;

import me.yokeyword.fragmentation.SupportActivity;

@Route(path = "/common/splash")
public class SplashActivity extends SupportActivity {
    private static final String TAG = "SplashActivity111";

    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    /**
     * Short pause before GO_HOME is handled when there is no ad to show.
     */
    private static final long SPLASH_DELAY_MILLIS = 100;
    /**
     * Set by init but not read anywhere in this class.
     */
    private boolean hasAd;
    private String adUrl = null;
    /**
     * Copied from the ad bean. 1 opens the in-app web view route and 2 opens an external browser;
     * any other value makes an ad click do nothing.
     */
    private int out_Type = 1;
    private String title_txt = "";
    private ImageView logoAd;
    private TextView countdownText;
    private CountDownTimer countDownTimer = null;

    /**
     * Handler:跳转到不同界面
     */
    private Handler mHandler = new Handler() {
        // The timer is cancelled first so that onFinish cannot call toMain a second time after the
        // handler has already navigated.
        @Override
        public void handleMessage(Message msg) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            switch (msg.what) {
                case GO_HOME:
                    SpConstant.IS_FIRST_OPEN_APP = false;
                    toMain();
                    break;
                case GO_GUIDE:
                    SpConstant.IS_FIRST_OPEN_APP = true;
                    toGuide();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app status is set before super.onCreate, so it is in place before any base-class or
        // fragmentation setup runs.
        AppStatusManageUtils.getInstance().setAppStatus(2);
        super.onCreate(savedInstanceState);
        //全屏，透明状态栏
        SysUtils.fullScreenAndTransparentStatusBar(this);
        setContentView(R.layout.activity_splash);

        initView();

        // When a launcher tap arrives while the task already has activities, this splash is
        // finished at once and the existing task is shown instead of being restarted.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // Everything past this point, including the global init and the ad logic, waits on the
        // consent check.
        isAgree();
    }

    public void init() {
        // A null bean means there is no cached ad, and this leads to the else branch.
        OpenScreenBean.OpenScreenAdBean openScreenAdBean = getSplashLocal();
        long mCurren_time = System.currentTimeMillis();
        // ldate is held in seconds and is multiplied by 1000 to compare it with the millisecond
        // clock, so the ad counts only while the current time is before that moment.
        if (openScreenAdBean != null && openScreenAdBean.getAid() != null && !TextUtils.isEmpty(openScreenAdBean.getAid()) && mCurren_time < (openScreenAdBean.getLdate() * 1000L)) {
            // 有广告
            hasAd = true;
            findViewById(R.id.ad_layout).setVisibility(View.VISIBLE);
            if (openScreenAdBean.getAdType() == 1) {// 全屏广告
                ImageView logoAd1 = findViewById(R.id.ad_logo_iv1);
                logoAd1.setVisibility(View.VISIBLE);
                int width = SysUtils.getScreenWidth(this) / 3;
                if (!TextUtils.isEmpty(openScreenAdBean.getLogosrc()))
                    GlideImageUtils.loadImageNet(this, openScreenAdBean.getLogosrc(), logoAd1);
            } else if (openScreenAdBean.getAdType() == 2) {// 小广告
                findViewById(R.id.ad_logo_iv2).setVisibility(View.VISIBLE);
                ImageView logoAd2 = findViewById(R.id.ad_logo_iv22);
                // Sized from the screen width. For example, a 1080 px screen gives a width of 432
                // and a height of 432 * 28 / 100 = 120, with the integer division dropping the
                // fraction.
                int width = SysUtils.getScreenWidth(this) * 4 / 10;
                logoAd2.getLayoutParams().width = width;
                logoAd2.getLayoutParams().height = width * 28 / 100;
                if (!TextUtils.isEmpty(openScreenAdBean.getLogosrc()))
                    GlideImageUtils.loadImageNet(this, openScreenAdBean.getLogosrc(), logoAd2);
                findViewById(R.id.ad_logo_iv2).getLayoutParams().height = SysUtils.getScreenHeight(this) / 5;
                logoAd.getLayoutParams().width = SysUtils.getScreenWidth(this);
            }
            adUrl = openScreenAdBean.getUrl();
            out_Type = openScreenAdBean.getOut_type();
            title_txt = openScreenAdBean.getTitle();

            String mImgUrl;
            // A file already downloaded to local storage takes priority, and the remote image URL
            // is used only when no local path is stored.
            if (openScreenAdBean.getLocalPath() != null) {
                mImgUrl = openScreenAdBean.getLocalPath() + "/" + openScreenAdBean.getLocalFileName();
            } else {
                mImgUrl = openScreenAdBean.getImgsrc();
            }

            // getTime() is in seconds. The timer fires once per second and calls onFinish after
            // the whole duration has passed.
            countDownTimer = new CountDownTimer((openScreenAdBean.getTime() * 1000), 1000) {
                @Override
                public void onTick(long time) {
                    // The remaining milliseconds are usually just below a whole second, so the
                    // division rounds down and 1 is added back. For example, 2999 ms shows "3s".
                    String text = time / 1000 + 1 + "s";
                    LogUtils.i(TAG, "text:" + text);
                    countdownText.setText(text);
                }

                @Override
                public void onFinish() {
                    toMain();
                }
            };

            // The countdown starts only after the image is ready. If the load fails, the screen
            // goes straight to the main screen, so a blank ad is never counted down.
            GlideImageUtils.loadImageLocal(this, mImgUrl, logoAd, new RequestListener() {//加载广告图
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    toMain();
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    countDownTimer.start();
                    return false;
                }
            });

        } else {
            // 无广告
            hasAd = false;
            findViewById(R.id.ad_layout).setVisibility(View.GONE);
            // The no-ad path navigates through the handler, so onDestroy can still cancel the
            // pending step.
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Routes through the handler to the guide or the main screen according to the guide flag. It
     * is not called anywhere in this class.
     */
    private void toNextForHandler(long delayMillis) {
        //查看是否是第一次打开应用
        if (isShowGuide()) {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, delayMillis);
        } else {
            mHandler.sendEmptyMessageDelayed(GO_HOME, delayMillis);
        }
    }

    private void toNext() {
        if (isShowGuide()) {
            toGuide();
        } else {
            toMain();
        }
    }

    private boolean isShowGuide() {
        // The flag is read from the "alert" preferences file, and an absent key counts as true,
        // which means the guide is shown.
        return SPUtils.getInstance("alert").getBoolean("isShowGuide", true);
    }

    public void isAgree() {
        if (IntimacyUtils.isAgree()) {
            // With consent already given, the global setup must run before init reads the cached
            // ad.
            Global.getInstance().init();
            init();
        } else {
            try {
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new IntimacyPopup(this, isAgree -> {
                            if (isAgree) {
                                // After the user agrees, the global setup runs after one second
                                // and the app goes straight to the main screen, skipping the ad.
                                // The runnable is posted on mHandler, so onDestroy can remove it.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Global.getInstance().init();
                                        toMain();
                                    }
                                }, 1000);
                            } else {
                                // If the user declines, the splash closes without any navigation.
                                finish();
                            }
                        }))
                        .show();
            } catch (Exception e) {
            }
        }
    }

    public void initView() {
        logoAd = findViewById(R.id.logo_ad);
        countdownText = findViewById(R.id.jfksefkls);
        initListener();
    }

    public void initListener() {
        findViewById(R.id.jump_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMain();
            }
        });

        logoAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ad clicks are ignored until consent exists, because the ad views may be visible
                // under the consent popup.
                if (!IntimacyUtils.isAgree()) {
                    return;
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (!TextUtils.isEmpty(adUrl)) {
                    if (out_Type == 1) {
                        // Opened for a result with request code 1000, so the return from the web
                        // page lands in onActivityResult, which moves on to the main screen.
                        ARouter.getInstance().build("/base/webview").withString("url", adUrl)
                                .withString("title", title_txt).navigation(SplashActivity.this, 1000);
                    } else if (out_Type == 2) {
                        // Starting the ACTION_VIEW intent can throw when no app handles the URL.
                        // The exception is caught and logged so the splash does not crash.
                        try {
                            Intent startBrowser = new Intent();
                            startBrowser.setAction(Intent.ACTION_VIEW);
                            startBrowser.setData(Uri.parse(adUrl));
                            startActivity(startBrowser);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    final void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void toGuide() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        toMain();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent kvent) {
        // The back key is consumed, so the user cannot leave the splash with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, kvent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing all callbacks and messages drops a pending GO_HOME and the delayed runnable
            // from the consent popup, so neither can start an activity after the splash is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();

        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 获取开屏缓存
     */
    private OpenScreenBean.OpenScreenAdBean getSplashLocal() {
        OpenScreenBean.OpenScreenAdBean openScreenAdBean = null;
        // The cached ad is stored as JSON under the key "img" in the "splash" preferences file.
        String mInfo = SPUtils.getInstance("splash").getString("img");
        if (mInfo != null) {
            openScreenAdBean = JSONObject.parseObject(mInfo, OpenScreenBean.OpenScreenAdBean.class);
        }
        return openScreenAdBean;
    }

}
