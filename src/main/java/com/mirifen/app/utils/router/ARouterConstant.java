/*
 * Holds the app's navigation paths as public static final String constants, so every class that
 * opens a destination can refer to the same text by name. Each value starts with a slash and has
 * at least two slash-separated segments, and the first segment groups related entries, such as
 * "/my/" for the account pages or "/baojia/" for the quote pages. The class keeps no state and has
 * no methods, so no order of calls applies. Each field is a compile-time constant, so Java copies
 * its text into every class that reads it. After a value changes, those classes must be recompiled
 * or they keep the old text.
 */
package com.mirifen.app.utils.router;

/**
 * Only holds constants and declares no constructor, so Java supplies a public no-argument one; an
 * instance would carry nothing, and callers read the fields through the class name.
 */
public class ARouterConstant {
    /**
     * 公用页面切页命令
     */
    /*** 启动闪屏*/
    public static final String ACTIVITY_SPLASH = "/common/splash";
    /*** 引导页*/
    public static final String ACTIVITY_GUIDE = "/common/guide";
    /*** 隐私同意*/
    public static final String ACTIVITY_AGREE = "/common/agree";
    /*** 启动跳转到普通的WEBVIEW*/
    public static final String ACTIVITY_WEB_BASE = "/base/webview";


    //首页标签
    /**
     * 首页 */
    public static final String ACTIVITY_MAIN = "/common/home";

    /**跳转到公告界面*/
    public static final String ACTIVITY_INFORMATION = "/index/activity_information";
    /**汽车行情*/
    public static final String ACTIVITY_HANGQING = "/index/activity_hangqing";
    /**砍价*/
    public static final String ACTIVITY_HAGGLE = "/index/activity_haggle";
    /**历史上的今天*/
    public static final String ACTIVITY_HISTORY = "/index/history";
    /**选择省份*/
    public static final String ACTIVITY_AREA = "/index/area";
    /**点击热门城市跳转的页面*/
    public static final String ACTIVITY_CITY_AREA ="/index/area/city";
    /**活动首页*/
    public static final String ACTIVITY_ACTIVITY = "/index/activity_activity";
    /**活动详情*/
    public static final String ACTIVITY_ARTICLE = "/index/activity_article";
    /**活动分享的详情*/
    public static final String ACTIVITY_ARTICLE2 = "/index/activity_article2";
    /**文章分享的详情*/
    public static final String ACTIVITY_VIDE0ARTICLE = "/index/activity_videorticle";
    /**市场文章列表页*/
    public static final String ACTIVITY_MARJET_ARTCLE_LIST = "/index/marketarticlelist";
    /**招聘-报价-新车-提车*/
    public static final String ACTIVITY_CAR_BAO_JIA_DETAIL = "/index/activity_car_bao_jia_detail";
    /**跳转-车辆详情页面*/
    public static final String ACTIVITY_CAR_TYPE_DETAIL = "/index/activity_car_type_detail";
    /**跳转-车辆图片集合页面*/
    public static final String ACTIVITY_CAR_PICTURE = "/index/activity_car_picture";
    /**跳转-车辆360视频页面*/
    public static final String ACTIVITY_CAR_VIDEO = "/index/activity_car_video";
    /**跳转-车辆计算器页面*/
    public static final String ACTIVITY_CAR_CALC = "/index/activity_car_calc";
    /**跳转-对比备选车型*/
    public static final String ACTIVITY_CHOOSE_CAR_TYPE = "/index/activity_choose_car_type";
    /**跳转-细节图*/
    public static final String ACTIVITY_PICTURE_GALLERY = "/index/activity_picture_gallery";
    /**跳转-车价排行*/
    public static final String ACTIVITY_PRICE_RANKING = "/index/activity_price_ranking";
    /**跳转-车系排行*/
    public static final String ACTIVITY_SALES_RANKING = "/index/activity_sales_ranking";
    /**现车直发、全市场现车*/
    public static final String ACTIVITY_NEW_CAR_PUBLISH = "/index/new_car_publish";
    /**跳转外高价查询*/
    public static final String ACTIVITY_IMPORT_DETAIL = "/index/activity_import_detail";
    /**顶部搜索页*/
    public static final String ACTIVITY_SEARCH = "/index/search";
    /**顶部搜索点击去搜索跳转页面*/
    public static final String ACTIVITY_SEARCH_RESULT = "/index/search/result";
    /**视频详情*/
    public static final String ACTIVITY_INDEX_VIDEO_DETAIL = "/index/videodetail";

