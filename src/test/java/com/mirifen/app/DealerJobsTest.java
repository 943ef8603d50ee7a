/*
 * Robolectric tests that walk the app's dealer flows through its real screens: asking a price from
 * a series page, a dealer or a quote, an import car's price, calling and consulting a store,
 * nearby dealers, a store's map location and its photo pages. Each test opens a screen by a helper
 * or an ARouter route, waits with idle so requests and toasts settle, then reads the latest dialog
 * or activity and checks the fields of the last request sent to an endpoint and the last toast.
 * The private helpers find views by type or text, type into dialog fields, and feed results from
 * child screens back through the shadow's receiveResult, as for the captcha page, the filter
 * screens and the location permission.
 */
package com.mirifen.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.mirifen.app.activity.askprice.AskPriceActivity;
import com.mirifen.app.activity.mine.SafetyWebActivity;
import com.mirifen.app.activity.ranking.NearbyDistributorActivity;
import com.mirifen.app.adapter.picture.ShopHeadAndGiveCarPhotoPagerAdapter;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.view.bocaiwebview.WVJBWebView;
import com.mirifen.standin.ApiStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dealer jobs: asking for the lowest price (all dealers, one dealer, an import car), calling
 * or consulting a dealer, nearby dealers, a store's location and its photos.
 */
public class DealerJobsTest extends AppTest {

    @Test
    public void askingTheLowestPriceSendsTheLeadWithTheSmsCode() throws Exception {
        consent();
        AskPriceActivityActionStartUtils.fromPseriesPage("101");
        // The cast is needed because solveCaptcha later takes this activity as the screen that
        // started the captcha page and receives its result.
        AskPriceActivity ask = (AskPriceActivity) started(null);
        idle(1500);
        // The ask form is a dialog shown over the activity, so its views are reached through the
        // latest dialog and not through the activity.
        Dialog form = ShadowDialog.getLatestDialog();
        print("Ask price", texts(form.getWindow().getDecorView()));
        assertEquals("101", lastRequest("lead/getModelBase").fields.get("psid"));
        assertTrue(texts(form.getWindow().getDecorView()).contains("2024款 40 TFSI 时尚动感型"));

        // Tapping the car row opens a model list; the third row (index 2) picked here is the model
        // whose id and name later reach lead/add as 10102 and its 45 TFSI name.
        form.findViewById(R.id.car_layout).performClick();
        Activity models = started(null);
        RecyclerView list = models.findViewById(R.id.choose_model_recycler_view);
        layOut(list);
        list.getChildAt(2).performClick();
        idle(500);
        assertTrue(models.isFinishing());
        assertEquals("101", lastRequest("lead/GetModelsInPseries").fields.get("psid"));
        assertTrue(texts(form.getWindow().getDecorView()).contains("2024款 45 TFSI 臻选动感型"));

        // The code field stays hidden until a full number is typed; typing 13900139000 sends
        // lead/isSendCode, and that answer shows the field.
        assertEquals(View.GONE, form.findViewById(R.id.code_layout).getVisibility());
        type(form, R.id.phone_et, "13900139000");
        idle(1000);
        assertEquals("13900139000", lastRequest("lead/isSendCode").fields.get("phone"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.code_layout).getVisibility());

        // Asking for a code first sends login/getNewVerify with the phone under "name", then opens
        // the captcha page that solveCaptcha answers.
        form.findViewById(R.id.get_code_tv).performClick();
        idle(1500);
        assertEquals("13900139000", lastRequest("login/getNewVerify").fields.get("name"));
        solveCaptcha(ask);
        Map<String, String> sent = lastRequest("lead/sendCode").fields;
        assertEquals("13900139000", sent.get("phone"));
        // The sessionid "nc-session" is the value solveCaptcha's page answer puts in the result,
        // so this shows the captcha result reaching lead/sendCode.
        assertEquals("nc-session", sent.get("sessionid"));
        assertEquals("验证码已发送", lastToast());

        type(form, R.id.code_et, "246810");
        form.findViewById(R.id.submit_tv).performClick();
        idle(1500);
        Map<String, String> lead = lastRequest("lead/add").fields;
        assertEquals("13900139000", lead.get("mobile"));
        assertEquals("246810", lead.get("code"));
        // http_refer "pseries" comes from opening the form through fromPseriesPage.
        assertEquals("pseries", lead.get("http_refer"));
        assertEquals("10102", lead.get("mid"));
        assertEquals("2024款 45 TFSI 臻选动感型", lead.get("mname"));
        assertEquals("501", lead.get("uid"));
        assertEquals("4", lead.get("service_num"));
        assertEquals("询价成功", lastToast());
        // After a successful submit the latest dialog is a new success dialog, not the form.
        List<String> success = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        print("Ask price, success", success);
        assertTrue(success.toString(), success.contains("奥迪Q5L"));
    }

