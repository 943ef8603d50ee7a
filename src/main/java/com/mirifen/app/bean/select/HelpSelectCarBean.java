package com.mirifen.app.bean.select;

/**
 * Filters of the car finder; used as a type only.
 */
public class HelpSelectCarBean {
}