    /**直播相关*/
    public static final String ACTIVITY_LIVE_CHECK_BRAND = "/live/check_brand";
    /**
     * Shares the "/live/" first segment with ACTIVITY_LIVE_CHECK_BRAND above and
     * ACTIVITY_LIVE_SEARCH further down, so these live-related entries sit in one group.
     */
    public static final String ACTIVITY_LIVE_CHECK_BRAND_SERIES = "/live/check_brand_series";
    /**
     * Same "/live/" group; this path and "/index/area" are separate strings, so they name
     * different destinations.
     */
    public static final String ACTIVITY_LIVE_CHECK_CITY = "/live/check_city";
    /**
     * Last entry of this "/live/" cluster; other live entries use "/all/", "/create/", "/manage/"
     * or "/choose/" as their first segment instead.
     */
    public static final String ACTIVITY_LIVE_DETAIL = "/live/detail";

    /**导购页面*/
    public static final String ACTIVITY_EXERCISE_LIST = "/index/exercise_list";

    /*****正在直播**********/
    public static final String ACTIVITY_ALL_LIVEING = "/all/liveing";

    /*****全部直播**********/
    public static final String ACTIVITY_ALL_LIVE = "/all/live";


    //我的标签
    /**我的-发帖*/
    public static final String ACTIVITY_CREATE_POST = "/create/post";
    /**我的-直播*/
    public static final String ACTIVITY_CREATE_LIVE = "/create/live";
    /**我的-直播-直播管理页面 */
    public static final String ACTIVITY_MANAGE_LIVE = "/manage/live";
    /**为你服务-商城首页（返佣商城）*/
    public static final String ACTIVITY_ONLINE_STORE_HOME = "/online/store/home";
    /**新建文章*/
    public static final String ACTIVITY_NEW_ARTICLE = "/article/new";
    /**文章发表-选择篇章*/
    public static final String ACTIVITY_SELECT_CHAPTER = "/select/chapter" ;
    /**文章发表-选择定时发布时间*/
    public static final String ACTIVITY_CHOOSE_FIEXD_PUBLISH_TIME = "/choose/fiexdpublishtime";
    /**文章发表-草稿箱*/
    public static final String ACTIVITY_DRAFT_MANAGEMENT = "/draft/management";
    /**文章预览*/
    public static final String ACTIVITY_ARTICLE_PREVIEW = "/article/preview";
    /**文章管理页面*/
    public static final String ACTIVITY_ARTICLE_MANAGEMENT = "/article/management";
    /**文章详情*/
    public static final String ACTIVITY_ARTICLE_INFO = "/article/info";
    /**常规登录*/
    public static final String ACTIVITY_NORMAL_LOGIN = "/my/normallogin";
    /**验证登录*/
    public static final String ACTIVITY_INPUT_VERIFY = "/my/inputverify";
    /*帖子预览*/
    public static final String ACTIVITY_POST_PREVIEW = "/post/preview";
    /*跳转-百嘉-比价-中选接口*/
    public static final String ACTIVITY_CHOICE_RESULT = "/baojia/choiceresultps";
    /*跳转-百嘉-中选-车贩-个人&Ps端*/
    public static final String ACTIVITY_CHOICE_BANNER_VIDEO = "/baojia/choicevideo";
    /*跳转-百嘉-询价-客户端-首页-结果页&询价单&订单页*/
    public static final String ACTIVITY_ASK_PRICE = "/ask/priceprivatepb";
    /*跳转-百嘉-询价-客户端-私有订单选择品牌中间页*/
    public static final String ACTIVITY_ASK_PRICE_PUBLIC = "/ask/pricepublicmid";
    /**详情*/
    public static final String ACTIVITY_CAR_PRICE_DETAIL = "/baojia/carpricedetail";
    /*跳转-百家-对比详情*/
    public static final String ACTIVITY_COMPARE_DETAIL = "/baojia/comparedetail";
    /**
     * Same text as ACTIVITY_COMPARE_DETAIL with "fromcar" appended and no extra slash, so it stays
     * a separate two-segment path, "/baojia/comparedetailfromcar", and does not nest under
     * "/baojia/comparedetail".
     */
    public static final String ACTIVITY_COMPARE_DETAIL_FROMCAR = "/baojia/comparedetailfromcar";
    /*跳转-百家-找车*/
    public static final String ACTIVITY_SALE = "/baojia/sale";
    /*跳转-视频播放*/
    public static final String ACTIVITY_BAOJIA_VIDEO_URL_PLAY = "/baojia/videourlplay";
    /*跳转-百家-私有订单首页-选择品牌接口*/
    public static final String ACTIVITY_SESELECT_PB = "/search/selectPb";
    /*=============================报价模块===左树-选择品牌系列===========================*/
    public static final String ACTIVITY_SELECT_PSERIES = "/select/pseries";
    /*选择车系*/
    public static final String ACTIVITY_SELECT_PSERIES_SERIES = "/select/pseries_series";
    /*=============================采购车系后---选择品牌系列===========================*/
    public static final String ACTIVITY_COMPARE_SELECT_BRAND_ONLYONE = "/compare/selectbrandonlyone";

