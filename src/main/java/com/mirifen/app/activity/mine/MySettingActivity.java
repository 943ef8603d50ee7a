/*
 * Settings screen of the personal center: initView wires each row to another route, a web page, a
 * confirm dialog or the dialer, then calls getUserInfo and initCacheSize. The injected isLogin
 * flag decides whether the logout, account-logout and shield rows and their divider lines are
 * shown. getUserInfo refreshes the service phone and, for authors, the live and video switch icons
 * and their click handlers, which call changeOpenFlag to flip one flag on the server. A successful
 * flip fetches the profile again and posts event code 48, which onMainThreadLoginSuccess also
 * answers with getUserInfo. Cache clearing posts a delayed DISMISS to the handler, whose pending
 * messages onDestroy removes; logout runs through postData.
 */
package com.mirifen.app.activity.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.LogoutBean;
import com.mirifen.app.bean.live.OpenCloseLiveVideoBean;
import com.mirifen.app.bean.my.MineBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideCatchUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.other.FileCacheUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.utils.umeng.UMengUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.commonlibs.appupdate.manager.DownloadManager;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.wellevio.networklib.common.ResponseStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//个人中心设置页面
@Route(path = "/my/setting")
public class MySettingActivity extends BaseActivity {

    /**
     * Message code the handler matches; the clear-cache confirm sends it with a 2000 ms delay to
     * end the loading view and reset the size label.
     */
    private static final int DISMISS = 0;
    /**
     * Filled by the router injector from the "isLogin" extra, false when absent; it is boxed, so
     * it is unboxed in initView's visibility check.
     */
    @Autowired
    Boolean isLogin = false;

    /**
     * Written by initCacheSize and emptied by the handler after a clean-up, so a blank label means
     * either no cache worth showing or a failed size read.
     */
    private TextView tvCacheSize;

    private LinearLayout llLiveLayout;
    /**
     * Switch icons for live and video; their click handlers are attached only after getUserInfo
     * sees an author_id above zero, so for other users a tap does nothing.
     */
    private ImageView ivLive;
    private ImageView ivVideo;

    //客服电话
    private String kfPhone = "4000000000";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mysetting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed so the delayed DISMISS from a clean-up does not reach the
        // handler after the screen is gone.
        super.onDestroy();
        //退出activity，把handler消息取消掉
        if (handler != null) {
            // A null token removes every pending callback and message of this handler, not just
            // DISMISS.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("设置");
        DialogUtils.dismissLoading();
        tvCacheSize = (TextView) findViewById(R.id.tv_cache_size);
        llLiveLayout = (LinearLayout) findViewById(R.id.ll_live_layout);
        ivLive = (ImageView) findViewById(R.id.iv_live);
        ivVideo = (ImageView) findViewById(R.id.iv_video);

        //意见反馈
        LinearLayout feedBack = (LinearLayout) findViewById(R.id.mLayoutFeedBack);
        feedBack.setOnClickListener(v -> {
            ARouterUtils.navigation("/my/feedback");
        });

        //关于我们
        LinearLayout about = (LinearLayout) findViewById(R.id.mLayoutAbout);
        about.setOnClickListener(v -> {
            // The about page is a bundled asset; HtmlUtils builds its URL from an empty parameter
            // map before it is handed to the web view route.
            String htmlUrl = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/about/index.html",
                    new HashMap<>());
            ARouter.getInstance().build("/base/webview")
                    .withString("url", htmlUrl)
                    .withString("title", "关于我们").navigation();
        });

