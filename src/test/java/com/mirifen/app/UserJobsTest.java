/*
 * Robolectric tests that act out the user's account screens and a few app-wide jobs by tapping
 * real views and then checking what the app sent, stored and started. Each test usually calls
 * consent() and often login(), opens a screen by route with open(route, extras), clicks views
 * found by id or by shown text, and waits with idle(ms) so posted work and replies can finish.
 * Checks read the fields of the last request recorded for a path, the latest toast or dialog, the
 * encrypted "USER" preferences and the application's queue of started activities. That queue is
 * shared by every helper and each read takes the next entry, so the order of reads has to follow
 * the order of starts. The private helpers at the end find views by text, lay out windows so lists
 * bind their rows, return the captcha answer and hand a picture to the photo picker.
 */
package com.mirifen.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.sls.android.producer.LogProducerClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.blankj.utilcode.util.SPUtils;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.activity.SplashActivity;
import com.mirifen.app.activity.detail.AreaActivity;
import com.mirifen.app.activity.mine.InputVerifyActivity;
import com.mirifen.app.activity.mine.LoginActivity;
import com.mirifen.app.activity.mine.NormalLoginActivity;
import com.mirifen.app.activity.poisearch.PoiSearchActivity;
import com.mirifen.app.event.EventAgent;
import com.mirifen.app.fragment.main.MyNewFragment;
import com.mirifen.app.fragment.star.StarContentFragment;
import com.mirifen.app.fragment.star.StarVideoFragment;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.view.popup.comment.CreateNewPublishDialog;
import com.mirifen.app.view.tedbottompicker.TedBottomSheetDialogFragment;
import com.mirifen.standin.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's jobs: logging in, author verification, the "me" tab, a person's homepage, the
 * profile, follows and fans, settings, closing the account; and picking a post's place, push,
 * the app update and analytics.
 */
public class UserJobsTest extends AppTest {

    /**
     * The number typed on the login and bind screens; tests check it comes back as the phone field
     * of login/index and other/sendCode.
     */
    private static final String PHONE = "13800000701";

    /**
     * Full SMS login: the code typed on the verify screen is sent with the phone, the screen
     * closes, and the token and user id from the reply are stored and used by the next call.
     */
    @Test
    public void smsLoginStoresTheTokenAndTheNextRequestCarriesIt() throws Exception {
        InputVerifyActivity verify = openSmsVerify();
        // The code is typed into every EditText child of the code view at once, not one digit at a
        // time.
        enterCode(verify, "1234");
        // Waits for login/index and the calls the app makes after it, so every request asserted
        // below has been recorded.
        idle(1500);

        assertEquals(PHONE, lastRequest("login/index").fields.get("phone"));
        assertEquals("1234", lastRequest("login/index").fields.get("code"));
        assertTrue(verify.isFinishing());
        // Read through a fresh SPEncryptUtils.getInstance("USER"), the same store that the logout
        // and expiry tests check for an empty token.
        assertEquals("tok-701", SPEncryptUtils.getInstance("USER").getString("USER_TOKEN"));
        assertEquals("701", SPEncryptUtils.getInstance("USER").getString("USER_USER_ID"));
        // The token field of notice/GetStatus, a call the app makes after logging in, shows that
        // the stored token goes out on later requests.
        assertEquals("tok-701", lastRequest("notice/GetStatus").fields.get("token"));
    }

    /**
     * A rejected code keeps the user on the verify screen, shows the reply's message as a toast
     * and stores nothing.
     */
    @Test
    public void aWrongSmsCodeShowsTheServersMessage() throws Exception {
        InputVerifyActivity verify = openSmsVerify();
        enterCode(verify, "0000");
        idle(1500);

        assertEquals("验证码错误", lastToast());
        assertFalse(verify.isFinishing());
        // getString gives "" for a key that was never stored, as the encrypted preferences test
        // shows after clear(), so "" here means no token was saved.
        assertEquals("", SPEncryptUtils.getInstance("USER").getString("USER_TOKEN"));
    }

    /**
     * Binding a third-party account: the union id from the extras, the typed phone and the SMS
     * code all go out in login/bind, and the reply's token is stored.
     */
    @Test
    public void thirdPartyLoginBindsThePhoneWithTheCode() throws Exception {
        consent();
        // The extras the other-login route reads; an empty avatarUrl and isToAuthen "0" keep the
        // flow to the plain bind step.
        Bundle extras = new Bundle();
        extras.putString("unionId", "wx-union-1");
        extras.putString("type", "1");
        extras.putString("authName", "微信车友");
        extras.putString("avatarUrl", "");
        extras.putString("isToAuthen", "0");
        Activity other = open("/my/otherlogin", extras);
        ((EditText) other.findViewById(R.id.mPhoneEditText)).setText(PHONE);
        ((CheckBox) other.findViewById(R.id.privacy_checkbox)).setChecked(true);
        other.findViewById(R.id.submitButton).performClick();
        idle(500);
        // After submit a popup asks how to go on; tapping the button with this text is what starts
        // the code screen.
        click(other, "覆盖");
        InputVerifyActivity verify = (InputVerifyActivity) started(null);
        passCaptcha(verify);
        // The bind flow asks other/sendCode for type "4"; closing the account uses type "5" with
        // the same path.
        assertEquals("4", lastRequest("other/sendCode").fields.get("type"));

        enterCode(verify, "1234");
        idle(1500);
        ApiStandIn.Request bind = lastRequest("login/bind");
        assertEquals("wx-union-1", bind.fields.get("unionId"));
        // is_use "1" is what the bind request carries after the popup choice made above.
        assertEquals("1", bind.fields.get("is_use"));
        assertEquals("1234", bind.fields.get("code"));
        assertEquals("tok-wx-701", SPEncryptUtils.getInstance("USER").getString("USER_TOKEN"));
        // The other-login screen is the one checked for closing, since the bind ends that whole
        // flow.
        assertTrue(other.isFinishing());
    }

