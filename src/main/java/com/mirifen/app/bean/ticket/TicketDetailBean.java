/*
 * Carries one coupon withdrawal record: payee, card, contact and document texts, a title and
 * amount, plus int status and type alongside a status description. Every field is read-only after
 * parsing.
 */
package com.mirifen.app.bean.ticket;

/**
 * Withdrawal detail of a coupon (myTicket/withdrawalInfo).
 */
public class TicketDetailBean {
    private String userName;
    private String cardNumber1;
    private String bankName;
    private String phone;
    private String invoice;
    private String vehicleLicense;
    /**
     * status and type are ints, so absent values read as 0; statusDesc is a separate string and is
     * not derived from status in this class.
     */
    private int status;
    private String statusDesc;
    private String title;
    private String amount;
    private String cardNumber;
    private int type;

    public String getUserName() {
        return userName;
    }

    public String getCardNumber1() {
        return cardNumber1;
    }

    public String getBankName() {
        return bankName;
    }

    public String getPhone() {
        return phone;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getVehicleLicense() {
        return vehicleLicense;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getType() {
        return type;
    }
}
