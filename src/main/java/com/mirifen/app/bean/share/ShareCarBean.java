/*
 * Carries the data for a series share card: names, a picture, the lowest price as a string, a code
 * URL and four counts, all set only by parsing.
 */
package com.mirifen.app.bean.share;

/**
 * Share card data of a series (share/Info).
 */
public class ShareCarBean {
    private String psname;
    private String name;
    private String min_price;
    /**
     * The counts are ints, so an absent count reads as 0 and cannot be told apart from a real
     * zero.
     */
    private int videoCount;
    private int priceCount;
    private int sellerCount;
    private int activityCount;
    private String codeUrl;
    private String leadPic;

    public String getPsname() {
        return psname;
    }

    public String getName() {
        return name;
    }

    public String getMin_price() {
        return min_price;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getPriceCount() {
        return priceCount;
    }

    public int getSellerCount() {
        return sellerCount;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getLeadPic() {
        return leadPic;
    }
}
