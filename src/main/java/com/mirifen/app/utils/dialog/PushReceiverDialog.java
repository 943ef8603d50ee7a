/*
 * Routed activity shown as a centered window two thirds of the screen wide, driven by two injected
 * values, contentType and show_mode. Cancel just finishes it. Confirm first posts an EventBus
 * message carrying show_mode, for the handled contentType values only. It then routes by type: to
 * one of two route paths, or to MainActivity, which opens directly when the app is running and
 * behind SplashActivity otherwise. The activity finishes after every confirm tap.
 */
package com.mirifen.app.utils.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.activity.SplashActivity;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.utils.appstatus.AppStatusConstant;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.push.JPushUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

@Route(path = "/jpush/dailog")
public class PushReceiverDialog extends BaseActivity {
    /**
     * Marked for ARouter injection from the route extras. It selects what the confirm button does.
     */
    @Autowired
    int contentType;
    /**
     * Marked for ARouter injection and forwarded unchanged as the event value of the posted
     * message.
     */
    @Autowired
    int show_mode;
    @Override
    protected Boolean isShowTitle() {
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window size and gravity are set before super.onCreate runs. The width uses integer math,
        // so a 1000 px screen gives 1000 / 3 * 2 = 333 * 2 = 666.
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().width = SysUtils.getScreenWidth(this) / 3 * 2;
        getWindow().getAttributes().gravity = Gravity.CENTER;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_receiver_dialog_layout;
    }
    @Override
    public void initData() {
    }

    @Override
    public void initView(View layoutView) {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 18 and 19 navigate to route paths, and 16 and 17 share the MainActivity
                // path. Any other value only closes the dialog, without posting an event.
                switch (contentType){
                    case 18:
                        sendEventBus(show_mode);
                        ARouterUtils.navigation("/manage/live");
                        break;
                    case 19:
                        sendEventBus(show_mode);
                        ARouterUtils.navigation("/all/live",new Bundle());
                        break;
                    case 16:
                    case 17:
                        sendEventBus(show_mode);
                        Intent intentHomeLive = new Intent(PushReceiverDialog.this, MainActivity.class);
                        // Opens MainActivity at tab position 3 with the live restart home action.
                        intentHomeLive.putExtra("position",3);
                        intentHomeLive.putExtra("key_home_action",AppStatusConstant.ACTION_RESTART_APP_WITH_RECEIVER_FOR_LIVE_AS_MY_FRAGMENT);
                        // Picks a direct launch or a splash-first launch depending on whether the
                        // app is running.
                        readGoActivity(intentHomeLive,PushReceiverDialog.this);
                        break;
                    default:
                        break;
                }
                // Reached for every contentType, so the dialog closes after any confirm tap.
                finish();
            }
        });
    }


    /**
     * Posts an EventMessage with code 34 and the flag "mes_success". Only the event value changes
     * between calls.
     */
    private void sendEventBus(int eventBus) {
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(34)
                .setFlag("mes_success")
                .setEvent(eventBus)
                .create());
    }

    public void readGoActivity(Intent cls, Context ctx) {
        // The running check is left to JPushUtils, using this app's package name.
        if (JPushUtils.isAppRunning(ctx, ctx.getPackageName())) {
            openActivity(cls, ctx);
        } else {
            reStartActivity(cls, ctx);
        }
    }

    public void openActivity(Intent cls, Context ctx) {
        // setFlags replaces any flags the intent already had with NEW_TASK alone.
        cls.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(cls);
    }


    /**
     * Launches the splash screen first, then the target, when the app is not running.
     */
    public void reStartActivity(Intent cls, Context ctx) {
        Intent intent2 = new Intent(ctx, SplashActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cls.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivities stacks the intents in array order, so the target ends up on top with
        // SplashActivity beneath it.
        ctx.startActivities(new Intent[]{intent2, cls});
    }
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }
}
