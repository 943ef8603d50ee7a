// Stand-in for XPopup 1.x (com.lxj.xpopup), written from the app's callers.
package com.lxj.xpopup.interfaces;

/**
 * XPopupCallback that does nothing; override what is needed.
 */
public class SimpleCallback implements XPopupCallback {

    @Override
    public void onCreated() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
