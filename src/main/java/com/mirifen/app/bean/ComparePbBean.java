/*
 * Represents a brand for the indexed list, which indexes it by its name field.
 */
package com.mirifen.app.bean;

import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableEntity;
import java.io.Serializable;

/**
 * A brand in an indexed brand list.
 */
public class ComparePbBean implements IndexableEntity, Serializable {
    private String name;
    private String img;
    private String pbid;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPbid() {
        return pbid;
    }

    /**
     * The index key is name itself, so sorting and grouping follow the brand name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    /**
     * Overwrites name, so the value given here replaces the brand name that getName returns.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    /**
     * Empty body: any pinyin passed in is discarded and nothing is stored.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
