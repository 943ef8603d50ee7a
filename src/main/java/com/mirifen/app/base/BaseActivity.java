/*
 * Builds every screen inside a shared activity_base shell: a title bar plus a content frame filled
 * either with the subclass layout or with a StateLayoutManager that swaps loading, empty, error
 * and network-error views. onCreate runs a fixed setup order and calls the subclass hooks
 * initData, initView and initListener last. Hooks that return -1 or false select the defaults. The
 * class also registers with EventBus when a subclass opts in and keeps the activity in
 * ActivityManageUtils from create to destroy. It restarts through MainActivity after a forced
 * kill, reports resume and pause to MobclickAgent, and handles login expiry by clearing the "USER"
 * store and routing to /my/login.
 */
package com.mirifen.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.common.interfaces.IBasePolicy;
import com.mirifen.app.common.interfaces.IBaseView;
import com.mirifen.app.event.ScreenEventContants;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.activity.ActivityManageUtils;
import com.mirifen.app.utils.appstatus.AppStatusConstant;
import com.mirifen.app.utils.appstatus.AppStatusManageUtils;
import com.mirifen.app.utils.autosize.BaseAutoActivity;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.state.StateLayoutManager;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.trello.rxlifecycle.LifecycleProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

/**
 * 统一的基类
 *
 */
public abstract class BaseActivity extends BaseAutoActivity implements IBasePolicy, IBaseView {

    //##############   common   #################

    protected StateLayoutManager statusLayoutManager;

    /**
     * Inflated from activity_base in onCreate; the fl_content frame and the title views are looked
     * up only after it is set as the content view.
     */
    protected View rootView; //公用布局父控件

    /**
     * base布局
     */

    public RelativeLayout titleLayout;
    public Button leftButton;
    public TextView rightText;
    public LinearLayout layout_right;
    public TextView title;
    public MagicIndicator tabsMagicIndicator;
    public FrameLayout flContent;
    private LoadingPopupView loadingPopup;

    /**
     * 是否需要显示TitleLayout
     *
     * @return true 显示   false  不显示
     */
    protected Boolean isShowTitle() {
        // Subclasses return false to hide titleLayout; it is read only in addContent during
        // onCreate, so changing the answer later has no effect.
        return true;
    }

    /**
     * 初始化标题栏
     *
     * @param title 标题
     */
    protected void createTitleLayout(String title) {
        // A non-empty title shows the title text view, while null or "" shows the tab indicator
        // instead; for example, createTitleLayout("") makes tabsMagicIndicator visible and leaves
        // the title view untouched.
        if (!TextUtils.isEmpty(title)) {
            if (this.title != null) {
                this.title.setText(title);
                this.title.setVisibility(View.VISIBLE);
            }
        } else {
            if (tabsMagicIndicator != null) {
                tabsMagicIndicator.setVisibility(View.VISIBLE);
            }
        }
        // Shows the back button again and sets a listener that finishes the activity, which has
        // the same effect as the default listener from addContent.
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 设置右边点击内容
     *
     * @param text 文字
     */
    protected void setRight(String text, View.OnClickListener onClickListener) {
        // Needs addContent to have run, because rightText and layout_right are looked up there;
        // the click listener goes on the whole right area, not only the text.
        rightText.setVisibility(View.VISIBLE);
        layout_right.setVisibility(View.VISIBLE);
        rightText.setText(text);
        layout_right.setOnClickListener(onClickListener);
    }


//##############   common   #################


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
        // Order matters: addContent needs flContent from this shell, and ARouter injection comes
        // before initData so injected fields are already filled when the subclass hooks run.
        rootView = View.inflate(this, R.layout.activity_base, null);
        setContentView(rootView);
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        addContent();
        initAppStatus();
        //添加到栈
        ActivityManageUtils.getInstance().addActivity(this);
        // ARouter fills the subclass's @Autowired fields from the intent extras before any
        // subclass hook reads them.
        ARouter.getInstance().inject(this);
        // Logs the concrete subclass name under tag "Act", so the log shows which screen opened.
        Log.i("Act", getClass().getSimpleName());
        initData();
        // initView receives null here, unlike fragments, which pass their inflated root view.
        initView(null);
        initListener();
    }

