/*
 * Hosts five tab fragments under one RadioGroup and shows the one that matches the checked button.
 * The tab comes from position or indexType, which are injected, re-read in onNewIntent or restored
 * from saved state, and setRadioIndex maps it to a radio id. The check-change listener turns that
 * id back into position and shows mFragments[position], so the PageIndex constants, the array
 * slots and the indexType map must agree. The first setRadioIndex call after consent also runs a
 * one-time version check. The activity also handles double-back exit and shows a message dot in
 * response to an EventBus event.
 */
package com.mirifen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IntDef;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.base.SendListener;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.fragment.main.BaoJiaFragment;
import com.mirifen.app.fragment.main.IndexNewFragment;
import com.mirifen.app.fragment.main.IndexNewFragmentTwo;
import com.mirifen.app.fragment.main.LiveFragment;
import com.mirifen.app.fragment.main.MyNewFragment;
import com.mirifen.app.fragment.main.VideoFragment;
import com.mirifen.app.service.AdDownLoadService;
import com.mirifen.app.utils.IntimacyUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.activity.ActivityManageUtils;
import com.mirifen.app.utils.appstatus.AppStatusConstant;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.push.JPushUtils;
import com.mirifen.app.utils.umeng.UMengUtils;
import com.mirifen.app.utils.updata.UpdataUtlis;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.commonlibs.appupdate.utils.YiLuStatusBarHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/common/home")
public class MainActivity extends BaseActivity implements SendListener {
    /**
     * Null until initFindViewById runs, which is why setRadioIndex checks it.
     */
    private RadioGroup mMainRadio;
    private RadioButton mRadioButton0;
    private RadioButton mRadioButton1;
    private RadioButton mRadioButton2; //视频
    private RadioButton mRadioButton3;

    /**
     * Empty; the tab-0 click handler calls it after posting its event.
     */
    @Override
    public void changeToIndex(){

    }


    /**
     * These values are both slot indexes into mFragments and the values used in
     * mIndexTypeToPosition.
     */
    public static final int BAOJIA = 0;
    public static final int INDEX  = 1;
    public static final int VIDEO  = 2;
    public static final int MY  = 3;
    public static final int LIVE  = 4;
    /**
     * Milliseconds allowed between two back presses for the second one to exit.
     */
    private static final long WAIT_TIME = 2000L;

    private FrameLayout mMainRoot;
    private MyNewFragment mMyFragment;
    public IndexNewFragmentTwo indexFragment;
    private BaoJiaFragment baoJiaFragment;
    private LiveFragment liveFragment;
    private RadioButton radio_button4;
    private ImageView mIvMessagePoint;
    /**
     * Request codes compared in onActivityResult.
     */
    private static int TO_SETTING = 222;
    private static int TO_MYBASE = 555;
    private Drawable drawableTop,drawableIndex;

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // Extra key_home_action equal to ACTION_RESTART_APP restarts the app through SplashActivity;
        // the default ACTION_BACK_TO_HOME never triggers it.
        if (intent.getIntExtra("key_home_action", AppStatusConstant.ACTION_BACK_TO_HOME) == AppStatusConstant.ACTION_RESTART_APP) {
            protectApp();
        }

        // A known indexType wins over the position extra. For example, indexType "video" with
        // position 3 gives 2, while an unknown or empty indexType falls back to the extra,
        // defaulting to 0.
        indexType = intent.getStringExtra("indexType");
        if( !TextUtils.isEmpty(indexType) && mIndexTypeToPosition.get(indexType) != null ){
            position = mIndexTypeToPosition.get(indexType);
        } else {
            position = intent.getIntExtra("position",0);
        }

        // Defaults to 1 here, while launch() sends 0 when no child index is given.
        childIndex = intent.getIntExtra("childIndex", 1);




