/*
 * Holds, as plain Strings, what a user submits to use a coupon: bank card and bank, name, ID card
 * number, phone, the coupon's ticket_id, and the invoice and vehicle licence. Each get and set
 * pair returns or stores its field unchanged, with no checks, trimming or defaults, so any field
 * that is never set stays null.
 */
package com.mirifen.app.bean.ticket;

/**
 * What the user fills in to use a coupon: bank card, identity, invoice and licence.
 */
public class TicketUseParamBean {
    private String card_number;
    private String user_name;
    private String idcard_number;
    private String ticket_id;
    /**
     * The invoice and the vehicle licence each have two fields, a *_url one and a plain one; no
     * setter fills one from the other, so a caller must set each one it needs.
     */
    private String invoice_url;
    private String vehicle_license_url;
    private String invoice;
    private String vehicle_license;
    private String bank_name;
    private String phone;

    public String getCard_number() {
        return card_number;
    }

    /**
     * Stored as given, so a card number keeps any spaces or leading zeros the user typed.
     */
    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIdcard_number() {
        return idcard_number;
    }

    public void setIdcard_number(String idcard_number) {
        this.idcard_number = idcard_number;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getInvoice_url() {
        return invoice_url;
    }

    public void setInvoice_url(String invoice_url) {
        this.invoice_url = invoice_url;
    }

    public String getVehicle_license_url() {
        return vehicle_license_url;
    }

    public void setVehicle_license_url(String vehicle_license_url) {
        this.vehicle_license_url = vehicle_license_url;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getVehicle_license() {
        return vehicle_license;
    }

    public void setVehicle_license(String vehicle_license) {
        this.vehicle_license = vehicle_license;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
