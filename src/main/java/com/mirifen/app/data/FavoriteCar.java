/*
 * Holds one saved used car for afinal's database layer, stored in the FavoriteCar table with psid
 * as its id column. DbUtils fills it from a map and matches, replaces and deletes rows by psid.
 * The field _import has a leading underscore because import is a Java keyword.
 */
package com.mirifen.app.data;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 类说明：二手车收藏
 */
@Table(name="FavoriteCar")
public class FavoriteCar {
	
	@Id(column="psid")private String psid;
	private String max;
	private String min;
	private String name;
	private String _import;
	private String leadPic;
	public String get_import() {
		return _import;
	}
	public void set_import(String _import) {
		this._import = _import;
	}
	public String getMin() {
		return min;
	}
	public void setMin(String min) {
		this.min = min;
	}
	public String getPsid() {
		return psid;
	}
	public void setPsid(String psid) {
		this.psid = psid;
	}
	public String getMax() {
		return max;
	}
	public void setMax(String max) {
		this.max = max;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLeadPic() {
		return leadPic;
	}
	public void setLeadPic(String leadPic) {
		this.leadPic = leadPic;
	}
	
	
	

}