    /*===============================首页-搜索（车系/品牌）===========================*/
    /*点击搜索*/
    public static final String ACTIVITY_SEARCH_P_SERIES_BRAND = "/search/p_series_brand";

    /*=====================绑定车系到（公海）或者（车贩）后，选择品牌===========================*/
    /*跳转首页*/
    public static final String ACTIVITY_HOME_PAGE_CHOOSE_PB_PS = "/homepage/choose_pb_ps_activity";

    /*合伙人逻辑商城*/
    public static final String SHOPANDGIVECAR_PHOTO = "/shopandgivecar/photo";
    /*意见反馈*/
    public static final String ACTIVITY_MY_FEEDBACK = "/my/feedback";
    /*聊车*/
    public static final String ACTIVITY_TALK_LIST = "/index/talk_list";
    /*聊车*/
    public static final String ACTIVITY_TALK_ONE_LIST = "/index/talk_one_list";


    /*举报*/
    public static final String ACTIVITY_REPORT = "/report/report";
    /*屏蔽&黑名单*/
    public static final String ACTIVITY_SHIELD = "/my/shield";
    /*跳转加入的活动*/
    public static final String ACTIVITY_MY_JOIN_ACTIVITY= "/index/my/join/activity";
    /**从Activity跳转到外链*/
    public static final String ACTIVITY_DB_WEBVIEW = "/base/dbwebview";
    /**特权车Webview*/
    public static final String ACTIVITY_WEBVIEW_PRIVILEGE = "/price/activity_webview_privilege_car";
    /**车系列蒙层*/
    public static final String ACTIVITY_SELECT_CAR_SERIES = "/price/select_series_car_activity";
    /*我的*/
    public static final String ACTIVITY_MY_BASE = "/my/base";
    /**
     * From here through ACTIVITY_MY_MESSAGE every value sits under "/my/", the same group as
     * ACTIVITY_MY_BASE just above.
     */
    public static final String ACTIVITY_MY_STAR = "/my/star";
    /**
     * A different string from ACTIVITY_MY_STAR, so "/my/star" and "/my/starnew" name two separate
     * destinations.
     */
    public static final String ACTIVITY_MY_STAR_NEW = "/my/starnew";
    /**
     * Plain "/my/favorite" entry; its "new" counterpart follows as a separate path.
     */
    public static final String ACTIVITY_MY_FAVORITE = "/my/favorite";
    /**
     * "/my/favoritenew" is distinct from "/my/favorite"; code that holds one of them never matches
     * the other.
     */
    public static final String ACTIVITY_MY_FAVORITE_NEW = "/my/favoritenew";
    /**
     * Also in the "/my/" group, apart from the "/index/" activity paths such as ACTIVITY_ACTIVITY.
     */
    public static final String ACTIVITY_MY_HOTACTIVITY = "/my/hotactivity";
    /**
     * "/my/follow" and "/my/fans" below are two separate entries in the same group.
     */
    public static final String ACTIVITY_MY_FOLLOW = "/my/follow";
    /**
     * Same "/my/" group as ACTIVITY_MY_FOLLOW.
     */
    public static final String ACTIVITY_MY_FANS = "/my/fans";
    /**
     * "/my/message" differs from ACTIVITY_MY_PUSH_MESSAGE ("/my/pushmessage") further down, so
     * each names its own destination.
     */
    public static final String ACTIVITY_MY_MESSAGE = "/my/message";
    /*我的草稿*/
    public static final String ACTIVITY_MY_DRAFT = "/my/draft";
    //角色认证-车贩认证跳转---就是入口
    public static final String ACTIVITY_MY_AUTHORCATION = "/my/authorcation";
    /**
     * Shares "/my/" with ACTIVITY_MY_AUTHORCATION; only the "two" suffix sets the strings apart,
     * so a caller must pick the right constant.
     */
    public static final String ACTIVITY_MY_AUTHORCATION_TWO = "/my/authorcationtwo";
    //创作中心（身份认证）
    public static final String ACTIVITY_MY_CREATIVECENTER = "/my/creavicecenter";
    /**
     * Under "/my/", while the edit entries that follow use the "/mybase/" segment.
     */
    public static final String ACTIVITY_MY_SETTING = "/my/setting";
    /**
     * Although its name starts with ACTIVITY_MY_BASE, the value begins "/mybase/", not
     * "/my/base/". For example, ACTIVITY_MY_BASE is "/my/base" but this one is "/mybase/editname",
     * so the two do not share a first segment.
     */
    public static final String ACTIVITY_MY_BASE_EDITNAME = "/mybase/editname";
    /**
     * The value ends in "editndes", so only this exact constant yields that string; typing the
     * path by hand from the constant's name would give different text.
     */
    public static final String ACTIVITY_MY_BASE_EDITDES = "/mybase/editndes";
    /**
     * Same "/mybase/" group as the two entries above.
     */
    public static final String ACTIVITY_MY_BASE_EDITPHONE = "/mybase/editphone";
    /**
     * Also under "/mybase/", with ACTIVITY_XTQX_SET further down in the same group.
     */
    public static final String ACTIVITY_PERSON_INFO_OUTSET = "/mybase/personinfooutset";
    /**
     * "/my/login" sits in the same group as ACTIVITY_NORMAL_LOGIN ("/my/normallogin") and
     * ACTIVITY_INPUT_VERIFY, but all three strings differ.
     */
    public static final String ACTIVITY_LOGIN = "/my/login";
    /**
     * A separate "/my/" entry from ACTIVITY_LOGIN and ACTIVITY_LOGOUT below.
     */
    public static final String ACTIVITY_OTHER_LOGIN = "/my/otherlogin";
    /***退出登录*/
    public static final String ACTIVITY_LOGOUT = "/my/logout";

