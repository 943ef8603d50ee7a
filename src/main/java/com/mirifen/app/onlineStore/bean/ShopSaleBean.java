/*
 * Read-only data for one salesperson: id, name, avatar, description and post, all strings that
 * stay null until set from outside the class's own code.
 */
package com.mirifen.app.onlineStore.bean;

/**
 * A salesperson of an online store.
 */
public class ShopSaleBean {
    private String avatar;
    private String id;
    private String name;
    private String description;
    private String post;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPost() {
        return post;
    }
}
