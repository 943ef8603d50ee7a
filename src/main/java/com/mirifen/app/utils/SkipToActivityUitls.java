package com.mirifen.app.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mirifen.app.utils.html.HtmlConstant;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.other.NumberUtils;
import com.mirifen.app.utils.router.ARouterConstant;
import com.mirifen.app.utils.router.ARouterUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the pages many lists lead to, with the extras those pages read: a series page, a model
 * page, the car finder's result page, a long video and the short-video player.
 */
public class SkipToActivityUitls {

    /** Series type of the series page: new car. */
    private static final int TYPE_NEW = 0;
    /** Series type of the series page: parallel import. */
    private static final int TYPE_IMPORT = 1;
    /** The "import" code of an imported series in the home feed. */
    private static final String IMPORT_CODE = "3";

    /**
     * The series page (ChooseResultPsActivity) of a series; type is the series type ("0" new,
     * "1" import, "2" new energy), anything else counts as new.
     */
    public static void skipToChoose(String psid, String type) {
        ARouter.getInstance().build(ARouterConstant.ACTIVITY_CHOICE_RESULT)
                .withString("psid", psid)
                .withInt("type", NumberUtils.parseString(type))
                .navigation();
    }

    /**
     * The series page of a feed item, whose series is described by its "import" code: "3" is an
     * imported series, any other code a new-car series.
     */
    public static void skipToChoose2(String psid, String importCode) {
        ARouter.getInstance().build(ARouterConstant.ACTIVITY_CHOICE_RESULT)
                .withString("psid", psid)
                .withInt("type", IMPORT_CODE.equals(importCode) ? TYPE_IMPORT : TYPE_NEW)
                .navigation();
    }

    /**
     * The model page (CarTypeDetailActivity) of a model; type is its series type.
     */
    public static void skipToCarType(String mid, String type) {
        ARouter.getInstance().build(ARouterConstant.ACTIVITY_CAR_TYPE_DETAIL)
                .withString("mid", mid)
                .withInt("type", NumberUtils.parseString(type))
                .navigation();
    }

    /**
     * The car finder's result page with the chosen filter tags and brands; type is the series type
     * searched, fromType the entry that opened it (222 "more", 333 a shortcut).
     */
    public static void skipToSelectCarResult(Serializable tagFilterList, Serializable brandSelectList, int type, int fromType) {
        skipToSelectCarResult(tagFilterList, brandSelectList, type, fromType, 0);
    }

    /**
     * As above; a positive isToHelp opens the filter page over the results at once.
     */
    public static void skipToSelectCarResult(Serializable tagFilterList, Serializable brandSelectList, int type, int fromType, int isToHelp) {
        ARouter.getInstance().build(ARouterConstant.ACTIVITY_HELP_SELECT_CAR_RESULT)
                .withSerializable("tagFilterList", tagFilterList)
                .withSerializable("brandSelectList", brandSelectList)
                .withInt("type", type)
                .withInt("fromType", fromType)
                .withInt("isToHelp", isToHelp)
                .navigation();
    }

    /**
     * A long video's page: the news video page (asset news/video.html) for the video's news id,
     * with its addresses (the Wi-Fi one and the normal one), cover, title and size text.
     */
    public static void skipToVideo(String id, String wifiRelVideo, String relVideo, String cover, String title, String sizeMsg) {
        Map<String, String> map = new HashMap<>();
        map.put("newId", id);
        Bundle bundle = new Bundle();
        bundle.putString("url", HtmlUtils.getHtmlUrl(HtmlConstant.NEWS_VIDEO_DETAIL, map));
        bundle.putString("newId", id);
        bundle.putString("wifi_rel_video", wifiRelVideo);
        bundle.putString("rel_video", relVideo);
        bundle.putString("cover", cover);
        bundle.putString("title", title);
        bundle.putString("size_msg", sizeMsg);
        ARouterUtils.navigation(ARouterConstant.ACTIVITY_INDEX_VIDEO_DETAIL, bundle);
    }

    /**
     * The short-video player on a list of videos, starting at position, able to load further
     * pages of the same source: contentCard names the source (e.g. "pseries", "search_page",
     * "yilu_author", "my_favors") and param is that source's key (the series id, the keyword,
     * the author id, the video type...); path is the list's API path and page the page loaded.
     */
    public static void skipToVideoDetail(String id, String contentCard, String param, List<?> list, int position, int page, String path) {
        String psid = "";
        String keyword = "";
        String authorId = "";
        String uid = "";
        String videoType = "";
        String value = param == null ? "" : param;
        if (TextUtils.equals(contentCard, "pseries")) {
            psid = value;
        } else if (TextUtils.equals(contentCard, "search_page")) {
            keyword = value;
        } else if (TextUtils.equals(contentCard, "yilu_author") || TextUtils.equals(contentCard, "seller_author")) {
            authorId = value;
        } else if (TextUtils.equals(contentCard, "shop_index")) {
            uid = value;
        } else {
            videoType = value;
        }
        ARouter.getInstance().build(ARouterConstant.ACTIVITY_SHORT_VIDEO_DETAIL)
                .withString("id", id)
                .withString("content_card", contentCard)
                .withString("psid", psid)
                .withString("psids", keyword)
                .withString("author_id", authorId)
                .withString("uid", uid)
                .withString("video_type", videoType)
                .withString("list", new Gson().toJson(list))
                .withInt("currentIndex", position)
                .withInt("currentPage", page)
                .withInt("fromType", 0)
                .withString("path", path)
                .navigation();
    }
}
