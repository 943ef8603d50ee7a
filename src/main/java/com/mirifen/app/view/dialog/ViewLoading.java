package com.mirifen.app.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mirifen.app.R;

/**
 * The loading indicator shown over a screen while it waits (an upload, a share image being made):
 * a transparent dialog with a spinner and an optional message (layout layout_dialog_show_loading).
 * One is shown at a time.
 */
public class ViewLoading extends Dialog {

    /**
     * The one showing: show() closes it before making a new one, and dismiss() drops it.
     */
    private static ViewLoading loading;

    /**
     * Kept so dismiss() can tell whether the activity it was shown over is already destroyed.
     */
    private final Context owner;

    private ViewLoading(Context context, String msg, boolean cancelable, boolean cancelOnTouchOutside) {
        super(context, R.style.Loading);
        owner = context;
        setContentView(R.layout.layout_dialog_show_loading);
        TextView message = findViewById(R.id.message);
        if (msg != null && msg.length() > 0) {
            message.setVisibility(View.VISIBLE);
            message.setText(msg);
        } else {
            message.setVisibility(View.GONE);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            // Transparent decor and no dimming: only the spinner and message appear over the
            // screen.
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.setDimAmount(0f);
        }
    }

    public static void show(Context context) {
        show(context, "");
    }

    public static void show(Context context, String msg) {
        show(context, msg, false);
    }

    /**
     * cancelable: the back key closes it.
     */
    public static void show(Context context, String msg, boolean cancelable) {
        show(context, msg, cancelable, false);
    }

    /**
     * cancelable: the back key closes it; cancelOnTouchOutside: a touch beside it closes it.
     */
    public static void show(Context context, String msg, boolean cancelable, boolean cancelOnTouchOutside) {
        // Nothing is shown without a context or over a finishing activity.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Closes any earlier indicator first, whatever context it was shown on, so only one shows.
        dismiss(context);
        loading = new ViewLoading(context, msg, cancelable, cancelOnTouchOutside);
        loading.show();
    }

    public static void dismiss(Context context) {
        if (loading == null) {
            return;
        }
        Context owner = loading.owner;
        // A dialog whose activity is destroyed is not dismissed; the reference is dropped either
        // way.
        if (loading.isShowing() && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) {
            loading.dismiss();
        }
        loading = null;
    }
}
