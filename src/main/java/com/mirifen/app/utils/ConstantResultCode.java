/*
 * Holds the integer codes used when starting activities for a result and when matching the
 * replies. CHOOSE_SEARCH_CAR_RESULT_CODE and TO_SEARCH_CAR_RESULT_CODE share 115, so a check
 * against either matches both.
 */
package com.mirifen.app.utils;

public class ConstantResultCode {

    public static final int TO_AREA_CODE = 111;
    public static final int TO_MID_FILTER_CODE = 112; //用于中间vp筛选
    public static final int TO_LOGIN_VERIFY_CODE = 113; //验证码返回
    public static final int TO_EDIT_NICKNAME_CODE = 114; //修改昵称返回
    public static final int CHOOSE_SEARCH_CAR_RESULT_CODE = 115;  //选择查询品牌车系车型
    public static final int TO_SEARCH_CAR_RESULT_CODE = 115;  //查询品牌车系车型结果页
    public static final int TO_EDIT_PHONE_CODE = 116;
    public static final int TO_FOLLOW_SALE_GUANZHU = 117;  //从我关注的贩卖页跳转
    public static final int TO_SAFE_WEB = 120;  //验证密码成功
}
