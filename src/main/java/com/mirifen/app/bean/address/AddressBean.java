/*
 * Holds a chosen place as a mutable record: a title, free text and a latitude and longitude pair,
 * each with its own getter and setter.
 */
package com.mirifen.app.bean.address;

/**
 * A place picked on the map: name, address and position.
 */
public class AddressBean {
    private String title;
    /**
     * Primitive doubles, so an unset position reads as 0.0 rather than null.
     */
    private double latitude;
    private double longitude;
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
