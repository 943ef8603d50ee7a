/*
 * Stores and queries the local browsing history and three kinds of favorites through the shared
 * FinalDb from Global.getDb(). Every method first reassigns the static db field from Global, so no
 * setup call is needed. Inserts follow one pattern: load every row and scan for one with the same
 * key. If one matches, it is deleted and the new object saved; otherwise the object is just saved,
 * which keeps one row per key and lets the newest data replace the old. The methods ending in ToUp
 * join stored keys with underscores for syncing.
 */
package com.mirifen.app.utils;

import com.mirifen.app.application.Global;
import com.mirifen.app.data.FavoriteCar;
import com.mirifen.app.data.FavoriteCarBaoJia;
import com.mirifen.app.data.FavoriteJingXiaoShang;
import com.mirifen.app.data.Record;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

/**
 * 数据库帮助类
 * 
 */
public class DbUtils {
	
	/**
	 * Shared by all methods and overwritten at the start of each call, so it holds whatever
	 * Global.getDb() last returned.
	 */
	public static FinalDb db;

	/**
	 * 插入浏览记录
	 * @param map
	 */
	public static void insertRecord(Map<String, String> map){
		// 公共数据库
		db = Global.getDb();
		
		// The record is filled from map keys before the lookup, so a key missing from the map is
		// stored as null. The same "title" value goes into both mname and title, and type is fixed
		// to "0".
		Record ob = new Record(); // 实例化对象
		// 赋值
		// 车型ID，名称等重新赋值
		ob.setMname(map.get("title"));
		ob.setUid(map.get("uid"));
		ob.setCid(map.get("id"));
		ob.setColor(map.get("title2"));
		ob.setMode(map.get("mode")); // 排量，变速箱
		ob.setPrice(map.get("price")); // 价格
		ob.setM_price(map.get("price1")); // 市场价
		ob.setConfigure(map.get("configure")); // 配置
		ob.setAddress(map.get("address")); // 地址
		ob.setUser_name(map.get("user_name")); // 商人的名字
		ob.setAdate(map.get("pdate")); // 车辆信息的更新时间
		ob.setType2(map.get("type2")); // 商人的类型  0综合展厅  1 4S店 2个人资源
		ob.setHasPhoto(map.get("hasPhoto")); // 实车图
		ob.setTitle(map.get("title"));
		ob.setType("0");// 参考
		ob.setPhone(map.get("phone"));// 电话
	
		// 增加或更新 （重复的数据只增加最新的 ，同时记录也能覆盖）
		Boolean flag = false;
		// 查询数据库
		List<Record> recordList = db.findAll(Record.class);
		// Matching is by cid, and each stored record must have a non-null cid or the equals call
		// throws. The old row is deleted and the new one saved, so the record is replaced in full
		// rather than updated.
		for (int i = 0,alen=recordList.size();i<alen;i++) {
			Record ob2 = recordList.get(i);
			if(ob2.getCid().equals(ob.getCid())){
				db.delete(ob2);
				db.save(ob);
				flag = true;
				break;
			}
		}
		// 没有相同的记录
		if(!flag)
			db.save(ob);
	}
	
	/**
	 * 增加一条二手车收藏信息
	 */
	public static void insertFavoriteCar(Map<String, String> map){
		db = Global.getDb();
		FavoriteCar ob = new FavoriteCar();
		ob.setPsid(map.get("psid"));
		ob.setName(map.get("name"));
		ob.setMax(map.get("max"));
		ob.setMin(map.get("min"));
		ob.setLeadPic(map.get("leadPic"));
		ob.set_import(map.get("import"));
		// Every stored row must have a non-null psid, since the comparison calls equals on the
		// stored value.
		List<FavoriteCar> favoriteCarList = db.findAll(FavoriteCar.class);
		Boolean flag = false;
		for (int i = 0,alen=favoriteCarList.size();i<alen;i++) {
			FavoriteCar ob2 = favoriteCarList.get(i);
			if(ob2.getPsid().equals(ob.getPsid())){
				db.delete(ob2);
				db.save(ob);
				flag = true;
				break;
			}
		}
		// 没有相同的记录
		if(!flag)
			db.save(ob);
	}
	
	/**
	 * 删除一条二手车收藏信息
	 */
	public static void delFavoriteCar(Map<String, String> map){
		db = Global.getDb();
		// 查询数据库
		List<FavoriteCar> favoriteCarList = db.findAll(FavoriteCar.class);
		for (int i = 0,alen=favoriteCarList.size();i<alen;i++) {
			FavoriteCar ob2 = favoriteCarList.get(i);
			// The map must contain "psid", because the comparison calls equals on it. Only the
			// first matching row is deleted.
			if(map.get("psid").equals(ob2.getPsid())){
				db.delete(ob2);
				break;
			}
		}
	}
	
