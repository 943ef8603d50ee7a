/*
 * Plain mutable holder for five string fields, each with a getter and setter. It does not override
 * equals or hashCode, so two instances holding the same values are still unequal and usually hash
 * differently.
 */
package com.mirifen.app.bean.live;

/**
 * 车型标签所需的组装类
 * */
public class LivePsTagBean {

    private String pbname;
    private String bname;
    private String pbid;
    private String psid;
    private String name;

    public String getPbname() {
        return pbname;
    }

    public void setPbname(String pbname) {
        this.pbname = pbname;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getPbid() {
        return pbid;
    }

    public void setPbid(String pbid) {
        this.pbid = pbid;
    }

    public String getPsid() {
        return psid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
