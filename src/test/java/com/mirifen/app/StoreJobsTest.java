/*
 * Drives the store, dealer, activity and coupon screens under Robolectric, the way a user would.
 * Each test opens a screen by route path with a bundle of string extras. It lays the screen out to
 * read its visible texts, taps rows, texts or views, and checks the last request the app sent to
 * each endpoint along with any toast. Screens the app starts are taken with started(), so the next
 * step works on the new screen. The helpers at the bottom find views by their exact text, climb to
 * the view that takes the tap, call the web page's native bridge and answer the photo picker.
 */
package com.mirifen.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.onlineStore.ui.CouponCodeActivity;
import com.mirifen.app.onlineStore.ui.CouponPreviewActivity;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.standin.ApiStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dealer, store and coupon jobs: online store (D6), dealer page (D7), salesperson page (D8),
 * dealer activities and sign-up (D11), my coupons and cash-back (T1), claiming a dealer coupon
 * (T2) and receiving a store coupon (T3).
 */
public class StoreJobsTest extends AppTest {

    @Test
    public void onlineStoreShowsTheStoreItsTabsAndFollows() throws Exception {
        // Most tests call consent() before anything else; login() comes next only where the screen
        // needs a user, and a test without it sends an empty token.
        consent();
        login("tok701", "701");
        // The uid extra reaches the store request as brokerBuid, and each tab and tap below is
        // followed by idle() so its answer can arrive before the screen is read.
        Activity store = open("/online/store/home", extras("uid", "501"));
        List<String> home = shown(store);
        print("Online store", home);
        assertEquals("501", lastRequest("brokerShop/index").fields.get("brokerBuid"));
        assertTrue(home.toString(), home.contains("北京奥迪中心") && home.contains("北京市朝阳区"));

        // Tapping follow sends the store's uid as buid, and the button text only changes once the
        // answer has come back.
        store.findViewById(R.id.atted_tv).performClick();
        idle(1500);
        assertEquals("501", lastRequest("attention/AttShop").fields.get("buid"));
        assertEquals("已关注", ((TextView) store.findViewById(R.id.atted_tv)).getText().toString());

        // Each tab button loads its own list: quotes go to quoteList with the same brokerBuid, and
        // moments load their own rows.
        store.findViewById(R.id.quoted_price_radio).performClick();
        idle(1500);
        List<String> quotes = shown(store);
        print("Online store, quotes", quotes);
        assertEquals("501", lastRequest("brokerShop/quoteList").fields.get("brokerBuid"));
        assertTrue(quotes.toString(), quotes.contains("奥迪Q5L") && quotes.contains("优惠30000元"));

        store.findViewById(R.id.shop_dynamic_radio).performClick();
        idle(1500);
        List<String> moments = shown(store);
        print("Online store, moments", moments);
        assertTrue(moments.toString(), moments.contains("奥迪A4L到店实拍"));
        clickRow(store, "奥迪A4L到店实拍");
        Activity video = started(store);
        assertEquals("DynamicVideoActivity", video.getClass().getSimpleName());
        List<String> playing = shown(video);
        print("Store video", playing);
        // The video id 951 is not passed by the test; it comes from the moment row returned by the
        // store's request.
        assertEquals("951", lastRequest("cardVideo/detail").fields.get("vid"));
        assertTrue(playing.toString(), playing.contains("@北京奥迪中心"));

        store.findViewById(R.id.store_radio).performClick();
        idle(500);
        assertTrue(shown(store).contains("门店介绍"));
    }

    @Test
    public void storeQuotesFilteredBySeriesReturnToAllBrands() throws Exception {
        consent();
        Activity store = open("/online/store/home", extras("uid", "501"));
        store.findViewById(R.id.quoted_price_radio).performClick();
        idle(1500);
        shown(store);
        // The filter opens a brand picker. Tapping a brand loads that brand's series into the same
        // picker, and tapping a series reloads the quotes with its psid.
        store.findViewById(R.id.mTextViewFilter1).performClick();
        Activity picker = started(null);
        clickRow(picker, "奥迪");
        idle(1500);
        List<String> series = shown(picker);
        print("Store quote filter, series", series);
        assertTrue(series.toString(), series.contains("奥迪A4L") && series.contains("奥迪Q5L"));
        clickRow(picker, "奥迪A4L");
        idle(1500);
        assertEquals("101", lastRequest("brokerShop/quoteList").fields.get("psid"));

        // Reopening the filter and pressing its all button sends an empty psid, which lifts the
        // series filter.
        store.findViewById(R.id.mTextViewFilter1).performClick();
        started(null).findViewById(R.id.all).performClick();
        idle(1500);
        assertEquals("", lastRequest("brokerShop/quoteList").fields.get("psid"));
    }

