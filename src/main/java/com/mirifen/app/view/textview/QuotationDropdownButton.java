package com.mirifen.app.view.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The filter button of the quote lists: highlighted text while a filter is chosen, and an arrow
 * that points up while its list is open.
 */
public class QuotationDropdownButton extends DropdownButton {

    public QuotationDropdownButton(Context context) {
        super(context);
    }

    public QuotationDropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Highlight colour (true) or the normal text colour (false).
     */
    public void setTextColor(boolean highlight) {
        // An overload, not an override of setTextColor(int). The normal colour and checked state
        // are untouched.
        showColor(highlight ? HIGHLIGHT_COLOR : getNormalColor());
    }

    /**
     * Arrow up (true, list open) or down (false).
     */
    public void setTextIcon(boolean up) {
        // Changes only the arrow. The colour and checked state stay as they are.
        setArrowUp(up);
    }
}
