package com.mirifen.app.business.mine.bean;

/**
 * A label of a shop on the user page.
 */
public class ShopLabels {
    /**
     * The only field, filled by name and null when the data lacks it.
     */
    private String val;

    public String getVal() {
        return val;
    }
}
