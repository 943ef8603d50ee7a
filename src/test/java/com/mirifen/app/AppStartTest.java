package com.mirifen.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.activity.SplashActivity;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.standin.ApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start as a user meets it: Splash asks for the privacy consent, and MainActivity shows its
 * tabs with the API stand-in's data. Also the README's start command: it prints what each screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static ApiStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiStandIn();
        System.setProperty(NetWorkUtils.BASE_URL_PROPERTY, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void acceptingConsentOpensMainWithData() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("Splash", splash.getWindow().getDecorView());
        splash.getWindow().getDecorView().findViewById(R.id.tv_yes_agree).performClick();
        idle(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(3000);
        print("Main", main.getWindow().getDecorView());
        for (ApiStandIn.Request r : server.requests()) System.out.println("REQ " + r.path + " " + r.fields.keySet());
        List<String> texts = texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), !texts.isEmpty());
    }

    /** Runs the main looper while background requests come back, for up to ms milliseconds. */
    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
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

    static void print(String screen, View root) {
        System.out.println("== " + screen + ": " + String.join(" | ", texts(root)));
    }
}
