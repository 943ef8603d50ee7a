// Stand-in for XPopup 1.x (com.lxj.xpopup), written from the app's callers.
package com.lxj.xpopup.interfaces;

/**
 * Told when the confirm button of a confirm popup is tapped.
 */
public interface OnConfirmListener {
    void onConfirm();
}