    /**
     * 添加展示内容视图
     */
    private void addContent() {
        // The default path inflates getLayoutId() to fill fl_content; with the state manager, the
        // manager's root layout goes in instead, and the manager itself inflates the content
        // layout.
        if (!isUserStateLayoutManager()) {
            View view = View.inflate(this, getLayoutId(), null);
            if (view != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                flContent.addView(view, params);
            }
        } else {
            initStatusLayout();
            if (statusLayoutManager != null)
                flContent.addView(statusLayoutManager.getRootLayout());
        }
        // titleLayout must exist, because its visibility is set without a null check; the title
        // views are looked up again on every create.
        titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        if (!isShowTitle()) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }
        leftButton = (Button) findViewById(R.id.leftButton);
        rightText = (TextView) findViewById(R.id.rightText);
        layout_right = (LinearLayout) findViewById(R.id.layout_right);
        title = (TextView) findViewById(R.id.title);
        tabsMagicIndicator = findViewById(R.id.tabs_magic_indicator);
        // Default back behaviour: the top-left button finishes the activity.
        leftButton.setOnClickListener(v -> {
            finish();
        }); //默认左上角点击事件
    }

    /**
     * 是否使用加载状态布局管理器
     */
    protected Boolean isUserStateLayoutManager() {
        // Return true to wrap the content in StateLayoutManager; this is read only in addContent,
        // before initView runs.
        return false;
    }

    /**
     * 初始化状态布局管理器
     */
    private void initStatusLayout() {
        /*构建statusLayout*/
        statusLayoutManager = StateLayoutManager.newBuilder(this)
                .contentView(getLayoutId()) //内容区域view(必须传)
                .emptyDataView(getEmptyDataView() == -1 ? R.layout.view_custom_empty_data : getEmptyDataView()) //空数据view
                .errorView(getErrorView() == -1 ? R.layout.view_custom_data_error : getErrorView()) //错误view
                .loadingView(getLoadingView() == -1 ? R.layout.view_custom_loading_data : getLoadingView()) //加载中view
                .netWorkErrorView(getNetWorkErrorView() == -1 ? R.layout.view_custom_network_error : getNetWorkErrorView()) //网络错误view
                .emptyDataIconImageId(R.id.image)
                .emptyDataTextTipId(R.id.tv_content)
                .emptyDataMsgId(R.id.tv_message)
                .errorIconImageId(R.id.image)
                .errorTextTipId(R.id.tv_content)

                .onRetryListener(() -> {
                    // Retry on the error view calls reLoadNetWorkData, which does nothing unless a
                    // subclass overrides it.
                    reLoadNetWorkData();
                })
                .onNetworkListener(() -> {
                    // The network-error view reloads only when the device is connected; otherwise
                    // it only shows a toast.
                    if (NetworkUtils.isConnected()) {
                        reLoadNetWorkData();
                    } else {
                        BaseToast.showRoundRectToast("请检查网络是否连接");
                    }
                }).build();
    }

    /**
     * 断网开始重新加载数据
     */
    protected void reLoadNetWorkData() {
    }

    /**
     * 空数据（没有数据 界面） 默认 R.layout.view_custom_empty_data
     */
    protected int getEmptyDataView() {
        // -1 is the sentinel for "use the default"; initStatusLayout maps it to the matching
        // view_custom_* layout, so an override must return a real layout id.
        return -1;
    }

    /**
     * 错误提示（点击重试 界面） 默认 R.layout.view_custom_data_error
     */
    protected int getErrorView() {
        return -1;
    }

    /**
     * 加载数据布局 默认 R.layout.view_custom_loading_data
     */
    protected int getLoadingView() {
        return -1;
    }

    /**
     * 无网络提醒（自定义网络设置界面） 默认 R.layout.view_custom_network_error
     */
    protected int getNetWorkErrorView() {
        return -1;
    }


    /**
     * 初始化应用状态
     */
    private void initAppStatus() {
        // A force-killed status sends the user to protectApp, which by default restarts MainActivity.
        if (AppStatusManageUtils.getInstance().getAppStatus() == AppStatusConstant.STATUS_FORCE_KILLED) {
            // This runs in the middle of onCreate, so the rest of setup still runs after
            // protectApp starts MainActivity.
            protectApp();
        }
    }

    /**
     * 进程被回收怎么办？可以在这里初始一些参数
     */
    protected void protectApp() {
        // Subclasses can override this to reset state; the default starts MainActivity with
        // ACTION_RESTART_APP and does not finish this activity.
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity reads the key_home_action extra.
        intent.putExtra("key_home_action", AppStatusConstant.ACTION_RESTART_APP);
        startActivity(intent);
    }


    //#########  Activity周期控制#####################

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so each visible period is reported as a
        // start/end pair.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);


    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same isRegisteredEventBus check used in onCreate, so the hook must
        // return the same value for the whole lifetime of the activity.
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this);
        }
        //移除栈
        ActivityManageUtils.getInstance().finishActivity(this);
    }


    //#################################### interface ########################

    @Override
    public void showLoading() {

    }

    /**
     * The loading hooks do nothing by default; a subclass must override them to show anything.
     */
    @Override
    public void showLoading(String text) {
    }

    @Override
    public void showLoading(String text, final boolean isCancel) {
    }

    @Override
    public void dismissLoading() {
    }

    //登录相关-------------------------------------------------------------------

    @Override
    public void onNoLogin(String message) {
        // Login expiry clears the encrypted "USER" store before routing to /my/login, so the login
        // screen starts with no saved user; the login screen slides in from the bottom while this
        // one holds.
        SPEncryptUtils.getInstance("USER").clear();
        ARouterUtils.navigation("/my/login", null, this, R.anim.slide_in_bottom, R.anim.hold);
    }

    @Override
    public void onAnOtherFailure(String message) {
        // Both failure callbacks only show a rounded toast with the message they receive.
        BaseToast.showRoundRectToast(message);
    }

    @Override
    public void showError(String error) {
        BaseToast.showRoundRectToast(error);
    }

    /**
     * onSingleLoginView and onUserDisable do nothing unless a subclass overrides them.
     */
    @Override
    public void onSingleLoginView(String content) {
    }

    @Override
    public void onUserDisable(String error) {
    }

