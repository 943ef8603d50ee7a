package com.mirifen.photo.listener;

/**
 * Told whether the "original image" option is checked.
 */
public interface OnCheckedListener {
    /**
     * isChecked is the option's new state.
     */
    void onCheck(boolean isChecked);
}
