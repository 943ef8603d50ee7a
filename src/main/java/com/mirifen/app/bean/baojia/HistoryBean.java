/*
 * Holds one car series record: ids, brand name, level, fuel, a dealer price range and a guide
 * price range, each with a text description and an int text type, plus a picture and a name. The
 * import key is bound through @SerializedName; every other field uses its own name as the key.
 * Methods only get and set fields, with no conversion or checks.
 */
package com.mirifen.app.bean.baojia;

import com.google.gson.annotations.SerializedName;

public class HistoryBean {
    private String psid;
    private String pbid;//品牌id
    /**
     * Java reserves import as a keyword, so the JSON key import lands in importX; when the key is
     * absent the value stays 0.
     */
    @SerializedName("import")
    private int importX;//是否进口

    private int level;//车系级别
    private String pbname;//父品牌名称

    private int fuel;
    /**
     * price_num is an int here but a String in SelectPseriesSeriesBean.ListBean, so values cannot
     * pass between the two beans without conversion.
     */
    private int price_num;
    /**
     * Both ends of the dealer range, and of the guide range below, are strings; nothing here
     * parses them or checks that min is not above max.
     */
    private String min_price;//经销商报价
    private String max_price;//经销商报价
    private String pseries_type;
    private String guide_min_price;//厂商指导价
    private String guide_max_price;//厂商指导价
    /**
     * Each price text sits beside an int type field; the class stores the pair without relating
     * them, so interpreting the type code is left to the caller.
     */
    private String price_text;//经销商报价文字描述
    private int price_text_type;
    private String guide_price_text;//厂商指导价文字描述
    private int guide_price_text_type;
    private String pic;
    private String name;

    public String getPsid() {
        return psid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public String getPbid() {
        return pbid;
    }

    public void setPbid(String pbid) {
        this.pbid = pbid;
    }

    public int getImportX() {
        return importX;
    }

    public void setImportX(int importX) {
        this.importX = importX;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPbname() {
        return pbname;
    }

    public void setPbname(String pbname) {
        this.pbname = pbname;
    }

    public int getFuel() {
        return fuel;
    }

    public void setFuel(int fuel) {
        this.fuel = fuel;
    }

    public int getPrice_num() {
        return price_num;
    }

    public void setPrice_num(int price_num) {
        this.price_num = price_num;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getPseries_type() {
        return pseries_type;
    }

    public void setPseries_type(String pseries_type) {
        this.pseries_type = pseries_type;
    }

    public String getGuide_min_price() {
        return guide_min_price;
    }

    public void setGuide_min_price(String guide_min_price) {
        this.guide_min_price = guide_min_price;
    }

    public String getGuide_max_price() {
        return guide_max_price;
    }

    public void setGuide_max_price(String guide_max_price) {
        this.guide_max_price = guide_max_price;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public int getPrice_text_type() {
        return price_text_type;
    }

    public void setPrice_text_type(int price_text_type) {
        this.price_text_type = price_text_type;
    }

    public String getGuide_price_text() {
        return guide_price_text;
    }

    public void setGuide_price_text(String guide_price_text) {
        this.guide_price_text = guide_price_text;
    }

    public int getGuide_price_text_type() {
        return guide_price_text_type;
    }

    public void setGuide_price_text_type(int guide_price_text_type) {
        this.guide_price_text_type = guide_price_text_type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
