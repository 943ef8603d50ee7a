// Stand-in for XPopup 1.x (com.lxj.xpopup), written from the app's callers.
package com.lxj.xpopup.enums;

/**
 * How a popup's content enters (and, reversed, leaves) the screen.
 */
public enum PopupAnimation {
    /**
     * XPopup's enum has many more values, such as TranslateFromLeft.
     */
    TranslateFromBottom,
    TranslateFromRight
}
