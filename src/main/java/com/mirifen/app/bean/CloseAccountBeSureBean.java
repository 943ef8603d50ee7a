package com.mirifen.app.bean;

/**
 * Answer of the account closing confirmation (login/closeAccountBeSure).
 */
public class CloseAccountBeSureBean {
    /**
     * code is a String, so compare it as text, not as a number.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
