/*
 * Drives the app's content screens end to end under Robolectric, acting as a user would and
 * checking what the app produces: the requests it records, its toasts, dialogs, clipboard
 * contents, share actions and scripts. Each test starts from consent() and often login(), then
 * opens a screen by route through open() or startApp(). It alternates clicks with idle() pauses so
 * that delayed and posted work runs before each assertion. Web pages run no script here; instead
 * the tests call the Java objects the app registered on the underlying WebView, the dsbridge
 * object through dsCall and answer, and the WebViewJavascriptBridge object through wvjb. Requests
 * are checked per endpoint path and form field through field(), which reads only the latest
 * request on that path.
 */
package com.mirifen.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.activity.SplashActivity;
import com.mirifen.app.activity.share.ShareActivity;
import com.mirifen.app.activity.webview.ArticleWebViewActivity;
import com.mirifen.app.activity.webview.YiLuWebActivity;
import com.mirifen.app.dsbridge.DWebView;
import com.mirifen.app.utils.sp.SpConstant;
import com.mirifen.app.view.bocaiwebview.WVJBWebView;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content jobs as a user meets them: reading an article, watching short videos, publishing,
 * live announcements, sharing and the app's web pages with their bridges to native code.
 */
public class ContentJobsTest extends AppTest {

    /** E1: the article page hands its data over the bridge; the reader likes it, collects it, comments, copies a comment. */
    @Test
    public void readingAnArticleLikesAndCommentsOnIt() throws Exception {
        consent();
        login("tok-701", "701");
        // openArticle has already handed the page data to the app through the toRetuenAllData
        // handler, so the native bar shows the author_name from that JSON and an unfollowed state,
        // with no script running.
        ArticleWebViewActivity article = openArticle("901");
        WebView page = page(article.findViewById(R.id.web_view));
        List<String> shown = texts(article);
        print("Article", shown);
        assertTrue(shown.toString(), shown.contains("车友小王") && shown.contains("关注"));

        article.findViewById(R.id.zanLayout).performClick();
        idle(1500);
        // The like request takes the id 901 from the page data handed over in openArticle and
        // sends it as newsId.
        assertEquals("901", field("attention/likeNews", "newsId"));
        assertEquals("点赞成功~", toast());

        article.findViewById(R.id.favLayout).performClick();
        idle(1500);
        // The page data set isCollect to 0, so the first click collects and sends is_att 1, and
        // the second click on the same view sends is_att 0. The two clicks must stay in this
        // order.
        assertEquals("901|1", field("attention/CollectNews", "newsId") + "|" + field("attention/CollectNews", "is_att"));
        assertEquals("收藏成功~", toast());
        article.findViewById(R.id.favLayout).performClick();
        idle(1500);
        assertEquals("0|取消收藏~", field("attention/CollectNews", "is_att") + "|" + toast());

        // pick clicks the comment bar and returns the comment input screen it started. back then
        // presses that screen's send button and delivers its result to the article.
        Activity input = pick(article, R.id.mLayoutComment);
        ((EditText) input.findViewById(R.id.mCommentEditText)).setText("动力很足，油耗也低");
        back(article, input, R.id.mSendText);
        idle(1500);
        // content_type 1 marks a comment on an article; the short video test expects 2 on the same
        // endpoint.
        assertEquals("901|1|动力很足，油耗也低", field("comment/add", "content_id") + "|" + field("comment/add", "content_type")
                + "|" + field("comment/add", "content"));
        assertEquals("添加评论成功~", toast());
        // After the comment is added, the app runs a script on the page that calls
        // updateCommentList. Only the last evaluated script is checked, so no other script may run
        // in between.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("updateCommentList"));

        // The report menu handler receives the comment text and its id as JSON. The dialog it
        // opens is the latest one, and its copy entry puts the comment text on the clipboard.
        wvjb(page, "toReportMenu", "{\"comment\":\"写得很实在\",\"id\":\"5\"}");
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.copy_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("写得很实在", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** E1: a reader who isn't logged in is sent to log in before collecting an article. */
    @Test
    public void collectingAnArticleNeedsALogin() throws Exception {
        consent();
        ArticleWebViewActivity article = openArticle("901");
        // The recorded request is kept by reference, so the identity check below proves that no
        // new collect request was made, not merely that the fields match.
        Object before = lastRequest("attention/CollectNews");
        article.findViewById(R.id.favLayout).performClick();
        idle(500);
        // Without a login, the collect click starts the login screen instead of sending a request.
        assertEquals("LoginActivity", started(article).getClass().getSimpleName());
        assertTrue(before == lastRequest("attention/CollectNews"));
    }

    /**
     * E3: a channel's short video plays and counts as viewed, the next ones load; the viewer likes
     * it, reads, likes and writes comments and opens a comment's replies, swipes up to the next video
     * and sideways to its author's page.
     */
    @Test
    public void watchingShortVideosLikesAndComments() throws Exception {
        consent();
        login("tok-701", "701");
        // The list JSON supplies the only item opened with: title, like count 12, comment count 3,
        // and author_page_type 1, which picks the personal page when swiping to the author.
        Activity video = openShortVideo("951", "[{\"id\":\"951\",\"title\":\"奥迪A4L一周通勤实测\",\"author\":\"车友小王\",\"author_id\":\"801\","
                + "\"video_type\":1,\"isAd\":0,\"likes\":\"12\",\"comments\":\"3\",\"is_liked\":0,\"author_page_type\":1}]");
        String shown = String.join("|", texts(video));
        print("Short video", texts(video));
        assertTrue(shown, shown.contains("奥迪A4L一周通勤实测") && shown.contains("12"));
        // Opening asks for more of the list, sending the current video id as vid and the
        // category_id extra 3 as column.
        assertEquals("951|3", field("shortVideo/shortVideoShowList", "vid") + "|" + field("shortVideo/shortVideoShowList", "column"));
        // showSurfaces calls the surface callbacks a device would. After the 3500 ms pause the
        // view is reported through video/SetViewed with the video id.
        showSurfaces(video.getWindow().getDecorView());
        idle(3500);
        assertEquals("951", field("video/SetViewed", "vid"));

        video.findViewById(R.id.tv_like).performClick();
        idle(1500);
        assertEquals("951", field("attention/likeVideo", "vid"));
        // The count on the clicked view rises from the list's 12 to 13.
        assertEquals("13", ((android.widget.TextView) video.findViewById(R.id.tv_like)).getText().toString());

        video.findViewById(R.id.tv_comment).performClick();
        idle(1500);
        View sheet = video.getWindow().getDecorView();
        shown = String.join("|", texts(sheet));
        // The comment sheet is read from the activity's own decor view. comment/list is asked with
        // content_type 2, the short video type.
        assertTrue(shown, shown.contains("2条评论") && shown.contains("车友小李|06-01|这台车的油耗怎么样？"));
        assertEquals("951|2", field("comment/list", "content_id") + "|" + field("comment/list", "content_type"));
        // findViewById returns the first match in the tree, so this click and the next act on the
        // first comment, id 3001.
        sheet.findViewById(R.id.like_tv).performClick();
        idle(1000);
        assertEquals("3001", field("comment/like", "comment_id"));
        // On this sheet, report_tv opens the comment's replies, asking comment/replyList with the
        // same comment id and content_type 2.
        sheet.findViewById(R.id.report_tv).performClick();
        idle(1500);
        assertEquals("3001|2", field("comment/replyList", "comment_id") + "|" + field("comment/replyList", "content_type"));
        shown = String.join("|", texts(sheet));
        assertTrue(shown, shown.contains("全部回复（1条）") && shown.contains("百公里七个油"));

        // The sheet's input view opens the same comment input screen as the article does; its
        // result is delivered to the video activity.
        Activity input = pick(sheet, R.id.input_tv);
        ((EditText) input.findViewById(R.id.mCommentEditText)).setText("这个油耗很真实");
        back(video, input, R.id.mSendText);
        idle(1500);
        // reply_id is empty because the comment is on the video itself, which is why two bars
        // stand together in the expected string.
        assertEquals("951|2||这个油耗很真实", field("comment/add", "content_id") + "|" + field("comment/add", "content_type")
                + "|" + field("comment/add", "reply_id") + "|" + field("comment/add", "content"));
        assertEquals("评论成功", toast());

        // The opening list holds a single item, so the second video's title must come from data
        // the app loaded itself.
        swipeToNextVideo(video);
        assertTrue(texts(video).toString(), texts(video).contains("宝马3系夜间灯光实拍"));
        swipeToAuthor(video);
        // For author_page_type 1, the author page asks homepage/personalHomepage with the item's
        // author_id 801 as authorId.
        assertEquals("801", field("homepage/personalHomepage", "authorId"));
        assertTrue(texts(video).toString(), texts(video).contains("爱车一族"));
    }

    /** E3: the first video of a list, a dealer's, swipes sideways to its shop page. */
    @Test
    public void swipingFromADealersShortVideoOpensItsShop() throws Exception {
        consent();
        // Here author_page_type is 2 and the item carries shop_data, so the sideways page is the
        // dealer's: dealerShow/index is asked with author_id 601 as smid, and no login is needed.
        Activity video = openShortVideo("954", "[{\"id\":\"954\",\"title\":\"奥迪A4L到店实拍\",\"author\":\"张伟\",\"author_id\":\"601\",\"likes\":\"5\",\"comments\":\"0\","
                + "\"author_page_type\":2,\"shop_data\":{\"shopCode\":\"501\"}}]");
        swipeToAuthor(video);
        print("Shop page", texts(video));
        assertEquals("601", field("dealerShow/index", "smid"));
        assertTrue(texts(video).toString(), texts(video).contains("张伟") && texts(video).contains("销售顾问"));
    }

    /** E5: from the me tab the user publishes an image post: picks a photo, writes it, previews and sends it. */
    @Test
    public void publishingAnImagePost() throws Exception {
        consent();
        login("tok-701", "701");
        // Storage permissions are granted on the application shadow before the app starts, so
        // every check made during the flow finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startApp();
        // radio_button3 switches to the me tab, and the publish button sits in that tab fragment's
        // view.
        main.findViewById(R.id.radio_button3).performClick();
        idle(1500);
        View me = main.findFragment(com.mirifen.app.fragment.main.MyNewFragment.class).getView();
        me.findViewById(R.id.pub).performClick();
        // layout_1 in the publish dialog starts an intermediate gallery screen, which then asks
        // the system for content.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_1).performClick();
        idle(500);
        Activity gallery = started(main);
        // peekNextStartedActivityForResult reads the system picker request without removing it, so
        // the same intent can be passed to receiveResult.
        Intent system = shadowOf(gallery).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        // A real 40 by 30 PNG is written to the cache, so the Uri that is handed back points to a
        // file that can be decoded.
        File photo = new File(gallery.getCacheDir(), "road-trip.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result travels in two hops: first the system result reaches the gallery screen, then
        // the gallery's own result reaches the main activity, keyed by the gallery's intent.
        shadowOf(gallery).receiveResult(system, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        shadowOf(main).receiveResult(gallery.getIntent(), shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        idle(500);
        Activity post = started(main);
        idle(1500);
        // The picked image is uploaded at once, with filedata as the first form field. The later
        // publish request lists the returned path as a cover.
        assertEquals("filedata", lastRequest("publish/upload").fields.keySet().iterator().next());

        ((EditText) post.findViewById(R.id.edit_title_edit)).setText("坝上");
        post.findViewById(R.id.submit_btn).performClick();
        assertEquals("标题应为4-20字", toast());
        ((EditText) post.findViewById(R.id.edit_title_edit)).setText("周末自驾去坝上");
        ((EditText) post.findViewById(R.id.edit_content_edit)).setText("新车第一次跑长途，油耗比想象中低。");
        // rightText opens the preview, which has to show the title exactly as typed.
        post.findViewById(R.id.rightText).performClick();
        Activity preview = started(post);
        assertTrue(texts(preview).toString(), texts(preview).contains("周末自驾去坝上"));

        post.findViewById(R.id.submit_btn).performClick();
        idle(1500);
        // An image post sends posts 1 and is_draft 0; covers is a JSON array of the uploaded
        // paths.
        assertEquals("周末自驾去坝上|[\"upload/701-photo.jpg\"]|1|0", field("authorArticle/publish", "title") + "|"
                + field("authorArticle/publish", "covers") + "|" + field("authorArticle/publish", "posts") + "|"
                + field("authorArticle/publish", "is_draft"));
        assertTrue(field("authorArticle/publish", "content"), field("authorArticle/publish", "content").contains("新车第一次跑长途"));
        assertEquals("发布成功，正在审核中", toast());
        // After a successful publish the post screen finishes.
        assertTrue(post.isFinishing());
    }

    /** E8: an article is shared to WeChat as a mini program, to Moments as a web page, and as a poster from the poster screen. */
    @Test
    public void sharingAnArticleToWeChatAndAsAPoster() throws Exception {
        consent();
        ArticleWebViewActivity article = openArticle("901");
        article.findViewById(R.id.shareLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wx).performClick();
        idle(1000);
        // No WeChat launcher has been registered yet, so the WeChat choice only shows a toast.
        // lastRequest returns null for a path that has no recorded request.
        assertEquals("您暂未安装微信", toast());
        assertNull(lastRequest("share/Wechart"));

        // installWeChat registers a launcher for the WeChat package; after that the same choice
        // goes on to the share.
        installWeChat();
        idle(1000);
        article.findViewById(R.id.shareLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wx).performClick();
        idle(1500);
        // The article share sends type 12 with its id; the short video poster test expects type
        // 10.
        assertEquals("12|901", field("share/Wechart", "type") + "|" + field("share/Wechart", "id"));
        // The last entry of getShares() is taken to be the share just made.
        ShareAction shared = ShareAction.getShares().get(ShareAction.getShares().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        // Friends get the article as a mini program, a UMMin, whose title comes from the page
        // data. The Moments share below uses a UMWeb with the same title.
        assertEquals("奥迪A4L深度试驾", ((UMMin) shared.getMedia()).getTitle());

        idle(1000);
        article.findViewById(R.id.shareLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pyq).performClick();
        idle(1500);
        assertEquals("12|901", field("share/webPage", "type") + "|" + field("share/webPage", "id"));
        shared = ShareAction.getShares().get(ShareAction.getShares().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.getPlatform());
        assertEquals("奥迪A4L深度试驾", ((UMWeb) shared.getMedia()).getTitle());

        idle(1000);
        article.findViewById(R.id.shareLayout).performClick();
        // The poster choice asks share/Info for the article id, then starts the poster screen,
        // whose image view holds a drawn bitmap.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_poster).performClick();
        idle(2000);
        assertEquals("901", field("share/Info", "id"));
        ShareActivity poster = (ShareActivity) started(article);
        ImageView image = poster.findViewById(R.id.iv_image);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // Sharing the poster to WeChat sends a UMImage and closes the poster screen.
        poster.findViewById(R.id.fl_wx).performClick();
        shared = ShareAction.getShares().get(ShareAction.getShares().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertTrue(shared.getMedia() instanceof UMImage);
        assertTrue(poster.isFinishing());
    }

    /** E6: the live tab lists announcements by category; the user sets a reminder and filters by city. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void liveTabListsAnnouncementsRemindsAndFiltersByCity() throws Exception {
        consent();
        login("tok-701", "701");
        startApp();
        // startApp runs first, so the live tab route is opened while the app's main screen is
        // already started.
        MainActivity main = open("/common/home", extras("indexType", "live"));
        idle(2000);
        // ddb_view_1 is the city filter; its root view is the whole window, and all of the tab's
        // texts are read from it.
        View live = main.findViewById(R.id.ddb_view_1).getRootView();
        String shown = String.join("|", texts(live));
        print("Live tab", texts(live));
        assertTrue(shown, shown.contains("新车发布|") && shown.contains("宝马3系门店直播看车")
                && shown.contains("奥迪A4L新车到店直播") && shown.contains("20:30|比亚迪汉试驾直播"));
        // The first load sends city_id 0, psid 0 and page 1.
        assertEquals("0|0|1", field("liveUser/announce", "city_id") + "|" + field("liveUser/announce", "psid")
                + "|" + field("liveUser/announce", "page"));

        // clickText climbs from the label to the nearest parent that takes clicks. After
        // announcement 1002 of author 801 is reserved, no visible view shows the reminder label.
        clickText(live, "提醒我");
        idle(1500);
        assertEquals("1002|801", field("liveReservation/addReservation", "announce_id") + "|"
                + field("liveReservation/addReservation", "author_id"));
        assertTrue(!texts(live).contains("提醒我"));

        main.findViewById(R.id.ddb_view_1).performClick();
        Activity cities = started(main);
        // Choosing Beijing finishes the picker and reloads the list with city_id 110100. The list
        // then keeps the Beijing announcement and drops the other city's.
        clickText(cities.getWindow().getDecorView(), "北京");
        idle(1500);
        assertTrue(cities.isFinishing());
        assertEquals("110100", field("liveUser/announce", "city_id"));
        shown = String.join("|", texts(live));
        assertTrue(shown, shown.contains("|北京|") && shown.contains("奥迪A4L新车到店直播") && !shown.contains("比亚迪汉试驾直播"));
    }

    /** E7: a host publishes a live announcement from the announcement manager, through its pickers. */
    @Test
    public void hostPublishesALiveAnnouncement() throws Exception {
        consent();
        login("tok-701", "701");
        // An empty Bundle opens the manager with no extras, and it shows its empty state text.
        Activity manage = open("/manage/live", new Bundle());
        assertTrue(texts(manage).toString(), texts(manage).contains("一周内暂无直播预告"));
        manage.findViewById(R.id.tv_publish_live).performClick();
        Activity create = started(manage);

        // Publishing before a title is set only shows a toast asking for the title.
        create.findViewById(R.id.tv_publish_live).performClick();
        idle(100);
        assertEquals("请输入直播标题", toast());

        Activity input = pick(create, R.id.rl_choose_live_name);
        ((EditText) input.findViewById(R.id.mCommentEditText)).setText("奥迪A4L新车到店直播");
        back(create, input, R.id.tv_sure);
        // The start time picker needs tv_next pressed before tv_sure. back presses buttons in the
        // order given, pausing 1100 ms before each one.
        back(create, pick(create, R.id.rl_choose_live_start_time), R.id.tv_next, R.id.tv_sure);
        back(create, pick(create, R.id.rl_choose_live_until_time), R.id.tv_sure);
        Activity platforms = pick(create, R.id.rl_choose_live_tab);
        // Choosing this platform yields platform_id 1 in live_platforms. On the apply screen, the
        // other platform yields 2.
        clickText(platforms.getWindow().getDecorView(), "抖音");
        back(create, platforms, R.id.tv_sure);
        Activity tags = pick(create, R.id.rl_choose_live_tag);
        clickText(tags.getWindow().getDecorView(), "新车到店");
        back(create, tags, R.id.tv_sure);
        print("Create live", texts(create));

        create.findViewById(R.id.tv_publish_live).performClick();
        idle(1500);
        // The tag chosen above is sent inside the tags JSON as tagId 11.
        assertEquals("奥迪A4L新车到店直播", field("liveAnnounce/add", "live_title"));
        assertEquals("[{\"platform_id\":\"1\"}]", field("liveAnnounce/add", "live_platforms"));
        assertTrue(field("liveAnnounce/add", "tags"), field("liveAnnounce/add", "tags").contains("\"tagId\":\"11\""));
        assertEquals("发布成功", toast());
        assertTrue(create.isFinishing());
    }

    /** E7: a user applies to host live announcements: area, live type and platforms are required. */
    @Test
    public void applyingToHostLiveAnnouncements() throws Exception {
        consent();
        login("tok-701", "701");
        Activity apply = open("/my/openlive", new Bundle());
        assertTrue(texts(apply).toString(), texts(apply).contains("车友小王"));
        apply.findViewById(R.id.tv_open_live).performClick();
        idle(100);
        assertEquals("请选择所在地区", toast());

        apply.findViewById(R.id.rl_choose_live_address).performClick();
        // getNextStartedActivityForResult removes the area picker request from the queue. The
        // result carries the province, city and county ids, and its two names are shown joined by
        // a space.
        Intent areaPicker = shadowOf(apply).getNextStartedActivityForResult().intent;
        shadowOf(apply).receiveResult(areaPicker, Activity.RESULT_OK, new Intent().putExtra("province_id", "110000")
                .putExtra("city_id", "110100").putExtra("county_id", "110105").putExtra("city_name", "北京")
                .putExtra("cty_name", "朝阳区"));
        assertTrue(texts(apply).contains("北京 朝阳区"));
        apply.findViewById(R.id.tv_open_live).performClick();
        idle(100);
        assertEquals("请选择直播类型", toast());

        apply.findViewById(R.id.rl_choose_live_type).performClick();
        idle(500);
        clickText(apply.getWindow().getDecorView(), "试驾评测");
        clickText(apply.getWindow().getDecorView(), "快手");
        idle(200);
        apply.findViewById(R.id.tv_open_live).performClick();
        idle(1500);
        // The join request takes the three area ids, type 2 for the chosen live type, and platform
        // 2.
        assertEquals("110000|110100|110105|2|[{\"platform_id\":\"2\"}]", field("liveAuthor/join", "pro_id") + "|"
                + field("liveAuthor/join", "city_id") + "|" + field("liveAuthor/join", "cty_id") + "|"
                + field("liveAuthor/join", "type") + "|" + field("liveAuthor/join", "live_platforms"));
        assertEquals("入驻成功", toast());
        assertTrue(apply.isFinishing());
    }

    /** M3: a page of the common web screen calls the app's bridge methods and gets their answers. */
    @Test
    public void webPageCallsTheAppThroughItsBridge() throws Exception {
        consent();
        login("tok-701", "701");
        // The route opens the common web screen with a url and a title; the bar shows that title
        // until a page sets another one.
        YiLuWebActivity web = open("/base/webview", extras(
                "url", "https://app.example/staticHtml/user-serve.html", "title", "用户协议"));
        WebView page = page(web.findViewById(R.id.webView_for_webview));
        assertTrue(texts(web).contains("用户协议"));

        // The call returns code 0 at once. The new title appears only after the pause, and
        // callback cb1 then receives an empty string.
        assertEquals("{\"code\":0}", dsCall(page, "nativeSetTitle", "{\"title\":\"购车节活动\"}", "cb1"));
        idle(200);
        assertTrue(texts(web).toString(), texts(web).contains("购车节活动"));
        assertEquals("", answer(page, "cb1"));

        dsCall(page, "nativeIsToLogin", "", "cb2");
        idle(200);
        // nativeIsToLogin answers through the callback rather than the return value: isLogin is 1
        // after login() and 0 without it.
        assertTrue(answer(page, "cb2"), answer(page, "cb2").contains("\"isLogin\":\"1\""));
    }

    /** M3: the bridge's answers follow the login state; an unknown method is refused; going back closes the page. */
    @Test
    public void webBridgeAnswersByStateAndRefusesUnknownMethods() throws Exception {
        consent();
        YiLuWebActivity web = open("/base/webview", extras("url", "https://app.example/staticHtml/yinsi.html", "title", "隐私政策"));
        WebView page = page(web.findViewById(R.id.webView_for_webview));

        dsCall(page, "nativeIsToLogin", "", "cb1");
        idle(200);
        assertTrue(answer(page, "cb1"), answer(page, "cb1").contains("\"isLogin\":\"0\""));

        // An unknown method is refused directly in the return value of call(), with code -1.
        assertTrue(dsCall(page, "nativeDeleteEverything", "", "cb2").startsWith("{\"code\":-1"));

        dsCall(page, "nativeGoBack", "", "cb3");
        idle(200);
        // After nativeGoBack and the pause, the web screen is finishing.
        assertTrue(web.isFinishing());
    }

    // ---- helpers -------------------------------------------------------------------------

    /**
     * The app as a returning user starts it: the splash screen (consent given before), then the
     * main tabs. The login page the app shows on the very first start was seen before.
     */
    private static MainActivity startApp() throws Exception {
        // The flag under LOGIN_DIRECT is set before the splash is built, so the splash finds the
        // login page already seen when it decides where to go.
        SPUtils.getInstance(SpConstant.LOGIN_DIRECT).put(SpConstant.LOGIN_DIRECT_FIRST_SHOW, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1500);
        // The cast holds only if the splash has started MainActivity within the 1500 ms pause.
        MainActivity main = (MainActivity) started(splash);
        idle(1000);
        return main;
    }

    /** The article 901 as the feed opens it, after its page has handed over the article's data. */
    private static ArticleWebViewActivity openArticle(String id) throws Exception {
        // The page address carries the id as newId, and the id extra repeats it for the native
        // screen.
        ArticleWebViewActivity article = open("/index/activity_article", extras(
                "url", "file:///android_asset/appHtml/v500/news/index.html?newId=" + id, "id", id));
        // toRetuenAllData is the handler name spelled as the page uses it. The article sits under
        // the id key, with isLike and isCollect set to 0, so the first like and collect clicks
        // turn them on.
        wvjb(page(article.findViewById(R.id.web_view)), "toRetuenAllData", "{\"offsetTop\":120,\"id\":{\"id\":\"" + id + "\","
                + "\"title\":\"奥迪A4L深度试驾\",\"author\":\"801\",\"author_name\":\"车友小王\",\"cuid\":\"0\",\"isAtt\":\"0\","
                + "\"isLike\":\"0\",\"isCollect\":\"0\",\"comments\":2,\"pub_source\":0,\"topic\":{\"id\":971}}}");
        return article;
    }

    /** A short video opened from the home feed's video list (page 2), given its list. */
    private static Activity openShortVideo(String id, String list) throws Exception {
        // extras stores only strings, so the int currentPage is put separately. list is the JSON
        // array of items the screen opens with.
        Bundle opened = extras("id", id, "content_card", "index_video", "category_id", "3", "path", "video/index", "list", list);
        opened.putInt("currentPage", 2);
        Activity video = open("/video/short_video_detail", opened);
        idle(1500);
        return video;
    }

    /** WeChat is on the device: a launcher activity for its package. */
    private static void installWeChat() {
        // A ResolveInfo for a launcher query on com.tencent.mm is what makes the package manager
        // report WeChat as installed.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mm";
        info.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    /**
     * Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException: for
     * example, extras("a") reads index 1 of a one-element array.
     */
    private static Bundle extras(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    /** The system web view inside an X5 web view, where the page's script objects live. */
    private static WebView page(View x5) {
        // This throws ClassCastException if the view isn't an X5 WebView or if its inner view
        // isn't a platform WebView.
        return (WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
    }

    /** The page calls a dsbridge method, as window._dsbridge.call does; returns call()'s answer. */
    private static String dsCall(WebView page, String method, String data, String callback) throws Exception {
        // The bridge object is looked up under _dsbridge among the interfaces registered on the
        // shadow. The args JSON holds the data and, under _dscbstub, the callback name.
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(page).getJavascriptInterface("_dsbridge");
        String answer = bridge.call(method, new org.json.JSONObject().put("data", data).put("_dscbstub", callback).toString());
        idle(100);
        return answer;
    }

    /** What the app handed to the page's callback in the last script it ran. */
    private static String answer(WebView page, String callback) throws Exception {
        // Only the last evaluated script is parsed, so answer must be read before any other script
        // runs on the page.
        String script = shadowOf(page).getLastEvaluatedJavascript();
        String head = "try{window[\"" + callback + "\"](";
        assertTrue(script, script.startsWith(head));
        // The text between the head and the final ");}catch" is a JSON literal. Wrapping it in
        // brackets lets JSONArray parse it; for example, the literal "" yields the empty string
        // that cb1 receives.
        String literal = script.substring(head.length(), script.lastIndexOf(");}catch"));
        return new JSONArray("[" + literal + "]").getString(0);
    }

    /** The page calls a WebViewJavascriptBridge handler, as WebViewJavascriptBridge.callHandler does. */
    private static void wvjb(WebView page, String handler, String data) throws Exception {
        WVJBWebView.JavascriptBridge bridge = (WVJBWebView.JavascriptBridge) shadowOf(page).getJavascriptInterface("WVJBInterface");
        // notice takes the message as JSON with handlerName and data. The 200 ms pause lets the
        // handler's posted work finish.
        bridge.notice(new org.json.JSONObject().put("handlerName", handler).put("data", data).toString());
        idle(200);
    }

    /** The display gives the video views their surfaces, as a device does once they are on screen. */
    private static void showSurfaces(View view) {
        // The tree is walked depth first; only SurfaceViews get callbacks, and other leaf views
        // are skipped.
        if (view instanceof android.view.SurfaceView) {
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder =
                    shadowOf((android.view.SurfaceView) view).getFakeSurfaceHolder();
            // Iterating a copy keeps the loop intact even if a callback registers or removes
            // callbacks while it runs.
            for (android.view.SurfaceHolder.Callback callback : new java.util.ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
                // The size passed is the view's laid-out size, which is 0 if the view has not been
                // measured.
                callback.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                showSurfaces(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The viewer swipes up to the next short video. */
    private static void swipeToNextVideo(Activity video) throws Exception {
        ((com.mirifen.app.view.recyclerview.video.ShortVideoRefreshRecyclerView) video.findViewById(R.id.mBocaiRecyclerView))
                .getRecyclerView().smoothScrollToPosition(1);
        // Position 1 is the second item in the list, and the pause lets the scroll and that
        // video's loading finish.
        idle(1500);
    }

    /** The viewer swipes left from a short video to its author's page. */
    private static void swipeToAuthor(Activity video) throws Exception {
        ((androidx.viewpager.widget.ViewPager) video.findViewById(R.id.viewpage)).setCurrentItem(1);
        // Page 1 of the pager is the author's page; the pause lets it load.
        idle(1500);
    }

    /** Clicks the view that opens a picker and returns the picker screen. */
    private static Activity pick(Activity from, int opener) throws Exception {
        // The window's decor view is searched, so an opener anywhere in the activity's layout is
        // found.
        return pick(from.getWindow().getDecorView(), opener);
    }

    private static Activity pick(View screen, int opener) throws Exception {
        screen.findViewById(opener).performClick();
        // started is passed null rather than an activity, because the opener may sit in a sheet
        // view instead of in the screen's own layout.
        return started(null);
    }

    /** Confirms a picker with its buttons and hands its result back to the screen that opened it. */
    private static void back(Activity to, Activity picker, int... buttons) throws Exception {
        // Each press waits 1100 ms first. The picker must be finishing after the last press.
        for (int button : buttons) {
            idle(1100);
            picker.findViewById(button).performClick();
        }
        assertTrue(picker.isFinishing());
        // The picker's own intent serves as the request, and its result code and intent are
        // delivered to the screen that opened it.
        shadowOf(to).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(200);
    }

    /** Clicks the first view showing this text, or the nearest of its parents that takes clicks. */
    private static void clickText(View root, String text) {
        View view = withText(root, text);
        assertTrue("no view shows " + text, view != null);
        // The loop climbs while the view has no click listener and its parent is a View. At the
        // top it stops and clicks the topmost view.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View withText(View view, String text) {
        // Invisible and gone subtrees are skipped, so a hidden copy of the text is never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The text must match exactly; a substring doesn't count. Children are searched in order,
        // so the first match wins.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the last toast. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast with its own view has its text joined from that view; a plain toast's text is
        // read from the shadow. The result is null when no toast has been shown.
        return toast.getView() != null ? String.join("", texts(toast.getView())) : ShadowToast.getTextOfLatestToast();
    }

    /** A field of the last request on an endpoint. */
    private static String field(String path, String name) {
        // A field missing from the request gives null. If no request was recorded on the path,
        // lastRequest yields null and this throws NullPointerException.
        return lastRequest(path).fields.get(name);
    }

    /** E8: a text article without a cover is still shared as a poster. */
    @Test
    public void sharingAnArticleWithoutACoverAsAPoster() throws Exception {
        consent();
        // The page data from openArticle has no cover field, so the poster has to be built without
        // one.
        ArticleWebViewActivity article = openArticle("902");
        article.findViewById(R.id.shareLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_poster).performClick();
        idle(2000);
        assertEquals("902", field("share/Info", "id"));
        assertTrue(started(article) instanceof ShareActivity);
    }

    /** E3: a short video whose author has no avatar is still shared as a poster. */
    @Test
    public void sharingAShortVideoWithoutAnAvatarAsAPoster() throws Exception {
        consent();
        // The list item has neither an avatar nor an author. The poster request sends type 10 with
        // the video id 951.
        Activity video = openShortVideo("951", "[{\"id\":\"951\",\"title\":\"奥迪A4L一周通勤实测\",\"video_type\":1,\"author_page_type\":1}]");
        video.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_poster).performClick();
        idle(2000);
        assertEquals("10|951", field("share/Info", "type") + "|" + field("share/Info", "id"));
        assertTrue(started(null) instanceof ShareActivity);
    }

    /** E1: an article opened from the search results, its id only in its page's address, is liked by that id. */
    @Test
    public void anArticleOpenedFromSearchResultsIsLikedByItsId() throws Exception {
        consent();
        login("tok-701", "701");
        // No id extra is passed, unlike in openArticle, so 903 reaches the app only through the
        // address built from the newId map and through the page data.
        java.util.Map<String, String> newId = new java.util.HashMap<>();
        newId.put("newId", "903");
        ArticleWebViewActivity article = open("/index/activity_article", extras("url",
                com.mirifen.app.utils.html.HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", newId)));
        // This page data carries no offsetTop and only the fields the like needs.
        wvjb(page(article.findViewById(R.id.web_view)), "toRetuenAllData",
                "{\"id\":{\"id\":\"903\",\"author_name\":\"车友小王\",\"isLike\":\"0\",\"isCollect\":\"0\"}}");
        article.findViewById(R.id.zanLayout).performClick();
        idle(1500);
        assertEquals("903", field("attention/likeNews", "newsId"));
    }
}