    /**
     * Without an authName extra the app takes the nickname typed into mNameEditText and passes it
     * to the code screen as authName.
     */
    @Test
    public void thirdPartyLoginWithoutANameSendsTheTypedNickname() throws Exception {
        consent();
        Bundle extras = new Bundle();
        extras.putString("unionId", "wx-union-2");
        extras.putString("type", "1");
        Activity other = open("/my/otherlogin", extras);
        ((EditText) other.findViewById(R.id.mNameEditText)).setText("车友小王");
        ((EditText) other.findViewById(R.id.mPhoneEditText)).setText(PHONE);
        ((CheckBox) other.findViewById(R.id.privacy_checkbox)).setChecked(true);
        other.findViewById(R.id.submitButton).performClick();
        idle(500);
        click(other, "覆盖");
        // Reads the intent straight from the application's start queue instead of building the
        // code screen, because only its extras are checked.
        Intent verify = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("车友小王", verify.getStringExtra("authName"));
    }

    /**
     * The token "tok-expired" makes the settings screen's first request come back as expired; the
     * app must then wipe the stored user and start LoginActivity.
     */
    @Test
    public void anExpiredLoginClearsTheUserAndOpensLogin() throws Exception {
        consent();
        login("tok-expired", "701");
        open("/my/setting", null);
        idle(1000);

        assertEquals("", SPEncryptUtils.getInstance("USER").getString("USER_TOKEN"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * SPEncryptUtils keeps strings, ints and booleans readable through its own getters while the
     * raw SharedPreferences file under the same name and key does not hold the token as plain
     * text.
     */
    @Test
    public void encryptedPreferencesReadBackWhatWasStoredButNotAsPlainText() {
        SPEncryptUtils user = SPEncryptUtils.getInstance("USER");
        user.put("USER_TOKEN", "tok-701");
        user.put("REACT_COUNT", 3);
        user.put("IS_SET", true);

        assertEquals("tok-701", SPEncryptUtils.getInstance("USER").getString("USER_TOKEN"));
        assertEquals(3, user.getInt("REACT_COUNT", 0));
        assertTrue(user.getBoolean("IS_SET", false));
        // NOTICE_COUNT was never put, so the given default 7 comes back.
        assertEquals(7, user.getInt("NOTICE_COUNT", 7));
        String raw = RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE)
                .getString("USER_TOKEN", null);
        // raw is also the failure message, so a failing run prints exactly what was written to
        // disk.
        assertFalse(raw, raw.contains("tok-701"));
        user.clear();
        // After clear() a missing string reads back as "", the same value the other tests use to
        // mean logged out.
        assertEquals("", user.getString("USER_TOKEN"));
    }

    /**
     * Author verification over two pages: terms must be ticked first, both ID card photos are
     * uploaded, and acceptInvite sends the invite's name and avatar path with the real name and
     * the uploaded image paths.
     */
    @Test
    public void authorVerificationUploadsTheIdCardAndAcceptsTheInvite() throws Exception {
        consent();
        login("tok-701", "701");
        // userName is shown on the first page and userPhotoPath later goes out unchanged as
        // sure_avatar; userPhoto is left empty.
        Bundle invite = new Bundle();
        invite.putString("userName", "车友小王");
        invite.putString("userPhoto", "");
        invite.putString("userPhotoPath", "avatar/701.jpg");
        Activity first = open("/my/authorcation", invite);
        assertTrue(texts(first).contains("车友小王"));
        first.findViewById(R.id.tv_next).performClick();
        // Tapping next before ticking iv_select only shows this toast and starts nothing, so
        // started(first) below sees just the second, ticked attempt.
        assertEquals("请先勾选示例应用服务条款", lastToast());
        first.findViewById(R.id.iv_select).performClick();
        first.findViewById(R.id.tv_next).performClick();

        Activity second = started(first);
        ((EditText) second.findViewById(R.id.edt_name)).setText("王小明");
        ((EditText) second.findViewById(R.id.edt_num)).setText("110101199001011234");
        pickPhoto(second, R.id.iv_userinfo_top);
        pickPhoto(second, R.id.iv_userinfo_bottom);
        // The only key of the upload request is filedata, the multipart field the picked photo
        // goes out under.
        assertEquals("filedata", lastRequest("publish/upload").fields.keySet().iterator().next());
        second.findViewById(R.id.tv_commit).performClick();
        idle(1500);

        ApiStandIn.Request accept = lastRequest("yiluAuthor/acceptInvite");
        assertEquals("车友小王", accept.fields.get("sure_nick"));
        assertEquals("avatar/701.jpg", accept.fields.get("sure_avatar"));
        assertEquals("王小明", accept.fields.get("real_name"));
        // Both card sides get the same path because pickPhoto sends the same cache file each time
        // and the upload reply is the same for both.
        assertEquals("upload/701-photo.jpg", accept.fields.get("idcard_img1"));
        assertEquals("upload/701-photo.jpg", accept.fields.get("idcard_img2"));
        assertTrue(texts(second).contains("创作者申请审核中..."));
        // Confirming the under-review notice closes the second page and the first page behind it.
        click(second, "确认");
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());
    }

    /**
     * The "me" tab shows the profile and counts from the server and each entry opens its page;
     * messages and likes are also followed into their tabs and rows.
     */
    @Test
    public void theMeTabShowsTheUserAndLeadsToItsPages() throws Exception {
        consent();
        login("tok-701", "701");
        MainActivity main = startApp();
        // radio_button3 is the tab button that shows MyNewFragment.
        main.findViewById(R.id.radio_button3).performClick();
        idle(1500);
        // Without a layout pass the fragment's lists bind no rows and their texts would be missing
        // from texts(me).
        layout(main);
        View me = fragment(main, MyNewFragment.class).getView();
        print("Me", texts(me));
        assertTrue(texts(me).containsAll(Arrays.asList("车友小王", "爱车一族", "12", "34", "56")));
        // Drains every start queued so far, because getNextStartedActivity hands them out in order
        // and opens() must see only the start its own click caused.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the first start's one-click login offer (UpdataUtlis) is not this job
        }

        // Each opens() call clicks one entry and returns the simple class name of the activity it
        // started.
        assertEquals("MySettingActivity", opens(me, R.id.set));
        assertEquals("FollowActivity", opens(me, R.id.id_focus_ll));
        assertEquals("FansListActivity", opens(me, R.id.id_focusme_ll));
        assertEquals("MyBaseActivity", opens(me, R.id.avatar));
        assertEquals("TicketListActivity", opens(me, R.id.id_ticket));
        assertEquals("MyJoinActivityListActivity", opens(me, R.id.id_activity));
        me.findViewById(R.id.pub).performClick();
        // The publish entry opens a dialog rather than an activity, so the latest dialog is
        // checked instead of the start queue.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CreateNewPublishDialog);
        me.findViewById(R.id.msg).performClick();
        Activity messages = started(null);
        idle(1000);
        layout(messages);
        print("Messages", texts(messages));
        assertTrue(texts(messages).containsAll(Arrays.asList("张伟", "奥迪A4L落地价多少？", "我的文章：奥迪A4L试驾")));
        // Switching to the tab with this text loads its list; the second layout pass binds the new
        // rows.
        click(messages, "通知");
        idle(1000);
        layout(messages);
        assertTrue(texts(messages).contains("您的优惠券即将过期"));

        me.findViewById(R.id.id_like).performClick();
        Activity likes = started(null);
        layout(likes);
        assertTrue(texts(likes).contains("比亚迪汉冬季续航实测"));
        click(likes, "文章");
        idle(1000);
        layout(likes);
        // Choosing the tab with this text asks attention/AttMyLikeList for type "2".
        assertEquals("2", lastRequest("attention/AttMyLikeList").fields.get("type"));
        // The text view found is inside a row; climbing to the view whose parent is the
        // RecyclerView reaches the item view that takes the click.
        View row = find(likes.getWindow().getDecorView(), "奥迪A4L试驾");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ArticleWebViewActivity", Class.forName(article.getComponent().getClassName()).getSimpleName());
        // The row's id extra must carry the id of the liked item, "901", into
        // ArticleWebViewActivity.
        assertEquals("901", article.getStringExtra("id"));
    }

