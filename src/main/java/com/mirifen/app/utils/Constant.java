/*
 * Holds app-wide string constants: the WeChat app id, the about page address and title, and the
 * base server address.
 */
package com.mirifen.app.utils;

/**
 * 类说明：全局常量
 * 
 */
public class Constant {

	// 微信全局常量
	public static final String WX_APP_ID = "YOUR_WX_APP_ID"; // APP_ID 替换为你的应用从官方网站申请到的合法appId

	// 关于我们
	public static final String ABOUT_URL = "http://api.carshop.example/site/about";
	public static final String ABOUT_TITLE = "关于我们";

	public static final String BASE_URL = "http://api.carshop.example/";
}
