package com.mirifen.app.bean;

/**
 * Common type of the three quote tab answers of price/index (new cars, imports, new energy).
 */
public class BaoJiaBean {
}
