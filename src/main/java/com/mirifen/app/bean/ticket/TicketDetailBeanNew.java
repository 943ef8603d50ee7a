/*
 * Holds one coupon's detail as plain string fields: shop and coupon identity, the help progress,
 * and the cash and audit fields. It implements Serializable, so a whole instance can be written
 * with Java serialization, for example into an Android Bundle. Every value is a String, including
 * amounts, counts and status codes, so callers compare codes as text and parse numbers themselves.
 */
package com.mirifen.app.bean.ticket;

import java.io.Serializable;

public class TicketDetailBeanNew implements Serializable {


    /**
     * helpAmt : 30.00
     * helpStatus : 2
     * helpNum : 1
     * minHelpNum : 2
     * cash_total : 633.19元
     * audit_status : 1
     * audit_status_desc : 审核中
     * apply_time : 2019-04-11
     */

    private String id;
    private String pcId;
    private String title;
    private String pcLogo;
    private String shopName;
    private String face;
    /**
     * Amount as text with two decimals in the sample (30.00); parse it before doing arithmetic.
     */
    private String helpAmt;
    private String coupon_no;
    private String pic_coupon_no;
    /**
     * Status codes arrive as strings, so compare with equals("1") and not as ints.
     */
    private String helpStatus; //0-未助力 1-助力成功 2-领取成功
    private String helpNum;
    /**
     * Both counts are strings (sample helpNum 1, minHelpNum 2), so comparing them needs Integer
     * parsing first; a plain string comparison would rank "10" below "2".
     */
    private String minHelpNum;
    private String user_name;
    private String card_number;
    private String idcard_number;
    /**
     * The sample value carries a unit suffix after the number (633.19元), so it cannot be parsed as
     * a number without stripping that first.
     */
    private String cash_total;
    private String audit_status;
    /**
     * Display text that goes with audit_status (sample status 1 with text 审核中), so the UI can show
     * it without mapping codes itself.
     */
    private String audit_status_desc;
    /**
     * Kept as the server's text rather than a parsed date.
     */
    private String apply_time;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPcLogo() {
        return pcLogo;
    }

    public void setPcLogo(String pcLogo) {
        this.pcLogo = pcLogo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPcId() {
        return pcId;
    }

    public void setPcId(String pcId) {
        this.pcId = pcId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getHelpAmt() {
        return helpAmt;
    }

    public void setHelpAmt(String helpAmt) {
        this.helpAmt = helpAmt;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public String getPic_coupon_no() {
        return pic_coupon_no;
    }

    public void setPic_coupon_no(String pic_coupon_no) {
        this.pic_coupon_no = pic_coupon_no;
    }

    public String getHelpStatus() {
        return helpStatus;
    }

    public void setHelpStatus(String helpStatus) {
        this.helpStatus = helpStatus;
    }

    public String getHelpNum() {
        return helpNum;
    }

    public void setHelpNum(String helpNum) {
        this.helpNum = helpNum;
    }

    public String getMinHelpNum() {
        return minHelpNum;
    }

    public void setMinHelpNum(String minHelpNum) {
        this.minHelpNum = minHelpNum;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_namer) {
        this.user_name = user_namer;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getIdcard_number() {
        return idcard_number;
    }

    public void setIdcard_number(String idcard_number) {
        this.idcard_number = idcard_number;
    }

    public String getCash_total() {
        return cash_total;
    }

    public void setCash_total(String cash_total) {
        this.cash_total = cash_total;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public String getAudit_status_desc() {
        return audit_status_desc;
    }

    public void setAudit_status_desc(String audit_status_desc) {
        this.audit_status_desc = audit_status_desc;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }
}