    /**
     * User 703 has liked nothing, so both the video and article tabs must show the empty-state
     * text once each has been opened and loaded.
     */
    @Test
    public void likesWithNothingLikedSayNoLikesOnEachTab() throws Exception {
        consent();
        login("tok-703", "703");
        FragmentActivity likes = open("/my/starnew", null);
        click(likes, "视频");
        idle(1000);
        click(likes, "文章");
        idle(1000);
        layout(likes);
        // Each tab is found by fragment class in the activity's fragment manager, so both pages
        // are checked even though only one is on screen.
        assertTrue(texts(fragment(likes, StarVideoFragment.class).getView()).contains("暂无点赞"));
        assertTrue(texts(fragment(likes, StarContentFragment.class).getView()).contains("暂无点赞"));
    }

    /**
     * User 702 views user 701's homepage, follows them and then shields them from the report
     * popup.
     */
    @Test
    public void aPersonsHomepageShowsThemAndFollowsAndShieldsThem() throws Exception {
        consent();
        login("tok-702", "702");
        Bundle person = new Bundle();
        person.putString("uid", "701");
        person.putString("authorId", "801");
        Activity page = open("/my/mainpage", person);
        idle(1000);
        print("Homepage", texts(page));
        assertEquals("701", lastRequest("homepage/personalHomepage").fields.get("uid"));
        assertTrue(texts(page).containsAll(Arrays.asList("车友小王", "爱车一族", "34", "关注")));

        page.findViewById(R.id.focus).performClick();
        idle(1000);
        // Following from the homepage uses attention/attSeller with the shown user's uid as smid
        // and type "3", the same call the fans list uses.
        assertEquals("701", lastRequest("attention/attSeller").fields.get("smid"));
        assertEquals("3", lastRequest("attention/attSeller").fields.get("type"));
        assertTrue(texts(page).contains("已关注"));

        page.findViewById(R.id.iv_report).performClick();
        idle(300);
        // The report popup has its own window, so its button is searched in the dialog's decor
        // view and not the activity's.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽");
        idle(1000);
        assertEquals("701", lastRequest("userShield/add").fields.get("targetid"));
        assertEquals("已屏蔽成功", lastToast());
    }

