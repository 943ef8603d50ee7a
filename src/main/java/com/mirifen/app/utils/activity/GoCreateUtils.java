/*
 * Opens the screen that matches a user's post, article or long video, based on draft state, edit
 * permission and review status. goEditActivity picks a handler by TYPE, and each handler follows
 * the same order of checks. A draft opens the native editor with isDraft true. Otherwise, canEdit
 * 0 or status 2 opens a web page (for long video, the player). Failing that, status 1 opens a
 * preview and status 3 reopens the native editor without the draft flag. Any other status opens
 * nothing.
 */
package com.mirifen.app.utils.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;

import java.util.HashMap;
import java.util.Map;

/*
* 打开编辑相关界面
* */
public class GoCreateUtils {

    /*
    是否是草稿  草稿进编辑页，否则按状态跳转
    * */
    public static void goEditActivity(IndexIndexNewBean.ListBean item, TYPE type, boolean isDraft, int canEdit, Activity activity) {
        // The type must be non-null, because a switch on a null enum throws NullPointerException.
        switch (type) {
            case POST:
                goPost(isDraft, canEdit, item, activity);
                break;
            case ARTICLE:
                goArticle(isDraft, canEdit,item, activity);
                break;
            case LONGVIDEO:
                goLongVideo(isDraft, canEdit,item, activity);
                break;
            // SHORTVIDEO reaches this branch, so this method opens nothing for it.
            default:
                break;
        }
    }

    private static void goPost(boolean isDraft, int canEdit,IndexIndexNewBean.ListBean item, Activity activity) {
        if (isDraft) {
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            bundle.putBoolean("isDraft", true);
            // The editor slides in from the bottom while the current screen holds still.
            ARouterUtils.navigation("/create/post", bundle, activity, R.anim.slide_in_bottom, R.anim.hold);
        } else {
            int status = item.getStatus();
            // Either condition is enough: canEdit 1 with status 2 still goes to the web view, and
            // so does canEdit 0 with status 1.
            if(canEdit==0||status==2) {//只能webView编辑
                Bundle bundle = new Bundle();
                Map<String, String> params = new HashMap<>();
                params.put("newId", item.getId());
                // The bundled post page receives the item id as the newId parameter.
                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/tiezi.html", params));
                // String concatenation turns a null id into the text "null" instead of failing.
                bundle.putString("id",""+ item.getId());
                ARouterUtils.navigation("/index/activity_article", bundle);
            }else {
                // Only statuses 1 and 3 lead anywhere here; with canEdit non-zero, any other value
                // opens nothing.
                if (status == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    ARouterUtils.navigation("/post/preview", bundle);
                } else if(status==3){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    // This uses the same editor route as the draft case, but without isDraft, so
                    // it edits the existing item.
                    ARouterUtils.navigation("/create/post", bundle, activity, R.anim.slide_in_bottom, R.anim.hold);
                }
            }
        }
    }



    public static void goShortVideoActivity(IndexIndexNewBean.ListBean item, TYPE type, boolean isDraft,int canEdit, Activity activity) {
    }

    private static void goLongVideo(boolean isDraft, int canEdit,IndexIndexNewBean.ListBean item, Activity activity) {
        if (isDraft) {
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            bundle.putBoolean("isDraft", true);
            // Long-video drafts open the upload screen with the same bottom slide-in.
            ARouterUtils.navigation("/upload/long_video", bundle, activity, R.anim.slide_in_bottom, R.anim.hold);
        } else {
            int status = item.getStatus();
            if(canEdit==0||status==2){//只能webView编辑--跳转到播放页
                // Each field is concatenated to a string, so null values arrive as "null".
                SkipToActivityUitls.skipToVideo(""+item.getId(),""+ item.getWifiRelVideo(),""+ item.getVideoSrc(),""+ item.getCover(),""+ item.getTitle(),""+ item.getSizeMsg());
            }else {//能原生发布
                if (status == 1) {
                    // The preview is built directly with ARouter, with type 0 and fromType 1 plus
                    // the video URLs, cover and title. Unlike the other branches, it uses no
                    // custom animation.
                    ARouter.getInstance().build("/preview/long_video")
                            .withInt("type",0)
                            .withInt("fromType",1)
                            .withString("rel_video", item.getVideoSrc())
                            .withString("cover", item.getCover())
                            .withString("wifi_rel_video", item.getWifiRelVideo())
                            .withString("title", item.getTitle())
                            .navigation();
                } else if(status==3){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    // Status 3 reopens the upload screen for the existing id.
                    ARouterUtils.navigation("/upload/long_video", bundle, activity, R.anim.slide_in_bottom, R.anim.hold);
                }
            }
        }
    }

    private static void goArticle(boolean isDraft, int canEdit, IndexIndexNewBean.ListBean item, Activity activity) {
        if (isDraft) {
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            bundle.putBoolean("isDraft", true);
            ARouterUtils.navigation("/article/new", bundle, activity, R.anim.slide_in_bottom, R.anim.hold);
        } else {
            int status = item.getStatus();
            // The rules are the same as for posts, but the article handler uses the article routes
            // and the bundled news page.
            if(canEdit==0||status==2) {//只能webView编辑
                Bundle bundle = new Bundle();
                Map<String, String> params = new HashMap<>();
                params.put("newId", item.getId());
                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", params));
                bundle.putString("id",""+ item.getId());
                ARouterUtils.navigation("/index/activity_article", bundle);
            }else {
                if (status == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    ARouterUtils.navigation("/article/preview", bundle);
                } else if(status==3){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    ARouterUtils.navigation("/article/new", bundle, activity, R.anim.slide_in_bottom, R.anim.hold);
                }
            }
        }
    }

    /**
     * Only POST, ARTICLE and LONGVIDEO have handlers in goEditActivity.
     */
    public enum TYPE {
        // 写帖子、短视频/长视频、文章
        POST, ARTICLE, SHORTVIDEO,LONGVIDEO
    }
}