    @Test
    public void theAskFormChecksPhoneAndCodeAndShowsARefusal() throws Exception {
        consent();
        AskPriceActivityActionStartUtils.fromPseriesPage("101");
        AskPriceActivity ask = (AskPriceActivity) started(null);
        Dialog form = ShadowDialog.getLatestDialog();
        // Kept so assertSame can later show that the local checks sent no new lead/add request.
        ApiStandIn.Request before = lastRequest("lead/add");

        // A ten-digit number is rejected on the spot with a toast, before any request.
        type(form, R.id.phone_et, "1390013900");
        form.findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        type(form, R.id.phone_et, "13900139000");
        idle(1000);
        form.findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入验证码", lastToast());
        // The same recorded object means neither refused submit reached the server.
        assertSame(before, lastRequest("lead/add"));

        // The code 000000 is sent and refused by the server: the form stays open and the activity
        // keeps running so the user can retry.
        type(form, R.id.code_et, "000000");
        form.findViewById(R.id.submit_tv).performClick();
        idle(1500);
        assertEquals("验证码错误", lastToast());
        assertTrue(form.isShowing());
        assertFalse(ask.isFinishing());

        // For 13800138000 the isSendCode answer keeps the code field hidden, so the lead goes out
        // without a "code" key.
        type(form, R.id.phone_et, "13800138000");
        idle(1000);
        assertEquals(View.GONE, form.findViewById(R.id.code_layout).getVisibility());
        form.findViewById(R.id.submit_tv).performClick();
        idle(1500);
        assertEquals("13800138000", lastRequest("lead/add").fields.get("mobile"));
        assertFalse(lastRequest("lead/add").fields.containsKey("code"));
        assertEquals("询价成功", lastToast());
    }

    @Test
    public void askingADealerOfTheSeriesOffersItsOwnModels() throws Exception {
        consent();
        // as the series page's dealer tab (ChooseShopFragment) opens it for dealer 501
        AskPriceActivityActionStartUtils.fromPseriesShopPage("101", "501");
        started(null);
        Dialog form = ShadowDialog.getLatestDialog();
        // Opened for one dealer, the form marks its requests with content_card "pseries_shop".
        assertEquals("pseries_shop", lastRequest("lead/getModelBase").fields.get("content_card"));
        form.findViewById(R.id.car_layout).performClick();
        Activity models = started(null);
        // The model list for a dealer is read from lead/getPrivateModes with the dealer's uid, not
        // from the series list.
        assertEquals("501", lastRequest("lead/getPrivateModes").fields.get("uid"));
        RecyclerView list = models.findViewById(R.id.choose_model_recycler_view);
        layOut(list);
        assertTrue(texts(list).contains("34.28万"));
        list.getChildAt(2).performClick();
        idle(500);

        type(form, R.id.phone_et, "13800138000");
        idle(1000);
        form.findViewById(R.id.submit_tv).performClick();
        idle(1500);
        Map<String, String> lead = lastRequest("lead/add").fields;
        assertEquals("pseries_shop", lead.get("http_refer"));
        assertEquals("10102", lead.get("mid"));
        // The price the dealer row shows as 34.28万 is sent bare, as "34.28".
        assertEquals("34.28", lead.get("price"));
        assertEquals("501", lead.get("uid"));
        // Unlike the general ask of the first test, this dealer lead carries no service_num.
        assertFalse(lead.containsKey("service_num"));
    }

