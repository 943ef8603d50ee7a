package com.mirifen.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the sheets that slide up from the bottom of the screen: the window sits at the bottom,
 * as wide as the screen and as high as its content (a subclass may set another height in its
 * onCreate). The theme given (e.g. AppTheme.BottomSheet.BaseActionDialog.ShortVideoNotice)
 * supplies the animation and dimming.
 */
public class DialogFromBottom extends Dialog {

    public DialogFromBottom(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
