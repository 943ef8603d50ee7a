/*
 * Holds a county's name, id and area code as strings, read through getters only.
 */
package com.mirifen.app.bean.area;

/**
 * A county of a city.
 */
public class AreaBean {
    private String name;
    private String id;
    private String areacode;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getAreacode() {
        return areacode;
    }
}
