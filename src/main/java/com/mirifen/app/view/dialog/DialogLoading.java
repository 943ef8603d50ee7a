/*
 * Keeps at most one loading dialog in a static field and controls it only through the static show
 * and dismiss methods. show does nothing for a finishing Activity, and toggles: if a dialog is
 * already showing, it dismisses that one instead of opening another. The instance makes its window
 * transparent and undimmed whenever it starts or stops, and clears the spinner animation when
 * detached.
 */
package com.mirifen.app.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirifen.app.R;

/**
 * 展示加载中
 */
public class DialogLoading extends Dialog {

    /**
     * Shared across callers and set only by show; dismiss always clears it, so it holds its
     * context only while a dialog may be showing.
     */
    private static DialogLoading loadDialog;
    /**
     * When true, back dismisses the dialog itself (see onKeyDown).
     */
    private boolean canNotCancel;
    private ProgressBar progressBar;

    /**
     * The content view is set in the constructor, so the views exist before show. A null or empty
     * msg hides the message text.
     */
    private DialogLoading(Context context, String msg, boolean canNotCancel) {
        super(context, R.style.Loading);
        this.canNotCancel = canNotCancel;
        setContentView(R.layout.layout_dialog_show_loading);
        TextView tv = findViewById(R.id.message);
        progressBar = findViewById(R.id.progressBar);
        if (msg != null && msg.length() > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(msg);
        } else {
            tv.setVisibility(View.GONE);
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Centered on screen regardless of the theme's gravity.
            params.gravity = Gravity.CENTER;

            window.setAttributes(params);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        Window window = getWindow();
        if (window != null) {
            // A transparent decor and zero dim leave only the layout's own content visible over
            // the screen; onStop repeats the same settings.
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.setDimAmount(0f);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.setDimAmount(0f);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (progressBar != null) {
            // isAnimating is called only on Android O and above; older versions clear the
            // animation unconditionally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (progressBar.isAnimating()) {
                    progressBar.clearAnimation();
                }
            } else {
                progressBar.clearAnimation();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When canNotCancel is true, back dismisses and consumes the key; when false, the default
        // Dialog handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && canNotCancel) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows with no message and canNotCancel false.
     */
    public static void show(Context con) {
        show(con, "");
    }

    public static void show(Context con, String msg) {
        show(con, msg, false);
    }

    /**
     * Exceptions are printed and swallowed, so a failed show leaves no dialog and raises nothing.
     */
    public static void show(Context context, String msg, boolean canNotCancel) {
        try {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            // A second call while one is showing closes it and returns, so two back-to-back calls
            // leave nothing on screen.
            if (loadDialog != null && loadDialog.isShowing()) {
                dismiss(context);
                return;
            }
            loadDialog = new DialogLoading(context, msg, canNotCancel);
            loadDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is only checked for finishing; the static dialog is dismissed whichever context
     * created it. The finally block nulls the field on every path, early returns included.
     */
    public static void dismiss(Context context) {
        try {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    loadDialog = null;
                    return;
                }
            }
            if (loadDialog == null || !loadDialog.isShowing()) {
                return;
            }
            Context con = loadDialog.getContext();
            // If the dialog's own Activity is finishing, it is not dismissed; only the reference
            // is dropped.
            if (con instanceof Activity && ((Activity) con).isFinishing()) {
                loadDialog = null;
                return;
            }
            loadDialog.dismiss();
            loadDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loadDialog = null;
        }
    }


}
