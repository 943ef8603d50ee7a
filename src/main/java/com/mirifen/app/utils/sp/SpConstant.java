/*
 * String names used as SharedPreferences group names and keys through SPUtils, plus one in-memory
 * flag. UpdataUtlis uses LOGIN_DIRECT as the group name and stores LOGIN_DIRECT_FIRST_SHOW and
 * LOGIN_DIRECT_AUTH_SECRET inside that group. Each value is a storage key, so changing a string
 * makes values already saved under the old key unreachable.
 */
package com.mirifen.app.utils.sp;

/**
 * IS_FIRST_OPEN_APP is a mutable static boolean rather than a key. It is never persisted, so it
 * starts as false in every new process until code sets it.
 */
public class SpConstant {
    /**
     * Its string matches the app package segment, but the shown code never reads it.
     */
    public static final String MIRIFEN = "mirifen";
    //是否首次进入app
    public static boolean IS_FIRST_OPEN_APP;
    //第一次展示登录页面
    public static final String LOGIN_DIRECT_FIRST_SHOW = "login_direct_first_show";
    //是否拒绝了地址
    public static final String IS_REFUSE_ADDRESS = "is_refuse_address";
    //push注册id
    public static final String REGISTRATION_ID = "registration_id";
    //index Header
    public static final String INDEX_CATE_LIST_BEAN = "IndexCateListBean";
    //login_direct name
    public static final String LOGIN_DIRECT = "login_direct";
    //用户信息
    public static final String USER = "USER";
    //用户id
    public static final String USER_USER_ID = "USER_USER_ID";
    //用户token
    public static final String USER_TOKEN = "USER_TOKEN";
    //用户头像
    public static final String USER_AVATAR = "USER_AUTHOR_AVATAR";
    //用户昵称
    public static final String USER_NICK_NAME = "USER_AUTHOR_NICK_NAME";
    //用户手机号
    public static final String USER_PHONE = "USER_PHONE";
    //用户直播开关
    public static final String USER_OPEN_LIVE_FLAG = "USER_OPEN_LIVE_FLAG";
    //统计消息
    public static final String NOTICE_COUNT = "NOTICE_COUNT";
    public static final String REACT_COUNT = "REACT_COUNT";
    public static final String ALERT = "alert";
    //用来判断登录验证码是否正确
    public static final String YI_LU_YC = "yi_lu_yc";
    //验证码截止时间与当前时间
    public static final String YI_LU_YC_CODE_AND_TIME = "yi_lu_yc_code_and_time";
    //直播总开关
    public static final String LIVE_FLAG = "LIVE_FLAG";
    //一键登录密钥
    public static final String LOGIN_DIRECT_AUTH_SECRET = "login_direct_auth_secret";
}
