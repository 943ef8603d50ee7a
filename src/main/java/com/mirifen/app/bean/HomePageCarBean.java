/*
 * Holds one car record as plain fields with getters and setters and no logic, filled from JSON by
 * Gson, which by default matches each JSON key to the field of the same name. Renaming a field
 * such as index_name or cover_words therefore leaves it unset after parsing. Most values are
 * Strings, and the int fields read 0 when their key is absent, which looks the same as a sent 0.
 */
package com.mirifen.app.bean;

import com.google.gson.annotations.SerializedName;

public class HomePageCarBean {
    private String color;
    private String insidecolor;
    private String cover;
    private String pbname;
    private String psname;
    private String leadPic;
    private int priceZhiding;
    /**
     * import is a Java keyword and cannot name a field, so the annotation binds the JSON key
     * "import" to importX; the field and its accessors can be renamed freely, but the annotation
     * value must stay "import".
     */
    @SerializedName("import")
    private int importX;
    private String psid;
    /**
     * pdate and pdateTime are two independent Strings; setting one does not update the other, and
     * nothing here parses either into a date.
     */
    private String pdate;
    private String index_name;
    private String pdateTime;
    /**
     * price is text, not a number: comparing two prices as Strings orders "12.5" before "9", so
     * callers that sort or add prices must parse them first.
     */
    private String price;
    private int mode;
    /**
     * sort is only stored; no method here orders records by it.
     */
    private int sort;
    private String cover_words;
    private String id;
    private String uid;
    private String smid;
    private String mid;
    private String mname;
    /**
     * promotionLabel and promotionLabelStyle are set independently, so a label can arrive without
     * a style, and the style then reads 0.
     */
    private String promotionLabel;
    private int promotionLabelStyle;

    public String getPromotionLabel() {
        return promotionLabel;
    }

    public void setPromotionLabel(String promotionLabel) {
        this.promotionLabel = promotionLabel;
    }

    public int getPromotionLabelStyle() {
        return promotionLabelStyle;
    }

    public void setPromotionLabelStyle(int promotionLabelStyle) {
        this.promotionLabelStyle = promotionLabelStyle;
    }

    public String getCover_words() {
        return cover_words;
    }

    public void setCover_words(String cover_words) {
        this.cover_words = cover_words;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSmid() {
        return smid;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getInsidecolor() {
        return insidecolor;
    }

    public void setInsidecolor(String insidecolor) {
        this.insidecolor = insidecolor;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPbname() {
        return pbname;
    }

    public void setPbname(String pbname) {
        this.pbname = pbname;
    }

    public String getPsname() {
        return psname;
    }

    public void setPsname(String psname) {
        this.psname = psname;
    }

    public String getLeadPic() {
        return leadPic;
    }

    public void setLeadPic(String leadPic) {
        this.leadPic = leadPic;
    }

    public int getPriceZhiding() {
        return priceZhiding;
    }

    public void setPriceZhiding(int priceZhiding) {
        this.priceZhiding = priceZhiding;
    }

    public int getImportX() {
        return importX;
    }

    public void setImportX(int importX) {
        this.importX = importX;
    }

    public String getPsid() {
        return psid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public String getPdate() {
        return pdate;
    }

    public void setPdate(String pdate) {
        this.pdate = pdate;
    }

    public String getIndex_name() {
        return index_name;
    }

    public void setIndex_name(String index_name) {
        this.index_name = index_name;
    }

    public String getPdateTime() {
        return pdateTime;
    }

    public void setPdateTime(String pdateTime) {
        this.pdateTime = pdateTime;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