    @Test
    public void askingOneDealerSendsTheClueForItsQuote() throws Exception {
        consent();
        login("token-701", "701");
        // the login screens keep the user's number and nickname
        SPEncryptUtils.getInstance("USER").put("USER_PHONE", "13900139000");
        SPEncryptUtils.getInstance("USER").put("USER_AUTHOR_NICK_NAME", "车友小王");
        // as the series page's quote list (ChooseQuoteFragment) opens it for a dealer's quote
        ARouter.getInstance().build("/dialog/short_video_bao_jia_mesift")
                .withSerializable("quoteId", "5101").withSerializable("psid", "101")
                .withSerializable("buid", "601").withString("refer", "pseries_broker_quote")
                .navigation();
        Activity ask = started(null);
        idle(1000);
        Dialog form = ShadowDialog.getLatestDialog();
        List<String> shown = texts(form.getWindow().getDecorView());
        print("Ask one dealer", shown);
        assertEquals("5101", lastRequest("quote/simpleDetail").fields.get("id"));
        assertTrue(shown.toString(), shown.contains("2024款 40 TFSI 时尚动感型") && shown.contains("13900139000"));
        // The stored number is checked with soLead/isSendCode as soon as the form opens, without
        // typing.
        assertEquals("13900139000", lastRequest("soLead/isSendCode").fields.get("phone"));

        form.findViewById(R.id.get_code_tv).performClick();
        idle(1500);
        solveCaptcha(ask);
        // The captcha's sig "nc-sig" is passed on to soLead/sendCode.
        assertEquals("nc-sig", lastRequest("soLead/sendCode").fields.get("sig"));
        type(form, R.id.code_et, "135790");
        form.findViewById(R.id.submit_tv).performClick();
        idle(1500);
        Map<String, String> clue = lastRequest("soLead/soClue").fields;
        assertEquals("13900139000", clue.get("mobile"));
        assertEquals("135790", clue.get("code"));
        assertEquals("5101", clue.get("about_id"));
        assertEquals("601", clue.get("buid"));
        // The model id 10101 comes from the quote's detail, not from a model choice as in the
        // series flow.
        assertEquals("10101", clue.get("mid"));
        assertEquals("pseries_broker_quote", clue.get("http_refer"));
        assertEquals("车友小王", clue.get("called_name"));
        assertEquals("询价成功", lastToast());
    }

    @Test
    public void askingAnImportCarsPriceThenCallingARecommendedDealer() throws Exception {
        consent();
        // as the parallel-import series page (ImportDetailActivity, "询底价") opens it
        ARouter.getInstance().build("/dialog/import_car_bao_jia").withInt("type", 2)
                .withString("leadPic", "").withString("psid", "401").withString("psName", "丰田埃尔法")
                .withString("price", "85-120").navigation();
        Activity ask = started(null);
        Dialog form = ShadowDialog.getLatestDialog();
        List<String> shown = texts(form.getWindow().getDecorView());
        print("Ask import price", shown);
        assertTrue(shown.toString(), shown.contains("丰田埃尔法") && shown.contains("报价：85-120万"));
        // Submit stays disabled until a phone number is typed.
        assertFalse(form.findViewById(R.id.submit_tv).isEnabled());

        type(form, R.id.phone_et, "13800138000");
        idle(1000);
        form.findViewById(R.id.submit_tv).performClick();
        idle(1500);
        Map<String, String> lead = lastRequest("lead/add").fields;
        // The import car lead is sent with the series id 401 and the same "pseries" refer as the
        // series page.
        assertEquals("pseries", lead.get("http_refer"));
        assertEquals("401", lead.get("psid"));
        assertEquals("13800138000", lead.get("mobile"));

        Dialog success = ShadowDialog.getLatestDialog();
        RecyclerView cars = success.findViewById(R.id.ask_price_suc_recycler_view);
        layOut(cars);
        assertTrue(texts(cars).contains("30.58万"));
        // The first recommended dealer's call button starts a dial intent for its number.
        cars.getChildAt(0).findViewById(R.id.call_phone_tv).performClick();
        Intent dial = shadowOf(ask).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-60001111", dial.getDataString());
    }

    @Test
    public void askingOneDealerAboutAQuoteThatIsGoneClosesWithANotice() throws Exception {
        consent();
        // a quote the server no longer has: its detail comes back without data
        ARouter.getInstance().build("/dialog/short_video_bao_jia_mesift")
                .withSerializable("quoteId", "5199").withSerializable("psid", "101")
                .withSerializable("buid", "601").withString("refer", "pseries_broker_quote")
                .navigation();
        Activity ask = started(null);
        idle(1000);
        assertEquals("5199", lastRequest("quote/simpleDetail").fields.get("id"));
        // When the quote detail comes back without data, the form closes with this notice and
        // finishes its activity.
        assertEquals("该车源不支持询价", lastToast());
        assertTrue(ask.isFinishing());
    }

