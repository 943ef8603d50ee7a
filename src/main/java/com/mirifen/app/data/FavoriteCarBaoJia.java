/*
 * Maps one row of the FavoriteCarBaoJia table to these fields through afinal's annotations, one
 * column per field. Every field is a String, prices and hasPhoto included, and each getter and
 * setter reads or overwrites its field with no checks or conversion. Record extends this class, so
 * viewed quotes carry the same fields under their own table name.
 */
package com.mirifen.app.data;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * A car quote the user has collected, stored in the local database.
 */
@Table(name = "FavoriteCarBaoJia")
public class FavoriteCarBaoJia {
    /**
     * cid, not uid, is the id column here, so rows are told apart by cid and uid is an ordinary
     * column; in FavoriteJingXiaoShang uid is the id.
     */
    @Id(column = "cid")
    private String cid;
    private String mname;
    private String uid;
    private String color;
    private String mode;
    /**
     * price and m_price are separate columns kept as text; nothing in this class relates them or
     * parses them.
     */
    private String price;
    private String m_price;
    private String configure;
    private String address;
    private String user_name;
    private String adate;
    private String type2;
    private String hasPhoto;
    private String phone;
    private String title;
    private String type;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getM_price() {
        return m_price;
    }

    public void setM_price(String m_price) {
        this.m_price = m_price;
    }

    public String getConfigure() {
        return configure;
    }

    public void setConfigure(String configure) {
        this.configure = configure;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAdate() {
        return adate;
    }

    public void setAdate(String adate) {
        this.adate = adate;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getHasPhoto() {
        return hasPhoto;
    }

    public void setHasPhoto(String hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * title and type have setters only; this class offers no getter to read them back.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
