/*
 * Represents one row of a letter-indexed list and hands its letter to the index through the
 * IndexableEntity methods. The constructor fixes letter, nick, icon URL and pbid, while province
 * name, province id and name1 are set afterwards through setters. The index field and the letter
 * are one value, so setFieldIndexBy also changes what getLetter returns.
 */
package com.mirifen.app.bean;

import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableEntity;

/**
 * An entry of a letter-indexed list: a brand or an area.
 */
public class UserEntity implements IndexableEntity {
    private String nick;
    private String iconUrl;
    private String province_name;
    private String province_id;
    private String letter;
    private String pbid;
    private String name1;

    public UserEntity(String letter, String nick, String iconUrl, String pbid) {
        this.letter = letter;
        this.nick = nick;
        this.iconUrl = iconUrl;
        this.pbid = pbid;
    }

    public String getNick() {
        return nick;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getLetter() {
        return letter;
    }

    public String getPbid() {
        return pbid;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    @Override
    public String getFieldIndexBy() {
        return letter;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.letter = indexField;
    }

    /**
     * Left empty, so a pinyin value passed in is dropped and the entry is grouped only by its
     * letter.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