    /*网优惠--海淘车*/
    public static final String ACTIVITY_WEB_PARALLEL = "/web/parallel_imports";
    /*省份地区弹框*/
    public static final String ACTIVITY_LOCATION = "/index/location";

    //我的
    public static final String ACTIVITY_MYPUSH_SETTING = "/my/pushsetting";
    /**
     * "/my/pushmessage" is distinct from ACTIVITY_MYPUSH_SETTING ("/my/pushsetting") just above,
     * though both share the "/my/push" prefix inside the second segment.
     */
    public static final String ACTIVITY_MY_PUSH_MESSAGE = "/my/pushmessage";
    /**
     * Another "/my/" entry; the live entries outside this group use "/live/", "/choose/", "/all/",
     * "/create/" or "/manage/".
     */
    public static final String ACTIVITY_MY_OPENLIVE = "/my/openlive";
    /**
     * The value ends in "livetab", while ACTIVITY_CHOOSE_LIVE_TAG is "/choose/livetag" and
     * ACTIVITY_CHOOSE_LIVE_TAB is "/choose/livetab". The first segment keeps this one apart from
     * both.
     */
    public static final String ACTIVITY_MY_LIVETAG = "/my/livetab";
    /**
     * Same "/my/" group; the other web entries use "/base/", "/web/" or "/price/" as their first
     * segment.
     */
    public static final String ACTIVITY_MY_SAFETYWEB = "/my/safetyweb";
    /*注销界面*/
    public static final String ACTIVITY_XTQX_SET = "/mybase/xtqxset";
    /*google play 中访问隐私*/
    public static final String ACTIVITY_WEB_YINSI = "/base/yinsiweb";
    /*MY-mainpage*/
    public static final String ACTIVITY_MY_MAINPAGE = "/my/mainpage";
    /**
     * Under "/my/", next to ACTIVITY_MY_MAINPAGE, even though it is declared after the "/mybase/"
     * and "/base/" entries.
     */
    public static final String ACTIVITY_GXHTJ_SETTING = "/my/gxhtjsetting";

