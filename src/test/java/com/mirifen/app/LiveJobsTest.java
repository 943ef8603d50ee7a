package com.mirifen.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.activity.SplashActivity;
import com.mirifen.app.utils.sp.SpConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live announcement jobs: filtering the live list by brand and series, searching lives and
 * reading an announcement, and a host editing and deleting announcements.
 */
public class LiveJobsTest extends AppTest {

    /** E6: brand then series narrow the live tab's list; "more" lists the streams live now; "any brand" clears it. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void brandAndSeriesFilterTheLiveList() throws Exception {
        consent();
        login("tok-701", "701");
        startApp();
        MainActivity main = open("/common/home", extras("indexType", "live"));
        idle(2000);
        View live = main.getWindow().getDecorView();
        main.findViewById(R.id.ddb_view_2).performClick();
        Activity brands = started(main);
        clickText(brands.getWindow().getDecorView(), "奥迪");
        Activity series = started(brands);
        // The series screen is loaded for the brand just tapped, so its request carries that
        // brand's id, 1.
        assertEquals("1", field("liveUser/pserieList", "pbid"));
        clickText(series.getWindow().getDecorView(), "奥迪A4L");
        // Robolectric does not route a finished activity's result to its caller, so the series
        // result is delivered to the brand screen by hand, with no data intent.
        shadowOf(brands).receiveResult(series.getIntent(), shadowOf(series).getResultCode(), null);
        idle(1500);
        assertTrue(series.isFinishing() && brands.isFinishing());
        // The filtered list request carries city 0 and the picked series 101.
        assertEquals("0|101", field("liveUser/announce", "city_id") + "|" + field("liveUser/announce", "psid"));
        String shown = String.join("|", texts(live));
        print("Live tab by series", texts(live));
        // The texts are joined with "|", so "|奥迪A4L|" matches only a view whose whole text is the
        // series name, not the longer live titles that contain it.
        assertTrue(shown, shown.contains("|奥迪A4L|") && shown.contains("共为您找到1条结果：")
                && shown.contains("奥迪A4L试驾直播中") && !shown.contains("比亚迪汉试驾直播"));

        clickText(live, "更多");
        Activity all = started(main);
        idle(1000);
        // The series filter carries over to the full list, which asks for the first page of series
        // 101.
        assertEquals("101|1", field("liveUser/liveList", "psid") + "|" + field("liveUser/liveList", "page"));
        shown = String.join("|", texts(all));
        assertTrue(shown, shown.contains("奥迪A4L试驾直播中") && shown.contains("张伟 · 上海"));
        clickText(all.getWindow().getDecorView(), "奥迪A4L提车现场直播");
        // The detail screen is not launched here; only the id packed into its intent, 1006 for
        // this row, is checked.
        assertEquals("1006", shadowOf(all).getNextStartedActivity().getStringExtra("detailId"));

        main.findViewById(R.id.ddb_view_2).performClick();
        brands = started(main);
        clickText(brands.getWindow().getDecorView(), "不限品牌");
        idle(1500);
        assertTrue(brands.isFinishing());
        // "Any brand" closes the picker straight away and resets the series to 0 without going
        // through the series screen.
        assertEquals("0", field("liveUser/announce", "psid"));
        assertEquals("不限品牌", ((TextView) main.findViewById(R.id.ddb_view_2)).getText().toString());
    }

    /** E6: a series whose live block comes without a platform list still lists its lives. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void aSeriesWithoutPlatformsStillListsItsLives() throws Exception {
        consent();
        login("tok-701", "701");
        startApp();
        MainActivity main = open("/common/home", extras("indexType", "live"));
        idle(2000);
        main.findViewById(R.id.ddb_view_2).performClick();
        Activity brands = started(main);
        clickText(brands.getWindow().getDecorView(), "奥迪");
        Activity series = started(brands);
        clickText(series.getWindow().getDecorView(), "奥迪Q5L");
        shadowOf(brands).receiveResult(series.getIntent(), shadowOf(series).getResultCode(), null);
        idle(1500);
        // Series 102 is the one whose live data comes without a platform list, and the row must
        // still show.
        assertEquals("102", field("liveUser/announce", "psid"));
        assertTrue(texts(main).contains("奥迪Q5L到店看车直播"));
    }

    /** E6: a search lists hosts and lives; a found live opens its announcement, where the user sets a reminder. */
    @Test
    public void searchingLivesOpensAnAnnouncement() throws Exception {
        consent();
        login("tok-701", "701");
        Activity search = open("/live/search", new Bundle());
        EditText box = search.findViewById(R.id.edt_search);
        box.setText("奥迪");
        // A single ENTER key-down on the search box starts the search; no search button is tapped.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle(1500);
        // The search request must send type 0 with the typed keyword.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("liveUser/Search")
                && "0".equals(r.fields.get("type")) && "奥迪".equals(r.fields.get("keyword"))));
        String shown = String.join("|", texts(search));
        print("Live search", texts(search));
        assertTrue(shown, shown.contains("车友小王 · 北京") && shown.contains("奥迪A4L新车到店直播"));

        clickText(search.getWindow().getDecorView(), "奥迪A4L新车到店直播");
        Activity detail = started(search);
        idle(1500);
        assertEquals("1002", field("liveUser/detail", "id"));
        shown = String.join("|", texts(detail));
        print("Live detail", texts(detail));
        assertTrue(shown, shown.contains("奥迪A4L新车到店直播") && shown.contains("车友小王") && shown.contains("已有12人关注"));
        clickText(detail.getWindow().getDecorView(), "提醒我");
        idle(1500);
        // The reminder request joins the announcement 1002 with its author 801 and type 0.
        assertEquals("1002|801|0", field("liveReservation/addReservation", "announce_id") + "|"
                + field("liveReservation/addReservation", "author_id") + "|" + field("liveReservation/addReservation", "type"));
        assertTrue(texts(detail).contains("已预约"));
    }

    /** E7: a host opens an announcement's detail, edits it from the manager and previews it; the title keeps to 5-16 characters. */
    @Test
    public void hostEditsALiveAnnouncement() throws Exception {
        consent();
        login("tok-702", "702");
        Activity manage = open("/manage/live", new Bundle());
        assertTrue(texts(manage).toString(), texts(manage).contains("未开始"));
        clickText(manage.getWindow().getDecorView(), "未开始");
        Activity detail = started(manage);
        idle(1000);
        assertEquals("1005", field("liveAnnounce/detail", "id"));
        String shown = String.join("|", texts(detail));
        print("Author live detail", texts(detail));
        // Adjacent texts are checked as one run, so the countdown must read 2 days and the status,
        // follower count and tags must sit in this order.
        assertTrue(shown, shown.contains("倒计时|2|天|") && shown.contains("|未开始|已有8人关注|分享|新车到店|小李爱车")
                && shown.contains("奥迪Q5L车主聊用车") && shown.contains("抖音|分享"));
        clickText(detail.getWindow().getDecorView(), "编辑");
        // The intent the detail screen would start is only inspected for the id and edit flag. The
        // edit screen actually used is opened from the manager below.
        Intent toEdit = shadowOf(detail).getNextStartedActivity();
        assertEquals("1005|1", toEdit.getStringExtra("id") + "|" + toEdit.getStringExtra("isEditPublish"));
        clickText(manage.getWindow().getDecorView(), "编辑");
        Activity edit = started(manage);
        idle(1000);
        assertEquals("1005", field("liveAnnounce/detail", "id"));
        shown = String.join("|", texts(edit));
        print("Edit live", texts(edit));
        assertTrue(shown, shown.contains("修改直播预告") && shown.contains("奥迪Q5L车主交流直播") && shown.contains("1小时")
                && shown.contains("抖音") && shown.contains("新车到店") && shown.contains("确认修改"));

        edit.findViewById(R.id.rl_choose_live_name).performClick();
        // The text-input screen is fetched with started(null), not from the edit screen.
        Activity input = started(null);
        ((EditText) input.findViewById(R.id.mCommentEditText)).setText("Q5L");
        input.findViewById(R.id.tv_sure).performClick();
        // "Q5L" is 3 characters, below the 5-16 range, so the input screen shows a toast and stays
        // open.
        assertEquals("输入内容字数在5-16字内", toast());
        assertFalse(input.isFinishing());
        ((EditText) input.findViewById(R.id.mCommentEditText)).setText("奥迪Q5L车主夏季交流直播");
        // Lets 1.1 s of queued time pass before the second tap on the same button.
        idle(1100);
        input.findViewById(R.id.tv_sure).performClick();
        // The accepted title, 13 characters, comes back in the input screen's result intent,
        // handed to the edit screen by hand.
        shadowOf(edit).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        edit.findViewById(R.id.tv_toLook).performClick();
        Activity preview = started(edit);
        shown = String.join("|", texts(preview));
        // The preview shows the unsaved title and leaves out the live follower count.
        assertTrue(shown, shown.contains("预览状态") && shown.contains("奥迪Q5L车主夏季交流直播") && !shown.contains("已有8人关注"));
        clickText(preview.getWindow().getDecorView(), "分享");
        assertEquals("预览中不可操作", toast());

        edit.findViewById(R.id.tv_publish_live).performClick();
        idle(1500);
        // Saving sends the edited title, "1小时" as a duration of 60, audit status 2 and the
        // platform list as JSON.
        assertEquals("1005|奥迪Q5L车主夏季交流直播|60|2|[{\"platform_id\":\"1\"}]", field("liveAnnounce/edit", "id") + "|"
                + field("liveAnnounce/edit", "live_title") + "|" + field("liveAnnounce/edit", "live_duration") + "|"
                + field("liveAnnounce/edit", "audit_status") + "|" + field("liveAnnounce/edit", "live_platforms"));
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());
        // Two list requests in all means the manager list was loaded again after the edit.
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("liveAnnounce/getList")).count());
        assertEquals(3, server.requests().stream().filter(r -> r.path.equals("liveAnnounce/detail")).count());
    }

    /** E7: a host deletes an announcement from all announcements, after confirming. */
    @Test
    public void hostDeletesALiveAnnouncement() throws Exception {
        consent();
        login("tok-702", "702");
        Activity manage = open("/manage/live", new Bundle());
        manage.findViewById(R.id.tv_toLook).performClick();
        Activity all = started(manage);
        idle(1000);
        String shown = String.join("|", texts(all));
        print("All announcements", texts(all));
        // A rejected announcement shows its reason as a separate text right after the status.
        assertTrue(shown, shown.contains("奥迪Q5L车主交流直播") && shown.contains("审核未通过| · 封面不清晰"));

        clickText(all.getWindow().getDecorView(), "编辑");
        Activity edit = started(all);
        idle(1000);
        edit.findViewById(R.id.tv_toDelete).performClick();
        // Gives the confirm dialog time to appear before its button is looked up by text.
        idle(200);
        clickText(edit.getWindow().getDecorView(), "确定");
        idle(1500);
        assertEquals("1005", field("liveAnnounce/delete", "id"));
        assertEquals("删除成功", toast());
        assertTrue(edit.isFinishing());
        // Two requests for all announcements means the list was reloaded after the deletion.
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("liveAnnounce/allList")).count());
    }

    // ---- helpers -------------------------------------------------------------------------

    /** The app as a returning user starts it, past the splash screen. */
    private static void startApp() throws Exception {
        // Marks the first-launch screen as already shown, so the splash goes on to the main
        // screen.
        SPUtils.getInstance(SpConstant.LOGIN_DIRECT).put(SpConstant.LOGIN_DIRECT_FIRST_SHOW, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash moves on after a delay, so time is let pass before its next screen is
        // fetched.
        idle(1500);
        started(splash);
        idle(1000);
    }

    /**
     * Reads the arguments as key, value pairs into string extras: ("indexType", "live") gives one
     * extra. An odd count fails on the last key.
     */
    private static Bundle extras(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    /** Clicks the first view showing this text, or the nearest of its parents that takes clicks. */
    private static void clickText(View root, String text) {
        View view = withText(root, text);
        assertTrue("no view shows " + text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Searches depth first and returns the first match. A hidden view hides its whole subtree, and
     * the text must match exactly.
     */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns null when no toast has been shown. A toast with its own view is read from that
     * view's texts joined without separators, otherwise from its plain text.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        return toast.getView() != null ? String.join("", texts(toast.getView())) : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Takes the named field from the last request recorded for the path.
     */
    private static String field(String path, String name) {
        return lastRequest(path).fields.get(name);
    }

    /** E6: a reminder set from the live list stays set when its row is shown again. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void aReminderSetFromTheLiveListStaysSetWhenShownAgain() throws Exception {
        consent();
        login("tok-701", "701");
        startApp();
        MainActivity main = open("/common/home", extras("indexType", "live"));
        idle(2000);
        // The button is found before the click because its text changes afterwards and could no
        // longer be matched.
        View button = withText(main.getWindow().getDecorView(), "提醒我");
        clickText(main.getWindow().getDecorView(), "提醒我");
        idle(1500);
        // The loop keeps overwriting list, so it ends on the outermost RecyclerView above the
        // button.
        View list = button;
        for (View v = button; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v instanceof androidx.recyclerview.widget.RecyclerView) list = v;
        }
        ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().notifyDataSetChanged();
        idle(500);
        assertFalse(texts(main).toString(), texts(main).contains("提醒我"));
    }
}
