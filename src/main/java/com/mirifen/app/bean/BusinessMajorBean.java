package com.mirifen.app.bean;

/**
 * Main brands and series a business sells; used as a type only.
 */
public class BusinessMajorBean {
}