    @Test
    public void callingAndConsultingAStore() throws Exception {
        consent();
        login("token-701", "701");
        SPEncryptUtils.getInstance("USER").put("USER_PHONE", "13900139000");
        // as the nearby list opens a member dealer's store
        ARouter.getInstance().build("/online/store/home").withString("uid", "501").navigation();
        Activity store = started(null);
        idle(1500);
        store.findViewById(R.id.phone_iv).performClick();
        idle(1000);
        // Tapping the store's phone icon records a phone lead of type "20" before offering the
        // numbers.
        assertEquals("20", lastRequest("tool/addPhoneLead").fields.get("type"));
        RecyclerView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        layOut(numbers);
        // clickText climbs from the number's text to the view that takes the click, which starts
        // the dial intent.
        clickText(numbers, "400-600-5010");
        assertEquals("tel:400-600-5010", shadowOf(store).getNextStartedActivity().getDataString());

        store.findViewById(R.id.call_phone_btn).performClick();
        idle(500);
        View popup = store.findViewById(R.id.edit_phone).getRootView();
        print("Store, consult", texts(popup));
        // The consult popup is prefilled with the stored USER_PHONE.
        assertEquals("13900139000", ((TextView) store.findViewById(R.id.edit_phone)).getText().toString());
        ((EditText) store.findViewById(R.id.edit_phone)).setText("1390013900");
        store.findViewById(R.id.tv_ask).performClick();
        // A ten-digit number is refused with a toast before any clue is sent.
        assertEquals("请输入正确的手机号码", lastToast());
        idle(1100);
        ((EditText) store.findViewById(R.id.edit_phone)).setText("13900139001");
        store.findViewById(R.id.tv_ask).performClick();
        idle(1500);
        Map<String, String> clue = lastRequest("soLead/soClue").fields;
        // The store's uid 501 is sent as buid of the consult clue.
        assertEquals("501", clue.get("buid"));
        assertEquals("13900139001", clue.get("mobile"));
        assertEquals("操作成功", lastToast());
    }

    @Test
    public void nearbyDealersWithoutLocationAndFilteredByBrand() throws Exception {
        consent();
        NearbyDistributorActivity nearby = open("/nearby/distributor", null);
        // With location refused the screen warns and still asks for dealers, sending lng "0" to
        // area/SetPll.
        refuseLocation(nearby);
        idle(1500);
        assertEquals("定位权限未开启，请前往设置打开～", lastToast());
        assertEquals("0", lastRequest("area/SetPll").fields.get("lng"));
        // The RecyclerView sits inside a custom list view, so it is found by type.
        RecyclerView list = find(nearby.findViewById(R.id.mBoCaiRecyclerView), RecyclerView.class);
        layOut(list);
        print("Nearby", texts(nearby));
        assertTrue(texts(list).containsAll(Arrays.asList("北京奥迪中心", "上海宝马4S店")));

        // Picking the brand in the filter screen sends pbid "1" with the next
        // priceReduce/NearbyShop request.
        pickFor(nearby, R.id.fl_tag_brand, "奥迪");
        layOut(list);
        assertEquals("1", lastRequest("priceReduce/NearbyShop").fields.get("pbid"));
        assertTrue(texts(nearby).contains("奥迪"));
        // One row is left, and its texts in order are name, area and brand.
        assertEquals(Arrays.asList("北京奥迪中心", "北京市朝阳区", "奥迪"), texts(list));
        // The member dealer's row opens its online store with uid 501.
        list.getChildAt(0).performClick();
        Intent member = shadowOf(nearby).getNextStartedActivity();
        assertEquals("com.mirifen.app.onlineStore.ui.OnlineStoreHomePageActivity", member.getComponent().getClassName());
        assertEquals("501", member.getStringExtra("uid"));

        // The area filter is added on top of the brand: the request carries both proid 310000 and
        // pbid 1, and no dealer matches both.
        pickFor(nearby, R.id.fl_tag_area, "上海");
        layOut(list);
        Map<String, String> sent = lastRequest("priceReduce/NearbyShop").fields;
        assertEquals("310000", sent.get("proid"));
        assertEquals("1", sent.get("pbid"));
        assertTrue(texts(list).isEmpty());
        print("Nearby, Shanghai and Audi", texts(nearby));
    }

