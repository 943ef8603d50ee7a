package com.mirifen.app.bean.select;

/**
 * Number of cars matching the car finder filters (price/GetSearchNum).
 */
public class SearchNumBean {
    /**
     * An int, so it reads 0 when the value is not set.
     */
    private int number;

    public int getNumber() {
        return number;
    }
}
