/*
 * An empty class with no fields or methods of its own.
 */
package com.mirifen.app.bean;

public class OfferCarBrandChooseBean {
}