//------------------------------------------------------------------
//------------------------------------------------------------------


    /**
     * 获取当前Activity 的父控件（用于开启 秒后初始化布局）
     *
     * @return
     */
    protected View getRootViewParent() {
        // Returns the window's android.R.id.content frame, which is the view firstNetRequestDelay
        // posts to.
        return findViewById(android.R.id.content);
    }

    /**
     * 首次进入界面加载网络时 ，开启rxjava timedelay
     */
    protected void firstNetRequestDelay(long timeDelay, Runnable runnable) {

        // Waits timeDelay milliseconds on an RxJava timer, then posts the runnable to the content
        // view so it runs on the main thread; if that view is gone, the runnable is dropped. For
        // example, firstNetRequestDelay(300, r) runs r about 300 ms later.
        Observable.timer(timeDelay, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getRootViewParent() != null) {
                    getRootViewParent().post(runnable);
                }
            }
        });
    }

    //###########触摸事件获取#########################

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Stores the raw screen coordinates of every touch in shared static fields before normal
        // dispatch, so other code can read the last touch point.
        ScreenEventContants.xPoint = ev.getRawX();
        ScreenEventContants.yPoint = ev.getRawY();

        return super.dispatchTouchEvent(ev);
    }


    protected boolean isRegisteredEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {

    }

    /**
     * Sticky variant that also receives the last sticky EventMessage when the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyEvent(EventMessage event) {

    }


    @Override
    public LifecycleProvider getLifecycleProvider() {
        // The activity itself is the LifecycleProvider, so RxLifecycle bindings end with this
        // activity's lifecycle.
        return this;
    }
}
