/*
 * Shows short toasts from any thread by handing the work to the main looper. showToast uses the
 * platform's plain toast, and showRoundRectToast builds its own centred text view on a rounded
 * dark background. Both take their context from Global.getInstance() and do nothing for a null or
 * empty message.
 */
package com.mirifen.app.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.mirifen.app.Global;

/**
 * The app's toasts, callable from any thread: a plain one, and a centred white-on-dark rounded one
 * used for most notices.
 */
public class BaseToast {

    /**
     * Bound to the main looper, so runnables posted from background threads run on the thread
     * where toasts are created.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Global.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showRoundRectToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context context = Global.getInstance();
                // Sizes are given in dp and converted to pixels. At a density of 2.0 the corner
                // radius is 16 px and the padding 32 px by 20 px; the int casts truncate, so at
                // 1.5 the padding is 24 px by 15 px.
                float density = context.getResources().getDisplayMetrics().density;
                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.parseColor("#CC000000"));
                background.setCornerRadius(8 * density);
                TextView text = new TextView(context);
                text.setText(msg);
                text.setTextColor(Color.WHITE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.setGravity(Gravity.CENTER);
                int horizontal = (int) (16 * density);
                int vertical = (int) (10 * density);
                text.setPadding(horizontal, vertical, horizontal, vertical);
                text.setBackground(background);
                Toast toast = new Toast(context);
                toast.setView(text);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the toast is shown at once; from any other thread it is queued and
        // shown after the caller returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
