package com.mirifen.app.view.smsverifycatcher;

/**
 * Receives the text of an incoming SMS.
 */
public interface OnSmsCatchListener<T> {
    /**
     * Called by SmsVerifyCatcher with the joined text of all parts of one SMS, never empty.
     */
    void onSmsCatch(T message);
}
