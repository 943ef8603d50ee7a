/*
 * Gives each fragment a common setup: optional EventBus registration across onCreate and
 * onDestroy, and a host activity reference held between attach and detach. onCreateView inflates
 * getLayoutId() once, then applies the back button, title and right area before calling initView
 * and initListener. Title and right area are configured by overriding getter hooks and take effect
 * only when the layout contains titleLayout. initData runs from setArguments rather than from a
 * lifecycle callback. Page start and end are reported to MobclickAgent, and login expiry clears
 * the "USER" store and opens /my/login.
 */
package com.mirifen.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.common.interfaces.IBasePolicy;
import com.mirifen.app.common.interfaces.IBaseView;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.autosize.BaseAutoFragment;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.trello.rxlifecycle.LifecycleProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

public abstract class BaseFragment extends BaseAutoFragment implements IBasePolicy, IBaseView {

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window; the back button
     * and the right image check it before use.
     */
    protected Activity activity;
    /**
     * Inflated once and kept across onCreateView calls, so a fragment returning from the back
     * stack reuses the same view tree.
     */
    private View viewRoot;
    private MagicIndicator magicIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * Defaults to false; returning true shows the leftButton, which finishes the host activity.
     */
    protected boolean isShowBackButton() {
        return false;
    }

    /**
     * null leaves the title area empty, "" shows the tab indicator, and any other text goes into
     * the title view.
     */
    protected String getTitle() {
        return null;
    }

    /**
     * -1 and "" mean no right image and no right text; initRightLayout skips the whole right area
     * while both keep these defaults.
     */
    protected int getRightDrawableResource() {
        return -1;
    }

    protected String getRightText() {
        return "";
    }

    protected View.OnClickListener getRightLayoutClickListener() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    private boolean hasCommonTitleLayout(View view) {
        return view.findViewById(R.id.titleLayout) != null;
    }

    /**
     * Does nothing if the layout lacks titleLayout or isShowBackButton() is false; otherwise it
     * shows the bar and a back button.
     */
    protected void initBackButton(View view) {
        if (!hasCommonTitleLayout(view)) {
            return;
        }
        if (isShowBackButton()) {
            view.findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.leftButton).setVisibility(View.VISIBLE);
            view.findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != activity) {
                        activity.finish();
                    }
                }
            });
        }
    }

    protected void initTitle(View view) {
        if (!hasCommonTitleLayout(view)) {
            return;
        }
        view.findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
        // Example: getTitle() returning "" shows the tab indicator and saves it for
        // getMagicIndicator(); "Home" fills the title view; null matches neither branch, though
        // titleLayout is still made visible.
        if (TextUtils.equals(getTitle(), "")) {
            magicIndicator = view.findViewById(R.id.tabs_magic_indicator);
            magicIndicator.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(getTitle()) && getTitle().length() > 0) {
            TextView title = view.findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText(getTitle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Stays null until initTitle finds getTitle() equal to "".
     */
    public MagicIndicator getMagicIndicator() {
        return magicIndicator;
    }

    protected void initRightLayout(View view) {
        if (!hasCommonTitleLayout(view)) {
            return;
        }
        view.findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
        // Runs only when a drawable id above 0 or non-empty text is set; with the defaults (-1 and
        // ""), the right area keeps its layout visibility and gets no listener.
        if (getRightDrawableResource() > 0 || !TextUtils.isEmpty(getRightText())) {
            view.findViewById(R.id.layout_right).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_right).setOnClickListener(getRightLayoutClickListener());
            if (getRightDrawableResource() > 0) {
                // The drawable is loaded through the host activity's resources; without a host,
                // the image is hidden instead.
                if (null != activity) {
                    ImageView imageView = view.findViewById(R.id.rightImg);
                    imageView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(activity.getResources().getDrawable(getRightDrawableResource()));
                } else {
                    view.findViewById(R.id.rightImg).setVisibility(View.GONE);
                }
            } else {
                view.findViewById(R.id.rightImg).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(getRightText())) {
                TextView right = view.findViewById(R.id.rightText);
                right.setVisibility(View.VISIBLE);
                right.setText(getRightText());
            } else {
                view.findViewById(R.id.rightText).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }


    /**
     * initData runs every time arguments are set, which can happen before onAttach, so at that
     * point activity may still be null.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view skips inflation, but the back button, title, right area, initView and
        // initListener all run again on each call, so those hooks must tolerate repeat calls.
        if (viewRoot == null) {
            viewRoot = inflater.inflate(getLayoutId(), container, false);

        }
        initBackButton(viewRoot);
        initTitle(viewRoot);
        initRightLayout(viewRoot);
        initView(viewRoot);
        initListener();
        return viewRoot;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading(String msg, boolean isCancel) {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onNoLogin(String message) {
        SPEncryptUtils.getInstance("USER").clear();
        // Uses the host activity as the navigation context for the bottom slide-in to /my/login.
        ARouterUtils.navigation("/my/login", null, activity, R.anim.slide_in_bottom, R.anim.hold);
    }

    @Override
    public void onAnOtherFailure(String message) {
        // Logs the message under tag "TTT" before showing the toast; the activity version only
        // shows the toast.
        LogUtils.i("TTT", message);
        BaseToast.showRoundRectToast(message);
    }

    @Override
    public void showError(String error) {
        BaseToast.showRoundRectToast(error);
    }

    @Override
    public void onSingleLoginView(String content) {
    }

    @Override
    public void onUserDisable(String error) {
    }


    /**
     * 首次进入界面加载网络时 ，开启rxjava timedelay
     */
    protected void firstNetRequestDelay(long timeDelay, Runnable runnable) {

        // After timeDelay milliseconds, posts the runnable to the fragment's view only if the
        // fragment is still added and the view exists; otherwise the runnable is dropped.
        Observable.timer(timeDelay, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (isAdded() && getView() != null) {
                    getView().post(runnable);
                }
            }
        });
    }


    /**
     * Checked in both onCreate and onDestroy, so it must return the same value at both points.
     */
    protected boolean isRegisteredEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {

    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return this;
    }


    /**
     * Also receives the last sticky EventMessage when the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyEvent(EventMessage event) {

    }
}
