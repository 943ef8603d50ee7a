/*
 * Maps a numeric key from 0 to 11 to a Chinese label that pairs a market version with in-stock or
 * ordered status.
 */
package com.mirifen.app.utils;

/**
 * 类说明：帮助提示词典获取
 * 
 */
public class Dictionary {

	// user 翻译
	public static String mapUser(int key){
		String value = "";
		// Keys outside 0 to 11 match no case and return the empty string.
		switch (key) {
		case 0:
			value = "国产现车";
			break;
		case 1:
			value = "国产订单";
			break;
		case 2:
			value = "中规现车";
			break;
		case 3:
			value = "中规订单";
			break;
		case 4:
			value = "美规现车";
			break;
		case 5:
			value = "美规期货";
			break;
		case 6:
			value = "中东现车";
			break;
		case 7:
			value = "中东期货";
			break;
		case 8:
			value = "加版现车";
			break;
		case 9:
			value = "加版期货";
			break;
		case 10:
			value = "欧版现车";
			break;
		case 11:
			value = "欧版期货";
			break;
		}
		return value;
	}
}
