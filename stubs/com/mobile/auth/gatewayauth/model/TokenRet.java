// Stand-in for Aliyun number auth's TokenRet (com.mobile.auth.gatewayauth.model), written from
// the app's callers only.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A number auth result parsed from its JSON text: code, message and (on success) token. */
public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public TokenRet() {
    }

    /** Parses {@code {"code":..., "msg":..., "token":...}}; absent fields stay null. */
    public static TokenRet fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        TokenRet ret = new TokenRet();
        ret.code = object.optString("code", null);
        ret.msg = object.optString("msg", null);
        ret.token = object.optString("token", null);
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
