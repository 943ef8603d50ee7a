/*
 * Shares a web page to WeChat, either into a chat or onto the timeline. onCreate reads share_url,
 * share_img, share_title and share_introduction from the extras, registers the WeChat API and
 * starts loading the share image in the background. Each share button sets way and calls toWeixin,
 * which builds the message and passes it to realSend. realSend checks that WeChat is installed and
 * supports the API, then sends on a new thread, which also finishes this screen.
 */
package com.mirifen.app;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mirifen.app.common.CommonActivity;
import com.galhttprequest.GalHttpRequest;
import com.galhttprequest.GalHttpRequest.GalHttpLoadImageCallBack;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareActivity extends CommonActivity {
    
    public static int FX_FROM_CAR = 1;
    public static int FX_FROM_DISCOVERY = 2;
    public static int FX_FROM_USER = 3;
    public static int FX_FROM_ACT = 4;
    public static int FX_FROM_MY = 5;
    
    /**
     * Values for way; the send runnable maps FX_WAY_PYQ to the timeline and any other value to a
     * chat session.
     */
    public static int FX_WAY_WX = 1;
    public static int FX_WAY_PYQ = 2;
    
    public static int FX_CONTENT_TEXT = 0;
    
    private IWXAPI api;
    
    private String share_url;
    private String share_img;
    /**
     * Filled by the image callback; a share tapped before the image arrives passes null as the
     * thumbnail.
     */
    private Bitmap bitmap1;
    private String share_title;
    private String share_introduction;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.share);
        
        TextView layout_finish = (TextView) findViewById(R.id.layout_finish);
        layout_finish.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View view) {
                ShareActivity.this.finish();
            }
        });
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        
        // The launching intent needs extras, since getExtras() is dereferenced directly for each
        // of the four values.
        share_url = this.getIntent().getExtras().getString("share_url");
        share_img = this.getIntent().getExtras().getString("share_img");
        share_title = this.getIntent().getExtras().getString("share_title");
        share_introduction = this.getIntent().getExtras().getString(
                "share_introduction");
        
        GalHttpRequest request1 = GalHttpRequest
                .requestWithURL(this, share_img);
        request1.startAsynRequestBitmap(new GalHttpLoadImageCallBack() {
            
            @Override
            public void imageLoaded(Bitmap bitmap) {
                bitmap1 = bitmap;
            }
        });
        
        Button shareButton1 = (Button) findViewById(R.id.shareButton1);
        shareButton1.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                // way is set before toWeixin because the send runnable reads it when it runs.
                way = FX_WAY_WX;
                toWeixin();
            }
        });
        
        Button shareButton2 = (Button) findViewById(R.id.shareButton2);
        shareButton2.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                way = FX_WAY_PYQ;
                toWeixin();
            }
        });
        
    }
    
    private WXMediaMessage wxmsg;
    private int way;
    
    public void toWeixin() {
        
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = share_url;
        
        // Rebuilt on every tap and kept in a field, because the runnable reads it later on its own
        // thread.
        wxmsg = new WXMediaMessage();
        wxmsg.mediaObject = webpage;
        wxmsg.title = share_title;
        wxmsg.description = share_introduction;
        wxmsg.setThumbImage(bitmap1);
        
        realSend();
        
    }
    
    private void realSend() {
        
        // Only when both checks pass is a send started; otherwise a toast explains why and the
        // screen stays open.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "该功能需要安装微信", Toast.LENGTH_SHORT).show();
        } else if (!api.isWXAppSupportAPI()) {
            Toast.makeText(this, "您的微信版本不支持该功能，请升级微信。",
                    Toast.LENGTH_SHORT).show();
        } else {
            new Thread(runnable).start();
        }
    }
    
    Runnable runnable = new Runnable() {
        public void run() {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            
            // Transaction id is the type plus current milliseconds, e.g. "webpage1000" when the
            // clock reads 1000.
            req.transaction = buildTransaction("webpage");
            
            if (way == FX_WAY_PYQ) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            
            req.message = wxmsg;
            api.sendReq(req);
            
            // The screen finishes right after the request is handed over, without waiting for any
            // reply.
            ShareActivity.this.finish();
        }
    };
    
    private String buildTransaction(final String type) {
        // A null type yields the milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }
    
}
