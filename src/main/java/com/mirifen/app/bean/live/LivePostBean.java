/*
 * Holds one live-streaming platform entry as id, name and icon strings. Equality covers all three
 * fields, so entries can be compared or deduplicated in hash-based collections, and the class
 * supports Java serialization.
 */
package com.mirifen.app.bean.live;

import java.io.Serializable;

/**
 * 直播所需的组装类
 * */
public class LivePostBean implements Serializable {

    private String platform_id;
    private String platform_name;
    private String icon;

    /**
     * Takes the id, name and icon in that order; any of them may be null, and both equals and
     * hashCode accept null.
     */
    public LivePostBean(String mId, String mName, String icon) {
        this.platform_id = mId;
        this.platform_name = mName;
        this.icon = icon;
    }

    public String getmId() {
        return platform_id;
    }

    public void setmIds(String mId) {
        this.platform_id = mId;
    }

    public String getmName() {
        return platform_name;
    }

    public void setmName(String mName) {
        this.platform_name = mName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LivePostBean)) return false;

        LivePostBean that = (LivePostBean) o;

        // Each field check treats two nulls as equal and a null against a non-null value as
        // different.
        if (platform_id != null ? !platform_id.equals(that.platform_id) : that.platform_id != null)
            return false;
        if (platform_name != null ? !platform_name.equals(that.platform_name) : that.platform_name != null)
            return false;
        return icon != null ? icon.equals(that.icon) : that.icon == null;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For id "1" with name and icon null, the result is 31*(31*49+0)+0
        // = 47089. Setters change this value, so an instance must not be modified while it is
        // stored in a HashSet or used as a HashMap key.
        int result = platform_id != null ? platform_id.hashCode() : 0;
        result = 31 * result + (platform_name != null ? platform_name.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }
}
