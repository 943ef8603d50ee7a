/*
 * Drives the app's car screens (series videos, compare, car finder, rankings, launches, import
 * quotes, the privilege-car page and the area pickers) under Robolectric, each opened by its route
 * or from the quote tab. Every test calls consent() before any screen opens, then taps shown texts
 * with click(), builds each screen that opens with next(), and waits with idle() for replies.
 * Checks go two ways: the fields the shared static server last received on an endpoint, and the
 * visible texts of a screen. The server's request log lasts for the whole JVM, so some checks
 * count requests before and after a step rather than trusting totals.
 */
package com.mirifen.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.activity.select.SelectCarResultActivity;
import com.mirifen.app.activity.webview.PrivilegeCarWebViewActivity;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.appstatus.AppStatusManageUtils;
import com.mirifen.app.utils.location.LocationPrefrencesUtlis;
import com.mirifen.app.utils.x5.X5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs C8–C14 and M1: series videos, compare, car finder, rankings, launches, import quotes, the
 * privilege-car page and the city/area pickers, each opened as the app opens it.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class CarsMoreJobsTest extends AppTest {

    @Test
    public void seriesVideosShowLongAndShortVideos() throws Exception {
        // Records the privacy agreement and runs the app's Global init, which must happen before
        // any route opens.
        consent();
        Bundle extras = new Bundle();
        extras.putString("psid", "101");
        // The psid extra travels through the router into the screen, and the screen's request
        // carries it, as the check below confirms.
        Activity videos = open("/index/activity_car_video", extras);
        // Real time passes while the main looper runs, so replies on network threads can reach the
        // screen before its texts are read.
        idle(1500);
        List<String> shown = texts(videos);
        print("Series videos", shown);
        assertEquals("101", lastRequest("seriesCar/getPserNewsVideo").fields.get("psid"));
        assertTrue(shown.toString(), shown.contains("奥迪A4L 静态体验") && shown.contains("奥迪A4L 试驾视频"));

        // Switching to the short-video tab by its label triggers a second endpoint,
        // GetPserVideoList, separate from the long-video one.
        click(videos, "小视频");
        idle(1500);
        shown = texts(videos);
        print("Series videos, short", shown);
        assertEquals("101", lastRequest("seriesCar/GetPserVideoList").fields.get("psid"));
        assertTrue(shown.toString(), shown.contains("奥迪A4L 夜景灯光"));
    }

    @Test
    public void comparingTwoModelsShowsTheirConfigurations() throws Exception {
        consent();
        // No idle follows, because open() builds the started activity through started(), which
        // already idles for 500 ms.
        Activity select = open("/compare/select", new Bundle());
        List<String> shown = texts(select);
        print("Compare list", shown);
        assertTrue(shown.toString(), shown.contains("2024款 45 TFSI 臻选动感型") && shown.contains("35.98万"));

        click(select, "2024款 40 TFSI 时尚动感型");
        click(select, "2024款 45 TFSI 臻选动感型");
        // The button's label includes the selection count, so find() only matches "开始对比(2)" after
        // both taps have registered; a stale label fails the assertNotNull in click().
        click(select, "开始对比(2)");
        Activity detail = next(select);
        idle(1000);
        shown = texts(detail);
        print("Compare detail", shown);
        // The ids of both chosen models reach the config request as one comma-joined field.
        assertEquals("10101,10102", lastRequest("pricePseries/carModelConfigs").fields.get("model_ids"));
        assertTrue(shown.toString(), shown.contains("2024款 40 TFSI 时尚动感型") && shown.contains("2.0T 249马力 L4")
                && shown.contains("7挡双离合"));

        // "hide identical" keeps only the rows where the models differ
        detail.findViewById(R.id.mGone).performClick();
        // A short idle lets the table rebuild after the hide toggle before its texts are read.
        idle(300);
        shown = texts(detail);
        // "2.0T 190马力 L4" is a differing row and stays, while "7挡双离合" is shared by both models and
        // is hidden.
        assertTrue(shown.toString(), shown.contains("2.0T 190马力 L4") && !shown.contains("7挡双离合"));
    }

    @Test
    public void addingACarGoesThroughBrandSeriesAndModel() throws Exception {
        consent();
        Activity select = open("/compare/select", new Bundle());
        click(select, "+ 添加车型");
        Activity brands = next(select);
        print("Compare, brands", texts(brands));
        click(brands, "宝马");
        Activity series = next(brands);
        // The brand tap sends the brand's id as pbid for the series list.
        assertEquals("2", lastRequest("price/GetPseries").fields.get("pbid"));
        print("Compare, series", texts(series));
        click(series, "宝马3系");
        Activity models = next(series);
        print("Compare, models", texts(models));
        assertEquals("201", lastRequest("pricePseries/commonPseriesModelList").fields.get("psid"));
        // The count is taken before the model is added, because the shared log also holds
        // compare-list loads from earlier steps and earlier tests.
        int listLoads = requests("pricePseries/compareModelsList");

        click(models, "2024款 325Li M运动套装");
        idle(1000);
        assertEquals("20101", lastRequest("pricePseries/addCompareModels").fields.get("mids"));
        // After the add request the model screen finishes itself.
        assertTrue(models.isFinishing());
        // the compare list hears of the change and loads again
        assertTrue(requests("pricePseries/compareModelsList") > listLoads);
    }

    @Test
    public void deletingCarsFromTheCompareList() throws Exception {
        consent();
        Activity select = open("/compare/select", new Bundle());
        click(select, "编辑");
        Activity edit = next(select);
        print("Compare, edit", texts(edit));
        click(edit, "删除");
        // With nothing selected, the delete tap sends no request.
        assertNull(lastRequest("pricePseries/delCompareModels"));

        click(edit, "全选");
        click(edit, "删除");
        idle(1000);
        // "全选" selects both listed models, and their ids go comma-joined as mids.
        assertEquals("10101,10102", lastRequest("pricePseries/delCompareModels").fields.get("mids"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void carFinderResultsFollowTheChosenTags() throws Exception {
        consent();
        ArrayList<LBean> tags = new ArrayList<>();
        // tag() builds an LBean with type, value and display name. The value "30_50" is what the
        // search sends as price.
        tags.add(tag("price", "30_50", "30-50万"));
        Bundle extras = new Bundle();
        extras.putSerializable("tagFilterList", tags);
        extras.putSerializable("brandSelectList", new ArrayList<LBean>());
        extras.putInt("type", 0);
        extras.putInt("fromType", 333);
        Activity results = open("/baojia/helpselectcarresult", extras);
        List<String> shown = texts(results);
        print("Car finder results", shown);
        assertEquals("30_50", lastRequest("price/GetSearchList").fields.get("price"));
        assertTrue(shown.toString(), shown.contains("30-50万") && shown.contains("宝马3系") && !shown.contains("比亚迪汉"));

        // tapping the tag drops it and the search runs again without it
        click(results, "30-50万");
        idle(1000);
        shown = texts(results);
        // Once the only tag is dropped, the newest search has no price field at all, so get()
        // returns null.
        assertNull(lastRequest("price/GetSearchList").fields.get("price"));
        assertTrue(shown.toString(), shown.contains("奥迪Q5L") && !shown.contains("30-50万"));
    }

    /** C10: the price popup's full-range tag (a value without "_") is chosen, and the popup opens again. */
    @Test
    public void carFinderPricePopupOpensAgainAfterAFullRangeTag() throws Exception {
        consent();
        ArrayList<LBean> tags = new ArrayList<>();
        tags.add(tag("price", "50_100", "50-100万"));
        Bundle extras = new Bundle();
        extras.putSerializable("tagFilterList", tags);
        extras.putSerializable("brandSelectList", new ArrayList<LBean>());
        Activity results = open("/baojia/helpselectcarresult", extras);
        click(results, "价格");
        // "不限" is the full-range choice. The screen is expected to treat a value without "_" as a
        // whole range, not a bounded one.
        click(results, "不限");
        idle(1000);
        // Tapping the count button applies the popup's choice and closes it.
        click(results, "共4款车系符合筛选条件");
        idle(1000);
        assertTrue(texts(results).toString(), texts(results).contains("比亚迪汉"));

        click(results, "价格");
        idle(500);
        List<String> shown = texts(results);
        print("Car finder, price popup again", shown);
        // When the popup opens again, it shows "价格不限" as the current choice next to the match
        // count.
        assertTrue(shown.toString(), shown.contains("价格不限") && shown.contains("共4款车系符合筛选条件"));
    }

    /** C10 from the quote tab: a price shortcut opens the car finder with that price. */
    @Test
    public void quoteTabPriceShortcutOpensTheCarFinder() throws Exception {
        MainActivity main = quoteTab();
        // The quote tab's price shortcut starts the result screen directly, and its request
        // carries the range as "10_15".
        click(main, "10-15万");
        Activity results = next(main);
        assertTrue(results instanceof SelectCarResultActivity);
        assertEquals("10_15", lastRequest("price/GetSearchList").fields.get("price"));
        assertTrue(texts(results).toString(), texts(results).contains("10-15万"));
    }

    @Test
    public void helpSelectCarCountsMatchesAndHandsBackTheFilters() throws Exception {
        consent();
        Bundle extras = new Bundle();
        extras.putSerializable("tagFilterList", new ArrayList<LBean>());
        extras.putString("type", "0");
        extras.putInt("fromType", 222);
        Activity help = open("/baojia/helpselectcar", extras);
        print("Help select car", texts(help));
        assertEquals("0", lastRequest("price/GetSearchItem").fields.get("type"));
        assertTrue(texts(help).contains("共4款车系符合筛选条件"));

        // no series match: the button can't be pressed
        click(help, "中型SUV");
        idle(1000);
        // The level tag is sent as its own value in the count request.
        assertEquals("9", lastRequest("price/GetSearchNum").fields.get("level"));
        // click() only performs the click on a clickable, enabled view, as a touch would, so a
        // disabled zero-match button leaves the screen open.
        click(help, "共0款车系符合筛选条件");
        assertFalse(help.isFinishing());

        // A second tap on "中型SUV" deselects it, then "中型车" is chosen, so the handed-back list has
        // one tag.
        click(help, "中型SUV");
        click(help, "中型车");
        idle(1000);
        click(help, "共2款车系符合筛选条件");
        assertTrue(help.isFinishing());
        // The result intent holds the chosen tags as a Serializable list, read back here with an
        // unchecked cast.
        List<LBean> chosen = (List<LBean>) shadowOf(help).getResultIntent().getSerializableExtra("tagFilterList");
        assertEquals(1, chosen.size());
        assertEquals("3", chosen.get(0).getV());
    }

    @Test
    public void brandsPickedForTheCarFinderComeBackAsTags() throws Exception {
        consent();
        Bundle extras = new Bundle();
        extras.putSerializable("tagFilterList", new ArrayList<LBean>());
        extras.putString("type", "0");
        Activity help = open("/baojia/helpselectcar", extras);
        click(help, "选择品牌");
        // The request intent is peeked before next() consumes it, because receiveResult needs the
        // original intent to match the result to its request.
        Intent opened = shadowOf(help).peekNextStartedActivityForResult().intent;
        Activity brands = next(help);
        print("Select brand", texts(brands));
        click(brands, "宝马");
        click(brands, "提交");
        assertTrue(brands.isFinishing());

        // The result is parcelled first, as a device would do, so the extras arrive deserialised
        // in onActivityResult.
        shadowOf(help).receiveResult(opened, Activity.RESULT_OK, parcelled(shadowOf(brands).getResultIntent()));
        idle(1000);
        // The brand comes back as a tag, and the next count request sends its id as pbid.
        assertEquals("2", lastRequest("price/GetSearchNum").fields.get("pbid"));
        assertTrue(texts(help).toString(), texts(help).contains("宝马"));
    }

    @Test
    public void rankingsShowSalesByMonthAndLevelAndEndurance() throws Exception {
        consent();
        Activity ranking = open("/index/activity_sales_ranking", new Bundle());
        idle(1000);
        List<String> shown = texts(ranking);
        print("Rankings", shown);
        // The ranking's first load asks for month 2024-03, and the month label shows 2024年3月.
        assertEquals("2024-03", lastRequest("priceReduce/topSales").fields.get("month"));
        assertTrue(shown.toString(), shown.contains("2024年3月") && shown.contains("数据来源：乘联会零售销量")
                && shown.contains("全国销量 12580台"));

        click(ranking, "SUV");
        idle(1000);
        assertEquals("suv", lastRequest("priceReduce/topSales").fields.get("level"));
        assertTrue(texts(ranking).contains("奥迪Q5L"));

        // another month from the picker reloads the sales ranking
        click(ranking, "2024年3月");
        // The first tap opens the month picker on its current label, and the second tap picks
        // February, which reloads the ranking.
        click(ranking, "2024年2月");
        idle(1000);
        assertEquals("2024-02", lastRequest("priceReduce/topSales").fields.get("month"));
        assertTrue(texts(ranking).contains("全国销量 11205台"));

        // The endurance tab shows ranges with a "续航里程 … KM" label, not sales totals.
        click(ranking, "续航榜");
        idle(1000);
        shown = texts(ranking);
        print("Rankings, endurance", shown);
        assertTrue(shown.toString(), shown.contains("续航里程 715KM"));
    }

    @Test
    public void newCarLaunchesAreListedByMonth() throws Exception {
        consent();
        Activity launches = open("/index/new_car_publish", new Bundle());
        idle(1000);
        List<String> shown = texts(launches);
        print("New car launches", shown);
        assertEquals("2024-03", lastRequest("priceReduce/NewPublis").fields.get("month"));
        assertTrue(shown.toString(), shown.contains("2月") && shown.contains("比亚迪汉") && shown.contains("CLTC续航715km"));

        // Tapping a month label reloads the launches with that month as yyyy-MM.
        click(launches, "2月");
        idle(1000);
        assertEquals("2024-02", lastRequest("priceReduce/NewPublis").fields.get("month"));
        assertTrue(texts(launches).contains("宝马3系"));
    }

    @Test
    public void importQuotesShowTheSeriesAndFilterByColour() throws Exception {
        consent();
        Bundle extras = new Bundle();
        extras.putString("psid", "103");
        extras.putInt("type", 1);
        Activity quotes = open("/index/activity_import_detail", extras);
        idle(1000);
        List<String> shown = texts(quotes);
        print("Import quotes", shown);
        assertEquals("103", lastRequest("pricePseries/baseInfo").fields.get("psid"));
        // The type extra, put as an int, reaches the store-price request as the string "1".
        assertEquals("1", lastRequest("pricePseriesStore/GetPrices").fields.get("type"));
        assertTrue(shown.toString(), shown.contains("奥迪Q8平行进口") && shown.contains("75.00-98.00")
                && shown.contains("中东版/中大型SUV") && shown.contains("津港名车"));

        // Opening the colour list takes a moment, so the idle comes before the colour can be found
        // and tapped.
        click(quotes, "全部颜色");
        idle(600);
        click(quotes, "黑色");
        idle(1000);
        shown = texts(quotes);
        // Picking 黑色 sends the colour's code, and the dealer list is replaced, not extended.
        assertEquals("black", lastRequest("pricePseriesStore/GetPrices").fields.get("color"));
        assertTrue(shown.toString(), shown.contains("天津港汇车行") && !shown.contains("津港名车"));
    }

    @Test
    public void privilegeCarPageLoadsAndAnswersItsPage() throws Exception {
        consent();
        // The page URL is built on the server's base URL property, the same one AppTest points the
        // client at.
        String url = System.getProperty(NetWorkUtils.BASE_URL_PROPERTY) + "h5/privilege_car.html?id=1";
        Bundle extras = new Bundle();
        extras.putString("url", url);
        extras.putString("title", "购车返现");
        Activity page = open("/price/activity_webview_privilege_car", extras);
        X5WebView web = page.findViewById(R.id.web_view);
        // X5 has no core under Robolectric, so the page lives in a plain android.webkit.WebView
        // nested inside it. systemWebView() finds that view.
        android.webkit.WebView inner = systemWebView(web);
        assertEquals(url, shadowOf(inner).getLastLoadedUrl());
        // The shadow web view only records the loaded URL, so the page-finished callback is called
        // by hand to let the title show.
        web.getX5WebViewClient().onPageFinished(web, url);
        assertTrue(texts(page).contains("购车返现"));

        // the page asks whether the user is logged in, then sends a guest to the login screen
        fromPage(inner, "{\"handlerName\":\"nativeIsToLogin\",\"callbackId\":\"cb_1\"}");
        // The reply reaches the page as evaluated JavaScript with the JSON escaped inside a
        // string. For a guest it carries responseData "1".
        assertTrue(shadowOf(inner).getLastEvaluatedJavascript().contains("\\\"responseData\\\":\\\"1\\\""));
        fromPage(inner, "{\"handlerName\":\"nativeToLogin\"}");
        // The login request is started from the page activity itself, not from the application.
        assertEquals("com.mirifen.app.activity.mine.LoginActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // a logged-in user's cash-back goes to the withdrawal screen
        login("t-701", "701");
        fromPage(inner, "{\"handlerName\":\"nativeIsToLogin\",\"callbackId\":\"cb_2\"}");
        assertTrue(shadowOf(inner).getLastEvaluatedJavascript().contains("jsLogined"));
        fromPage(inner, "{\"handlerName\":\"nativeToWithDrawal\",\"data\":\"8801\"}");
        // The withdrawal screen is started from the application context, with the page's data
        // passed as ticket_id.
        Intent withdrawal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("8801", withdrawal.getStringExtra("ticket_id"));

        // the page's car photos open in the mode it names
        fromPage(inner, "{\"handlerName\":\"nativeToCarPicture\",\"data\":\"101&1&10101&0\"}");
        // The default 0 in the check means that a missing "from" extra fails rather than passes.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("from", 0));
    }

    /** C14 from the quote tab: both privilege activities show, and a tap on one opens its page. */
    @Test
    public void quoteTabPrivilegeCarsOpenTheirPage() throws Exception {
        MainActivity main = quoteTab();
        List<String> shown = texts(main);
        print("Quote tab", shown);
        // The quote tab lists both privilege activities with their titles and subtitles.
        assertTrue(shown.toString(), shown.containsAll(List.of("奥迪A4L购车返现", "最高返5000元", "宝马3系限时特惠", "直降2万")));

        click(main, "宝马3系限时特惠");
        Activity page = next(main);
        assertTrue(page instanceof PrivilegeCarWebViewActivity);
        // The page opens with the activity's own URL from the tab's data, not the server's URL.
        assertEquals("https://h5.example/privilege_car.html?id=2", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void choosingACitySetsItForTheApp() throws Exception {
        consent();
        Bundle extras = new Bundle();
        extras.putString("city", "北京");
        // The current city is passed in as 北京, and the list still offers 上海.
        Activity cities = open("/index/area/city", extras);
        List<String> shown = texts(cities);
        print("Choose city", shown);
        assertTrue(shown.toString(), shown.contains("上海"));

        click(cities, "上海");
        idle(1000);
        // The choice goes to the server by adcode and is also stored locally by name, read back
        // through the app's location preferences.
        assertEquals("310100", lastRequest("area/SetChoose").fields.get("adcode"));
        assertEquals("上海", LocationPrefrencesUtlis.getChooseAddressStr(cities));
        assertTrue(cities.isFinishing());
    }

    @Test
    public void searchingACityShowsMatchesOrSaysNoneFound() throws Exception {
        consent();
        Bundle extras = new Bundle();
        extras.putString("city", "北京");
        Activity cities = open("/index/area/city", extras);
        EditText search = cities.findViewById(R.id.etSearch);
        // Each text change sends key_word to the association endpoint. An unmatched word shows the
        // not-found message in place of a list.
        search.setText("广州");
        idle(1000);
        assertEquals("广州", lastRequest("other/areaAssociate").fields.get("key_word"));
        assertTrue(texts(cities).contains("抱歉，没有找到相关城市"));

        search.setText("上");
        idle(1000);
        // The search list names the city "上海市", which differs from the "上海" label in the main
        // list.
        click(cities, "上海市");
        idle(1000);
        assertEquals("310100", lastRequest("area/SetChoose").fields.get("adcode"));
        assertTrue(cities.isFinishing());
    }

    @Test
    public void pickingADistrictHandsBackProvinceCityAndDistrict() throws Exception {
        consent();
        Activity area = open("/index/area", new Bundle());
        print("Choose area", texts(area));
        click(area, "北京");
        idle(1000);
        // The county list is requested with the city's id as id.
        assertEquals("110100", lastRequest("area/GetCounty").fields.get("id"));
        // Draws frames first, because the county panel's animation moves only on draws. Tapping
        // before it settles could miss the view.
        frames(area);
        click(area, "朝阳区");
        assertTrue(area.isFinishing());
        Intent chosen = shadowOf(area).getResultIntent();
        assertEquals("110000", chosen.getStringExtra("province_id"));
        // The result intent carries province, county and name extras built from the province, city
        // and district chosen.
        assertEquals("110105", chosen.getStringExtra("county_id"));
        assertEquals("朝阳区", chosen.getStringExtra("cty_name"));
    }

    /** The app started on its home tab, then the quote tab (报价) tapped. */
    private static MainActivity quoteTab() throws Exception {
        consent();
        // The app status is set before MainActivity is built, and the build uses an explicit
        // intent instead of the default one that homeTab() uses.
        AppStatusManageUtils.getInstance().setAppStatus(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle(1000);
        // radio_button0 is the quote tab; the longer idle lets its several sections load.
        main.findViewById(R.id.radio_button0).performClick();
        idle(2000);
        return main;
    }

    /** Draws the screen for a while, as a device does frame by frame (animations move on draws). */
    private static void frames(Activity activity) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero size, and the decor may not be laid out yet, so
        // each side is at least 1.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        // Thirty draws with 20 ms idles give the screen at least about 600 ms of frames.
        for (int i = 0; i < 30; i++) {
            decor.draw(canvas);
            idle(20);
        }
    }

    /** The system web view X5 shows the page in (no X5 core here). */
    private static android.webkit.WebView systemWebView(View view) {
        // Depth-first search that returns the first WebView found, or null when the tree has none.
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page sends a bridge message, as its script does through window.WVJBInterface. */
    private static void fromPage(android.webkit.WebView web, String message) throws Exception {
        // The app registers its bridge object under this name. Reflection calls its notice method
        // without this class depending on the bridge's type.
        Object bridge = shadowOf(web).getJavascriptInterface("WVJBInterface");
        bridge.getClass().getMethod("notice", String.class).invoke(bridge, message);
        // The bridge's handlers post work to the main looper, so the idle lets replies and started
        // activities appear before checks run.
        idle(300);
    }

    private static LBean tag(String type, String value, String name) {
        LBean tag = new LBean();
        tag.setT(type);
        tag.setV(value);
        tag.setN(name);
        return tag;
    }

    private static int requests(String path) {
        // Counts across every test run in this JVM, so callers compare two counts rather than
        // expect a fixed number.
        int count = 0;
        for (com.mirifen.standin.ApiStandIn.Request request : server.requests()) {
            if (request.path.equals(path)) count++;
        }
        return count;
    }

    /**
     * The screen the app opened next, from an activity or (ARouter without a context) the
     * application; its intent goes through a parcel, as between a device's activities.
     */
    private static Activity next(Activity from) throws Exception {
        // Falls back to the application because ARouter started without a context records the
        // start there. If neither has one, getComponent() fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent goes through a parcel, so Serializable extras arrive as copies, as on a
        // device.
        Activity activity = Robolectric.buildActivity(type, parcelled(intent)).setup().get();
        idle(500);
        return activity;
    }

    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The position must be rewound to 0 after writing, or createFromParcel would read from the
        // end.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * Taps the shown text: the click goes to it or to the nearest parent with a click listener,
     * and, as a touch would, only if that view is clickable and enabled.
     */
    private static void click(Activity activity, String text) throws InterruptedException {
        // find() returns the first visible view with exactly this text, in tree order.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        // Climbs to the nearest ancestor with a click listener, so a label inside a clickable row
        // taps the row. It stops at the root if none has one.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view.isClickable() && view.isEnabled()) {
            view.performClick();
        }
        // Idles even when no click happened, so a skipped tap costs the same time as a real one.
        idle(300);
    }

    private static View find(View view, String text) {
        // GONE and INVISIBLE subtrees are skipped whole, matching what a user could tap.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The whole text must match exactly, so "宝马" does not match "宝马3系".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void importQuotesAskANextPageOnceWhileItLoads() throws Exception {
        consent();
        Bundle extras = new Bundle();
        extras.putString("psid", "104");
        Activity quotes = open("/index/activity_import_detail", extras);
        idle(1000);
        View refresh = quotes.findViewById(R.id.swipeRefreshLayout);
        // A slow network: the page request waits while the user pulls up once more.
        TestScheduler network = new TestScheduler();
        // While the hook is set, any Rx work on the io scheduler is queued on the TestScheduler
        // and does not run until triggerActions(). The first page request is held pending during
        // the second pull.
        RxJavaHooks.setOnIOScheduler(io -> network);
        try {
            pullUp(refresh);
            // Running the looper between pulls lets the first pull start its load and mark it in
            // progress before the second pull arrives.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            pullUp(refresh);
        } finally {
            // The hook is reset in finally so later tests get the real io scheduler. Work already
            // queued on the TestScheduler still runs when triggered.
            RxJavaHooks.reset();
        }
        network.triggerActions();
        idle(1000);
        int asked = 0;
        // psid 104 is used only here, so page-2 requests from other tests cannot be counted.
        for (com.mirifen.standin.ApiStandIn.Request request : server.requests()) {
            if (request.path.equals("pricePseriesStore/GetPrices") && "104".equals(request.fields.get("psid"))
                    && "2".equals(request.fields.get("page"))) asked++;
        }
        assertEquals(1, asked);
    }

    /** C9: the compare list given a new list of models shows those models. */
    @Test
    public void compareListShowsTheModelsItIsGiven() throws Exception {
        consent();
        Activity select = open("/compare/select", new Bundle());
        // The compare list wraps a RecyclerView, whose adapter takes the data directly without a
        // request.
        androidx.recyclerview.widget.RecyclerView list = ((com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView) select.findViewById(R.id.mBocaiRecyclerView)).getRecyclerView();
        ((com.mirifen.app.adapter.compare.CompareSelectAdapter) list.getAdapter()).setDatas(new ArrayList<>(List.of(
                new com.google.gson.Gson().fromJson("{listType:'list',name:'宝马3系 325Li'}", com.mirifen.app.bean.CompareModelsListBean.ListBean.class))));
        // A RecyclerView creates its row views only during layout, so without measure and layout
        // texts() would find no rows.
        layOut(list);
        assertEquals(List.of("宝马3系 325Li"), texts(list));
    }
}
