/*
 * Maps one row of the FavoriteJingXiaoShang table to six String fields through afinal's
 * annotations; each getter and setter reads or overwrites its field unchanged.
 */
package com.mirifen.app.data;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * A dealer the user has collected, stored in the local database.
 */
@Table(name = "FavoriteJingXiaoShang")
public class FavoriteJingXiaoShang {
    /**
     * uid is the id column, so stored dealers are told apart by uid; num and phone stay text like
     * the other fields.
     */
    @Id(column = "uid")
    private String uid;
    private String title;
    private String img;
    private String num;
    private String brand;
    private String phone;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