    /**
     * The profile shows the stored user, and name, area and avatar each go to their own update
     * call.
     */
    @Test
    public void theProfileShowsTheUserAndSavesNameAreaAndAvatar() throws Exception {
        consent();
        login("tok-701", "701");
        Activity profile = open("/my/base", null);
        print("Profile", texts(profile));
        assertTrue(texts(profile).containsAll(Arrays.asList("车友小王", "爱车一族", "13800000701", "北京朝阳区")));

        profile.findViewById(R.id.mLayoutName).performClick();
        // The name editor opens filled with the current nickname; after submit it closes and the
        // profile shows the new name without being reopened.
        Activity editName = started(profile);
        assertEquals("车友小王", ((EditText) editName.findViewById(R.id.edit_info_content)).getText().toString());
        ((EditText) editName.findViewById(R.id.edit_info_content)).setText("小王开奥迪");
        editName.findViewById(R.id.edit_info_submit).performClick();
        idle(1000);
        assertEquals("小王开奥迪", lastRequest("my/updateNickname").fields.get("nickname"));
        assertTrue(editName.isFinishing());
        assertTrue(texts(profile).contains("小王开奥迪"));

        profile.findViewById(R.id.mLayoutArea).performClick();
        // The area picker is started for a result, so it is read from the activity's own result
        // queue and never built; receiveResult hands back province, city and county ids as the
        // picker would.
        Intent area = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(AreaActivity.class.getName(), area.getComponent().getClassName());
        shadowOf(profile).receiveResult(area, Activity.RESULT_OK, new Intent().putExtra("province_id", "310000")
                .putExtra("city_id", "310100").putExtra("county_id", "310104"));
        idle(1000);
        // Of the three ids handed back, city_id "310100" is the one checked in my/updateAddress.
        assertEquals("310100", lastRequest("my/updateAddress").fields.get("city_id"));
        assertEquals("修改成功~", lastToast());

        // The avatar goes through the same picker as the ID card photos; my/updateAvatar carries
        // the upload reply's file name and the current token.
        pickPhoto(profile, R.id.mLayoutAvatar);
        ApiStandIn.Request avatar = lastRequest("my/updateAvatar");
        assertEquals("upload.jpg", avatar.fields.get("filedata"));
        assertEquals("tok-701", avatar.fields.get("token"));
    }

    /**
     * The follows page has series, models and shops tabs; each tab with the given text is tapped,
     * loaded and laid out before its texts are read.
     */
    @Test
    public void followsListSeriesModelsAndShops() throws Exception {
        consent();
        login("tok-701", "701");
        Activity follows = open("/my/follow", null);
        layout(follows);
        assertTrue(texts(follows).containsAll(Arrays.asList("我的关注", "奥迪A4L", "32.18-40.08万")));
        click(follows, "车型");
        idle(1000);
        layout(follows);
        assertTrue(texts(follows).containsAll(Arrays.asList("2024款 40 TFSI 时尚动感型", "32.18万起")));
        click(follows, "门店");
        idle(1000);
        layout(follows);
        print("Follows, shops", texts(follows));
        assertTrue(texts(follows).contains("北京奥迪中心"));
    }

