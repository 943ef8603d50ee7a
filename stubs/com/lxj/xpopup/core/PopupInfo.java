// Stand-in for XPopup 1.x (com.lxj.xpopup), written from the app's callers.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * The options an XPopup.Builder gives the popup it makes.
 */
public class PopupInfo {
    /** The view a part-shadow popup opens under. */
    public View atView;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow = false;
    public boolean autoOpenSoftInput = false;
    public boolean isMoveUpToKeyboard = true;
    /** 0 for no limit. */
    public int maxWidth;
    /** 0 for no limit. */
    public int maxHeight;
    /** null for the popup type's own animation. */
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
}
