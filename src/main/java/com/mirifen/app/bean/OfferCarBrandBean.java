package com.mirifen.app.bean;

/**
 * Brand list for offers (offer/carBrand); its content is not read.
 */
public class OfferCarBrandBean {
}
