/*
 * Drives the app's car-quote screens under Robolectric and checks both the requests they send and
 * the text they show. Each test calls start() first, opens a screen (by building MainActivity, by
 * route through open(), or through SkipToActivityUitls), waits with idle() for replies, then reads
 * fields of lastRequest(path) and the texts on screen. The private helpers share one order: a list
 * must pass through laidOut() before label() or item() can find its rows, because an unlaid
 * RecyclerView has no child views. next() drains the application's queue of started intents, so
 * each call only sees activities started after the previous one.
 */
package com.mirifen.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.activity.choose.ChooseResultPsActivity;
import com.mirifen.app.activity.ranking.NearbyDistributorActivity;
import com.mirifen.app.activity.ranking.NewCarPublishActivity;
import com.mirifen.app.activity.ranking.SalesRankingActivityNew;
import com.mirifen.app.activity.ranking.SelectSeriesCarActivity;
import com.mirifen.app.activity.select.SelectCarResultActivity;
import com.mirifen.app.activity.webview.YiLuWebActivity;
import com.mirifen.app.adapter.quotedprice.ContactAdapter;
import com.mirifen.app.adapter.quotedprice.HeaderNewCarAdapter;
import com.mirifen.app.bean.BaoJiaNewCarBean;
import com.mirifen.app.bean.UserEntity;
import com.mirifen.app.bean.baojia.NewCarHeaderEntity;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.appstatus.AppStatusManageUtils;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableLayout;

import com.mirifen.standin.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs "Cars I" (C1–C7): quote lists, a brand's series, the series and model pages, a dealer's
 * quote, naked-car prices and car photos.
 */
public class CarsJobsTest extends AppTest {