    @Test
    public void storeLocationWithoutAFixStillOffersNavigation() throws Exception {
        consent();
        // as the online store's info tab (StoreInfoFragment) opens it
        Bundle store = new Bundle();
        store.putString("shopName", "北京奥迪中心");
        store.putString("address", "北京市朝阳区");
        // "116.48,39.99" is longitude then latitude, as the navigation URL later shows lat=39.99
        // and lon=116.48.
        store.putString("location", "116.48,39.99");
        Activity location = open("/index/location", store);
        print("Location", texts(location));
        assertTrue(texts(location).containsAll(Arrays.asList("北京奥迪中心", "北京市朝阳区")));
        // Installing the AMap package makes the navigation popup offer it.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(location.getPackageManager()).installPackage(amap);

        location.findViewById(R.id.iv_navigation).performClick();
        refuseLocation(location);
        assertEquals("权限未开启，请前往设置打开～", lastToast());
        View popup = location.findViewById(R.id.gaodeLayout);
        print("Navigation", texts(popup.getRootView()));
        // The Baidu option stays hidden because no Baidu map package is installed here.
        assertEquals(View.GONE, location.findViewById(R.id.baiduLayout).getVisibility());
        // Tapping the AMap row starts an intent aimed at that package with the store's
        // coordinates.
        popup.performClick();
        Intent navigate = shadowOf(location).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        assertTrue(navigate.getDataString(), navigate.getDataString().contains("&lat=39.99&lon=116.48&"));
    }

    @Test
    public void storeLocationWithoutALatitudeStillOpens() throws Exception {
        consent();
        Bundle store = new Bundle();
        store.putString("shopName", "北京奥迪中心");
        // A location with no latitude after the comma must not make the screen finish or fail.
        store.putString("location", "116.48,");
        Activity location = open("/index/location", store);
        assertFalse(location.isFinishing());
    }

    @Test
    public void storePhotosAndDeliveryMomentsPlayAVideo() throws Exception {
        consent();
        // as the dealer page's photo card (HomePageForShopAdapter) opens the delivery moments
        Bundle shop = new Bundle();
        shop.putString("uid", "501");
        // type 2 opens the pager on its second page (index 1), the delivery moments, and asks
        // dealerShow/getShopHeadImgs with type "2".
        shop.putInt("type", 2);
        Activity photos = open("/shopandgivecar/photo", shop);
        idle(1000);
        print("Photos", texts(photos));
        ViewPager pager = photos.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", lastRequest("dealerShow/getShopHeadImgs").fields.get("type"));
        RecyclerView delivery = grid(pager, 1);
        assertEquals(3, delivery.getAdapter().getItemCount());

        // Tapping the first delivery item opens the player, which prepares the item's video URL.
        delivery.getChildAt(0).findViewById(R.id.iv_img).performClick();
        started(null);
        // The last prepared source is the one this tap played.
        AliyunLocalSource played = (AliyunLocalSource) AliyunVodPlayer.getPreparedSources()
                .get(AliyunVodPlayer.getPreparedSources().size() - 1);
        assertEquals("https://video.example/shop/501/delivery.mp4", played.getSource());

        // Moving to the first page loads the store photos with type "1".
        pager.setCurrentItem(0);
        idle(1000);
        assertEquals("1", lastRequest("dealerShow/getShopHeadImgs").fields.get("type"));
        assertEquals(3, grid(pager, 0).getAdapter().getItemCount());

        // the online store's copy (HomePageAdapter) reads the exhibition hall
        shop.putInt("onlineStore", 1);
        Activity store = open("/shopandgivecar/photo", shop);
        idle(1000);
        assertEquals("501", lastRequest("brokerShop/exhibitionHall").fields.get("brokerBuid"));
        assertEquals(2, grid(store.findViewById(R.id.view_pager), 1).getAdapter().getItemCount());
    }

    /** The photo grid of one page of the store photo pager, laid out. */
    private static RecyclerView grid(ViewPager pager, int page) {
        // The adapter keeps the fragment created for each page; the grid is laid out so its rows
        // exist as children.
        Fragment shown = ((ShopHeadAndGiveCarPhotoPagerAdapter) pager.getAdapter()).getRegisteredFragment(page);
        RecyclerView grid = shown.getView().findViewById(R.id.photo_recycler_View);
        layOut(grid);
        return grid;
    }


