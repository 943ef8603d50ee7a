package com.wellevio.networklib.common;

/**
 * Status codes of the API's answers that the subscribers tell apart.
 */
public enum ResponseStatus {

    OK(200),
    NO_LOGIN(401);

    private final int value;

    ResponseStatus(int value) {
        this.value = value;
    }

    /**
     * This is the value compared with ResponseJson's status.
     */
    public int getValue() {
        return value;
    }
}