    @Test
    public void storeVideoFollowLeavesTheLikeAlone() throws Exception {
        consent();
        login("tok701", "701");
        Activity video = open("/online/video", extras("id", "951", "buid", "501", "url", ""));
        shown(video);
        video.findViewById(R.id.add_att_iv).performClick();
        idle(1500);
        // The video screen sends the store id as uid, where the store page sent it as buid.
        assertEquals("501", lastRequest("attention/AttShop").fields.get("uid"));
        video.findViewById(R.id.tv_like).performClick();
        idle(1000);
        // After following, a like tap still sends like=true, so following does not change the
        // like.
        assertEquals("true", lastRequest("cardVideo/liked").fields.get("like"));
    }

    @Test
    public void deliveryPhotosShowTheCarAndItsStore() throws Exception {
        consent();
        Activity photos = open("/online/carphototwo", extras("posterId", "961"));
        List<String> shown = shown(photos);
        print("Delivery photos", shown);
        assertEquals("961", lastRequest("brokerShop/getDeliveryCarDetail").fields.get("posterId"));
        assertTrue(shown.toString(), shown.contains("恭喜王先生喜提奥迪A4L") && shown.contains("到店价 29.18万"));
        // The store shown on the delivery page is looked up afterwards by brokerBuid 501, a value
        // taken from the delivery detail and not from the extras.
        assertEquals("501", lastRequest("brokerShop/index").fields.get("brokerBuid"));
    }

    @Test
    public void deliveryPhotosWithoutACardIgnoreATapOnTheCar() throws Exception {
        consent();
        Activity photos = open("/online/carphototwo", extras("posterId", "962"));
        assertTrue(shown(photos).contains("奥迪Q5L"));
        // Screens started while the page opened are cleared, so the null check below only sees
        // what the car tap starts.
        shadowOf(photos).clearNextStartedActivities();
        photos.findViewById(R.id.rlCarView).performClick();
        idle(300);
        assertNull(shadowOf(photos).getNextStartedActivity());
    }

    @Test
    public void dealerPageShowsTheDealerAndFiltersItsQuotesByBrand() throws Exception {
        consent();
        // The dealer page sends its uid to dealerShow/index, where the online store used
        // brokerShop/index.
        Activity dealer = open("/baojia/business", extras("uid", "501"));
        List<String> home = shown(dealer);
        print("Dealer page", home);
        assertEquals("501", lastRequest("dealerShow/index").fields.get("uid"));
        assertTrue(home.toString(), home.contains("北京奥迪中心") && home.contains("北京市朝阳区"));

        dealer.findViewById(R.id.quoted_price_radio).performClick();
        idle(1500);
        List<String> quotes = shown(dealer);
        print("Dealer page, quotes", quotes);
        assertTrue(quotes.toString(), quotes.contains("奥迪Q5L 2024款 40 TFSI 豪华动感型"));

        dealer.findViewById(R.id.mTextViewFilter1).performClick();
        Activity brands = started(dealer);
        print("Brand filter", shown(brands));
        clickRow(brands, "奥迪");
        idle(1500);
        // The brand row sends pbid 1 to load its series; picking a series then finishes the picker
        // and reloads the dealer's car list with psid 101.
        assertEquals("1", lastRequest("dealer/pseries").fields.get("pbid"));
        List<String> series = shown(brands);
        print("Brand filter, series", series);
        assertTrue(series.toString(), series.contains("奥迪Q5L"));
        clickRow(brands, "奥迪A4L");
        idle(1500);
        assertTrue(brands.isFinishing());
        assertEquals("101", lastRequest("dealerShow/carList").fields.get("psid"));
    }

