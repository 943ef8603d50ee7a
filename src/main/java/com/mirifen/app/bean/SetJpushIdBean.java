/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.mirifen.app.bean;

public class SetJpushIdBean {
}