	/**
	 * 查询一条二手车收藏信息
	 */
	public static Boolean selectFavoriteCar(Map<String, String> map){
		// Returns true as soon as one stored favorite has the map's psid, and false for an empty
		// table.
		Boolean isHave = false;
		db = Global.getDb();
		// 查询数据库
		List<FavoriteCar> favoriteCarList = db.findAll(FavoriteCar.class);
		for (int i = 0,alen=favoriteCarList.size();i<alen;i++) {
			FavoriteCar ob2 = favoriteCarList.get(i);
			if(map.get("psid").equals(ob2.getPsid())){
				isHave = true;
				break;
			}
		}
		return isHave;
	}
	
	/**
	 * 同步二手车收藏
	 */
	public static String selectFavoriteCarToUp(){
		String toUpStr = "";
		db = Global.getDb();
		// 查询数据库
		List<FavoriteCar> favoriteCarList = db.findAll(FavoriteCar.class);
		// Walks from the last row to the first, adding an underscore after every key except the
		// one at index 0. Stored psids A, B, C give "C_B_A", one row gives just its key, and an
		// empty table leaves the result as it started.
		for (int i=favoriteCarList.size()-1;i>=0;i--) {
			FavoriteCar ob2 = favoriteCarList.get(i);
			if(i>0){
				toUpStr+=ob2.getPsid()+"_";
			}else{
				toUpStr+=ob2.getPsid();
			}
		}
		return toUpStr;
	}
	
	/**
	 * 同步车型收藏
	 */
	public static String selectFavoriteCarBaoJiaToUp(){
		String toUpStr = "";
		db = Global.getDb();
		// 查询数据库
		List<FavoriteCarBaoJia> favoriteCarList = db.findAll(FavoriteCarBaoJia.class);
		// Uses the same reverse underscore join as selectFavoriteCarToUp, with cid as the key.
		for (int i=favoriteCarList.size()-1;i>=0;i--) {
			FavoriteCarBaoJia ob2 = favoriteCarList.get(i);
			if(i>0){
				toUpStr+=ob2.getCid()+"_";
			}else{
				toUpStr+=ob2.getCid();
			}
		}
		return toUpStr;
	}
	
	/**
	 * 同步商家收藏
	 */
	public static String selectFavoriteJingXiaoShangToUp(){
		String toUpStr = "";
		db = Global.getDb();
		// 查询数据库
		List<FavoriteJingXiaoShang> favoriteCarList = db.findAll(FavoriteJingXiaoShang.class);
		// Uses the same reverse join, with each merchant's uid as the key.
		for (int i=favoriteCarList.size()-1;i>=0;i--) {
			FavoriteJingXiaoShang ob2 = favoriteCarList.get(i);
			if(i>0){
				toUpStr+=ob2.getUid()+"_";
			}else{
				toUpStr+=ob2.getUid();
			}
		}
		return toUpStr;
	}
	
	/**
	 * 查询车型收藏
	 */
	public static Boolean selectFavoriteCarBaoJia(Map<String, String> map){
		Boolean isHave = false;
		db = Global.getDb();
		// 查询数据库
		List<FavoriteCarBaoJia> favoriteCarList = db.findAll(FavoriteCarBaoJia.class);
		for (int i = 0,alen=favoriteCarList.size();i<alen;i++) {
			FavoriteCarBaoJia ob2 = favoriteCarList.get(i);
			// Looks up by the map's "id" key, which insertFavoriteCarBaoJia stores as cid.
			if(map.get("id").equals(ob2.getCid())){
				isHave = true;
				break;
			}
		}
		return isHave;
	}
	
	/**
	 * 删除一条车型收藏信息
	 */
	public static void delFavoriteCarBaoJia(Map<String, String> map){
		db = Global.getDb();
		// 查询数据库
		List<FavoriteCarBaoJia> favoriteCarList = db.findAll(FavoriteCarBaoJia.class);
		Boolean flag = false;
		for (int i = 0,alen=favoriteCarList.size();i<alen;i++) {
			FavoriteCarBaoJia ob2 = favoriteCarList.get(i);
			// Removes only the first row whose cid equals the map's "id".
			if(map.get("id").equals(ob2.getCid())){
				db.delete(ob2);
				break;
			}
		}
	}
	
	/**
	 * 查询一条商家收藏信息
	 */
	public static Boolean selectFavoriteJingXiaoShang(Map<String, String> map){
		Boolean isHave = false;
		db = Global.getDb();
		// 查询数据库
		List<FavoriteJingXiaoShang> favoriteCarList = db.findAll(FavoriteJingXiaoShang.class);
		for (int i = 0,alen=favoriteCarList.size();i<alen;i++) {
			FavoriteJingXiaoShang ob2 = favoriteCarList.get(i);
			// Merchant favorites are matched by "uid", so the map must contain it.
			if(map.get("uid").equals(ob2.getUid())){
				isHave = true;
				break;
			}
		}
		return isHave;
	}
	
