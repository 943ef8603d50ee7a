package com.mirifen.app.bean.common;

import java.util.List;

/**
 * Phone numbers to call after leaving a phone lead (tool/addPhoneLead).
 */
public class PhoneYinSiBean {
    /**
     * This has the same shape as PhoneBean but is a separate type. The list is null when the
     * response omits it.
     */
    private List<String> phone;

    public List<String> getPhone() {
        return phone;
    }
}