        // Checking the radio button switches the fragment through the listener when the checked id
        // changes.
        setRadioIndex(position);
        // The child index is forwarded only when the price tab is selected.
        if (position == 0 &&null!=baoJiaFragment) {
            baoJiaFragment.setViewPager(childIndex);
        }
        // For the home tab the child index is only logged.
        if (position == 1&&null!=indexFragment&&childIndex>=0){
            if (position == 1 && null!= indexFragment && childIndex >=0) {
                LogUtils.v("DaLong", "首页启动"+childIndex);
            }
        }

    }

    /**
     * Also updated by the check-change listener and saved in onSaveInstanceState, so it tracks the
     * visible tab.
     */
    @Autowired
    @PageIndex
    int position = 0;  //0-报价, 1-首页, 2-视频, 3-我的, 4-直播

    /**
     * Maps indexType strings to tab indexes; a missing key returns null, which both callers check
     * before unboxing.
     */
    private Map<String, Integer> mIndexTypeToPosition = new HashMap<String, Integer>() {
        {
            put("price", 0);
            put("home", 1);
            put("video", 2);
            put("user", 3);
            put("live", 4);
        }
    };

    @Autowired
    String indexType = null;

    /**
     * Five slots indexed by the tab constants, filled in initFragment either by creating the
     * fragments or by finding existing ones.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];

    /**
     * Uses child index 0.
     */
    public static void launch(Context context, @PageIndex int position) {
        launch(context, position, 0);
    }

    public static void launch(Context context, @PageIndex int position,int childIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("childIndex", childIndex);
        context.startActivity(intent);
    }

    /**
     * 重新启动app
     */
    @Override
    protected void protectApp() {
        // Opens the splash screen and closes this one; onNewIntent calls this for the restart
        // action.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return  true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YiLuStatusBarHelper.translucent(this, 0);
        YiLuStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_main;
    }

    /**
     * Time of the last back press that showed the exit toast; 0 until the first one.
     */
    private long touchTime = 0;
    private boolean changeTopIcon = false;
    private boolean changeToTop = true;
    private boolean changeToIndex = true;

    @Override
    public void changeToTop() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressedSupport() {

        // While more than one back-stack entry exists, back pops the top entry instead of counting
        // toward exit.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            // For example, a press at t=0 shows the toast, and a press at t=1500 exits. A press at
            // t=2500 instead shows the toast again and restarts the window.
            if (System.currentTimeMillis() - touchTime < WAIT_TIME) {
                // moveTaskToBack(false) works only when this activity is the task root, so a
                // non-root activity passes true.
                if (this.isTaskRoot()) {
                    moveTaskToBack(false);
                } else {
                    moveTaskToBack(true);
                }
                ActivityManageUtils.getInstance().appExit(this);
            } else {
                touchTime = System.currentTimeMillis();
                BaseToast.showRoundRectToast("再按一次退出");
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Stored so onRestoreInstanceState can re-check the same tab.
            outState.putInt("position", position);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to tab 0 when the key is missing.
            position = savedInstanceState.getInt("position", 0);
            setRadioIndex(position);
        }
    }

    @Override
    public void initData() {

        // The version check and the download service start only after consent; push registration
        // below runs either way.
        if (IntimacyUtils.isAgree()) {

            checkVersionOnce();
            startService(new Intent(this, AdDownLoadService.class));
        }
        JPushUtils.pushRegistrationId(this);

        String userId = SPEncryptUtils.getInstance("USER").getString("USER_USER_ID");
        // Analytics sign-in happens only when a stored user id exists.
        if (!TextUtils.isEmpty(userId)) {
            UMengUtils.onProfileSignIn(userId);
        }

        // A known indexType overrides the injected position; an unknown one keeps it.
        if( !TextUtils.isEmpty(indexType) && mIndexTypeToPosition.get(indexType) != null ){

            position = mIndexTypeToPosition.get(indexType);

        }



        setRadioIndex(position);

        // Read after the tab is selected and forwarded only when the price tab is shown.
        childIndex = getIntent().getIntExtra("childIndex", 1);

        if (position == 0 &&null!=baoJiaFragment) {
            baoJiaFragment.setViewPager(childIndex);
        }

    }

    @Override
    public void initView(View view) {

        // Order matters: the listener set in initRadioGroup shows mFragments[position], so the
        // views and fragments must exist first.
        initFindViewById();
        initFragment();
        initRadioGroup();
    }

    private int childIndex = 1;

    private void initRadioGroup() {

        List<RadioButton> mRadioButtons = new ArrayList<>();

        mRadioButtons.add(mRadioButton0);
        mRadioButtons.add(mRadioButton1);
        mRadioButtons.add(radio_button4);
        mRadioButtons.add(mRadioButton2);
        mRadioButtons.add(mRadioButton3);

        // Installed before setRadioIndex so the initial check can switch the fragment.
        mMainRadio.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

        setRadioIndex(position);

        // Tab 0 acts differently depending on which drawable it currently shows: with
        // drawableIndex it calls changeToTop, and with drawableTop it posts an event with code 35
        // and flag "mes_success", then calls changeToIndex.
        mRadioButton0.setOnClickListener(v -> {
          if (changeTopIcon &&isHaveDrawable(drawableIndex))  {
              changeToTop = true;
              changeToTop();
          } else if(changeTopIcon &&isHaveDrawable(drawableTop))  {
                  EventBusUtils.post(new EventMessage.Builder().setCode(35).setFlag("mes_success").create());
                  changeToIndex();
          }
        });
    }

    private void initFindViewById() {

        mMainRoot = (FrameLayout) findViewById(R.id.main_root);
        mRadioButton0 = (RadioButton) findViewById(R.id.radio_button0);
        mRadioButton1 = (RadioButton) findViewById(R.id.radio_button1);
        mRadioButton2 = (RadioButton) findViewById(R.id.radio_button2);
        mRadioButton3 = (RadioButton) findViewById(R.id.radio_button3);
        radio_button4 = (RadioButton) findViewById(R.id.radio_button4);

        // Only hides the buttons; setRadioIndex can still check them programmatically.
        radio_button4.setVisibility(View.GONE);
        mRadioButton2.setVisibility(View.GONE);

        mMainRadio = (RadioGroup) findViewById(R.id.main_radio);
        mIvMessagePoint = (ImageView) findViewById(R.id.iv_message_point);
    }

    private void initFragment() {

        // If the home fragment already exists, as after process recreation, the fragments are
        // looked up instead of created again.
        IndexNewFragmentTwo indexNewFragment = findFragment(IndexNewFragmentTwo.class);
        // A null lookup means a fresh start, so all five fragments are created.
        if (indexNewFragment == null) {
            baoJiaFragment = BaoJiaFragment.getInstance(childIndex);
            mFragments[0] = baoJiaFragment;
            indexFragment = new IndexNewFragmentTwo();
            mFragments[1] = indexFragment;
            liveFragment = new LiveFragment();
            mFragments[4] = liveFragment;
            mFragments[2] = new VideoFragment();
            mMyFragment = MyNewFragment.newInstance( "");
            mFragments[3] = mMyFragment;
            // Fragmentation indexes showPosition into the varargs, so 1 here shows mFragments[0],
            // the price fragment, because the varargs list the fragments as 1, 0, 4, 2, 3.
            loadMultipleRootFragment(R.id.main_root, 1, mFragments[1], mFragments[0], mFragments[4],mFragments[2], mFragments[3]);
        } else {
            // Each tab class has one instance, so looking it up by class restores the right slot.
            indexFragment = findFragment(IndexNewFragmentTwo.class);
            mFragments[1] = indexFragment;
            baoJiaFragment = findFragment(BaoJiaFragment.class);
            mFragments[0] = baoJiaFragment;
            liveFragment = findFragment(LiveFragment.class);
            mFragments[4] = liveFragment;
            mFragments[2] = findFragment(VideoFragment.class);
            mMyFragment = findFragment(MyNewFragment.class);
            mFragments[3] = mMyFragment;
        }
    }

    /**
     * Maps a tab index to its radio id, with unknown values going to tab 0. For example, 4 checks
     * radio_button4 even though that button is hidden.
     */
    private void setRadioIndex(@PageIndex int position) {

        // Before the views are bound, only the version check below runs.
        if (mMainRadio != null) {

            switch (position) {
                case 0:
                    mMainRadio.check(R.id.radio_button0);
                    break;
                case 1:
                    mMainRadio.check(R.id.radio_button1);
                    break;
                case 2:
                    mMainRadio.check(R.id.radio_button2);
                    break;
                case 3:
                    mMainRadio.check(R.id.radio_button3);
                    break;
                case 4:
                    mMainRadio.check(R.id.radio_button4);
                    break;
                default:
                    mMainRadio.check(R.id.radio_button0);
                    break;
            }
        }

        // Checks the version once after consent; later tab selections, including the calls from
        // onNewIntent and onRestoreInstanceState, skip it.
        checkVersionOnce();

    }

    /**
     * Set before the update call, so later tab changes skip it.
     */
    private boolean versionChecked = false;

    private void checkVersionOnce() {
        // Without consent the flag stays false, so a later call can still run the check once
        // consent is given.
        if (IntimacyUtils.isAgree() && !versionChecked) {
            versionChecked = true;
            UpdataUtlis.getInstance().compareVersionCode(this);
        }
    }

    /**
     * Source-retention lint hint only; values from intents or saved state are not checked at
     * runtime, and setRadioIndex handles out-of-range values.
     */
    @IntDef({BAOJIA, INDEX, VIDEO, MY,  LIVE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface PageIndex {

    }

    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Maps the checked id back to a tab constant; an unmatched id leaves position
            // unchanged and re-shows that tab.
            switch (checkedId) {
                case R.id.radio_button0:
                    position = BAOJIA;
                    break;
                case R.id.radio_button1:
                    position = INDEX;
                    resumeToIndex();
                    YiLuEvent.onEvent("YILU_APP_SY_P");
                    break;
                case R.id.radio_button2:
                    position = VIDEO;
                    resumeToIndex();
                    break;

                case R.id.radio_button3:
                    position = MY;
                    resumeToIndex();
                    break;
                case R.id.radio_button4:
                    position = LIVE;
                    resumeToIndex();
                    YiLuEvent.onEvent("YILU_APP_YLYC_APP_SY_QWZB");
                    break;
                default:
                    break;
            }
            changeFragment(position);
        }
        private void changeFragment(int to) {
            // Displays the fragment in slot to through Fragmentation's show/hide, not a replace,
            // so each tab fragment stays attached.
            showHideFragment(mFragments[to]);
        }

    }
    public void resumeToIndex(){

    }

    /**
     * Drawable does not override equals, so this matches only the same instance among tab 0's
     * compound drawables. It returns false when the buttons are not yet bound or the drawable is
     * null.
     */
    private boolean isHaveDrawable(Drawable  drawable){
        if (mRadioButton0 != null && drawable != null) {
            Drawable[] drawables = mRadioButton0.getCompoundDrawables();
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null && drawables[i].equals(drawable)) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == TO_SETTING) {
            } else if (requestCode == TO_MYBASE) {
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage event) {
        // Only code 37 with flag "mes_success" updates the dot. For example, 0 reactions and 2
        // notices show it, while 0 and 0 hide it.
        if (event.getCode() == 37) {
            if (TextUtils.equals(event.getFlag(), "mes_success")) {
                int reactCount = SPEncryptUtils.getInstance("USER").getInt("REACT_COUNT", 0);
                int noticeCount = SPEncryptUtils.getInstance("USER").getInt("NOTICE_COUNT", 0);
                if (reactCount + noticeCount > 0) {
                    mIvMessagePoint.setVisibility(View.VISIBLE);
                } else {
                    mIvMessagePoint.setVisibility(View.GONE);
                }
            }
        }

    }



}