    @Test
    public void salespersonPageShowsTheSeller() throws Exception {
        consent();
        Activity sale = open("/baojia/sale", extras("uid", "501", "sellerId", "601", "indexType", "home"));
        List<String> home = shown(sale);
        print("Salesperson page", home);
        // The sellerId extra is sent as smid.
        assertEquals("601", lastRequest("dealerShow/index").fields.get("smid"));
        assertTrue(home.toString(), home.contains("张伟") && home.contains("销售顾问"));
    }

    @Test
    public void dealerActivitiesListOpensAnActivityToSignUpFor() throws Exception {
        consent();
        Activity list = open("/index/exercise_list", extras("uid", "501", "smid", ""));
        List<String> shown = shown(list);
        print("Dealer activities", shown);
        assertEquals("501", lastRequest("brokerArticle/articleList").fields.get("brokerBuid"));
        assertTrue(shown.toString(), shown.contains("奥迪A4L五月到店礼"));

        clickRow(list, "奥迪A4L五月到店礼");
        Activity page = started(list);
        assertEquals("ActivityWebViewActivity", page.getClass().getSimpleName());
        // Stands in for the page's script calling its toBaoMing handler; the aid and phone sent at
        // sign-up come from this data, and only the name is typed.
        pageCalls(page, "toBaoMing", "{\"aid\":\"1101\",\"phone\":\"13800000000\"}");
        // The sign-up form is searched for in the page's own decor view.
        View popup = page.getWindow().getDecorView();
        ((TextView) popup.findViewById(R.id.name_et)).setText("王小明");
        popup.findViewById(R.id.submit_tv).performClick();
        idle(1500);
        ApiStandIn.Request signUp = lastRequest("dealer/signUp");
        assertEquals("1101", signUp.fields.get("aid"));
        assertEquals("王小明", signUp.fields.get("name"));
        assertEquals("13800000000", signUp.fields.get("phone"));
        assertEquals("报名成功~", toast());
    }

    @Test
    public void hotAndJoinedActivitiesList() throws Exception {
        consent();
        // The hot activities list loads without a login; the joined list is opened only after one.
        Activity hot = open("/my/hotactivity", extras("buid", "501"));
        List<String> shown = shown(hot);
        print("Hot activities", shown);
        assertEquals("501", lastRequest("brokerShop/hotActivityList").fields.get("brokerBuid"));
        assertTrue(shown.toString(), shown.contains("奥迪Q5L试驾会"));

        login("tok701", "701");
        Activity joined = open("/index/my/join/activity", null);
        shown = shown(joined);
        print("My activities", shown);
        assertTrue(shown.toString(), shown.contains("奥迪A4L五月到店礼") && shown.contains("北京奥迪中心"));
    }

    @Test
    public void myCouponsOpenAVoucherToCashAndACodeToShow() throws Exception {
        consent();
        login("tok701", "701");
        Activity list = open("/ticket/list", null);
        List<String> tickets = shown(list);
        print("My coupons", tickets);
        // The coupon list asks for page 1 first.
        assertEquals("1", lastRequest("myAllCoupon/getCouponList").fields.get("page"));
        assertTrue(tickets.toString(), tickets.contains("奥迪A4L购车代金券") && tickets.contains("比亚迪汉购车返现"));

        // A store coupon row opens its code screen, fetched by the coupon id 1302 that the row
        // carries.
        clickRow(list, "北京奥迪中心到店券");
        Activity code = started(list);
        List<String> codeShown = shown(code);
        print("Coupon code", codeShown);
        assertEquals("1302", lastRequest("coupon/getCouponCodeInfo").fields.get("coupon_id"));
        assertTrue(codeShown.toString(), codeShown.contains("券号  YL20240501"));

        // The voucher row opens a cash-out form. Its filled-in card number and bank are sent as
        // typed, and the success text shows on the screen rather than as a toast.
        clickRow(list, "奥迪A4L购车代金券");
        Activity detail = started(list);
        print("Voucher", shown(detail));
        ((TextView) detail.findViewById(R.id.user_name_edit)).setText("王小明");
        ((TextView) detail.findViewById(R.id.car_num_edit)).setText("6222020200112233445");
        ((TextView) detail.findViewById(R.id.bank_name_edit)).setText("工商银行");
        detail.findViewById(R.id.submit_btn).performClick();
        idle(1500);
        ApiStandIn.Request cash = lastRequest("myTicket/withdrawal");
        assertEquals("1401", cash.fields.get("ticket_id"));
        assertEquals("6222020200112233445", cash.fields.get("card_number"));
        assertEquals("工商银行", cash.fields.get("bank_name"));
        assertTrue(texts(detail).contains("提现申请成功"));
    }

