/*
 * Builds page addresses with query strings: getHtmlUrl appends the shared base parameters from
 * Global and then the caller's map as rendered by getUrlParamsByMap, which also adds an
 * environment flag and a version.
 */
package com.mirifen.app.utils.html;

import android.text.TextUtils;

import com.mirifen.app.Global;
import com.mirifen.app.utils.SPEncryptUtils;

import java.util.Map;

public class HtmlUtils {

    private static String token= SPEncryptUtils.getInstance("USER").getString("USER_TOKEN");
    public static String getHtmlUrl(String url,Map<String,String> map){
        if (url.contains("?")){
            url =url+ "&"+  Global.getInstance().getBasepUrl();
        }else {
            url =url+ "?"+  Global.getInstance().getBasepUrl();

        }

        // Example: url "a.html" with map {id=5} becomes "a.html?" + base +
        // "&id=5&environType=releaseEnv&version=v22"; a null map renders as an empty string, so
        // the address then ends in a bare '&' with no environment or version.
        String params="&"+getUrlParamsByMap(map);
        url=url+params;
        return url;
    }

    public static String getUrlParamsByMap(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }

        // Both arguments are the same literal, so the releaseEnv branch is the one taken.
        if (TextUtils.equals("prod", "prod")) {
            sb.append("environType=releaseEnv");
        }
        else if (TextUtils.equals("prod", "pre")) {
            sb.append("environType=prepubEnv");

        } else {
            sb.append("environType=developEnv");

        }
        sb.append("&").append("version=v22") ;

        String s = sb.toString();
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }

        return s;
    }

}