        //清除缓存
        LinearLayout clean = (LinearLayout) findViewById(R.id.mLayoutClean);
        // The clean-up asks for confirmation first; the last argument to showNormalDialog is false
        // here and in the logout dialog.
        clean.setOnClickListener(view1 -> {
            DialogUtils.showNormalDialog(MySettingActivity.this, "确认要清除缓存吗?", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The loading view is shown before the deletions, which run in this listener
                    // on the main thread, and it is closed only by the handler's DISMISS.
                    ViewLoading.show(MySettingActivity.this, "清除中");
                    try {
                        FileCacheUtils.deleteFolderFile(AppUtils.getApp().getCacheDir().getPath(), true);
                        GlideCatchUtils.getInstance().cleanCatchDisk();
                        GlideCatchUtils.getInstance().clearCacheDiskSelf();
                        FileCacheUtils.cleanApplicationData(AppUtils.getApp());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Sent in finally so that the loading view is dismissed and the label
                        // reset even when a delete step throws; the 2000 ms delay applies in both
                        // cases.
                        handler.sendEmptyMessageDelayed(DISMISS, 2000);
                    }
                }
            }, false);

        });

        //退出登录
        TextView loginButton = (TextView) findViewById(R.id.mLoginButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout only sends its request after the user confirms; postData then handles the
                // server's reply.
                DialogUtils.showNormalDialog(MySettingActivity.this, "确认退出登录吗?", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        postData();
                    }
                }, false);
            }
        });

        LinearLayout logoutLayout = (LinearLayout) findViewById(R.id.mLayoutLogout);
        //屏蔽管理
        LinearLayout shieldLogoutLayout = (LinearLayout) findViewById(R.id.mShieldLogout);
        LinearLayout personOutLayout = (LinearLayout) findViewById(R.id.mLayoutPersonOut);
        LinearLayout xtqxLayout = (LinearLayout) findViewById(R.id.mLayoutXtqx);
        View logout_line = findViewById(R.id.view_line_logout);
        View shield_line = findViewById(R.id.view_line_shield);
        // Rows for logged-in users are hidden with GONE, not INVISIBLE, so the remaining rows
        // close up with no gap.
        if (isLogin) {
            logoutLayout.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            shieldLogoutLayout.setVisibility(View.VISIBLE);
            logout_line.setVisibility(View.VISIBLE);
            shield_line.setVisibility(View.VISIBLE);
        } else {
            logoutLayout.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
            shieldLogoutLayout.setVisibility(View.GONE);
            logout_line.setVisibility(View.GONE);
            shield_line.setVisibility(View.GONE);
        }

        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // The logout-account screen is opened with type 1 in its bundle.
                ARouterUtils.navigation("/my/logout", bundle);
            }
        });
        shieldLogoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouterUtils.navigation("/my/shield");
            }
        });
        personOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouterUtils.navigation("/mybase/personinfooutset");
            }
        });
        xtqxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouterUtils.navigation("/mybase/xtqxset");
            }
        });

        //用户协议
        LinearLayout agreement = (LinearLayout) findViewById(R.id.mLayoutAgreement);
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/base/webview")
                        .withString("url", "https://app.example/staticHtml/user-serve.html")
                        .withString("title", "用户协议").navigation();
            }
        });

        //隐私政策
        LinearLayout intimacy = (LinearLayout) findViewById(R.id.mLayoutIntimacy);
        intimacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/base/webview")
                        .withString("url", "https://app.example/staticHtml/yinsi.html")
                        .withString("title", "隐私政策").navigation();
            }
        });

        //联系客服
        LinearLayout mcgj = (LinearLayout) findViewById(R.id.mLayoutMcgj);
        mcgj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialer helper takes a list; it holds one number, the server value when
                // getUserInfo has stored one, or the field's initial value otherwise.
                List<String> phone = new ArrayList<>();
                phone.add(kfPhone);
                PhoneUtils.toPhone1(MySettingActivity.this, phone);
            }
        });

        //推送设置
        LinearLayout push_set = (LinearLayout) findViewById(R.id.mLayoutPushSet);
        push_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/pushsetting").navigation();
            }
        });
        //个性化推荐设置
        LinearLayout Tj_set = findViewById(R.id.mLayoutTjSet);
        Tj_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/gxhtjsetting").navigation();
            }
        });

        // The profile request is started before the cache size is read; the size is read
        // synchronously, so the label is set before the profile reply arrives.
        getUserInfo();
        //缓存
        initCacheSize();
    }

    /**
     * Requests the profile with an empty parameter map, runs it on the io scheduler and handles
     * the reply on the main thread; only a status equal to OK changes anything.
     */
    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        Observable<BaseResponse<MineBean>> observable = NetWorkUtils.getInstance().requestApi().myIndex(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<MineBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<MineBean> bean) {
                        if (bean.getStatus() == ResponseStatus.OK.getValue()) {
                            MineBean data = bean.getData();
                            // An empty or null service phone from the server keeps the previous
                            // kfPhone.
                            if (!TextUtils.isEmpty(data.getKfPhone())) {
                                kfPhone = data.getKfPhone();
                            }
                            // Only authors get icon updates and click handlers; otherwise the
                            // icons keep whatever image the layout gives them.
                            if (data.getAuthor_id() > 0) {
                                // An icon shows "opened" only when the feature is both granted
                                // ("1") and switched on ("1"); for example is_live "1" with
                                // live_open_flag "0" shows the closed icon.
                                if ("1".equals(data.getIs_live()) && "1".equals(data.getLive_open_flag())) {
                                    ivLive.setImageResource(R.drawable.icon_live_opened);
                                } else {
                                    ivLive.setImageResource(R.drawable.icon_live_closed);
                                }
                                if ("1".equals(data.getIs_writer()) && "1".equals(data.getWriter_open_flag())) {
                                    ivVideo.setImageResource(R.drawable.icon_live_opened);
                                } else {
                                    ivVideo.setImageResource(R.drawable.icon_live_closed);
                                }
                                // Each call installs fresh listeners that capture this response,
                                // so after a flag change the next getUserInfo replaces them with
                                // ones holding the new flags.
                                setAuthorLinstener(data);
                            }
                        }

                    }
                });
    }

    /**
     * Attaches the two toggles; one feature can be switched off only while the other is on.
     * Example: live_open_flag "1" and writer_open_flag "0" gives a toast and no request, while
     * both "1" calls changeOpenFlag(0, "1", "0", "0"), which sends live_open_flag=0.
     */
    private void setAuthorLinstener(MineBean mineBean) {
        ivLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(mineBean.getIs_live())) {//已经开通
                    if ("1".equals(mineBean.getLive_open_flag())) {//开启状态
                        if ("0".equals(mineBean.getWriter_open_flag())) {
                            ToastUtils.showShort("暂时不能同时关闭两种功能");
                            return;
                        }
                        changeOpenFlag(0, mineBean.getWriter_open_flag(), "0", "0");
                    } else { // 关闭状态
                        changeOpenFlag(0, mineBean.getWriter_open_flag(), "1", "1");
                    }
                } else { //未开通
                    // Tapping live without having it opens the apply screen with a slide-in
                    // animation; the video toggle has no such branch, so a tap there with
                    // is_writer not "1" does nothing.
                    ARouterUtils.navigation("/my/openlive", null, MySettingActivity.this, R.anim.slide_in_bottom, R.anim.hold);
                }
            }
        });

        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(mineBean.getIs_writer())) {//已经开通
                    if ("1".equals(mineBean.getWriter_open_flag())) {//开启状态
                        if ("0".equals(mineBean.getLive_open_flag())) {
                            ToastUtils.showShort("暂时不能同时关闭两种功能");
                            return;
                        }
                        // Switching video off sends writer_open_flag=0; the live flag passed along
                        // is not put in the request because type is 1.
                        changeOpenFlag(1, "0", mineBean.getLive_open_flag(), "0");
                    } else { // 关闭状态
                        changeOpenFlag(1, "1", mineBean.getLive_open_flag(), "1");
                    }
                }
            }
        });
    }

    /**
     * Sends only one flag: type 0 puts live_open_flag from l_open_flag, any other type puts
     * writer_open_flag from w_open_flag. open_close only chooses the toast text, "1" for the
     * opened message and anything else for the closed one.
     */
    private void changeOpenFlag(int type, String w_open_flag, String l_open_flag, String open_close) {
        Map<String, String> map = new HashMap<>();
        if (type == 0) {
            map.put("live_open_flag", l_open_flag);
        } else {
            map.put("writer_open_flag", w_open_flag);
        }

        // The loading view is dismissed by the subscriber's dismissLoading override or by
        // onFailure, whichever path the request takes.
        ViewLoading.show(this);
        Observable<BaseResponse<OpenCloseLiveVideoBean>> observable = NetWorkUtils.getInstance().requestApi().changeOpenFlag(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<OpenCloseLiveVideoBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<OpenCloseLiveVideoBean> bean) {
                        if (bean.getStatus() == ResponseStatus.OK.getValue()) {
                            // The profile is fetched again so the icons and the listeners'
                            // captured flags match the server.
                            getUserInfo();
                            // Code 48 with "mes_success" is the same event
                            // onMainThreadLoginSuccess answers with getUserInfo, so this activity
                            // can fetch the profile a second time.
                            EventBusUtils.post(new EventMessage.Builder().setCode(48).setFlag("mes_success").create());
                            if ("1".equals(open_close)) {
                                ToastUtils.showShort("开启成功，请查看个人中心");
                            } else {
                                ToastUtils.showShort("关闭成功，请查看个人中心");
                            }
                        }

                    }

                    @Override
                    protected void dismissLoading() {
                        super.dismissLoading();
                        ViewLoading.dismiss(MySettingActivity.this);
                    }

                    @Override
                    protected void onFailure(String message) {
                        super.onFailure(message);
                        ViewLoading.dismiss(MySettingActivity.this);
                    }
                });
    }

    /**
     * 退出登录请求网络
     */
    @SuppressLint("CheckResult")
    public void postData() {
        // On status 200 the steps run in this order: reset the unread counters, post code 37, sign
        // off analytics, clear the USER store, refresh the network state, post code 36, then
        // return RESULT_OK and finish. The counters are written before the clear wipes the
        // whole store. Any other status leaves the user logged in with no message.
        HashMap<String, String> map = new HashMap<>();
        // The logout request carries an empty parameter map.
        Observable<BaseResponse<LogoutBean>> observable = NetWorkUtils.getInstance().requestApi().logout(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<LogoutBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<LogoutBean> bean) {
                        if (bean.getStatus() == ResponseStatus.OK.getValue()) {
                            SPEncryptUtils.getInstance("USER").put("REACT_COUNT", 0);
                            SPEncryptUtils.getInstance("USER").put("NOTICE_COUNT", 0);
                            EventBusUtils.post(new EventMessage.Builder().setCode(37).setFlag("mes_success").create());
                            UMengUtils.onProfileSignOff();
                            SPEncryptUtils.getInstance("USER").clear();
                            Global.getInstance().updateNetWork();
                            EventBusUtils.post(new EventMessage.Builder().setCode(36).setFlag("mes_success").create());
                            setResult(RESULT_OK);
                            finish();
                        }

                    }
                });
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views; it reacts only to DISMISS.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DISMISS) {
                ViewLoading.dismiss(MySettingActivity.this);
                BaseToast.showRoundRectToast("缓存已清除~");
                // The label is cleared without measuring again, so it stays blank until
                // initCacheSize runs on a later initView.
                tvCacheSize.setText("");
            }
        }
    };


    /**
     * 缓存大小
     */
    private void initCacheSize() {
        // Adds the cache folder, the download folder and the image_manager_disk_cache folder under
        // the cache folder; any exception blanks the label instead of reaching the caller.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later a null cache or code-cache directory ends the method early
                // and leaves the label as the layout set it.
                if (getCacheDir() == null || getCodeCacheDir() == null) {
                    return;
                }
            }
            long fileSize = FileCacheUtils.getFolderSize(AppUtils.getApp()
                    .getCacheDir()); //缓存到本地的
            //下载APK的路径
            String downloadPath = DownloadManager.getInstance(AppUtils.getApp()).getDownloadPath();
            long currentApkSize = 0;
            //下载的apk大小
            if (downloadPath != null) {
                File downApk = new File(downloadPath);
                currentApkSize = FileCacheUtils.getFolderSize(downApk);
            }

            long imageLoadSize =
                    FileCacheUtils.getFolderSize(new File(AppUtils.getApp().getCacheDir() + "/image_manager_disk_cache")); //glide缓存
            LogUtils.d("缓存大小---" + fileSize + "---------" + imageLoadSize);
            long allCacheSize = fileSize + imageLoadSize + currentApkSize;
            // Whole mebibytes, truncated. Example: 3,500,000 bytes is 3417 KiB, then 3 MiB, so the
            // label is shown; 3,000,000 bytes gives 2 and the label stays blank.
            int size = (int) (allCacheSize / 1024 / 1024);//兆
            // The shown text is formatted from the raw byte total, not from the truncated megabyte
            // count.
            String cacheSize = FileCacheUtils.getFormatSize(allCacheSize);
            LogUtils.i("缓存大小------" + cacheSize + "----" + size);
            // Only totals of at least 3 whole mebibytes are shown.
            if (size > 2) {
                tvCacheSize.setText(cacheSize);
            } else {
                tvCacheSize.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("缓存大小------异常" + e.getMessage());
            tvCacheSize.setText("");
        }

    }


    /**
     * Sticky, so on registration it also gets the last sticky EventMessage posted before this
     * screen existed; only code 48 with flag "mes_success" triggers a profile refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainThreadLoginSuccess(EventMessage message) {
        if (message.getCode() == 48 && TextUtils.equals(message.getFlag(), "mes_success")) {
            getUserInfo();
        }
    }

    /**
     * Returns true to the base class's event-bus hook; onMainThreadLoginSuccess is the subscriber
     * in this activity that relies on it.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }
}