    @Test
    public void aTypedCardNumberStaysWhenItsFieldIsFocusedAgain() throws Exception {
        consent();
        login("tok701", "701");
        Activity list = open("/ticket/list", null);
        shown(list);
        clickRow(list, "奥迪A4L购车代金券");
        Activity detail = started(list);
        shown(detail);
        TextView card = detail.findViewById(R.id.car_num_edit);
        card.requestFocus();
        card.setText("6222020200112233445");
        detail.findViewById(R.id.bank_name_edit).requestFocus();
        card.requestFocus();
        // Leaving the field and focusing it again groups the digits in fours: 19 digits make four
        // groups of four and a last group of three, and none are dropped.
        assertEquals("6222 0202 0011 2233 445", card.getText().toString());
    }

    @Test
    public void cashBackIsCheckedThenWithdrawn() throws Exception {
        consent();
        login("tok701", "701");
        Activity list = open("/ticket/list", null);
        shown(list);
        clickRow(list, "比亚迪汉购车返现");
        idle(1000);
        // A cash-back row is checked with checkCoupon, using coupons_id 1403, before the withdraw
        // screen starts.
        assertEquals("1403", lastRequest("myChCoupon/checkCoupon").fields.get("coupons_id"));
        Activity withdraw = started(list);
        List<String> shown = shown(withdraw);
        print("Withdraw", shown);
        assertTrue(shown.toString(), shown.contains("上海宝马4S店") && shown.contains("1200元"));

        withdraw.findViewById(R.id.id_submit).performClick();
        idle(500);
        // Submitting the empty form gives the buyer-name prompt.
        assertEquals("请填写购车人姓名!", toast());
        ((TextView) withdraw.findViewById(R.id.id_name)).setText("王小明");
        ((TextView) withdraw.findViewById(R.id.id_idnum)).setText("110101199001011234");
        ((TextView) withdraw.findViewById(R.id.id_bank)).setText("6222020200112233445");
        idle(1100);
        withdraw.findViewById(R.id.id_submit).performClick();
        idle(1500);
        ApiStandIn.Request cash = lastRequest("myChCoupon/withdrawal");
        assertEquals("1403", cash.fields.get("coupons_id"));
        assertEquals("110101199001011234", cash.fields.get("idcard_number"));
        // A successful withdrawal opens a status screen from the withdraw screen, showing the
        // pending state and the buyer's name.
        Activity done = started(withdraw);
        List<String> status = shown(done);
        print("Withdrawal detail", status);
        assertTrue(status.toString(), status.contains("提现中!") && status.contains("王小明"));
    }

