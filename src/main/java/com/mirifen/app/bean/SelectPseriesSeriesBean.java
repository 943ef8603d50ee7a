/*
 * Describes one titled group of car series entries for Gson-style JSON binding and for Java
 * serialization. The import key is mapped by @SerializedName, and both the group and its ListBean
 * entries are Serializable. As an ExpandbleEntiry, the group exposes its title through getT and
 * its entries through getList, so code typed against that interface reaches the heading and
 * children without knowing this class. Each ListBean holds the names, ids, picture, labels, price
 * texts and flags for one series. No method computes, validates or converts anything.
 */
package com.mirifen.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Both interface overrides return the stored fields directly: getT yields title, the same value
 * getTitle returns, and getList yields list.
 */
public class SelectPseriesSeriesBean implements ExpandbleEntiry, Serializable {

    private String title;
    /**
     * getList and setList share this reference without copying, so changes made through a returned
     * list show up in the bean; it stays null until set or bound.
     */
    private List<ListBean> list;

    @Override
    public String getT() {
        return this.title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One series entry; it must be Serializable for a SelectPseriesSeriesBean holding a populated
     * list to go through Java serialization.
     */
    public static class ListBean implements Serializable {
        private String pbname;//父品牌名称
        private String psname;//车系名称
        
        private String leadPic;//主图
        private String name;
        /**
         * An int, so it reads 0 when never set or when the key is absent from bound data.
         */
        private int isstop;
        
        private String type;//标签
        private String pseries_type;//标签类型
    
        private String priceColor;// 标签颜色
        /**
         * priceText and price_text are separate fields bound from keys of the same names; nothing
         * copies one into the other, so a caller must read whichever one the data filled.
         */
        private String priceText;//厂商指导价/经销商报价
        private String price_text;//厂商指导价/经销商报价
        private String desc;//描述
        private String xuhang1;
        private String xuhang2;
        private String pbid;//父品牌id
        private String bid;//品牌id
        private String psid;//车系id
        private String price_num;//价格标签

        /**
         * import is a reserved word in Java, so the field is named importX and this annotation
         * binds the JSON key import to it; it stays 0 when the key is absent.
         */
        @SerializedName("import")
        private int importX;// 是否进口
        private int selectType;// 选择的类型

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public int getIsstop() {
            return isstop;
        }

        public void setIsstop(int isstop) {
            this.isstop = isstop;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPseries_type() {
            return pseries_type;
        }

        public void setPseries_type(String pseries_type) {
            this.pseries_type = pseries_type;
        }

        public String getPriceColor() {
            return priceColor;
        }

        public void setPriceColor(String priceColor) {
            this.priceColor = priceColor;
        }

        public String getPriceText() {
            return priceText;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }

        public String getPrice_text() {
            return price_text;
        }

        public void setPrice_text(String price_text) {
            this.price_text = price_text;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getXuhang1() {
            return xuhang1;
        }

        public void setXuhang1(String xuhang1) {
            this.xuhang1 = xuhang1;
        }

        public String getXuhang2() {
            return xuhang2;
        }

        public void setXuhang2(String xuhang2) {
            this.xuhang2 = xuhang2;
        }

        public String getPbid() {
            return pbid;
        }

        public void setPbid(String pbid) {
            this.pbid = pbid;
        }

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getPsid() {
            return psid;
        }

        public void setPsid(String psid) {
            this.psid = psid;
        }

        public String getPrice_num() {
            return price_num;
        }

        public void setPrice_num(String price_num) {
            this.price_num = price_num;
        }

        public int getImportX() {
            return importX;
        }

        public void setImportX(int importX) {
            this.importX = importX;
        }

        public int getSelectType() {
            return selectType;
        }

        public void setSelectType(int selectType) {
            this.selectType = selectType;
        }
    }

}
