/*
 * Passes a click on to onNoDoubleClick only when more than one second has gone by since the last
 * click that was passed on, so fast repeat taps are dropped.
 */
package com.mirifen.app.utils.click;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks leave lastClickTime alone, so with an accepted click at T, a tap at T+600
        // ms is ignored and a tap at T+1100 ms passes (1100 > 1000).
        if (currentTime-lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
