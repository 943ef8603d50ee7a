// Stand-in for XPopup 1.x (com.lxj.xpopup), written from the app's callers.
package com.lxj.xpopup.interfaces;

/**
 * Lifecycle of a popup: created (first show, after its onCreate), shown, dismissed, and the back
 * key while it is shown.
 */
public interface XPopupCallback {

    void onCreated();

    void onShow();

    void onDismiss();

    /**
     * @return true when the back key was handled here; the popup then stays
     */
    boolean onBackPressed();
}