    /**
     * In the fans list the first fan starts not followed; tapping follow sends attSeller for that
     * fan and switches the row to the followed state.
     */
    @Test
    public void fansListShowsTheFansAndFollowsOneBack() throws Exception {
        consent();
        login("tok-701", "701");
        Activity fans = open("/my/fans", null);
        layout(fans);
        assertTrue(texts(fans).containsAll(Arrays.asList("小李爱车", "粉丝 3", "老张说车")));
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // add_focused is the followed marker; GONE means the first fan is not followed yet.
        assertEquals(View.GONE, first.findViewById(R.id.add_focused).getVisibility());

        first.findViewById(R.id.add_focus).performClick();
        idle(1000);
        layout(fans);
        assertEquals("702", lastRequest("attention/attSeller").fields.get("smid"));
        assertEquals("3", lastRequest("attention/attSeller").fields.get("type"));
        // The row is fetched again after the layout pass because the list may have rebound it to a
        // new item view.
        first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.add_focused).getVisibility());
    }

    /**
     * A logged-in author switches publishing off, clears the cache and logs out, which sends the
     * old token and then wipes it.
     */
    @Test
    public void settingsSwitchPublishingOffClearTheCacheAndLogOut() throws Exception {
        consent();
        login("tok-author", "701");
        Bundle loggedIn = new Bundle();
        // isLogin true makes the settings page show its logged-in entries, such as the logout
        // button.
        loggedIn.putBoolean("isLogin", true);
        Activity settings = open("/my/setting", loggedIn);

        settings.findViewById(R.id.iv_video).performClick();
        idle(1000);
        // Tapping iv_video sends writer_open_flag "0" for this user.
        assertEquals("0", lastRequest("my/changeOpenFlag").fields.get("writer_open_flag"));

        settings.findViewById(R.id.mLayoutClean).performClick();
        click(settings, "确定");
        // The long wait covers the cache clearing before its toast.
        idle(2500);
        assertEquals("缓存已清除~", lastToast());

        settings.findViewById(R.id.mLoginButton).performClick();
        click(settings, "确定");
        idle(1000);
        // The logout call must still carry the token, so it has to be sent before the stored user
        // is cleared.
        assertEquals("tok-author", lastRequest("notice/logout").fields.get("token"));
        assertEquals("", SPEncryptUtils.getInstance("USER").getString("USER_TOKEN"));
        assertTrue(settings.isFinishing());
    }

    /**
     * Settings entries open their pages; the push switch is turned off after a confirm, and
     * feedback is refused when empty and sent when filled.
     */
    @Test
    public void settingsOpenTheirPagesAndSendFeedback() throws Exception {
        consent();
        login("tok-701", "701");
        Bundle loggedIn = new Bundle();
        loggedIn.putBoolean("isLogin", true);
        Activity settings = open("/my/setting", loggedIn);
        View page = settings.getWindow().getDecorView();
        assertEquals("GxhTjSetActivity", opens(page, R.id.mLayoutTjSet));
        assertEquals("XtqxSetActivity", opens(page, R.id.mLayoutXtqx));
        assertEquals("ShieldSetActivity", opens(page, R.id.mShieldLogout));
        assertEquals("PersonInfoOutSetActivity", opens(page, R.id.mLayoutPersonOut));
        assertEquals("LogoutActivity", opens(page, R.id.mLayoutLogout));
        assertEquals("YiLuWebActivity", opens(page, R.id.mLayoutAbout));

        settings.findViewById(R.id.mLayoutPushSet).performClick();
        Activity push = started(null);
        push.findViewById(R.id.ll).performClick();
        // Turning push off asks for a confirm first; after it site/setPushStatus gets "2" and the
        // switch shows unchecked.
        click(push, "确定");
        idle(1000);
        assertEquals("2", lastRequest("site/setPushStatus").fields.get("status"));
        assertFalse(((Checkable) push.findViewById(R.id.sb_message)).isChecked());

        settings.findViewById(R.id.mLayoutFeedBack).performClick();
        Activity feedback = started(null);
        feedback.findViewById(R.id.submitButton).performClick();
        // An empty submit only toasts and sends nothing, so the later my/addFeedBack check sees
        // the filled text.
        assertEquals("请输入反馈意见~", lastToast());
        ((EditText) feedback.findViewById(R.id.mEditText)).setText("希望增加比亚迪汉的试驾视频");
        feedback.findViewById(R.id.submitButton).performClick();
        idle(1000);
        assertEquals("希望增加比亚迪汉的试驾视频", lastRequest("my/addFeedBack").fields.get("content"));
        assertEquals("提交成功~", lastToast());
        assertTrue(feedback.isFinishing());
    }

    /**
     * Closing the account: agree to the terms, pass an SMS code on the verify screen, then
     * confirm, after which the user is wiped and the app returns to MainActivity.
     */
    @Test
    public void closingTheAccountVerifiesTheCodeThenClosesIt() throws Exception {
        consent();
        login("tok-701", "701");
        // The code screen sends the code to the stored USER_PHONE, which the sendCode check at the
        // phone field relies on.
        SPEncryptUtils.getInstance("USER").put("USER_PHONE", PHONE);
        Bundle step1 = new Bundle();
        // type 1 opens the first step, the terms page.
        step1.putInt("type", 1);
        Activity close = open("/my/logout", step1);
        assertTrue(texts(close).contains("注销账号说明"));
        close.findViewById(R.id.tv_next).performClick();
        assertEquals("请先阅读并勾选账号注销协议", lastToast());
        close.findViewById(R.id.iv_select).performClick();
        close.findViewById(R.id.tv_next).performClick();

        Intent toVerify = shadowOf(close).getNextStartedActivityForResult().intent;
        // The verify screen was only queued for a result, so it is built here from that same
        // intent to run it for real.
        InputVerifyActivity verify = Robolectric.buildActivity(InputVerifyActivity.class, toVerify).setup().get();
        idle(1500);
        assertTrue(lastRequest("login/closeAccountVerify") != null);
        assertEquals("5", lastRequest("other/sendCode").fields.get("type"));
        assertEquals(PHONE, lastRequest("other/sendCode").fields.get("phone"));
        // The typed code "5678" goes to login/closeAccountBeSure, after which the verify screen
        // finishes with a result.
        enterCode(verify, "5678");
        idle(1000);
        assertEquals("5678", lastRequest("login/closeAccountBeSure").fields.get("code"));
        assertTrue(verify.isFinishing());

        // The verify screen's own result code and intent are handed back to the close page, which
        // then moves on to its confirm step.
        shadowOf(close).receiveResult(toVerify, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertTrue(texts(close).contains("确认注销"));
        close.findViewById(R.id.tv_next).performClick();
        idle(1000);
        // The code sent to login/closeAccount is "close-701", not the typed "5678", and so must
        // come from the verify step.
        assertEquals("close-701", lastRequest("login/closeAccount").fields.get("code"));
        assertEquals("注销成功", lastToast());
        assertEquals("", SPEncryptUtils.getInstance("USER").getString("USER_TOKEN"));
        // After closing, the next started activity has to be MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** M2: a search the map service doesn't answer lists nothing; a place it lists is saved when tapped and handed back. */
    @Test
    public void placeSearchListsTheMapServicesPlacesAndSavesThePickedOne() throws Exception {
        consent();
        Bundle here = new Bundle();
        here.putString("lng", "116.48");
        here.putString("lat", "39.99");
        PoiSearchActivity search = open("/poi/search", here);
        // The search screen gets time to start and run its nearby search, which cannot be answered
        // here.
        idle(3000);
        ((EditText) search.findViewById(R.id.edt_search)).setText("北京奥迪中心");
        idle(4000);

        RecyclerView places = search.findViewById(R.id.recyclerview);
        // With no answer from the map service the list is empty, nothing is saved and the screen
        // stays open.
        assertEquals(0, places.getAdapter().getItemCount());
        assertFalse(search.isFinishing());
        assertNull(lastRequest("area/setPll"));

        // The map service can't be had here: its answer is handed to the screen as it would arrive.
        ArrayList<PoiItem> found = new ArrayList<>();
        found.add(new PoiItem("B0001", new LatLonPoint(39.95, 116.48), "北京奥迪中心", "北京市朝阳区"));
        // 1000 is passed as the result code with page 1 holding one place; the tapped row must
        // then save its name, lat and lng.
        search.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 20, 1, found), 1000);
        layout(search);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1500);
        ApiStandIn.Request saved = lastRequest("area/setPll");
        // The three fields are joined into one string so a failure shows all of them together.
        assertEquals("北京奥迪中心|39.95|116.48", saved.fields.get("address") + "|" + saved.fields.get("lat") + "|" + saved.fields.get("lng"));
        assertTrue(search.isFinishing());
        // The picked name also goes back to the caller in the result intent's address extra.
        assertEquals("北京奥迪中心", shadowOf(search).getResultIntent().getStringExtra("address"));
    }

    /**
     * A push with contentType 16 and show_mode 1 shows a dialog whose confirm opens MainActivity
     * on tab position 3 and closes the dialog.
     */
    @Test
    public void aLivePushOpensTheMeTabOnConfirm() throws Exception {
        consent();
        Bundle push = new Bundle();
        push.putInt("contentType", 16);
        push.putInt("show_mode", 1);
        Activity dialog = open("/jpush/dailog", push);
        dialog.findViewById(R.id.tv_confirm).performClick();

        Intent top = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), top.getComponent().getClassName());
        // Default 0 means a missing position extra fails the check.
        assertEquals(3, top.getIntExtra("position", 0));
        // SplashActivity is the second start in the queue, so it is read after MainActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }

    /**
     * An installed version older than the server's is offered the update with a skip button;
     * confirming starts a download that fails here and leaves no notification.
     */
    @Test
    public void anOlderVersionIsOfferedTheUpdateAndYesTriesTheDownload() throws Exception {
        consent();
        installedVersion(80);
        startApp();
        assertEquals("80", lastRequest("other/getVersion").fields.get("appversion"));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新增比亚迪汉试驾视频", shadowOf(offer).getMessage().toString());
        assertTrue(offer.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());

        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(3000);
        // there is no network for the package here: the download ends in its failure path
        boolean failed = false;
        // Scans every log line under the "AppUpdate" tag; one matching "download failed" line is
        // enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppUpdate")) {
            failed |= item.msg.equals("download failed");
        }
        assertTrue(failed);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A failed download leaves zero notifications posted.
        assertEquals(0, shadowOf(notifications).size());
    }

    /**
     * Version 70 gets a forced offer: no skip button, and the dialog can't be cancelled.
     */
    @Test
    public void aForcedUpdateCannotBePutOff() throws Exception {
        consent();
        installedVersion(70);
        startApp();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此版本已停止服务，请更新", shadowOf(offer).getMessage().toString());
        assertFalse(offer.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        assertFalse(shadowOf(offer).isCancelable());
    }

    /** M5: one start asks for the version once, so an update is offered once. */
    @Test
    public void aStartAsksForTheVersionOnce() throws Exception {
        consent();
        installedVersion(80);
        // Requests counted before the start are subtracted, so only getVersion calls made by this
        // one start are counted.
        long before = server.requests().stream().filter(r -> r.path.equals("other/getVersion")).count();
        startApp();
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("other/getVersion")).count() - before);
    }

    /**
     * Analytics events made before the log credentials can be fetched are held, and go out once
     * the credentials arrive.
     */
    @Test
    public void analyticsEventsWaitForTheLogCredentialsAndAreThenSent() throws Exception {
        Field agent = EventAgent.class.getDeclaredField("singleton");
        agent.setAccessible(true);
        // Clearing the static singleton makes EventAgent build a fresh log client, as on a new app
        // start.
        agent.set(null, null); // a new app process: no log client yet
        // The current base URL is kept so it can be put back once the held event has been checked.
        String standIn = System.getProperty(NetWorkUtils.BASE_URL_PROPERTY);
        // Nothing listens on port 1 of the loopback address, so every request fails, the fetch for
        // credentials included; NetWorkUtils.reset() follows each change of the property.
        System.setProperty(NetWorkUtils.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        NetWorkUtils.reset();
        consent();
        Bundle person = new Bundle();
        person.putString("uid", "701");
        int before = logged("YILU_APP_GRZY_P");
        open("/my/mainpage", person);
        idle(500);
        // With no credentials the homepage view event is not handed to the log client.
        assertEquals(before, logged("YILU_APP_GRZY_P"));

        System.setProperty(NetWorkUtils.BASE_URL_PROPERTY, standIn);
        NetWorkUtils.reset();
        open("/my/mainpage", person);
        idle(1000);
        // before + 2: the event held from the first visit plus the one from the second, both sent
        // once the base URL is restored.
        assertEquals(before + 2, logged("YILU_APP_GRZY_P"));
    }

    /** From /my/login (one-click login unavailable) to the code screen, the code sent after the captcha. */
    private InputVerifyActivity openSmsVerify() throws Exception {
        consent();
        // the number-auth key that UpdataUtlis keeps from other/getVersion
        SPUtils.getInstance("login_direct").put("login_direct_auth_secret", "sdk-info");
        Activity login = open("/my/login", null);
        NormalLoginActivity normal = (NormalLoginActivity) started(login);
        ((EditText) normal.findViewById(R.id.mPhoneEditText)).setText(PHONE);
        ((CheckBox) normal.findViewById(R.id.privacy_checkbox)).setChecked(true);
        normal.findViewById(R.id.submitButton).performClick();
        InputVerifyActivity verify = (InputVerifyActivity) started(normal);
        // The code screen first calls login/getNewVerify with the phone as name, before any code
        // is sent.
        assertEquals(PHONE, lastRequest("login/getNewVerify").fields.get("name"));

        passCaptcha(verify);
        // login/sendCode carries the captcha token "nc-ok" that passCaptcha hands back.
        assertEquals("nc-ok", lastRequest("login/sendCode").fields.get("verify_token"));
        assertEquals("验证码发送成功", lastToast());
        return verify;
    }

    /** The captcha page the code screen opens is passed, and its answer comes back. */
    private static void passCaptcha(Activity verify) throws InterruptedException {
        // Waits for the code screen to start the captcha page, then answers it as if it were
        // passed.
        idle(1000);
        Intent captcha = shadowOf(verify).getNextStartedActivityForResult().intent;
        Intent passed = new Intent().putExtra("token_params_safety_check", "nc-ok")
                .putExtra("sessionid_params_safety_check", "s-1").putExtra("sig_params_safety_check", "sig-1");
        // The token, session and signature extras go back with RESULT_OK, and the code screen then
        // sends the code.
        shadowOf(verify).receiveResult(captcha, Activity.RESULT_OK, passed);
        idle(1500);
    }

    /** Taps a photo slot, and the gallery the picker opens hands back a picture, which is uploaded. */
    private static void pickPhoto(Activity activity, int slot) throws Exception {
        // Permissions are granted first so the picker opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(slot).performClick();
        idle(200);
        // The picker is the fragment added under the simple name of TedBottomSheetDialogFragment.
        Fragment picker = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TedBottomSheetDialogFragment.class.getSimpleName());
        File file = new File(activity.getCacheDir(), "photo.png");
        // A real 40x30 PNG is written to the cache dir, so the picker has a file to read and
        // upload.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery result goes straight to the picker fragment with request code 2002 and the
        // file's Uri as data.
        picker.onActivityResult(2002, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(1000);
    }

    /** Clicks a view and returns the simple name of the activity that it starts. */
    private static String opens(View root, int id) throws ClassNotFoundException {
        root.findViewById(id).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A click that starts nothing fails with "nothing started" here, not with a null pointer
        // on the next line.
        assertTrue("nothing started", next != null);
        return Class.forName(next.getComponent().getClassName()).getSimpleName();
    }

    /** Lays out the activity's views as a phone screen would, so lists bind their rows. */
    private static void layout(Activity activity) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 1080x1920, so lists get a size and bind their visible
        // rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        idle(100);
    }

    /**
     * Returns the first fragment of the given class among those getSupportFragmentManager() lists;
     * child fragments are not searched, and none found is an AssertionError naming the class.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The app started from its launcher with the consent given: Splash hands over to MainActivity. */
    private static MainActivity startApp() throws Exception {
        // Built through SplashActivity like a launcher start; the waits cover the splash's
        // hand-over and MainActivity's first requests.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(2000);
        MainActivity main = (MainActivity) started(splash);
        idle(1000);
        return main;
    }

    /** How many events of this name the app has handed to the log service's client. */
    private static int logged(String eventName) {
        // Counts every log LogProducerClient.getLogs() returns whose eventName entry equals the
        // name; 0 when none match.
        int count = 0;
        for (com.aliyun.sls.android.producer.Log log : LogProducerClient.getLogs()) {
            if (eventName.equals(log.getContent().get("eventName"))) count++;
        }
        return count;
    }

    /** The app's installed version code, which UpdataUtlis sends as appversion. */
    private static void installedVersion(int code) {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        // Sets versionCode on the package info Robolectric keeps for this app, so the app reads
        // this code as its own version.
        shadowOf(manager).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = code;
    }

    /** Clicks the view showing exactly this text (a popup's button lives in the decor view). */
    private static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        View view = find(root, text);
        // No view with this exact text fails the test with a message naming the text.
        assertTrue("no view shows " + text, view != null);
        view.performClick();
    }

    /**
     * Depth-first in child order: the view itself first, then each child; the first TextView whose
     * text equals this exactly is returned, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void enterCode(InputVerifyActivity verify, String code) {
        ViewGroup codeView = verify.findViewById(R.id.verify_code_view);
        // Children that are not EditText are skipped; every EditText child gets the whole code.
        for (int i = 0; i < codeView.getChildCount(); i++) {
            if (codeView.getChildAt(i) instanceof EditText) ((EditText) codeView.getChildAt(i)).setText(code);
        }
    }

    /** The text of the last toast (BaseToast shows its text in a custom view). */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // null when no toast was shown; otherwise the text of a plain TextView toast view, or the
        // text the toast shadow recorded.
        if (toast == null) return null;
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** M2: the next page of places is added once, after the first page's places. */
    @Test
    public void placeSearchAddsTheNextPageOnce() throws Exception {
        // The second answer is page 2 with one new place; added after page 1 it makes two rows in
        // all.
        PoiSearchActivity search = placeSearchWithAFirstPage();
        ArrayList<PoiItem> next = new ArrayList<>();
        next.add(new PoiItem("B0002", new LatLonPoint(39.96, 116.47), "北京宝马中心", "北京市朝阳区"));
        search.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 20, 2, next), 1000);
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** M2: pulling up for the next page while the map service can't answer ends the loading footer. */
    @Test
    public void placeSearchEndsTheLoadingFooterWhenTheNextPageFails() throws Exception {
        PoiSearchActivity search = placeSearchWithAFirstPage();
        // Pulling up on the refresh layout asks for the next page and shows the loading footer
        // text.
        pullUp(search.findViewById(R.id.swipeRefreshLayout));
        assertTrue(texts(search).contains("正在加载..."));
        // The next-page search gets no answer here; after the wait the footer text must be gone.
        idle(3000);
        assertFalse(texts(search).contains("正在加载..."));
    }

    /**
     * Opens the search at a fixed point and hands it a first page of one place with result code
     * 1000, laid out so the row is bound.
     */
    private static PoiSearchActivity placeSearchWithAFirstPage() throws Exception {
        consent();
        Bundle here = new Bundle();
        here.putString("lng", "116.48");
        here.putString("lat", "39.99");
        PoiSearchActivity search = open("/poi/search", here);
        ArrayList<PoiItem> found = new ArrayList<>();
        found.add(new PoiItem("B0001", new LatLonPoint(39.95, 116.48), "北京奥迪中心", "北京市朝阳区"));
        search.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 20, 1, found), 1000);
        layout(search);
        return search;
    }
}
