package com.mirifen.app.bean;

/**
 * Whether a phone number needs an SMS code before a price request (lead/isSendCode).
 */
public class JudgeResult {
    /**
     * A missing field reads as false.
     */
    private boolean res;

    public boolean isRes() {
        return res;
    }
}
