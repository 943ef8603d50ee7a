package com.mirifen.app.adapter;

import java.util.List;
import java.util.Map;

/**
 * One titled group of a grouped list (older version): the group title and its rows, each row a map
 * of the fields the row adapter shows.
 */
public class SimpeGroupItem {

	private String title;
	private List<Map<String, String>> listData;

	/**
	 * The list is kept as given, not copied, so later changes to it show up in the group.
	 */
	public SimpeGroupItem(String title, List<Map<String, String>> listData) {
		this.title = title;
		this.listData = listData;
	}

	public String getTitle() {
		return title;
	}

	public List<Map<String, String>> getListData() {
		return listData;
	}
}
