/*
 * Carries the salesperson header of a home page: name, avatar, post, company text, introduction,
 * contact and two int flags. attention is the only field with a setter, so it can be changed in
 * place after parsing. All other values are read only.
 */
package com.mirifen.app.bean;

/**
 * The salesperson block of a salesperson home page.
 */
public class HomePageSaleBean {
    private String alias;
    private String avatar;
    private String post;
    private String coname;
    private String introduction;
    /**
     * isBeiDou is a raw int, the same name the shop block uses; no value is mapped here.
     */
    private int isBeiDou;
    private String weixin;
    /**
     * A plain int; setAttention writes it directly, with no range check.
     */
    private int attention;

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPost() {
        return post;
    }

    public String getConame() {
        return coname;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsBeiDou() {
        return isBeiDou;
    }

    public String getWeixin() {
        return weixin;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }
}
