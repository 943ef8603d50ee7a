package com.mirifen.app.bean.common;

import java.util.List;

/**
 * Phone numbers to call (other/GetPhone).
 */
public class PhoneBean {
    /**
     * There is no setter, so only parsing fills this list. If the response has no phone key, it
     * stays null.
     */
    private List<String> phone;

    public List<String> getPhone() {
        return phone;
    }
}
