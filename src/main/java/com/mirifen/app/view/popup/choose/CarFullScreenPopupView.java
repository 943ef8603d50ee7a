package com.mirifen.app.view.popup.choose;

import android.content.Context;

import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * Base of the model and colour pickers that drop down under a screen's title (shown with
 * XPopup.Builder.atView) and fill the rest of the screen; subclasses give the layout and fill it in
 * onCreate.
 */
public class CarFullScreenPopupView extends PartShadowPopupView {

    /**
     * Adds nothing to PartShadowPopupView; subclasses give the content layout.
     */
    public CarFullScreenPopupView(Context context) {
        super(context);
    }
}