    /** Opens a filter screen from the given tab, picks the row with the text and returns its result. */
    private static void pickFor(Activity from, int tab, String row) throws Exception {
        from.findViewById(tab).performClick();
        // The app starts the filter screen for a result; Robolectric records the intent without
        // starting it.
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        // The filter activity is built from the class named in the intent, so one helper serves
        // the brand and area filters.
        Activity filter = Robolectric.buildActivity(Class.forName(pick.getComponent().getClassName())
                .asSubclass(Activity.class), pick).setup().get();
        idle(1000);
        RecyclerView rows = find(filter.findViewById(R.id.indexableLayout), RecyclerView.class);
        layOut(rows);
        clickText(rows, row);
        // Picking a row sets the result and finishes the filter screen.
        assertTrue(filter.isFinishing());
        // The filter's result code and intent are handed back to the screen that asked, as the
        // system would.
        shadowOf(from).receiveResult(pick, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idle(1500);
    }

    private static void clickText(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View withText(View view, String text) {
        // Depth-first, in child order, so the first matching view wins; contentEquals compares the
        // CharSequence without converting it; null means no view shows the text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user refuses the system's location request (AMap gets no fix here). */
    private static void refuseLocation(Activity activity) throws InterruptedException {
        // The first idle lets the screen make its permission request before it is read.
        idle(300);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // One DENIED entry per requested permission, so the result arrays have equal lengths.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The activity's callback is called directly, as the system would call it after a refusal.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        idle(300);
    }

    /**
     * The captcha page [/my/safetyweb] opens for a result; its page answers through the bridge
     * handler "setYzForApp", and the result goes back to the asking screen.
     */
    private static void solveCaptcha(Activity asking) throws Exception {
        // The captcha page was started for a result from the asking screen; its intent is taken to
        // build the page here.
        Intent captcha = shadowOf(asking).getNextStartedActivityForResult().intent;
        SafetyWebActivity web = Robolectric.buildActivity(SafetyWebActivity.class, captcha).setup().get();
        WebView page = find(web.getWindow().getDecorView(), WebView.class);
        // The page's bridge is the JavaScript interface registered as "WVJBInterface".
        WVJBWebView.JavascriptBridge bridge = (WVJBWebView.JavascriptBridge) shadowOf(page).getJavascriptInterface("WVJBInterface");
        String answer = new JSONObject().put("token", "nc-token-1").put("sessionid", "nc-session").put("sig", "nc-sig").toString();
        // The answer goes in "data" as a JSON string inside the message, not as a nested object.
        bridge.notice(new JSONObject().put("handlerName", "setYzForApp").put("data", answer).toString());
        idle(300);
        // Handling the answer sets the page's result and finishes it.
        assertTrue(web.isFinishing());
        // The result is passed back so the asking screen goes on to send the code.
        shadowOf(asking).receiveResult(captcha, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        idle(1500);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked first, so a root of the wanted type is returned; otherwise a
        // depth-first search returns the first match or null.
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * setText runs the field's text watchers as typing would, which is how the form reacts to a
     * phone number.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** The text of the last toast (BaseToast and utilcode's ToastUtils show it in a custom view). */
    private static String lastToast() {
        // null when no toast has been shown.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView text = find(toast.getView(), TextView.class);
        // The custom toast view's first TextView holds the text; when there is none the shadow's
        // text of the latest toast is used.
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** D1 rule: the private form for several models lets the user choose one of the dealer's models. */
    @Test
    public void privateFormForSeveralModelsOpensTheModelChoice() throws Exception {
        consent();
        // A bare activity hosts the dialog, so only the dialog's own behaviour is exercised.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.mirifen.app.view.dialog.AskPriceDialog form = new com.mirifen.app.view.dialog.AskPriceDialog(host,
                com.mirifen.app.view.dialog.AskPriceDialog.PRIVATE_ORDER_CHECK_01);
        form.show();
        // Gson's fromJson reads this lenient JSON with unquoted names and single quotes; the data
        // is set after show.
        form.setData(new com.google.gson.Gson().fromJson("{uid:'501',psid:'101',psname:'奥迪A4L'}",
                com.mirifen.app.bean.AdvisoryBean.class));
        form.findViewById(R.id.car_layout).performClick();
        Activity models = started(null);
        // For this form type the car row opens the private-order model chooser, which asks
        // lead/getPrivateModes with the dealer's uid.
        assertTrue(models instanceof com.mirifen.app.activity.askprice.AskPricePrivateOrderChooseModelActivity);
        assertEquals("501", lastRequest("lead/getPrivateModes").fields.get("uid"));
    }
}
