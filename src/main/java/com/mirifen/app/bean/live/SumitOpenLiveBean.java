/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.mirifen.app.bean.live;

public class SumitOpenLiveBean {
}
