package com.mirifen.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.google.gson.Gson;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.activity.talk.TalkListActivity;
import com.mirifen.app.adapter.index.IndexFallAdapter;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.x5.X5WebView;
import com.mirifen.app.view.bocaiwebview.WVJBWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home group's jobs: the home feed, search, topics, video channels, the market/info/bargain
 * pages and playing a video URL. A tall screen, so lists lay out all their rows.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class HomeJobsTest extends AppTest {

    /** H1: the user taps the home tab: the local feed with its nearby dealers; a dealer opens its store. */
    @Test
    public void homeTabShowsLocalFeedAndDealers() throws Exception {
        MainActivity main = homeTab();
        List<String> texts = texts(main);
        assertEquals("1", lastRequest("index/indexV6").fields.get("page"));
        for (String shown : new String[]{"北京奥迪中心", "3.2km", "奥迪A4L到店实拍", "车友小王", "宝马3系砍价记"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        tap(main, "北京市朝阳区");
        Intent store = nextIntent();
        assertEquals("com.mirifen.app.onlineStore.ui.OnlineStoreHomePageActivity", store.getComponent().getClassName());
        assertEquals("501", store.getStringExtra("uid"));
    }

    /** H1: with the connection down the feed shows its error page; a tap on it, once back online, loads the feed. */
    @Test
    public void homeFeedRetriesAfterADroppedConnection() throws Exception {
        String standIn = System.getProperty(NetWorkUtils.BASE_URL_PROPERTY);
        System.setProperty(NetWorkUtils.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        NetWorkUtils.reset();
        MainActivity main = homeTab();
        View feed = main.indexFragment.getChildFragmentManager().findFragmentById(R.id.frameLayout).getView();
        View error = feed.findViewById(R.id.rl_error_data);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(texts(feed).contains("奥迪A4L到店实拍"));
        System.setProperty(NetWorkUtils.BASE_URL_PROPERTY, standIn);
        NetWorkUtils.reset();
        error.performClick();
        idle(1500);
        assertTrue(texts(feed).contains("奥迪A4L到店实拍"));
    }

    /** E2: market, info and bargain items of the feed open their asset pages in the X5 view. */
    @Test
    public void feedOpensMarketInfoAndBargainPages() throws Exception {
        MainActivity main = homeTab();
        String[][] pages = {
                {"奥迪A4L直降5万", "HangQingWebViewActivity", "appHtml/v500/article/index.html", "aid=902"},
                {"奥迪Q5L到店资讯", "InforMationWebViewActivity", "appHtml/v500/article/haggleorNews.html", "aid=903"},
                {"宝马3系砍价记", "HaggleWebViewActivity", "appHtml/v500/article/haggleorNews.html", "aid=904"}};
        X5WebView market = null;
        for (String[] page : pages) {
            tap(main, page[0]);
            Activity web = started(main);
            assertEquals(page[1], web.getClass().getSimpleName());
            X5WebView view = web.findViewById(R.id.web_view);
            assertTrue(view.getUrl(), view.getUrl().startsWith("file:///android_asset/" + page[2] + "?") && view.getUrl().contains(page[3]));
            web.getAssets().open(page[2]).close();
            market = market == null ? view : market;
        }
        // The market page's shop link, sent by the page script over the bridge, opens the store.
        WVJBWebView.JavascriptBridge bridge = (WVJBWebView.JavascriptBridge)
                shadowOf((WebView) market.getView()).getJavascriptInterface("WVJBInterface");
        bridge.notice("{\"handlerName\":\"toJinDian\",\"data\":\"{\\\"is_yilu_vip\\\":1,\\\"buid\\\":\\\"501\\\"}\"}");
        idle(300);
        Intent store = nextIntent();
        assertEquals("com.mirifen.app.onlineStore.ui.OnlineStoreHomePageActivity", store.getComponent().getClassName());
        assertEquals("501", store.getStringExtra("uid"));
    }

    /**
     * H2: the home search bar: hot words, suggestions while typing, each result tab for the chosen
     * word; a new word reloads the result pages.
     */
    @Test
    public void searchShowsSuggestionsAndResultTabs() throws Exception {
        MainActivity main = homeTab();
        main.findViewById(R.id.ll_search).performClick();
        Activity search = started(main);
        idle(1000);
        EditText box = search.findViewById(R.id.edt_search);
        assertTrue(texts(search).contains("比亚迪汉"));
        assertEquals("奥迪Q5L", box.getHint().toString());
        box.setText("奥迪");
        idle(1000);
        assertEquals("奥迪", lastRequest("search/SearchAssociate").fields.get("keyword"));
        tap(search, "搜索“奥迪”");
        idle(1500);
        assertEquals("奥迪", lastRequest("search/index").fields.get("keyword"));
        assertTrue(texts(search).contains("32.18万起"));
        assertTrue(texts(search).contains("奥迪Q5L用车成本"));
        String[][] tabs = {{"报价", "search/carSource", "奥迪A4L 2024款 40 TFSI 时尚动感型"},
                {"经销商", "search/yiluDealers", "北京奥迪中心"},
                {"内容", "search/yiluNewsV5", "奥迪A4L到店实拍"},
                {"视频", "search/yiluVideo", "奥迪A4L试驾"}};
        for (String[] tab : tabs) {
            tap(search, tab[0]);
            idle(1000);
            assertEquals(tab[1], "奥迪", lastRequest(tab[1]).fields.get("keyword"));
            assertTrue(tab[2], texts(search).contains(tab[2]));
        }
        search.findViewById(R.id.iv_clear).performClick();
        box.setText("宝马");
        idle(1000);
        tap(search, "搜索“宝马”");
        idle(1500);
        assertEquals("宝马", lastRequest("search/index").fields.get("keyword"));
        assertTrue(texts(search).contains("宝马3系 2024款 325Li M运动套装"));
        assertFalse(texts(search).contains("32.18万起"));
    }

    /** H2: a term searched with Enter before its suggestions come back shows the results alone. */
    @Test
    public void searchWithEnterIsNotCoveredByLateSuggestions() throws Exception {
        consent();
        Activity search = open("/index/search", new Bundle());
        idle(1000);
        EditText box = search.findViewById(R.id.edt_search);
        box.setText("奥迪");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle(1500);
        assertEquals("奥迪", lastRequest("search/index").fields.get("keyword"));
        assertEquals(View.GONE, search.findViewById(R.id.rl_search).getVisibility());
    }

    /** H3: the topic list, recreated as a turn of the device does, still shows one list. */
    @Test
    public void topicListRecreatedShowsOneList() throws Exception {
        consent();
        ActivityController<TalkListActivity> screen = Robolectric.buildActivity(TalkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TalkListActivity.class)).setup();
        idle(1000);
        screen.recreate();
        idle(1000);
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.frame_layout)).getChildCount());
    }

    /** H2: the quote tab's category filter does nothing before the server sends one; a word with no cars empties the tab. */
    @Test
    public void searchQuoteTabEmptiesForAWordWithNoCars() throws Exception {
        MainActivity main = homeTab();
        main.findViewById(R.id.ll_search).performClick();
        Activity search = started(main);
        idle(1000);
        EditText box = search.findViewById(R.id.edt_search);
        box.setText("奥迪");
        idle(1000);
        tap(search, "搜索“奥迪”");
        idle(1500);
        assertTrue(texts(search).contains("奥迪A4L 2024款 40 TFSI 时尚动感型"));
        search.findViewById(R.id.filter1).performClick();
        search.findViewById(R.id.iv_clear).performClick();
        box.setText("比亚迪");
        idle(1000);
        tap(search, "搜索“比亚迪”");
        idle(1500);
        assertEquals("比亚迪", lastRequest("search/carSource").fields.get("keyword"));
        assertFalse(texts(search).contains("奥迪A4L 2024款 40 TFSI 时尚动感型"));
    }

    /** H3: the topic list opens a topic (header and posts); the user follows it, then unfollows after confirming. */
    @Test
    public void topicListOpensTopicToFollow() throws Exception {
        consent();
        login("token-701", "701");
        Activity list = open("/index/talk_list", new Bundle());
        idle(1000);
        tap(list, "奥迪A4L提车作业");
        Activity topic = started(list);
        idle(1500);
        assertEquals("971", lastRequest("topic/topicDetail").fields.get("topicId"));
        assertTrue(texts(topic).contains("120人关注 | 35人参与"));
        assertTrue(texts(topic).contains("A4L提车一周感受"));
        View follow = topic.findViewById(R.id.add_focus);
        View followed = topic.findViewById(R.id.add_focused);
        follow.performClick();
        idle(1000);
        assertEquals("971", lastRequest("topic/attentionTopic").fields.get("topicId"));
        assertEquals(View.VISIBLE, followed.getVisibility());
        followed.performClick();
        idle(300);
        tap(topic, "确认");
        idle(1000);
        assertEquals("971", lastRequest("topic/cancelAttentionTopic").fields.get("topicId"));
        assertEquals(View.VISIBLE, follow.getVisibility());
    }

    /** H4: the video tab lists the channels; each channel shows its videos; a video opens the player. */
    @Test
    public void videoTabShowsChannelsAndTheirVideos() throws Exception {
        consent();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("position", MainActivity.VIDEO).putExtra("childIndex", 0);  // as MainActivity.launch
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle(1500);
        assertNotNull(lastRequest("video/getCateList"));
        assertEquals("tuijian", lastRequest("video/index").fields.get("cateCode"));
        assertTrue(texts(main).contains("奥迪A4L试驾"));
        tap(main, "新能源");
        idle(1000);
        assertEquals("xinnengyuan", lastRequest("video/index").fields.get("cateCode"));
        tap(main, "比亚迪汉冬季续航实测");
        Intent player = nextIntent();
        assertEquals("com.mirifen.app.activity.video.ShortVideoDetailActivity", player.getComponent().getClassName());
        assertEquals("953", player.getStringExtra("id"));
        assertEquals("xinnengyuan", player.getStringExtra("category_id"));
    }

    /** E4: a video URL, as a dealer's page passes it, plays: the player gets the URL, the play button and loading bar go. */
    @Test
    public void videoUrlPlays() throws Exception {
        consent();
        Bundle extras = new Bundle();
        extras.putString("url", "https://example.com/store-501.mp4");
        Activity play = open("/baojia/videourlplay", extras);
        idle(500);
        List<Object> sources = AliyunVodPlayer.getPreparedSources();
        assertEquals("https://example.com/store-501.mp4", ((AliyunLocalSource) sources.get(sources.size() - 1)).getSource());
        assertEquals(View.GONE, play.findViewById(R.id.play_btn).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.loading_progress).getVisibility());
        play.findViewById(R.id.iv_leftButton).performClick();
        assertTrue(play.isFinishing());
    }

    /** H1 rule: a topic card reused for a card with more topics shows all of them (up to six). */
    @Test
    public void reusedTopicCardShowsAllItsTopics() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IndexFallAdapter feed = new IndexFallAdapter(new ArrayList<>(List.of(topicCard("话题1", "话题2"))), "bendi");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(feed);
        layOut(list);
        feed.setNewData(new ArrayList<>(List.of(topicCard("话题1", "话题2", "话题3", "话题4", "话题5", "话题6"))));
        layOut(list);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("话题3", "话题4", "话题5", "话题6")));
    }

    private static IndexIndexNewBean.ListBean topicCard(String... names) {
        return new Gson().fromJson("{type:9010,topic:[{topicName:'" + String.join("'},{topicName:'", names) + "'}]}",
                IndexIndexNewBean.ListBean.class);
    }

    /** Taps the text shown on screen (the nearest view around it that takes clicks). */
    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next activity the app asked to start, without starting it. */
    private static Intent nextIntent() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** H1 rule: the channel list's top-menu row shows its menu entries. */
    @Test
    public void channelListTopMenuRowShowsItsEntries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.mirifen.app.bean.index.IndexChildBean row = new com.mirifen.app.bean.index.IndexChildBean();
        row.setItemType(11);
        row.setTopmenu(new Gson().fromJson("[{code:'xlph',name:'销量排行'},{code:'xcss',name:'新车上市'}]",
                new com.google.gson.reflect.TypeToken<List<com.mirifen.app.bean.index.IndexIndexBean.TopmenuBean>>() {}.getType()));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new com.mirifen.app.adapter.index.IndexChildNetAdapter(new ArrayList<>(List.of(row))));
        layOut(list);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("销量排行", "新车上市")));
    }

    /** H1: a channel of the older home page lists its articles and its tags. */
    @Test
    public void channelListShowsItsArticlesAndTags() throws Exception {
        consent();
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.mirifen.app.fragment.index.IndexChildFragment.newInstance("pingce")).commitNow();
        idle(1500);
        assertEquals("pingce", lastRequest("index/newsListByCateId").fields.get("cateCode"));
        assertTrue(texts(host).toString(), texts(host).containsAll(List.of("奥迪A4L深度评测", "新能源评测")));
    }

    /** H1: the original-content channel shows its tags and opens the first tag's list. */
    @Test
    public void originalChannelShowsItsTagsAndTheFirstTagsList() throws Exception {
        consent();
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.mirifen.app.fragment.index.IndexChildYuanChuangFragment.newInstance("yiluyc")).commitNow();
        idle(1500);
        assertEquals("pingce_xny", lastRequest("index/newsListByCateId").fields.get("cateCode"));
        assertTrue(texts(host).toString(), texts(host).containsAll(List.of("新能源评测", "奥迪A4L深度评测")));
    }

    /** H2 rule: the brand picker opened by its route without a selection shows its empty state. */
    @Test
    public void brandPickerWithoutASelectionOpensEmpty() throws Exception {
        consent();
        Activity brands = open("/search/selectPb", new Bundle());
        assertFalse(brands.isFinishing());
    }
}
