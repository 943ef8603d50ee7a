package com.mirifen.app.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the sheets that slide up from the bottom of the screen: the window sits at the bottom,
 * as wide as the screen and as high as its content (a subclass may set another height in its
 * onCreate). The theme given (e.g. AppTheme.BottomSheet.BaseActionDialog.ShortVideoNotice)
 * supplies the dimming. Dismissing slides the sheet down first and closes its window when the
 * slide ends, so the sheet's views stay attached meanwhile: a sheet may dismiss() and then post its
 * next step on one of its views (CreateNewPublishDialog posts it 290 ms after dismiss()).
 */
public class DialogFromBottom extends Dialog {

    /** How long the sheet slides down before its window closes, in ms. */
    private static final long EXIT_DURATION = 300;

    /**
     * Set while the slide-down runs, so a second dismiss() during it starts no second animation
     * and closes the window only once.
     */
    private boolean dismissing;

    public DialogFromBottom(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Zeroed so the sheet reaches both sides and the bottom of the screen instead of
            // keeping the decor view's padding.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void dismiss() {
        Window window = getWindow();
        final View sheet = window == null ? null : window.getDecorView();
        // A sheet that is not showing or has no window has nothing to slide, and a closing
        // activity gets no 300 ms slide: the window closes at once.
        if (!isShowing() || sheet == null || ownerFinishing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        // Slides by the sheet's own height, fully off the bottom edge: a 600 px sheet ends at
        // translationY 600 after 300 ms.
        sheet.animate().translationY(sheet.getHeight()).setDuration(EXIT_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                dismissing = false;
                DialogFromBottom.super.dismiss();
                // Reset after the window closes so the next show() starts in place rather than off
                // screen.
                sheet.setTranslationY(0);
            }
        }).start();
    }

    /** True when the activity the sheet belongs to is closing: the sheet then goes at once. */
    private boolean ownerFinishing() {
        Context context = getContext();
        // Unwraps wrappers such as a ContextThemeWrapper until an Activity or a plain context is
        // reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