    @Test
    public void cashBackVoucherTakesInvoiceAndLicencePhotos() throws Exception {
        consent();
        login("tok701", "701");
        // Grants in advance the camera and storage permissions that taking or choosing a photo may
        // ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity list = open("/ticket/list", null);
        shown(list);
        clickRow(list, "宝马3系购车返现券");
        FragmentActivity detail = (FragmentActivity) started(list);
        assertEquals("1404", lastRequest("myTicket/withdrawalInfo").fields.get("ticket_id"));
        assertTrue(shown(detail).contains("1500元"));
        ((TextView) detail.findViewById(R.id.user_name_edit)).setText("王小明");
        ((TextView) detail.findViewById(R.id.car_num_edit)).setText("6222020200112233445");
        ((TextView) detail.findViewById(R.id.bank_name_edit)).setText("工商银行");
        ((TextView) detail.findViewById(R.id.phone_edit)).setText("13800001111");
        detail.findViewById(R.id.submit_btn).performClick();
        // With every text filled in but no invoice photo, submitting stops at the invoice-photo
        // prompt.
        assertEquals("请上传购车发票照片", toast());

        // leaving with unsaved input asks first
        detail.onBackPressed();
        idle(300);
        // Going back with unsaved input shows a confirmation instead of closing; pressing cancel
        // keeps the form.
        assertTrue(texts(detail).contains("返回后已填写的信息将不会保存确定返回吗？"));
        assertFalse(detail.isFinishing());
        clickText(detail, "取消");

        pickPhoto(detail, R.id.bill_add_layout);
        // The photo is uploaded as soon as it is picked, under a field named filedata.
        assertEquals("filedata", lastRequest("publish/upload").fields.keySet().iterator().next());
        pickPhoto(detail, R.id.licence_add_layout);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.licence_image_iv).getVisibility());
        idle(1000);
        detail.findViewById(R.id.submit_btn).performClick();
        idle(1500);
        ApiStandIn.Request cash = lastRequest("myTicket/withdrawal");
        // Both photo fields hold the same path because both picks upload the same file, and the
        // upload answers with one path for it.
        assertEquals(List.of("1404", "13800001111", "upload/701-photo.jpg", "upload/701-photo.jpg"), List.of(cash.fields.get("ticket_id"),
                cash.fields.get("phone"), cash.fields.get("invoice"), cash.fields.get("vehicle_license")));
        assertTrue(texts(detail).contains("提现申请成功"));
    }

    @Test
    public void myCouponsWithoutLoginOpenTheLoginScreen() throws Exception {
        consent();
        Activity list = open("/ticket/list", null);
        // Without a login the list is still requested, with an empty token, and then the login
        // screen starts.
        assertEquals("", lastRequest("myAllCoupon/getCouponList").fields.get("token"));
        Activity next = started(list);
        assertEquals("LoginActivity", next == null ? null : next.getClass().getSimpleName());
    }

    @Test
    public void dealerCouponIsClaimedWithAPhoneNumber() throws Exception {
        // From the start, as a user: the home tab lists 上海宝马4S店, not a member, which opens its dealer page.
        Activity main = homeTab();
        shown(main);
        clickRow(main, "上海宝马4S店");
        Activity dealer = started(null);
        assertEquals("BusinessHomePageActivity", dealer.getClass().getSimpleName());
        List<String> page = shown(dealer);
        print("Dealer page", page);
        // The dealer uid 502 comes from the home row tapped, not from the test.
        assertEquals("502", lastRequest("dealerShow/index").fields.get("uid"));
        assertTrue(page.toString(), page.contains("上海宝马4S店") && page.contains("李强"));
        clickText(dealer, "宝马3系购车券");
        Activity coupon = started(null);
        List<String> shown = shown(coupon);
        print("Dealer coupon", shown);
        assertEquals("1305", lastRequest("coupon/getOne").fields.get("conId"));
        assertTrue(shown.toString(), shown.contains("宝马3系购车券") && shown.contains("电话：021-60002222"));

        TextView phone = coupon.findViewById(R.id.input_et);
        // A seven-digit number is rejected on the screen itself; no claim request is sent.
        phone.setText("1380000");
        coupon.findViewById(R.id.tv_get).performClick();
        idle(500);
        assertEquals("请输入正确的手机号码", toast());
        assertNull(lastRequest("coupon/scadd"));

        phone.setText("13800000000");
        coupon.findViewById(R.id.tv_get).performClick();
        idle(1500);
        ApiStandIn.Request claim = lastRequest("coupon/scadd");
        // The claim names the dealer as shopCode and leaves sellerId empty, since the coupon was
        // opened from the dealer page and not from a seller.
        assertEquals("502", claim.fields.get("shopCode"));
        assertEquals("", claim.fields.get("sellerId"));
        assertEquals("13800000000", claim.fields.get("mobile"));
        assertEquals("成功领取，请凭借手机号到店享受优惠", toast());
    }

    @Test
    public void storeCouponIsReceivedAndItsCodeShown() throws Exception {
        consent();
        login("tok701", "701");
        // The stored phone number is the one the receive request sends below.
        SPEncryptUtils.getInstance("USER").put("USER_PHONE", "13800000000");
        Activity store = open("/online/store/home", extras("uid", "501"));
        shown(store);
        clickText(store, "奥迪A4L购车券");
        Activity preview = started(store);
        List<String> shown = shown(preview);
        print("Store coupon", shown);
        assertEquals("1301", lastRequest("coupon/couponInfo").fields.get("coupon_id"));
        assertTrue(shown.toString(), shown.contains("2000") && shown.contains("2024-05-01 至 2024-05-31"));

        preview.findViewById(R.id.bt_right).performClick();
        idle(1500);
        ApiStandIn.Request receive = lastRequest("coupon/receiveCoupon");
        assertEquals("1301", receive.fields.get("coupon_id"));
        assertEquals("13800000000", receive.fields.get("phone"));

        // A coupon the user has received before offers its code instead.
        CouponPreviewActivity.goTo(store, "1302", "501");
        // For coupon 1302, which the user already holds, the right button opens CouponCodeActivity
        // instead of sending a receive request.
        Activity received = started(store);
        shown(received);
        received.findViewById(R.id.bt_right).performClick();
        Activity code = started(received);
        assertEquals(CouponCodeActivity.class, code.getClass());
        assertTrue(shown(code).contains("券号  YL20240501"));
    }

    @Test
    public void storeCouponWithoutLoginAsksToLogIn() throws Exception {
        consent();
        Activity store = open("/online/store/home", extras("uid", "501"));
        CouponPreviewActivity.goTo(store, "1301", "501");
        Activity preview = started(store);
        // Without a login the button starts the login screen, and no receive request is sent.
        preview.findViewById(R.id.bt_right).performClick();
        Activity next = started(preview);
        assertEquals("LoginActivity", next == null ? null : next.getClass().getSimpleName());
        assertNull(lastRequest("coupon/receiveCoupon"));
    }

    // ---- helpers ----

    private static Bundle extras(String... pairs) {
        Bundle bundle = new Bundle();
        // Reads key and value pairs in turn; an odd count makes the last key read past the end of
        // the array and throw.
        for (int i = 0; i < pairs.length; i += 2) bundle.putString(pairs[i], pairs[i + 1]);
        return bundle;
    }

    /**
     * Lays the screen out and draws it at a phone's width, so lists bind their rows and sliding
     * panels settle, and returns its texts.
     */
    private static List<String> shown(Activity activity) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        // Three passes of a fixed 1080 by 4000 layout, each followed by idle(), give lists time to
        // bind rows that only appear after an earlier pass or answer.
        for (int i = 0; i < 3; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 4000);
            // Drawing into a throwaway Picture runs the work views do while drawing; the recording
            // itself is never used.
            decor.draw(new Picture().beginRecording(1080, 4000));
            idle(100);
        }
        return texts(activity);
    }

    /** The visible text view showing exactly this text, or null. */
    private static TextView withText(View view, String text) {
        // A view that is not VISIBLE is skipped together with everything inside it. The search is
        // depth-first in child order and returns the first exact match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row that shows this text. */
    private static void clickRow(Activity activity, String text) throws InterruptedException {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        idle(500);
    }

    /** Taps the view showing this text, or the nearest enclosing view that takes taps. */
    private static void clickText(Activity activity, String text) throws InterruptedException {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle(500);
    }

    /** The web page calls a native bridge handler with its data, as its script does. */
    private static void pageCalls(Activity activity, String handler, String data) throws Exception {
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        // The bridge object is the JavaScript interface the page registered as WVJBInterface. Its
        // notice method is called by reflection with a JSON message, and data is placed in it
        // unquoted, so it must be JSON itself.
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("WVJBInterface");
        bridge.getClass().getMethod("notice", String.class).invoke(bridge,
                "{\"handlerName\":\"" + handler + "\",\"data\":" + data + "}");
        idle(1000);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, the view itself first; unlike withText, it does not skip hidden views.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks a photo through the app's bottom picker: its gallery tile, then the system picker's answer. */
    private static void pickPhoto(FragmentActivity page, int addButton) throws Exception {
        page.findViewById(addButton).performClick();
        idle(300);
        // The picker is the bottom sheet fragment found by its tag. Its view is measured and laid
        // out so its RecyclerView has children, and child 1 is taken as the gallery tile.
        View sheet = page.getSupportFragmentManager().findFragmentByTag("TedBottomSheetDialogFragment").getView();
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, 2000);
        find(sheet, RecyclerView.class).getChildAt(1).performClick();
        // Reading the intent started for result lets receiveResult answer that same request.
        Intent system = shadowOf(page).peekNextStartedActivityForResult().intent;
        File photo = new File(page.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 PNG is written to the cache directory, and its file Uri is returned as
            // the picked photo.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(1000);
    }

    /** The text of the last toast shown. */
    private static String toast() {
        // A toast with a custom TextView is read from that view; any other toast is read through
        // ShadowToast's text.
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
