package com.mirifen.app.bean;

/**
 * Series list for offers (offer/carPseries); its content is not read.
 */
public class OfferCarPseriesBean {
}
