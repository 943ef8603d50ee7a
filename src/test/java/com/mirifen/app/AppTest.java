package com.mirifen.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the API stand-in (one per test JVM, the client pointed at it), the
 * user's steps (consent, login, opening a route) and reading what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiStandIn server;
    private static String serverUrl;

    @Before
    public void pointClientAtStandIn() throws Exception {
        if (server == null) {
            server = new ApiStandIn();
            serverUrl = server.start();
        }
        System.setProperty(NetWorkUtils.BASE_URL_PROPERTY, serverUrl);
        NetWorkUtils.reset();
        // One JVM runs many tests, each with a new Application: utilcode keeps the last one and
        // its preferences in statics, which a device's single process never sees change.
        Utils.init(RuntimeEnvironment.getApplication());
        Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void releaseRouter() {
        try {
            ARouter.getInstance().destroy();
        } catch (RuntimeException notStarted) {
            // the test never started the router
        }
    }

    /** The user accepts the privacy terms, as IntimacyPopup records it, and the app starts up. */
    protected static void consent() {
        SPUtils.getInstance("sp_intimacy_path").put("intimacy_agree_new", true);
        Global.getInstance().init();
    }

    /** From the start, consented: the main screen with its home tab tapped and loaded. */
    protected static MainActivity homeTab() throws Exception {
        consent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        main.findViewById(R.id.radio_button1).performClick();
        idle(1500);
        return main;
    }

    /** A logged-in user, as the login screens store it. */
    protected static void login(String token, String userId) {
        SPEncryptUtils.getInstance("USER").put("USER_TOKEN", token);
        SPEncryptUtils.getInstance("USER").put("USER_USER_ID", userId);
        Global.getInstance().updateNetWork();
    }

    /** Opens a route as the app does and returns the started activity, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(String path, Bundle extras) throws Exception {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return (T) started(null);
    }

    /** Builds the activity the app last started (from a given activity, or else the application). */
    protected static Activity started(Activity from) throws Exception {
        Intent intent = from == null
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(500);
        return activity;
    }

    /** Runs the main looper, its clock moving with real time, while requests come back. */
    protected static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The last request the stand-in received on an endpoint, or null. */
    protected static ApiStandIn.Request lastRequest(String path) {
        ApiStandIn.Request last = null;
        for (ApiStandIn.Request request : server.requests()) {
            if (request.path.equals(path)) last = request;
        }
        return last;
    }

    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The texts a user sees in a view tree, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The user pulls the list up past its end and lets go. */
    protected static void pullUp(View layout) {
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 850},
                {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
    }

    protected static void print(String screen, List<String> texts) {
        System.out.println("== " + screen + ": " + String.join(" | ", texts));
    }
}