    /**
     * C1: the new-car tab lists the brands by letter under its menu, hot brands, hot series and
     * history; a brand opens its series, a menu entry its page, a viewed series joins the history;
     * the new-energy and import tabs show their own lists.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void quoteTabsListBrandsAndLeadOn() throws Exception {
        start();
        // setup() runs the activity through create, start and resume; the idle that follows lets
        // the quote tab's first price/index request come back before the list is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle(2000);
        // The default new-car tab sends type "0"; the tab loop at the end expects "2" and "1" for
        // the other two tabs.
        assertEquals("0", lastRequest("price/index").fields.get("type"));

        RecyclerView list = brandList(main);
        List<String> texts = laidOut(list);
        assertTrue(texts.containsAll(List.of("销量排行", "购车计算器", "奥迪A4L", "32.18万起", "10-15万")));
        // The brand section is taken from the first "A" header to the end of the laid-out texts,
        // e.g. [..., "A", "奥迪", "B", "宝马", "比亚迪"] joins to "A,奥迪,B,宝马,比亚迪", so this also proves
        // the brands come last.
        String brands = String.join(",", texts.subList(texts.indexOf("A"), texts.size()));
        assertEquals("A,奥迪,B,宝马,比亚迪", brands);

        // item() climbs from the brand's label to its row, the direct child of the RecyclerView,
        // so the click reaches the row's listener.
        item(list, "宝马").performClick();
        idle(100);
        Intent series = next(SelectSeriesCarActivity.class);
        assertEquals("2", series.getStringExtra("pbid"));
        assertEquals("0", series.getStringExtra("type"));
        assertEquals("宝马", series.getStringExtra("title"));

        // Each pair is a menu label and the activity its click must start; the cast of entry[1] is
        // the unchecked cast the method suppresses.
        Object[][] menu = {{"销量排行", SalesRankingActivityNew.class}, {"快速选车", SelectCarResultActivity.class},
                {"新车上市", NewCarPublishActivity.class}, {"附近经销商", NearbyDistributorActivity.class},
                {"购车计算器", YiLuWebActivity.class}};
        for (Object[] entry : menu) {
            item(list, (String) entry[0]).performClick();
            idle(100);
            // next() empties the whole started-intent queue, so each menu entry is checked only
            // against what its own click started.
            next((Class<? extends Activity>) entry[1]);
        }
        // Checked after the loop: the calculator entry leaves its page address in SPUtils under
        // "calc_url".
        assertEquals("https://m.example.com/calc", SPUtils.getInstance().getString("calc_url"));

        item(list, "奥迪A4L").performClick();
        idle(100);
        // The series page that the click started is brought up here, and the following idle lets
        // it send pseriesHistory, so the quote list laid out again shows the series at the top of
        // the history.
        started(null);
        idle(1000);
        assertTrue(lastRequest("price/pseriesHistory") != null);
        texts = laidOut(list);
        // Three texts starting at the history heading: the heading, then the latest series viewed,
        // then the earlier one.
        assertEquals(List.of("最近浏览", "奥迪A4L", "宝马3系"), texts.subList(texts.indexOf("最近浏览"), texts.indexOf("最近浏览") + 3));

        // Each row holds the tab label, the type the tab must request, then from index 2 on the
        // texts its list must show.
        String[][] tabs = {{"新能源", "2", "续航榜", "比亚迪汉", "20-30万", "B", "比亚迪"}, {"平行进口", "1", "宝马3系", "29.99万起", "B", "宝马"}};
        for (String[] tab : tabs) {
            label(main.findViewById(R.id.ll_baojia).findViewById(R.id.tabs_magic_indicator), tab[0]).performClick();
            idle(1000);
            assertEquals(tab[1], lastRequest("price/index").fields.get("type"));
            // The brand list is looked up again because brandList() reads whichever page the pager
            // shows now.
            texts = laidOut(brandList(main));
            assertTrue(tab[0] + texts, texts.containsAll(List.of(tab).subList(2, tab.length)));
        }
    }

    /** C1 rule: the brand index sorts brands into letter groups (lower case as upper case, anything else last under "#"), and a letter touched in the index bar brings its group to the top. */
    @Test
    public void brandIndexGroupsByLetterAndJumpsToALetter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The index layout is built on a bare activity with its adapter, so no request or app
        // start is needed.
        IndexableLayout layout = new IndexableLayout(activity);
        ContactAdapter brands = new ContactAdapter(activity);
        layout.setAdapter(brands);
        layout.setOverlayStyle_MaterialDesign(Color.RED);
        // Letters come in mixed case, unsorted and one empty, to exercise the grouping checked
        // below.
        brands.setDatas(List.of(new UserEntity("b", "宝马", "", "2"), new UserEntity("A", "奥迪", "", "1"),
                new UserEntity("", "其他", "", "9"), new UserEntity("B", "比亚迪", "", "3"), new UserEntity("a", "阿尔法·罗密欧", "", "4")));
        RecyclerView list = layout.getRecyclerView();
        // "a" joins "A" and "b" joins "B", while the empty letter lands last under "#". Within a
        // group the input order stays: 奥迪 (A) before 阿尔法·罗密欧 (a), and 宝马 (b) before 比亚迪 (B).
        assertEquals(List.of("A", "奥迪", "阿尔法·罗密欧", "B", "宝马", "比亚迪", "#", "其他"), laidOut(list));