    /*选择品牌 线上经销商*/
    public static final String ACTIVITY_SELECT_BRAND = "/baojia/selectbrand";


    /*JPUSH DIALOG*/
    public static final String ACTIVITY_JPUSH_DIALOG = "/jpush/dailog";

    /*机构/门店*/
    public static final String ACTIVITY_NEARBY_DISTRIBUTOR ="/nearby/distributor";
    /**
     * Formed by appending "selectarea" to the "/nearby/distributor" text with no slash, so it
     * stays two segments rather than nesting under ACTIVITY_NEARBY_DISTRIBUTOR.
     */
    public static final String ACTIVITY_NEARBY_DISTRIBUTOR_SELECT_AREA ="/nearby/distributorselectarea";
    /**
     * Same pattern as the area entry, with "selectbrand" appended, so it too stays a sibling of
     * "/nearby/distributor" in the "/nearby/" group.
     */
    public static final String ACTIVITY_NEARBY_DISTRIBUTOR_SELECT_BRAND ="/nearby/distributorselectbrand";

    //直播搜索
    public static final String ACTIVITY_LIVE_SEARCH = "/live/search";
    //直播tag选择
    public static final String ACTIVITY_CHOOSE_LIVE_TAG = "/choose/livetag";
    //直播tab选择
    public static final String ACTIVITY_CHOOSE_LIVE_TAB = "/choose/livetab";
    /**
     * Joins the "/compare/" group started by ACTIVITY_COMPARE_SELECT_BRAND_ONLYONE further up,
     * while the compare detail entries live under "/baojia/".
     */
    public static final String ACTIVITY_COMPARE_SELECT_MID = "/compare/selectmid";
    /**
     * "/compare/select" is the shortest of these compare paths; the others extend its second
     * segment ("selectmid", "selectseries", "selectedit") rather than adding a segment.
     */
    public static final String ACTIVITY_COMPARE_SELECT = "/compare/select";
    /**
     * Distinct from ACTIVITY_SELECT_PSERIES_SERIES ("/select/pseries_series"), which uses the
     * "/select/" group.
     */
    public static final String ACTIVITY_COMPARE_SELECT_SERIES = "/compare/selectseries";
    /**
     * "selectedit" is a single second segment, so this path is "/compare/selectedit" and not
     * "/compare/select/edit".
     */
    public static final String ACTIVITY_COMPARE_SELECTEDIT = "/compare/selectedit";
    /**
     * The only entry under "/poi/"; the other search entries use "/index/", "/live/" or
     * "/search/".
     */
    public static final String ACTIVITY_POI_SESRCH = "/poi/search";
    /*报价列表跳转到私有订单预览页*/
    public static final String ACTIVITY_QUOTED_PRICE_PBPS = "/qutoed/price_pbps";
    /**
     * Same "/baojia/" group as the compare and quote entries above; "helpselectcarresult" extends
     * the text of ACTIVITY_HELP_SELECT_CAR below without adding a slash.
     */
    public static final String ACTIVITY_HELP_SELECT_CAR_RESULT = "/baojia/helpselectcarresult";
    /**
     * "/baojia/helpselectcar" is a separate string from the result entry above, so each names its
     * own destination.
     */
    public static final String ACTIVITY_HELP_SELECT_CAR = "/baojia/helpselectcar";