	/**
	 * 删除一条商家收藏信息
	 */
	public static void delFavoriteJingXiaoShang(Map<String, String> map){
		db = Global.getDb();
		// 查询数据库
		List<FavoriteJingXiaoShang> favoriteCarList = db.findAll(FavoriteJingXiaoShang.class);
		for (int i = 0,alen=favoriteCarList.size();i<alen;i++) {
			FavoriteJingXiaoShang ob2 = favoriteCarList.get(i);
			// Deletes only the first merchant favorite whose uid matches.
			if(map.get("uid").equals(ob2.getUid())){
				db.delete(ob2);
				break;
			}
		}
	}
	
	/**
	 * 增加一条车型收藏信息
	 */
	public static void insertFavoriteCarBaoJia(Map<String, String> map){
		db = Global.getDb();
		// Fills the same fields from the same map keys as insertRecord, but with type "1", so one
		// car map can be saved to both history and favorites.
		FavoriteCarBaoJia ob = new FavoriteCarBaoJia();
		ob.setMname(map.get("title"));
		ob.setUid(map.get("uid"));
		ob.setCid(map.get("id"));
		ob.setColor(map.get("title2"));
		ob.setMode(map.get("mode")); // 排量，变速箱
		ob.setPrice(map.get("price")); // 价格
		ob.setM_price(map.get("price1")); // 市场价
		ob.setConfigure(map.get("configure")); // 配置
		ob.setAddress(map.get("address")); // 地址
		ob.setUser_name(map.get("user_name")); // 商人的名字
		ob.setAdate(map.get("pdate")); // 车辆信息的更新时间
		ob.setType2(map.get("type2")); // 商人的类型  0综合展厅  1 4S店 2个人资源
		ob.setHasPhoto(map.get("hasPhoto")); // 实车图
		ob.setTitle(map.get("title"));
		ob.setType("1");
		ob.setPhone(map.get("phone"));
		List<FavoriteCarBaoJia> favoriteCarBaoJiaList = db.findAll(FavoriteCarBaoJia.class);
		Boolean flag = false;
		for (int i = 0,alen=favoriteCarBaoJiaList.size();i<alen;i++) {
			FavoriteCarBaoJia ob2 = favoriteCarBaoJiaList.get(i);
			if(ob.getCid().equals(ob2.getCid())){
				db.delete(ob2);
				db.save(ob);
				flag = true;
				break;
			}
		}
		// 没有相同的记录
		if(!flag)
			db.save(ob);
	}
	
	/**
	 * 增加一条商家收藏信息
	 */
	public static void insertFavoriteJingXiaoShang(Map<String, String> map){
		db = Global.getDb();
		FavoriteJingXiaoShang ob = new FavoriteJingXiaoShang();
		// Merchant maps use different keys: "cname" becomes the title, "phones" the phone and
		// "pic" the image.
		ob.setBrand(map.get("brand"));
		ob.setUid(map.get("uid"));
		ob.setTitle(map.get("cname"));
		ob.setPhone(map.get("phones"));
		ob.setNum(map.get("num"));
		ob.setImg(map.get("pic"));
		List<FavoriteJingXiaoShang> favoriteJingXiaoShangList = db.findAll(FavoriteJingXiaoShang.class);
		Boolean flag = false;
		for (int i = 0,alen=favoriteJingXiaoShangList.size();i<alen;i++) {
			FavoriteJingXiaoShang ob2 = favoriteJingXiaoShangList.get(i);
			if(ob.getUid().equals(ob2.getUid())){
				db.delete(ob2);
				db.save(ob);
				flag = true;
				break;
			}
		}
		// 没有相同的记录
		if(!flag)
			db.save(ob);
	}
	
	/**
	 * 删除所有收藏的数据
	 */
	public static void delFavoriteAll(){
		// Clears all three favorite tables row by row; the browsing history in Record is left
		// untouched.
		db = Global.getDb();
		// 查询数据库
		List<FavoriteCar> delList = db.findAll(FavoriteCar.class);
		for (int a = 0; a < delList.size(); a++) {
			db.delete(delList.get(a));
		}
		
		List<FavoriteCarBaoJia> delList2 = db.findAll(FavoriteCarBaoJia.class);
		for (int a = 0; a < delList2.size(); a++) {
			db.delete(delList2.get(a));
		}
		
		List<FavoriteJingXiaoShang> delList3 = db.findAll(FavoriteJingXiaoShang.class);
		for (int a = 0; a < delList3.size(); a++) {
			db.delete(delList3.get(a));
		}
	}
}
