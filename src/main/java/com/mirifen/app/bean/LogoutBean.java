/*
 * Declares no fields or methods; an instance carries only its type.
 */
package com.mirifen.app.bean;

public class LogoutBean {
}
