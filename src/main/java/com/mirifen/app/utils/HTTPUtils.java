/*
 * Sends HTTP requests to a fixed API host through one shared FinalHttp client, handing each
 * response to the caller's AjaxCallBack. get, get2, get3 and post prefix the path with the host
 * through getAbsoluteUrl, which also appends a ver parameter. getOther, download and getByte use
 * the URL exactly as given. get2, post and get3 build the query string themselves from paramsMap
 * and append a sign parameter, computed from the key/value pairs sorted by key, before passing the
 * URL and params to the client.
 */
package com.mirifen.app.utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class HTTPUtils {
	/**
	 * Every method uses this single static instance, so all requests go through one client.
	 */
	public static FinalHttp client = new FinalHttp();

	public static void get(String url, AjaxParams params, AjaxCallBack<String> responseHandler) {
		client.get(getAbsoluteUrl(url), params, responseHandler);
	}
	
	/**
	 * A null paramsMap skips signing: the URL is only made absolute. Example: {t=5, a=1} yields
	 * url + "t=5&a=1&sign=" + md5("a1t5" + secret).
	 */
	public static void get2(String url,Map<String, String> paramsMap,AjaxParams params, AjaxCallBack<String> responseHandler) {
		if(paramsMap!=null){
			String TJurl=url;
			// t is appended first with no separator before it, so url must already end where a
			// query value can begin. If the map has no t key, the text "null" is written.
			TJurl+="t="+paramsMap.get("t");
		    String[] paramArr=new String[paramsMap.size()];
		    String[] paramArr2=new String[paramsMap.size()];
		    Map.Entry tEntry=null;
		    int index=0;
		    Iterator iter = paramsMap.entrySet().iterator();
			while (iter.hasNext()) {
			    tEntry = (Map.Entry) iter.next();
			    // Every key, t included, is collected for the sign, even though t is skipped below
			    // so it does not appear twice in the query.
			    paramArr[index]=tEntry.getKey().toString();
			    if(!tEntry.getKey().toString().equals("t")){
			    	TJurl+="&"+tEntry.getKey().toString()+"="+tEntry.getValue().toString();
			    }
			    index++;
			}
			// sign = MD5 of key/value pairs sorted by key, followed by the secret
			Arrays.sort(paramArr);
			// Sorting makes the sign independent of the map's iteration order, while the query
			// keeps that iteration order. Example: {t=5, b=2, a=1} gives the sign input "a1b2t5"
			// before the secret is appended.
			for(int i=0;i<paramArr.length;i++){
				 paramArr2[i]=paramsMap.get(paramArr[i]);
			}
			String sign="";
			for(int i=0;i<paramArr.length;i++){
				 sign+=paramArr[i]+paramArr2[i];
			}
			sign+="YOUR_SIGN_SECRET";
			TJurl+="&sign="+ContactsUtils.md5(sign);
			client.get(getAbsoluteUrl(TJurl), params, responseHandler);
		}else{
			client.get(getAbsoluteUrl(url), params, responseHandler);
		}
	}
	
	/**
	 * The full URL is used as given, with no host prefix, no ver parameter and no sign.
	 */
	public static void getOther(String url, AjaxParams params, AjaxCallBack<String> responseHandler) {
		client.get(url, params, responseHandler);
	}

	/**
	 * Builds the query and sign the same way as get2, then calls client.post with params instead
	 * of client.get.
	 */
	public static void post(String url,Map<String, String> paramsMap,AjaxParams params, AjaxCallBack<String> responseHandler) {
		if(paramsMap!=null){
			String TJurl=url;
			TJurl+="t="+paramsMap.get("t");
		    String[] paramArr=new String[paramsMap.size()];
		    String[] paramArr2=new String[paramsMap.size()];
		    Map.Entry tEntry=null;
		    int index=0;
		    Iterator iter = paramsMap.entrySet().iterator();
			while (iter.hasNext()) {
			    tEntry = (Map.Entry) iter.next();
			    paramArr[index]=tEntry.getKey().toString();
			    if(!tEntry.getKey().toString().equals("t")){
			    	TJurl+="&"+tEntry.getKey().toString()+"="+tEntry.getValue().toString();
			    }
			    index++;
			}
			// sign = MD5 of key/value pairs sorted by key, followed by the secret
			Arrays.sort(paramArr);
			for(int i=0;i<paramArr.length;i++){
				 paramArr2[i]=paramsMap.get(paramArr[i]);
			}
			String sign="";
			for(int i=0;i<paramArr.length;i++){
				 sign+=paramArr[i]+paramArr2[i];
			}
			sign+="YOUR_SIGN_SECRET";
			TJurl+="&sign="+ContactsUtils.md5(sign);
			client.post(getAbsoluteUrl(TJurl), params, responseHandler);
		}else{
			client.post(getAbsoluteUrl(url), params, responseHandler);
		}
	}
	
	
	/**
	 * The response is written to targetPath, and the callback receives the resulting File.
	 */
	public static void download(String url, String targetPath, AjaxCallBack<File> callBack) {
		client.download(url, targetPath, callBack);
	}
	
	public static void getByte(String url, AjaxCallBack<byte[]> callBack) {
		client.get(url, callBack);
	}
	
	
	/**
	 * Plain concatenation. Example: "list?t=5&sign=x" becomes the host + "list?t=5&sign=x&ver=2".
	 * ver is added after signing, so it is not covered by the sign.
	 */
	private static String getAbsoluteUrl(String relativeUrl) {
		return "http://api.autotrade.example/" + relativeUrl+"&ver=2";
	}
	
	
	
	/**
	 * Same as get2, except that the keyword value is URL-encoded as UTF-8 in the query.
	 */
	public static void get3(String url,Map<String, String> paramsMap,AjaxParams params, AjaxCallBack<String> responseHandler) {
		if(paramsMap!=null){
			String TJurl=url;
			TJurl+="t="+paramsMap.get("t");
		    String[] paramArr=new String[paramsMap.size()];
		    String[] paramArr2=new String[paramsMap.size()];
		    Map.Entry tEntry=null;
		    int index=0;
		    Iterator iter = paramsMap.entrySet().iterator();
			while (iter.hasNext()) {
			    tEntry = (Map.Entry) iter.next();
			    paramArr[index]=tEntry.getKey().toString();
			    if(!tEntry.getKey().toString().equals("t")){
			    	if(tEntry.getKey().toString().equals("keyword")){
			    		try {
			    			// The sign below reads the raw value from paramsMap, so it covers the
			    			// unencoded keyword, not this encoded form.
			    			String str = URLEncoder.encode(tEntry.getValue().toString(), "UTF-8");
			    			TJurl+="&"+tEntry.getKey().toString()+"="+str;
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
			    	}else{
			    		TJurl+="&"+tEntry.getKey().toString()+"="+tEntry.getValue().toString();
			    	}
			    }
			    index++;
			}
			// sign = MD5 of key/value pairs sorted by key, followed by the secret
			Arrays.sort(paramArr);
			for(int i=0;i<paramArr.length;i++){
				 paramArr2[i]=paramsMap.get(paramArr[i]);
			}
			String sign="";
			for(int i=0;i<paramArr.length;i++){
				 sign+=paramArr[i]+paramArr2[i];
			}
			sign+="YOUR_SIGN_SECRET";
			TJurl+="&sign="+ContactsUtils.md5(sign);
			client.get(getAbsoluteUrl(TJurl), params, responseHandler);
		}else{
			client.get(getAbsoluteUrl(url), params, responseHandler);
		}
	}
	
}
