package com.mirifen.commonlibs.appupdate.listener;

/**
 * Told which button of the update dialog was pressed.
 */
public interface OnButtonClickListener {

    int UPDATE = 0;
    int CANCEL = 1;

    /**
     * id is UPDATE or CANCEL. A forced update has no second button, so it never sends CANCEL.
     */
    void onButtonClick(int id);
}
