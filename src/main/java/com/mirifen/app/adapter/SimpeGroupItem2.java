package com.mirifen.app.adapter;

import java.util.List;
import java.util.Map;

/**
 * One group of the condition (car finder) list (older version): its title, a tag naming the kind of
 * group ("pinpai", "carType", or the condition key) and its option rows.
 */
public class SimpeGroupItem2 {

	private String title;
	private String tag;
	private List<Map<String, String>> listData;

	/**
	 * The list is kept as given, not copied. The tag is stored as passed and its meaning is left
	 * to the code that reads it.
	 */
	public SimpeGroupItem2(String title, String tag, List<Map<String, String>> listData) {
		this.title = title;
		this.tag = tag;
		this.listData = listData;
	}

	public String getTitle() {
		return title;
	}

	public String getTag() {
		return tag;
	}

	public List<Map<String, String>> getListData() {
		return listData;
	}
}
