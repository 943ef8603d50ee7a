/*
 * Shows a start screen, then after three seconds opens GuideActivity on a first launch or
 * MainActivity otherwise. onCreate loads the saved uid into global, fetches the start image
 * through getbg and posts a delayed GO_GUIDE or GO_HOME message to mHandler. The skip button
 * leaves at once and sets isto so the later message does nothing. Tapping the image, once a link
 * is known, removes the pending messages and opens the link in WebActivity without finishing this
 * screen.
 */
package com.mirifen.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import com.mirifen.app.activity.GuideActivity;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class SplashActivity extends CommonActivity {
    
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    
    private static final long SPLASH_DELAY_MILLIS = 3000;
    /**
     * Set by the skip button; toNext and toGuide check it so the delayed message cannot start a
     * second screen.
     */
    private boolean isto = false;
    /** 是否第一次进入 */
    private boolean isFirstIn;
    
    private SimpleDraweeView bgImg;
    
    private ProgressBar progressBar;
    
    /**
     * title and url stay empty until the start-photo response provides them; an empty url makes
     * image taps do nothing.
     */
    private String title = "";
    
    private String url = "";
    
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    toNext();
                    break;
                case GO_GUIDE:
                    toGuide();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.splash);
        
        SharedPreferences pre_u = getSharedPreferences("user", MODE_PRIVATE);
        // Defaults to an empty uid, the logged-out value other screens check.
        global.setUid(pre_u.getString("uid", ""));
        
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        
        bgImg = (SimpleDraweeView) findViewById(R.id.bgImg);
        bgImg.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View view) {
                // Blank links count as empty, so "  " is ignored as well.
                if (!url.trim().equals("")) {
                    // Removing the pending message keeps the timer from opening the next screen
                    // while the web page is shown.
                    mHandler.removeCallbacksAndMessages(null);
                    toWeb();
                }
            }
        });
        getbg();
        
        // Defaults to true when the key is missing; nothing in this class writes "isFirstIn4".
        isFirstIn = getSharedPreferences("alert", MODE_PRIVATE).getBoolean(
                "isFirstIn4", true);
        
        if (isFirstIn) {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        }
        else {
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        }
        
        Button nextButton = (Button) findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View view) {
                isto = true;
                if (isFirstIn) {
                    Intent intent = new Intent(SplashActivity.this,
                            GuideActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Intent intent = new Intent(SplashActivity.this,
                            MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        
    }
    
    private void toNext() {
        if (!isto) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            this.finish();
        }
    }
    
    private void toGuide() {
        if (!isto) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            this.finish();
        }
    }
    
    public void getbg() {
        
        HTTPUtils.get("site/start-photo?", null, new AjaxCallBack<String>() {
            
            @Override
            public void onSuccess(String s) {
                
                progressBar.setVisibility(View.GONE);
                
                try {
                    JSONObject jsonData = new JSONObject(s);
                    // Status 1 shows the "c" text in a dialog. Any other status expects "photo",
                    // "title" and "link". A missing key throws mid-way, so for example a response
                    // without "title" still shows the photo but leaves url empty.
                    int status = jsonData.getInt("s");
                    
                    if (status == 1) {
                        showDialog(jsonData.getString("c"));
                    }
                    else {
                        SimpleDraweeView avatarImage = (SimpleDraweeView) findViewById(R.id.bgImg);
                        Uri uri = Uri.parse(jsonData.getString("photo"));
                        avatarImage.setImageURI(uri);
                        
                        title = jsonData.getString("title");
                        url = jsonData.getString("link");
                    }
                    
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
            
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // The delayed navigation message is still pending, so a failed fetch only loses
                // the image and the app still moves on after the delay.
                progressBar.setVisibility(View.GONE);
                showToast("网络连接失败");
            }
        });
    }
    
    private void toWeb() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
    
}
