/*
 * Represents one node of an option tree whose list holds further LBean nodes of the same class, so
 * nesting can go to any depth. The select flag marks a chosen node. Serializable covers the whole
 * tree because the child list holds this same class.
 */
package com.mirifen.app.bean.select;

import java.io.Serializable;
import java.util.List;

/**
 * A filter option of the car finder (a value of a filter group) or a brand.
 */
public class LBean implements Serializable {
    private String t;
    private String v;
    private String n;
    private List<LBean> l;
    /**
     * False until setSelect is called.
     */
    private boolean select;
    private String pbid;
    private String pic;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    /**
     * No setter, so the child list comes only from parsing; it is null when absent.
     */
    public List<LBean> getL() {
        return l;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPbid() {
        return pbid;
    }

    public void setPbid(String pbid) {
        this.pbid = pbid;
    }

    public String getPic() {
        return pic;
    }
}
