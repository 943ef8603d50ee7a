/*
 * Plain holder for one car model's values, all kept as strings and read through getters. Some
 * fields also have setters, so code can fill an instance itself.
 */
package com.mirifen.app.bean;

/**
 * A car model offered when asking for a price (lead/getModelBase), also used for the model the user
 * has picked.
 */
public class AdvisoryBean {
    /**
     * id, uid and user_phone have getters only, so they keep Java's default null until something
     * other than these methods writes them.
     */
    private String id;
    private String psid;
    private String psname;
    private String mid;
    private String uid;
    private String user_phone;
    /**
     * price and market_price are two separate strings; this class does no parsing or comparison
     * between them.
     */
    private String price;
    private String mname;
    private String leadPic;
    private String market_price;

    public String getId() {
        return id;
    }

    public String getPsid() {
        return psid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public String getPsname() {
        return psname;
    }

    public void setPsname(String psname) {
        this.psname = psname;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getLeadPic() {
        return leadPic;
    }

    public void setLeadPic(String leadPic) {
        this.leadPic = leadPic;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }
}
