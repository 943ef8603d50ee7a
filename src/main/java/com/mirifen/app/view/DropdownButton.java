package com.mirifen.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The filter button of the older car lists; the same button as the newer screens use.
 */
public class DropdownButton extends com.mirifen.app.view.textview.DropdownButton {

    public DropdownButton(Context context) {
        super(context);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
