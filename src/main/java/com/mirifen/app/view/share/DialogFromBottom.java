package com.mirifen.app.view.share;

import android.content.Context;

/**
 * The share sheets' name for the bottom sheet base; it is the same sheet as
 * {@link com.mirifen.app.view.dialog.DialogFromBottom}.
 */
public class DialogFromBottom extends com.mirifen.app.view.dialog.DialogFromBottom {

    /**
     * Passes the theme straight to the dialog bottom sheet. It adds no behaviour of its own.
     */
    public DialogFromBottom(Context context, int themeResId) {
        super(context, themeResId);
    }
}