    //短视频预览界面
    public static final String ACTIVITY_SHORT_VIDEO_PREVIEW = "/preview/short_video";
    //创建视频二级弹窗
    public static final String ACTIVITY_DIALOG_BAO_JIA = "/dialog/short_video_bao_jia";
    //创建视频二级弹窗（精准）
    public static final String ACTIVITY_DIALOG_BAO_JIA_MESIFT = "/dialog/short_video_bao_jia_mesift";
    //创建视频二级弹窗（私有订单-选择品牌）
    public static final String ACTIVITY_DIALOG_BAO_JIA_PRIVATE_ORDER_CHOOSE_PBRAND = "/dialog/short_video_bao_jia_private_order_choose_pbrand";
    //创建视频二级弹窗（私有订单-选择品牌-车系）
    public static final String ACTIVITY_DIALOG_BAO_JIA_PRIVATE_ORDER_CHOOSE_PBRAND_SERIES = "/dialog/short_video_bao_jia_private_order_choose_pbrand_series";
    //创建视频二级弹窗（私有订单-选择品牌-车系-车型）
    public static final String ACTIVITY_DIALOG_BAO_JIA_PRIVATE_ORDER_CHOOSE_PBRAND_SERIES_MODEL = "/dialog/short_video_bao_jia_private_order_choose_pbrand_series_model";
    //创建视频二级弹窗（公共订单-选择车型）
    public static final String ACTIVITY_DIALOG_BAO_JIA_PUBLIC_ORDER_CHOOSE_MODEL = "/dialog/short_video_bao_jia_public_order_choose_model";
    //创建视频二级弹窗（报价导入）
    public static final String ACTIVITY_DIALOG_IMPORT_CAT_BAO_JIA = "/dialog/import_car_bao_jia";
    //创建视频-发视频
    public static final String ACTIVITY_UPLOAD_SHORT_VIDEO = "/upload/short_video";
    //创建视频预览界面
    public static final String ACTIVITY_SHORT_VIDEO = "/index/shortvideo";
    //创建视频 长视频预览界面
    public static final String ACTIVITY_LONG_VIDEO_PREVIEW = "/preview/long_video";
    //长视频发布页面
    public static final String ACTIVITY_UPLOAD_LONG_VIDEO = "/upload/long_video";


    //短视频详情
    public static final String ACTIVITY_SHORT_VIDEO_DETAIL = "/video/short_video_detail";
    //拒绝记录
    public static final String ACTIVITY_TICKET_LIST = "/ticket/list";
    //收益总和
    public static final String ACTIVITY_TICKET_WITHDRAWAL = "/ticket/withdrawal";
    //提现
    public static final String ACTIVITY_TICKET_WITHDRAWAL_DETAIL = "/ticket/withdrawaldetail";
    //优惠券详情页面
    public static final String COUPON_DETAIL = "/coupon/detail";
    //优惠券列表全页面
    public static final String ACTIVITY_TICKET_DETAIL = "/ticket/detail";
    //经销商动态视频
    public static final String ACTIVITY_ONLINE_DYNAMIC_VIDEO = "/online/video";
    //经销商动态图片
    public static final String ACTIVITY_ONLINE_DYNAMIC_PHOTOTWO = "/online/carphototwo";
    //经销商动态图片
    public static final String ACTIVITY_ONLINE_DYNAMIC_PHOTO = "/online/carphoto";
    //经销商中心报价管理
    public static final String ACTIVITY_BUSINESS = "/baojia/business";
    //报价退款管理
    public static final String ACTIVITY_BUSINESS_DYNAMIC = "/baojia/dynamic";
    //裸价车待报价
    public static final String ACTIVITY_NAKE_CAR_PRICE = "/baojia/nake_car_price_list";

    //短视频——直播
    public static final String ACTIVITY_INDEX_SKIP_LOCALAREAACTIVITY = "/index/fall/local_area_activity";
    /**
     * Has three segments and shares "/index/fall/" with ACTIVITY_INDEX_SKIP_LOCALAREAACTIVITY just
     * above; only the last segment, "v", tells them apart.
     */
    public static final String ACTIVITY_INDEX_SKIP_ALL_V = "/index/fall/v";

    //活动分享海报存储图片
    public static final String ACTIVITY_POSTER = "/share/activity_poster";
}
