/*
 * A plain mutable pair of an int type and a name, each with a getter and a setter and no checks.
 */
package com.mirifen.app.bean.choose;

/**
 * A tag shown on a dealer row.
 */
public class TagBean {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
