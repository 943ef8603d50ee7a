/*
 * Carries a pbid, psid and name as public strings, readable directly or through the getters.
 * equals and hashCode compare all three, so instances work as HashMap or HashSet keys.
 */
package com.mirifen.app.bean.live;

import java.io.Serializable;

/**
 * 直播所需的组装类
 */
public class LivePsBean implements Serializable {
    public String pbid;
    public String psid;
    public String name;

    public LivePsBean(String pbid, String psid, String name) {
        this.pbid = pbid;
        this.psid = psid;
        this.name = name;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LivePsBean)) return false;

        LivePsBean livePsBean = (LivePsBean) o;

        // Fields are compared in the order pbid, psid, name. The first mismatch returns false, and
        // two nulls count as equal.
        if (pbid != null ? !pbid.equals(livePsBean.pbid) : livePsBean.pbid != null) return false;
        if (psid != null ? !psid.equals(livePsBean.psid) : livePsBean.psid != null) return false;
        return name != null ? name.equals(livePsBean.name) : livePsBean.name == null;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the same multiplier of 31, in the same order as equals; when
        // all three fields are null the hash is 0.
        int result = pbid != null ? pbid.hashCode() : 0;
        result = 31 * result + (psid != null ? psid.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