        // One letter of the index bar is taken as 16dp in pixels; a touch at y = 1.5 letters falls
        // in the bar's second letter, "B".
        float letter = 16 * activity.getResources().getDisplayMetrics().density;
        // Child 1 of the layout receives the touch as the index bar, and child 2 below shows the
        // touched letter as the overlay.
        layout.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letter * 1.5f, 0));
        assertEquals(List.of("B"), texts(layout.getChildAt(2)));
        // Laid out only 100px high, the list must have scrolled: position 3 is the "B" header (0
        // "A", 1 奥迪, 2 阿尔法·罗密欧).
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100);
        assertEquals(3, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** C1 rule: a privilege row with more than four activities shows the first four, one a column. */
    @Test
    public void privilegeRowShowsFourOfMoreActivities() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewCarHeaderEntity row = new NewCarHeaderEntity();
        // Item type 2 makes the header adapter bind this row as a privilege row.
        row.setItemType(2);
        // Gson reads the unquoted keys and single quotes leniently; six activities are given so
        // two must be left out.
        row.setPrivilege(new Gson().fromJson("{activityList:[{title:'返1'},{title:'返2'},{title:'返3'},{title:'返4'},"
                + "{title:'返5'},{title:'返6'}]}", BaoJiaNewCarBean.PrivilegeActivityBean.class));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new HeaderNewCarAdapter(new ArrayList<>(List.of(row))));
        List<String> texts = laidOut(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("返1", "返2", "返3", "返4")));
        assertFalse(texts.contains("返5") || texts.contains("返6"));
    }

    /** C2: a brand's page lists its series by maker; a series opens the series page. */
    @Test
    public void brandPageListsItsSeries() throws Exception {
        start();
        // The same three extras that the brand click in the first test sent to the series list.
        Bundle brand = new Bundle();
        brand.putString("pbid", "2");
        brand.putString("type", "0");
        brand.putString("title", "宝马");
        Activity page = open("/price/select_series_car_activity", brand);
        idle(1500);
        // Both pbid and type of the GetPseries request come from the route's extras.
        assertEquals("2", lastRequest("price/GetPseries").fields.get("pbid"));
        assertEquals("0", lastRequest("price/GetPseries").fields.get("type"));

        RecyclerView list = ((BoCaiRecyclerView) page.findViewById(R.id.car_series_recycler)).getRecyclerView();
        List<String> texts = laidOut(list);
        assertTrue(texts(page).contains("宝马"));
        // The list holds the maker header, then the series row with its price range.
        assertEquals(List.of("华晨宝马", "宝马3系", "29.99-40.99万"), texts);

        item(list, "宝马3系").performClick();
        idle(100);
        Intent series = next(ChooseResultPsActivity.class);
        assertEquals("201", series.getStringExtra("psid"));
        // The default of -1 makes a missing "type" extra fail the check instead of reading as 0.
        assertEquals(0, series.getIntExtra("type", -1));
    }

    /** C3: the series page shows the series and its dealers' quotes; its models can be compared and it can be followed. */
    @Test
    public void seriesPageShowsQuotesModelsAndFollows() throws Exception {
        start();
        // skipToChoose starts the series page itself; started(null) then takes that page.
        SkipToActivityUitls.skipToChoose("101", "0");
        Activity page = started(null);
        idle(1000);
        // Base info and dealer quotes are separate requests, and both must carry the psid passed
        // in.
        assertEquals("101", lastRequest("pricePseries/baseInfo").fields.get("psid"));
        assertEquals("101", lastRequest("brokerPrice/GetPseriesPrice").fields.get("psid"));
        List<String> texts = texts(page);
        assertTrue(texts.containsAll(List.of("奥迪A4L", "32.18-40.08", "指导价：32.18-40.08万", "2.0T 190马力 L4",
                "2024款 40 TFSI 时尚动感型", "29.80万", "北京奥迪中心", "全部车型")));

        label(page.findViewById(R.id.magic_indicator), "车型").performClick();
        idle(1000);
        assertEquals("101", lastRequest("pricePseries/modelList").fields.get("psid"));
        // currentTab(page) reads the models tab's fragment view, so the tab must be current first,
        // as the click above makes it.
        RecyclerView models = currentTab(page).findViewById(R.id.recycler_view);
        assertTrue(laidOut(models).containsAll(List.of("2.0T 190马力", "2024款 45 TFSI 臻选动感型", "36.50", "万起", "指导价：38.68万")));
        View model = item(models, "2024款 45 TFSI 臻选动感型");
        // tv_calculate sits inside the model's row; its click adds that model (10102) to the
        // comparison, sent as mids.
        model.findViewById(R.id.tv_calculate).performClick();
        idle(500);
        assertEquals("10102", lastRequest("pricePseries/addCompareModels").fields.get("mids"));

        page.findViewById(R.id.tv_follow).performClick();
        idle(500);
        // is_att "1" marks a follow; the toast's view is read for its text.
        assertEquals("1", lastRequest("attention/attPseris").fields.get("is_att"));
        assertEquals(List.of("关注成功"), texts(ShadowToast.getLatestToast().getView()));
    }

    /** C3: on the models tab the user picks a year, then the on-sale tag: the on-sale models are asked for. */
    @Test
    public void seriesModelsOnSaleTagAfterAYear() throws Exception {
        start();
        SkipToActivityUitls.skipToChoose("101", "0");
        Activity page = started(null);
        idle(1000);
        label(page.findViewById(R.id.magic_indicator), "车型").performClick();
        idle(1000);
        View tags = currentTab(page).findViewById(R.id.tag_recycler_view);
        // The tag list is laid out so item() can find the year and on-sale tags among its
        // children.
        laidOut(tags);
        item(tags, "2024款").performClick();
        idle(1000);
        // The year tag is picked first, as the test's description requires, before the on-sale tag
        // sends on_sale "1".
        assertEquals("2024", lastRequest("pricePseries/modelList").fields.get("year"));
        item(tags, "在售").performClick();
        idle(1000);
        assertEquals("1", lastRequest("pricePseries/modelList").fields.get("on_sale"));
    }

    /** C3: each other tab of the series page loads and shows its own list for the series. */
    @Test
    public void seriesPageTabsShowTheirLists() throws Exception {
        start();
        SkipToActivityUitls.skipToChoose("101", "0");
        Activity page = started(null);
        idle(1000);
        // Each row: tab label, the endpoint its click must call, and one text its list must show.
        String[][] tabs = {{"小视频", "seriesCar/GetPserVideoList", "奥迪A4L 夜景灯光"},
                {"热门内容", "seriesCar/getPserNewsListV5", "奥迪A4L 一年用车感受"},
                {"促销", "seriesCar/ArticleList", "奥迪A4L 店内限时优惠3万"},
                {"销售之星", "seriesCar/SalesStar", "张伟"},
                {"推荐经销商", "pricePseriesStore/GetStores", "北京奥迪中心"}};
        for (String[] tab : tabs) {
            label(page.findViewById(R.id.magic_indicator), tab[0]).performClick();
            idle(1000);
            // The tab label is the failure message, so a failing row names its tab.
            assertEquals(tab[0], "101", lastRequest(tab[1]).fields.get("psid"));
            List<String> texts = laidOut(currentTab(page));
            assertTrue(tab[0] + texts, texts.contains(tab[2]));
        }
    }

    /** C3 rule: skipToChoose hands the series page the psid it loads; the series type the server reports decides the energy figures. */
    @Test
    public void skipToChoosePassesTheSeriesAndItsType() throws Exception {
        start();
        // Type "2" is passed first. The energy figures (battery, range, charge time) must show.
        SkipToActivityUitls.skipToChoose("301", "2");
        Activity energy = started(null);
        idle(1000);
        assertEquals("301", lastRequest("pricePseries/baseInfo").fields.get("psid"));
        assertTrue(texts(energy).containsAll(List.of("比亚迪汉", "85.4KWh", "715km", "0.5小时")));

        // With type "0" and the same psid, 715km still shows, since the passed type does not hide
        // the figures.
        SkipToActivityUitls.skipToChoose("301", "0");
        Activity plain = started(null);
        idle(1000);
        assertTrue(texts(plain).contains("比亚迪汉"));
        assertTrue(texts(plain).contains("715km"));
    }

    /** C4: the model page shows the model and its quotes, dealers and salespeople; the model can be compared and followed. */
    @Test
    public void modelPageShowsQuotesComparesAndFollows() throws Exception {
        start();
        // skipToCarType starts the model page with the model id, which both requests below must
        // carry as mid.
        SkipToActivityUitls.skipToCarType("10101", "0");
        Activity page = started(null);
        idle(1000);
        assertEquals("10101", lastRequest("pricePseries/modelBaseInfo").fields.get("mid"));
        assertEquals("10101", lastRequest("brokerPrice/GetModelPrice").fields.get("mid"));
        assertTrue(texts(page).containsAll(List.of("2024款 40 TFSI 时尚动感型", "29.80万起", "指导价：32.18万", "北京奥迪中心", "29.80万")));

        page.findViewById(R.id.tv_config_pk).performClick();
        idle(500);
        assertEquals("10101", lastRequest("pricePseries/addCompareModels").fields.get("mids"));
        // After one model is added to the comparison, the bottom bar shows a count of 1.
        assertTrue(texts(page.findViewById(R.id.ll_bottom_view)).contains("1"));
        page.findViewById(R.id.tv_follow).performClick();
        idle(500);
        assertEquals("1", lastRequest("attention/AttModel").fields.get("is_att"));
        assertEquals(List.of("关注成功"), texts(ShadowToast.getLatestToast().getView()));

        // Both tabs are opened before either is checked; each tab loads its list only when
        // clicked, and the decor view is laid out so both lists bind.
        label(page.findViewById(R.id.magic_indicator), "推荐经销商").performClick();
        idle(1000);
        label(page.findViewById(R.id.magic_indicator), "销售之星").performClick();
        idle(1000);
        assertEquals("10101", lastRequest("pricePseriesStore/GetStores").fields.get("mid"));
        assertEquals("10101", lastRequest("seriesCar/SalesStar").fields.get("mid"));
        List<String> tabs = laidOut(page.getWindow().getDecorView());
        assertTrue(tabs.toString(), tabs.containsAll(List.of("3.2km | 北京市朝阳区", "张伟")));
    }

    /** C5: a dealer's quote shows the car, price, dealer and salesperson; the dealer can be called and the quote reported. */
    @Test
    public void dealerQuoteShowsCallsAndReports() throws Exception {
        start();
        Bundle quote = new Bundle();
        quote.putString("id", "5001");
        // The quote id "5001" goes in by route and must reach carDetail, the phone lead and the
        // report.
        Activity page = open("/baojia/carpricedetail", quote);
        idle(1000);
        assertEquals("5001", lastRequest("price/carDetail").fields.get("id"));
        assertTrue(laidOut(page.getWindow().getDecorView()).containsAll(List.of("2024款 40 TFSI 时尚动感型", "29.80万",
                "指导价32.18万", "北京奥迪中心", "北京市朝阳区", "张伟")));

        // The phone button first records a lead with infoid, then opens a dialog of numbers.
        page.findViewById(R.id.btn_phone).performClick();
        idle(1000);
        assertEquals("5001", lastRequest("tool/addPhoneLead").fields.get("infoid"));
        View numbers = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        laidOut(numbers);
        ((View) label(numbers, "010-60001111").getParent()).performClick();
        assertEquals("tel:010-60001111", shadowOf(page).getNextStartedActivity().getDataString());

        // The right title button opens a dialog whose report entry starts the report screen.
        page.findViewById(R.id.newrightButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report).performClick();
        idle(100);
        Activity report = started(null);
        idle(1000);
        // Report categories are asked for with type "8", the same type the report itself is sent
        // with below.
        assertEquals("8", lastRequest("other/ReportCategory").fields.get("type"));
        ListView reasons = report.findViewById(R.id.report_reason_list);
        laidOut(reasons);
        // The second reason row (position 1) is picked; the request below carries it as reason
        // "2".
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        report.findViewById(R.id.report_submit).performClick();
        idle(1000);
        ApiStandIn.Request sent = lastRequest("other/Report");
        assertEquals(List.of("8", "5001", "2"), List.of(sent.fields.get("type"), sent.fields.get("id"), sent.fields.get("reason")));
        // A sent report closes its screen.
        assertTrue(report.isFinishing());
    }

    /** C6: the naked-car price list shows what buyers paid for the series' models, and filters by model. */
    @Test
    public void nakedCarPricesListAndFilterByModel() throws Exception {
        start();
        Bundle series = new Bundle();
        series.putString("psid", "101");
        // An empty mid asks for every model of the series, so rows of both models show at first.
        series.putString("mid", "");
        series.putString("psname", "奥迪A4L");
        Activity page = open("/baojia/nake_car_price_list", series);
        idle(1000);
        assertEquals("101", lastRequest("pricePseries/nakedCarOrderList").fields.get("psid"));
        assertTrue(laidOut(page.getWindow().getDecorView()).containsAll(List.of("奥迪A4L", "2024款 40 TFSI 时尚动感型",
                "购车人：车友小王", "裸车价：28.60万", "已优惠：3.58万", "裸车价：34.90万")));

        // ddb_view_1 opens the model filter; the model is then picked from anywhere in the window,
        // since the dropdown is not inside the page's list.
        page.findViewById(R.id.ddb_view_1).performClick();
        idle(500);
        item(page.getWindow().getDecorView(), "2024款 45 TFSI 臻选动感型").performClick();
        idle(1000);
        assertEquals("10102", lastRequest("pricePseries/nakedCarOrderList").fields.get("mid"));
        List<String> texts = laidOut(page.findViewById(R.id.recycler_view));
        assertTrue(texts.contains("裸车价：34.90万"));
        // After filtering by 10102 the other model's price (28.60万) is gone, and the filter shows
        // the chosen model's name.
        assertFalse(texts.contains("裸车价：28.60万"));
        assertEquals(List.of("2024款 45 TFSI 臻选动感型"), texts(page.findViewById(R.id.ddb_view_1)));
    }

    /** C7: a series' photos are grouped by model under their kind; a photo opens the gallery. */
    @Test
    public void seriesPhotosOpenTheGallery() throws Exception {
        start();
        Bundle series = new Bundle();
        series.putString("psid", "101");
        // "from" is 1 here; the list request must carry type "1" next to psid.
        series.putInt("from", 1);
        Activity page = open("/index/activity_car_picture", series);
        idle(1000);
        assertEquals("101", lastRequest("pricePseries/pseriesModelPicBase").fields.get("psid"));
        ApiStandIn.Request list = lastRequest("pricePseries/pseriesModelPicList");
        assertEquals(List.of("101", "1"), List.of(list.fields.get("psid"), list.fields.get("type")));
        assertTrue(texts(page).containsAll(List.of("奥迪A4L", "外观", "内饰")));
        RecyclerView photos = currentTab((ViewPager) page.findViewById(R.id.view_pager)).findViewById(R.id.recycler_view);
        assertTrue(laidOut(photos).contains("2024款 40 TFSI 时尚动感型"));
        // Three items in the photo list; the tap on child 2 opens the gallery at "2/2".
        assertEquals(3, photos.getAdapter().getItemCount());

        photos.getChildAt(2).performClick();
        idle(100);
        Activity gallery = started(null);
        idle(1000);
        assertTrue(texts(gallery).containsAll(List.of("2/2", "外观", "内饰", "2024款 40 TFSI 时尚动感型", "29.80")));

        // A model's photos (from its page) and a parallel-import series' photos come from their own endpoints.
        SkipToActivityUitls.skipToCarType("10101", "0");
        // The model page started by skipToCarType opens its photos from its car image; openPhoto
        // then taps the fourth item of that photo list.
        started(null).findViewById(R.id.iv_car_image).performClick();
        gallery = openPhoto(started(null), 3);
        assertEquals("10101", lastRequest("pricePseries/modelPicBase").fields.get("mid"));
        assertEquals(List.of("10101", "1"), List.of(lastRequest("pricePseries/modelPicList").fields.get("mid"),
                lastRequest("pricePseries/modelPicList").fields.get("type")));
        assertTrue(texts(gallery).toString(), texts(gallery).containsAll(List.of("3/3", "2024款 40 TFSI 时尚动感型", "万起")));

        // The same bundle is reused: psid becomes 103 and type 1, while from stays 1, for the
        // import page's photo endpoints ending in ToPx.
        series.putInt("type", 1);
        series.putString("psid", "103");
        open("/index/activity_import_detail", series).findViewById(R.id.tv_pic_count).performClick();
        gallery = openPhoto(started(null), 2);
        assertEquals("103", lastRequest("pricePseries/pseriesModelPicBaseToPx").fields.get("psid"));
        assertEquals("103", lastRequest("pricePseries/pseriesModelPicListToPx").fields.get("psid"));
        assertTrue(texts(gallery).toString(), texts(gallery).containsAll(List.of("2/2", "2024款 奥迪Q8 3.0T 豪华版 中东版", "津港名车", "76.50")));
    }

    /** Taps a photo of the photos screen (after its requests come back) and returns the gallery it opens. */
    private static Activity openPhoto(Activity photosPage, int item) throws Exception {
        // Waits first so the photo screen's requests return and its list has data to lay out.
        idle(1000);
        RecyclerView photos = currentTab((ViewPager) photosPage.findViewById(R.id.view_pager)).findViewById(R.id.recycler_view);
        laidOut(photos);
        // item is a child index after layout, so it counts the laid-out rows, headers included.
        photos.getChildAt(item).performClick();
        idle(100);
        Activity gallery = started(null);
        idle(1000);
        return gallery;
    }

    /** The brand list of the quote tab on screen. */
    private static RecyclerView brandList(MainActivity main) {
        // Uses the page MainActivity's pager shows now, so the quote tab must be the current one.
        View tab = currentTab((ViewPager) main.findViewById(R.id.mViewPager));
        return ((IndexableLayout) tab.findViewById(R.id.indexableLayout)).getRecyclerView();
    }

    /** The view of the series page's tab on screen. */
    private static View currentTab(Activity page) {
        // The series and model pages hold their ViewPager as the first child of ll_pager.
        return currentTab((ViewPager) ((ViewGroup) page.findViewById(R.id.ll_pager)).getChildAt(0));
    }

    /** The view of a pager's page on screen. */
    private static View currentTab(ViewPager pager) {
        // The view is read from the fragment getItem returns, so this only works while the adapter
        // hands back the fragment already shown.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The user accepts the privacy terms on the opening screen, which marks the app as started. */
    private static void start() {
        // Consent is given before the app status is set, and both before any activity is built.
        consent();
        AppStatusManageUtils.getInstance().setAppStatus(2);
    }

    /** The last activity of this type that the app started. */
    private static Intent next(Class<? extends Activity> type) {
        Intent found = null;
        // Drains the queue to its end and keeps the last intent for the type; all other intents
        // are dropped, and the assertion fails if none matched.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) found = i;
        }
        assertTrue("not started: " + type.getSimpleName(), found != null);
        return found;
    }

    /** Lays the lists in a view (and the lists in their rows) out tall enough for all their rows; returns what the view shows. */
    private static List<String> laidOut(View view) {
        // Lists are measured and laid out at an exact 480x20000 so every row binds. Recursion
        // comes after layout, so rows created by layout, and any lists inside them, are laid out
        // too.
        if (view instanceof RecyclerView || view instanceof ListView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 20000);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) laidOut(((ViewGroup) view).getChildAt(i));
        }
        return texts(view);
    }

    /** The list item (a RecyclerView's child) that shows this text; the last one if several do. */
    private static View item(View root, String text) {
        // label() picks the last matching text; the climb stops at the view whose parent is a
        // RecyclerView.
        View found = label(root, text);
        while (found != null && !(found.getParent() instanceof RecyclerView)) found = (View) found.getParent();
        if (found == null) throw new AssertionError("no item " + text + " in " + texts(root));
        return found;
    }

    /**
     * Depth-first search for a TextView with exactly this text: the view itself is checked first,
     * then any later match in its children replaces it, so the last match in tree order wins; null
     * when none match.
     */
    private static View label(View view, String text) {
        View found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inChild = label(((ViewGroup) view).getChildAt(i), text);
                if (inChild != null) found = inChild;
            }
        }
        return found;
    }
}
