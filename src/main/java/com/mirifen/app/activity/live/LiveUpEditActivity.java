/*
 * Form where the user enters an account nickname or a live-preview link for a platform chosen by
 * the caller, submits it to the setPlatform API, and hands the value back. The caller passes
 * content, platform_id, platform_name and icon as Intent extras. initData reads them, initView
 * adapts the title, description and hint to the id, and the confirm button validates the input,
 * shows a loading view and sends the request. On success it posts an event and finishes with
 * RESULT_OK carrying the same four extras.
 */
package com.mirifen.app.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.live.SetLiveTabSucBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.coorchice.library.SuperTextView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("ALL")
public class LiveUpEditActivity extends BaseActivity {

    private LinearLayout mHelp;

    private TextView mTitle;

    private TextView mDes;

    private SuperTextView mSure;

    private EditText mEdt;
    /**
     * Filled from Intent extras in initData; content is also overwritten with the trimmed text on
     * submit and returned to the caller.
     */
    private String content = "";
    private String platform_id = "";

    private String platform_name = "";
    private String icon = "";

    @Override
    public void initData() {
        if (getIntent() != null) {
            // getStringExtra returns null for an absent extra, replacing the empty-string default.
            content = getIntent().getStringExtra("content");
            platform_id = getIntent().getStringExtra("platform_id");
            platform_name = getIntent().getStringExtra("platform_name");
            icon = getIntent().getStringExtra("icon");
        }
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("");

        mHelp = findViewById(R.id.ll_help);

        mTitle = findViewById(R.id.tv_tit);

        mDes = findViewById(R.id.tv_tit_des);

        mEdt = findViewById(R.id.edt_content);

        mSure = findViewById(R.id.tv_sure);


        // Ids "3" and "5" ask for an account nickname and "4" for a preview-page link; any other
        // id keeps the layout's default texts.
        if (!TextUtils.isEmpty(platform_id)) {
            if (platform_id.equals("3")) {
                mTitle.setText("填写懂车帝平台的账号昵称");
                mDes.setText("请复制或者直接输入昵称至此处");
                mEdt.setHint("请输入昵称");
            } else if (platform_id.equals("4")) {
                mTitle.setText("填写本场直播预告链接");
                mDes.setText("请复制汽车之家的本场直播预告页链接至此处");
                mEdt.setHint("请输入网址");
            } else if (platform_id.equals("5")) {
                mTitle.setText("填写易车平台的账号昵称");
                mDes.setText("请复制或者直接输入昵称至此处");
                mEdt.setHint("请输入昵称");
            }
        }


        // Prefills the value passed in by the caller so it can be edited rather than retyped.
        if (!TextUtils.isEmpty(content)) {
            mEdt.setText(content);
        }

    }

    @Override
    public void initListener() {
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of ids "3", "4" and "5" maps to its own help page; any other id opens the
                // web view with an empty url.
                String url = "";
                if (platform_id.equals("3")) {
                    url = "https://help.example/staticHtml/course/dcd.html";
                } else if (platform_id.equals("4")) {
                    url = "https://help.example/staticHtml/course/qczj.html";
                } else if (platform_id.equals("5")) {
                    url = "https://help.example/staticHtml/course/yc.html";
                } else {
                    url = "";
                }

                ARouter.getInstance().build("/base/webview").withString("url", url).withString("title", "").navigation();
            }
        });

        mSure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // The trimmed text is stored back in content, which is later returned to the
                // caller.
                content = mEdt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入内容。");
                    return;
                }
                // Nickname platforms allow at most 15 characters of trimmed text: a 15-character
                // name passes, a 16-character one is rejected.
                if (((platform_id.equals("3") || platform_id.equals("5")) && ((content.length() < 1 || content.length() > 15)))) {
                    ToastUtils.showShort("请输入1-15个字");
                    return;
                }

                // The loading view opens before the request and is closed in the subscriber's
                // dismissLoading.
                ViewLoading.show(LiveUpEditActivity.this, "提交中...");

                Map<String, String> params = new HashMap<>();
                params.put("platform_id", platform_id);
                // The field name depends on the id: nick for "3" and "5", url for "4" and "6"; any
                // other id sends only platform_id.
                if (platform_id.equals("3") || platform_id.equals("5")) {
                    params.put("nick", content);
                } else if (platform_id.equals("4") || platform_id.equals("6")) {
                    params.put("url", content);
                }

                // The request runs on the io scheduler and its callbacks on the main thread, so
                // the UI calls in onSuccess run on the main thread.
                Observable<BaseResponse<SetLiveTabSucBean>> getLive = NetWorkUtils.getInstance().requestApi().setPlatform(params).
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                getLive.subscribe(new MVCResponseSubscriber<BaseResponse<SetLiveTabSucBean>>(LiveUpEditActivity.this) {
                    @Override
                    protected void onSuccess(BaseResponse<SetLiveTabSucBean> response) {
                        if (response != null) {
                            // Submission counts as done only when the id, platform name and
                            // content are all non-empty; otherwise a toast is shown and the screen
                            // stays open.
                            if (!TextUtils.isEmpty(platform_id) && !TextUtils.isEmpty(platform_name) && !TextUtils.isEmpty(content)) {

                                // Notifies event-bus listeners first, then returns the four values
                                // through setResult before finishing.
                                EventBusUtils.post(new EventMessage.Builder()
                                        .setCode(43)
                                        .setFlag("mes_success").create());

                                Intent intent1 = new Intent();
                                intent1.putExtra("content", content);
                                intent1.putExtra("platform_id", platform_id);
                                intent1.putExtra("platform_name", platform_name);
                                intent1.putExtra("icon", icon);
                                setResult(Activity.RESULT_OK, intent1);
                                finish();

                            } else {
                                BaseToast.showRoundRectToast("输入内容不能为空");
                            }
                        }
                    }

                    @Override
                    protected void dismissLoading() {
                        // Keeps the base dismissal and also closes the ViewLoading opened before
                        // the request.
                        super.dismissLoading();
                        ViewLoading.dismiss(LiveUpEditActivity.this);
                    }
                });
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_upedt_layout;
    }
}
