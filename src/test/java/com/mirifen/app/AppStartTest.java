/*
 * Drives the app's start under Robolectric: the consent dialog on SplashActivity with its accept,
 * refuse and open-a-link paths, the splash ad cached by an earlier start, a recreated
 * MainActivity, deep links through SchemeFilterActivity, and the foreground/background listener.
 * Tests build activities with Robolectric and let queued work run with idle. They then check the
 * activity started next, the texts on screen, the consent state from IntimacyUtils and the fields
 * of the last request to an endpoint. Tests that skip the dialog call consent() first.
 */
package com.mirifen.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.activity.SchemeFilterActivity;
import com.mirifen.app.activity.SplashActivity;
import com.mirifen.app.activity.webview.WebViewTwoActivity;
import com.mirifen.app.onlineStore.ui.OnlineStoreHomePageActivity;
import com.mirifen.app.service.AdDownLoadService;
import com.mirifen.app.utils.IntimacyUtils;
import com.mirifen.app.utils.appstatus.AppStatusConstant;
import com.mirifen.app.utils.appstatus.AppStatusManageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as a user meets it: Splash asks for the privacy consent, and MainActivity shows its
 * tabs with the API stand-in's data. It is also the README's start command, and prints what each
 * screen shows.
 */
public class AppStartTest extends AppTest {

    @Test
    public void acceptingTheConsentOpensTheTabsWithData() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("Splash", texts(splash));
        splash.findViewById(R.id.tv_yes_agree).performClick();
        // The wait lets Splash's queued steps run before MainActivity is looked up as the activity
        // it started.
        idle(1500);

        MainActivity main = (MainActivity) started(splash);
        assertEquals(MainActivity.class, main.getClass());
        idle(2000);
        List<String> quotes = texts(main);
        print("Main, quotes tab", quotes);
        // The first tab shown is the quotes tab, and a known label from the served data must
        // appear in it.
        assertTrue(quotes.toString(), quotes.contains("奥迪"));
        assertTrue(IntimacyUtils.isAgree());

        showTab(main, R.id.radio_button1);
        print("Main, home tab", texts(main));
        showTab(main, R.id.radio_button3);
        print("Main, me tab", texts(main));
        // The version request made after consent must carry a deviceInfo field.
        assertTrue(lastRequest("other/getVersion").fields.containsKey("deviceInfo"));
    }

    @Test
    public void refusingTheConsentEndsTheStart() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_no_agree).performClick();
        idle(1500);

        assertTrue(splash.isFinishing());
        // Refusing finishes Splash without starting any activity, and no consent is stored.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(IntimacyUtils.isAgree());
    }

    @Test
    public void aConsentLinkOpensItsPageBeforeTheConsent() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The span taken at index 1 below is the second link in this text, so the test depends on
        // the order of its links.
        TextView terms = splash.findViewById(R.id.tv_content);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[1].onClick(terms);
        Activity page = started(splash);
        assertEquals(WebViewTwoActivity.class, page.getClass());
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // Opening the page does not count as agreeing; the dialog still waits for its own answer.
        assertFalse(IntimacyUtils.isAgree());

        splash.findViewById(R.id.tv_yes_agree).performClick();
        idle(1500);
        assertEquals(MainActivity.class, started(splash).getClass());
    }

    @Test
    public void theAdCachedOnOneStartShowsOnTheNextAndItsSkipOpensMain() throws Exception {
        consent();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first MainActivity only queues AdDownLoadService, and Robolectric does not run
        // started services by itself. So the test builds the service with that intent and calls
        // handleIntent by hand to cache the ad.
        Robolectric.buildIntentService(AdDownLoadService.class, shadowOf(first).getNextStartedService()).create().handleIntent();
        idle(1000);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        print("Splash, ad", texts(splash));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ad_layout).getVisibility());
        // The cached ad's image must be loaded, not only its layout shown.
        assertNotNull(((ImageView) splash.findViewById(R.id.logo_ad)).getDrawable());
        // The skip control goes straight to MainActivity.
        splash.findViewById(R.id.jump_line).performClick();
        assertEquals(MainActivity.class, started(splash).getClass());
    }

    @Test
    public void aRecreatedMainKeepsItsOneSetOfTabs() throws Exception {
        consent();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1500);
        // Counts the fragments held after the first setup. Recreating must restore the same number
        // and not add a second set of tabs.
        int tabs = main.get().getSupportFragmentManager().getFragments().size();
        main.recreate();
        idle(1500);
        assertEquals(tabs, main.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aDeepLinkStartsTheAppFirstThenOpensItsPage() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mirifen://app/online/store/home?uid=501"));
        // Marks the app as force-killed, so the link must first route through SplashActivity
        // instead of opening its page.
        AppStatusManageUtils.getInstance().setAppStatus(AppStatusConstant.STATUS_FORCE_KILLED);
        Activity scheme = Robolectric.buildActivity(SchemeFilterActivity.class, link).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(scheme).getNextStartedActivity().getComponent().getClassName());

        consent();
        // Running Splash once after consent lets the same link open its page directly.
        Robolectric.buildActivity(SplashActivity.class).setup();
        scheme = Robolectric.buildActivity(SchemeFilterActivity.class, link).setup().get();
        assertEquals(OnlineStoreHomePageActivity.class, started(scheme).getClass());
        idle(1000);
        // The uid query parameter of the link reaches the store request as brokerBuid.
        assertEquals("501", lastRequest("brokerShop/index").fields.get("brokerBuid"));
    }

    private static void showTab(MainActivity main, int button) throws InterruptedException {
        View tab = main.findViewById(button);
        tab.performClick();
        // Gives the tab time to load its data before its texts are read.
        idle(2000);
    }

    /** A pause without a stop (a dialog on top) still lets the app go to the back when it stops. */
    @Test
    public void theAppGoesToTheBackAfterAPauseWithoutAStop() {
        List<String> seen = new java.util.ArrayList<>();
        new com.mirifen.app.utils.AppFrontBackHelper().register(org.robolectric.RuntimeEnvironment.getApplication(),
                new com.mirifen.app.utils.AppFrontBackHelper.OnAppStatusListener() {
                    @Override public void onFront(Activity activity) { seen.add("front"); }
                    @Override public void onBack() { seen.add("back"); }
                });
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // A pause followed by a resume, with no stop, must add nothing to seen.
        screen.pause().resume();
        screen.pause().stop();
        // Exactly one front and one back are reported: the resume after the first pause does not
        // report a second front.
        assertEquals(List.of("front", "back"), seen);
    }
}
