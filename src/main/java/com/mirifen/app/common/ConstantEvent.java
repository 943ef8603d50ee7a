/*
 * Defines the int codes that tag events passed over EventBus, plus one String key. A sender posts
 * one of these codes, and each receiver compares the code it gets against them to decide whether
 * to act. The ints must stay distinct. As listed they run 1 to 27, 33 to 60, then 31 and 114 to
 * 116, leaving 28 to 30, 32 and 61 to 113 unused here.
 */
package com.mirifen.app.common;

/**
 * eventBus接受的event类型
 *
 */

public class ConstantEvent {


    /**
     * Login success; ENENT_LOGOUT_OK (36) is its counterpart for logout.
     */
    public static final int ENENT_LOGIN_OK = 1;//登陆成功

    public static final int CHANGEADDRESS_OK = 2;//修改地址成功

    public static final int BUSINESS_SORT_REPLACE = 3;//大类页面面 获取排行版数据的刷新

    public static final int BUSINESS_PINPAI_REPLACE = 4;//大类页面面 获取品牌版数据的刷新

    public static final int BUSINESS_PRICE_REPLACE = 5;//大类页面面 获取报价数据刷新

    public static final int COMPARE_BUSINESS_REPLACE = 6;//选车首页对比业务的刷新

    public static final int COMPARE_DETAIL_REPLACE = 7;//选车首页对比业务回到详情页面的刷新

    public static final int HOME_PAGE_STORE_LOCATION_SALES_REPLACE = 8;//首页的门店销量刷新

    public static final int REFRESH_QUOTED_PRICE_HOME_PAGE_LIST_REPLACE = 9;//刷新报价首页的列表

    public static final int COMPARE_NEXT_REPLACE = 10;//对比页面点击下一步变化

    public static final int UPDATE_IMAGE_DATA = 11;//证件上传后刷新数据

    public static final int UPDATE_PS_FOLLOW = 12;//更新推厂爆款关注

    public static final int ASK_PRICE_PUBLIC_CHOOSE_MODEL_OK = 13;//到店劵选车报价的选择车型

    public static final int SALE_PINPAI_REPLACE = 14;//回传到销售页面刷新品牌版数据

    public static final int UPDATE_SALES_RANKING = 15;

    public static final int UPDATE_PK_NUM = 16;//修改pk厂家数据

    public static final int ASK_PRICE_PRIVATE_CHOOSE_MODEL_OK = 17;//私有化选择到店劵页面选择品牌选择完成选择品牌逻辑

    public static final int UPDATE_PHONE_OK = 18;//更换手机号码成功

    public static final int SELECT_PSERIES_SERIES_ACTIVITY = 19;//递归finish

    public static final int VIDEO_FINSH = 20;//视频播放完成后的各种业务随机刷新推荐轮播图

    public static final int REFRESH_BAO_JIA_HISTORY = 21;//刷洗首页的报价历史界面

    public static final int SHORT_VIDEO_ATTENTION_SUCCESS_OK_CODE = 22;//短视频个人动态关注成功成功

    public static final int SEARCH_P_SERIES_SERIES_SUCCESS_OK_CODE = 23;//切换了品牌刷新品牌和车系界面

    public static final int SHORT_VIDEO_COMMENT_NUMBER_SUCCESS_OK_CODE = 24;//短视频评论数改变

    public static final int Live_CHECK_CITY = 25;//直播页面改变城市切换页面的城市

    public static final int Live_CHECK_BRAND_SERIES = 26;//直播页面改变品牌选择切换车系

    public static final int Live_CHECK_BRAND = 27;//直播页面改变品牌选择切换车系后的车系选择处理

    /**
     * Numbering jumps from 27 to 33 here; 31 is taken further down by BUSINESS_TO_BAOJIA_REPLACE.
     */
    public static final int SET_USERADDRESS_OK = 33;//某些页面 设置地址

    public static final int PUSH_LIVE_MODE_TO_MY_FRAGMENT = 34;//直播模式准备就绪 MyFragment 会review 当前直播状态

    public static final int BACK_INDEX_TOP = 35;//推出sheetActivity

    public static final int ENENT_LOGOUT_OK = 36;

    /**
     * PUSH_MESSAGE and RECH_MESSAGE share the same note but are separate codes, so a receiver must
     * check for each one it handles.
     */
    public static final int PUSH_MESSAGE = 37;//极光消息

    public static final int RECH_MESSAGE = 38;//极光消息

    public static final int AUTHORR_ACCEPTINVIST_MESSAGE = 39;//授权邀请通知

    /**
     * The two works-manager tab codes, 40 and 41, have no note; only their names tell them apart.
     */
    public static final int WORKS_MANAGER_TAB_NUM = 40;

    public static final int WORKS_MANAGER_TAB_NUM_ADD = 41;

    public static final int PUSH_MY_REFRESH_DATA = 42;//直播模块数据改变刷新我的界面

    public static final int SET_LIVETAB_SUCCESS = 43;//直播主页面设置当前tab为第几个页面

    public static final int CREATE_LIVE_SUCCESS = 44;//直播创建成功通知列表展示

    public static final int AUTHEN_LIVE_SUCCESS = 45;//直播授权成功后修改页面

    public static final int LIVE_SEARCH_KEYWORDS_CHANGE = 46;//直播搜索框修改热词

    public static final int DELETE_LIVE_SUCCESS = 47;//删除未开始的直播

    public static final int DELETE_OPEN_LIVE_SUCCESS = 48;//删除开始了的直播

    public static final int YI_LU_YC_RED_POINT = 49;//我的小红点

    public static final int CLOSE_NEW_ARTICLE = 50;//关闭头条推荐发文章教程

    public static final int TICKET_WITHDRAWAL = 51;//抵用券成功提现后关闭对应页面

    public static final int FALL_RECYCLEVIEW_SCROLL_TOP = 52;//recyclerView滑动到顶部后【例如下拉回到剑顶按钮,刷新回到顶部】

    public static final int REFRESH_MYDAFT_ME = 53;//我的投稿页面的 已发布 审核中 被拒绝 草稿箱删除后



    /**
     * The only String here: it is a key, not an int code, so it cannot be compared with the int
     * codes the other events use.
     */
    public static final String MES_SUCCESS = "mes_success";//停止当前这个界面的直播

    public static final int REFRESH_DELETE_ARTICLE = 54;//我的投稿或从发文章页面删除文章 发文章界面删除后刷新我的界面

    public static final int REFRESH_NICKNAME = 55;//个人信息昵称修改后刷新界面

    public static final int REFRESH_TABADDRESS = 56;

    public static final int FINSH_WEB = 57;

    public static final int MES_WEX_LOGIN = 58;

    public static final int QUOTED_PRICE_REPLACE = 59;//看车刷新车源报价

    public static final int REFRESH_ONLINE_ATT = 60;//爆款关注

    /**
     * Value 31 sits out of order; check the full list before picking a new code so no value is
     * reused.
     */
    public static final int BUSINESS_TO_BAOJIA_REPLACE = 31;//报价刷新列表

    /**
     * Codes jump to 114 here and run on to 116.
     */
    public static final int SALE_PINPAI_REPLACE_ALL_PBRAND = 114;//选择品牌page全选品牌更新外选品牌数据



    public static final int QUOTED_SELECT_PB_ALL = 115;//看车选择品牌

    public static final int QUOTED_SELECT_PBPS = 116;//选择品牌多选车系

}
