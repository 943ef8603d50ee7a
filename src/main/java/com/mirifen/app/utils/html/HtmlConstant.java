/*
 * Holds the fixed page addresses the app loads. The first group points at HTML pages packaged in
 * the app's assets under one versioned folder, the second at pages served from a static web host,
 * and the last at a partner site. Only constants are declared, so callers read the fields directly
 * and nothing needs setting up. The business-news detail and the message detail resolve to the
 * same asset page, so that one page must handle both kinds of content.
 */
package com.mirifen.app.utils.html;

/**
 * Each file scheme address resolves against the packaged assets when the page is loaded, so
 * renaming or moving an asset means changing the matching constant here.
 */
public class HtmlConstant {
    //    文章详情
    public static final String ARTICLE_DETAIL = "file:///android_asset/appHtml/v500/article/index.html";
    //    贴子详情
    public static final String TIEZI_DETAIL = "file:///android_asset/appHtml/v500/article/tiezi.html";
    //    商情详情
    public static final String HAGGLE_DETAIL = "file:///android_asset/appHtml/v500/article/haggleorNews.html";
    //    消息详情
    public static final String INFORMATION_DETAIL = "file:///android_asset/appHtml/v500/article/haggleorNews.html";
    //    关于我们
    public static final String ABOUT = "file:///android_asset/appHtml/v500/about/index.html";
    //    门店详情页
    public static final String MENDIAN_INFO = "file:///android_asset/appHtml/v500/shop/index.html";

    //    资讯详情
    public static final String NEWS_DETAIL = "file:///android_asset/appHtml/v500/news/index.html";
    //    资讯视频详情
    public static final String NEWS_VIDEO_DETAIL = "file:///android_asset/appHtml/v500/news/video.html";
    //    个人详情
    public static final String SALE_MENDIAN_INFO = "file:///android_asset/appHtml/v500/shop/personal.html";
    //  计算结果
    public static final String CALC_DETAIL = "file:///android_asset/appHtml/v500/calc/index.html";
    //  网络检测
    public static final String IP = "https://app1.static-site.example/staticHtml/ip.html";
    //  隐私政策
    public static final String YINSIZHENGCE = "https://app1.static-site.example/staticHtml/yinsi.html";
    //  用户协议
    public static final String USER_SERVE = "https://app1.static-site.example/staticHtml/user-serve.html";
    //QCZJ使用教程
    public static final String HELP_QCZJ = "https://app1.static-site.example/staticHtml/course/qczj.html";
    //DCD使用教程
    public static final String HELP_DCD = "https://app1.static-site.example/staticHtml/course/dcd.html";
    //KS使用教程
    public static final String HELP_KS = "https://app1.static-site.example/staticHtml/course/ks.html";
    //TB使用教程
    public static final String HELP_TB = "https://app1.static-site.example/staticHtml/course/tb.html";
    //YC使用教程
    public static final String HELP_YC = "https://app1.static-site.example/staticHtml/course/yc.html";
    //DY使用教程
    public static final String HELP_DY = "https://app1.static-site.example/staticHtml/course/dy.html";
    //第三方入驻
    public static final String MCGJ = "https://www.partner-site.example/m/mcgj/";
}
