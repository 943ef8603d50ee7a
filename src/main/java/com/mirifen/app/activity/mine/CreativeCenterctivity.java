/*
 * Shows a creator's dashboard and starts article or video publishing from it. initView binds the
 * views and asks the presenter for statistics, which come back through myWorksCenterSuc to fill in
 * totals, yesterday's changes and the works and fans counts. Tapping the publish row opens
 * CreateNewPublishDialog. A dialog choice arrives in callBack, which opens a new article, or
 * checks write permission and opens a video picker whose duration check picks the short or long
 * upload screen. That screen's result comes back to onActivityResult, and EventBus messages with
 * code 40 or 41 reload the statistics.
 */
package com.mirifen.app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.CreativeCenterBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.interfaces.contract.CreativeCenterctivityContainer;
import com.mirifen.app.interfaces.presenter.CreativeCenterctivityPresenterImpl;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.popup.comment.CreateCenterPublishDialog;
import com.mirifen.app.view.popup.comment.CreateNewPublishDialog;
import com.mirifen.app.view.tedbottompicker.TedBottomPicker;
import com.mirifen.app.view.tedbottompicker.TedBottomSheetDialogFragment;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创作中心
 */
@Route(path = "/my/creavicecenter")
public class CreativeCenterctivity extends BaseMVPActivity<CreativeCenterctivityContainer.ICreativeCenterctivityView, CreativeCenterctivityPresenterImpl> implements CreativeCenterctivityContainer.ICreativeCenterctivityView<CreativeCenterBean>, View.OnClickListener, CreateCenterPublishDialog.CallBackClickListener {
    /**
     * Request code for the long video upload screen; onActivityResult compares against it to know
     * which screen returned and which extra to read.
     */
    public static final int REQUEST_CODE_TO_LONG_VIDEO_PUBLISH = 1000;
    /**
     * Request code for the short video upload screen, matched in onActivityResult the same way.
     */
    public static final int REQUEST_CODE_TO_SHORT_VIDEO_PUBLISH = 1001;
    private LinearLayout llCommit;
    private LinearLayout ll_works_management;
    private LinearLayout ll_vermicelli_management;
    private LinearLayout ll_no_content;
    private TextView tv_yestoady_look;
    private TextView tv_yestoady_look_des;
    private TextView tv_yestoady_zan;
    private TextView tv_yestoady_zan_des;
    private TextView tv_yestoady_guan;
    private TextView tv_yestoady_guan_des;
    private TextView tv_works_management;
    private TextView tv_vermicelli_management;
    /**
     * Kept between clicks so that a dialog already on screen is reused instead of stacked with a
     * new one.
     */
    private CreateNewPublishDialog createNewDialog;

    @Override
    public CreativeCenterctivityPresenterImpl createPresenter() {
        // The presenter gets a weak reference to this view, so it does not keep the activity alive
        // after it is destroyed.
        return new CreativeCenterctivityPresenterImpl(new WeakReference<CreativeCenterctivityContainer.ICreativeCenterctivityView>(this));
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("创作中心");//标题
        // Views must be bound before the request below, because the success callback writes into
        // these fields.
        getViewById();
        mPresenter.handelMyWorksCenter();
    }

    private void getViewById() {
        llCommit = findViewById(R.id.ll_commit);
        ll_works_management = findViewById(R.id.ll_works_management);
        ll_vermicelli_management = findViewById(R.id.ll_vermicelli_management);
        ll_no_content = findViewById(R.id.ll_no_content);
        tv_yestoady_look = findViewById(R.id.tv_yestoady_look);
        tv_yestoady_look_des = findViewById(R.id.tv_yestoady_look_des);
        tv_yestoady_zan = findViewById(R.id.tv_yestoady_zan);
        tv_yestoady_zan_des = findViewById(R.id.tv_yestoady_zan_des);
        tv_yestoady_guan = findViewById(R.id.tv_yestoady_guan);
        tv_yestoady_guan_des = findViewById(R.id.tv_yestoady_guan_des);
        tv_works_management = findViewById(R.id.tv_works_management);
        tv_vermicelli_management = findViewById(R.id.tv_vermicelli_management);

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        llCommit.setOnClickListener(this);
        ll_works_management.setOnClickListener(this);
        ll_vermicelli_management.setOnClickListener(this);
    }

    /**
     * Handles the three rows that initListener registers; any other id falls through the switch
     * with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_commit://发布文章
                // A new dialog is built when none exists yet or the previous one has closed; if it
                // is still showing, show() is called again on the same instance.
                if (createNewDialog == null || !createNewDialog.isShowing()) {
                    createNewDialog = new CreateNewPublishDialog(this);
                }
                createNewDialog.show();
                break;
            case R.id.ll_works_management: //作品管理
                Bundle bundle = new Bundle();
                // A position of -1 is passed as the starting position to the management screen;
                // the later result paths pass 1 or 2 instead.
                bundle.putInt("position", -1);
                ARouterUtils.navigation("/article/management", bundle);
                break;
            case R.id.ll_vermicelli_management: //粉丝管理
                ARouterUtils.navigation("/my/fans");
                break;
        }
    }

    /**
     * Dispatches the choice from the publish dialog: 0 opens the new article route, 1 leads to the
     * long video picker and 2 to the short video picker, through showVideo's 1 and 0 types.
     */
    @Override
    public void callBack(int position) {
        switch (position) {
            case 0:
                ARouterUtils.navigation("/article/new");
                break;
            case 1:
                // The picker opens only after write permission is granted; a denial does nothing,
                // so the user stays on this screen.
                PermissionUtils.checkWritePermissionsRequest(this, new PermissionCallBack() {
                    @Override
                    public void onPermissionGranted(Context context) {
                       showVideo(1);
                    }

                    @Override
                    public void onPermissionDenied(Context context, int errorCount) {

                    }
                });
                break;
            case 2:
                PermissionUtils.checkWritePermissionsRequest(this, new PermissionCallBack() {
                    @Override
                    public void onPermissionGranted(Context context) {
                      showVideo(0);
                    }

                    @Override
                    public void onPermissionDenied(Context context, int errorCount) {

                    }
                });
                break;
        }
    }


    /**
     * Fills the dashboard from the presenter's result, or shows the empty-data state when the
     * result is null.
     */
    @Override
    public void myWorksCenterSuc(CreativeCenterBean value) {
        if (value != null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            // An empty or null total leaves the existing text in place, so the layout's default
            // stays visible.
            if(!TextUtils.isEmpty(value.getTotalReadNum())){
                tv_yestoady_look.setText(value.getTotalReadNum());
            }
            String ysetoadyReadNum = value.getYesterdayReadNum();
            // A non-empty value other than "0" is shown with a sign and coloured. For example "12"
            // becomes "+12", the text is "昨日阅读+12", and the span covers indexes 4 to 7, the length
            // of the sign and digits after the four-character label. A value already holding "-",
            // such as "-3", is not given a plus sign.
            if(ysetoadyReadNum != null && ysetoadyReadNum.length() > 0 && !"0".equals(ysetoadyReadNum)){
                if(! ysetoadyReadNum.contains("-")){
                    ysetoadyReadNum =  "+" +  ysetoadyReadNum;
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("昨日阅读");
                builder.append(ysetoadyReadNum);
                // 4 is the length of the label appended just above, so the coloured span starts
                // right after it.
                int start = 4;
                int end = ysetoadyReadNum.length() + 4;
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(R.color.base_tab_indicator));
                builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_yestoady_look_des.setText(builder);
            }else{
                tv_yestoady_look_des.setTextColor(AppUtils.getApp().getResources().getColor(R.color.base_text_caption));
                tv_yestoady_look_des.setText("昨日阅读+0");
            }
            if(!TextUtils.isEmpty(value.getTotalLikeNum())){
                tv_yestoady_zan.setText(value.getTotalLikeNum());
            }
            String ysetoadyLikeNum = value.getYesterdayLikeNum();
            // Same sign-and-colour rule as the read count: "5" becomes "昨日点赞+5" with the span from
            // 4 to 6.
            if(ysetoadyLikeNum != null && ysetoadyLikeNum.length() > 0 && !"0".equals(ysetoadyLikeNum)){
                if(! ysetoadyLikeNum.contains("-")){
                    ysetoadyLikeNum =  "+" +  ysetoadyLikeNum;
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("昨日点赞");
                builder.append(ysetoadyLikeNum);
                int start = 4;
                int end = ysetoadyLikeNum.length() + 4;
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(R.color.base_tab_indicator));
                builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_yestoady_zan_des.setText(builder);
            }else{
                tv_yestoady_zan_des.setTextColor(AppUtils.getApp().getResources().getColor(R.color.base_text_caption));
                tv_yestoady_zan_des.setText("昨日点赞+0");
            }
            if(!TextUtils.isEmpty(value.getTotalNoticeNum())){
                tv_yestoady_guan.setText(value.getTotalNoticeNum());
            }
            String ysetoadyNoticeNum = value.getYesterdayNoticeNum();
            // Same rule again for follows: "-2" keeps its sign and is coloured from 4 to 6 in
            // "昨日关注-2".
            if(ysetoadyNoticeNum != null && ysetoadyNoticeNum.length() > 0 && !"0".equals(ysetoadyNoticeNum)){
                if(! ysetoadyNoticeNum.contains("-")){
                    ysetoadyNoticeNum =  "+" +  ysetoadyNoticeNum;
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("昨日关注");
                builder.append(ysetoadyNoticeNum);
                int start = 4;
                int end = ysetoadyNoticeNum.length() + 4;
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(R.color.base_tab_indicator));
                builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_yestoady_guan_des.setText(builder);
            }else{
                tv_yestoady_guan_des.setTextColor(AppUtils.getApp().getResources().getColor(R.color.base_text_caption));
                tv_yestoady_guan_des.setText("昨日关注+0");
            }
            // The works and fans counts fall back to "0" when empty, unlike the totals above,
            // which keep the previous text.
            if(!TextUtils.isEmpty(value.getWorksManageNum()))
                tv_works_management.setText(value.getWorksManageNum());
            else
                tv_works_management.setText("0");
            if(!TextUtils.isEmpty(value.getFansNum()))
            tv_vermicelli_management.setText(value.getFansNum());
            else
                tv_vermicelli_management.setText("0");
            String worksManageNum = value.getWorksManageNum();
            // The no-content block appears only when the works count is null or exactly "0". An
            // empty string therefore hides the block even though the count label shows "0".
            if(worksManageNum == null || "0".equals(worksManageNum)){
                ll_no_content.setVisibility(View.VISIBLE);
            }else{
                ll_no_content.setVisibility(View.GONE);
            }
        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }


    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    /**
     * Opens a full-screen single-choice video picker. type 0 checks the short video duration and
     * type 1 the long one, and the URI is passed as a string to the matching upload route.
     */
    private void showVideo(int type){
        TedBottomPicker.with(CreativeCenterctivity.this)
                .setPeekHeight(ScreenUtils.getScreenHeight()).setLayoutHeight(ScreenUtils.getScreenHeight())
                .showTitle(false) //设置是否显示标题
                .showCustomizeTitle(true)
                .showCameraTile(false)// 设置是否显示相机拍照图片内容
                .showGalleryTile(false) // 设置是否显示相册图片内容
                .setTitle("视频")
                .setSelectMaxCount(1)
                .setSpanCount(4)
                .setPreviewMaxCount(Integer.MAX_VALUE)
                .showVideoMedia()
                .show(new TedBottomSheetDialogFragment.OnImageSelectedHasDurationListener() {
                    @Override
                    public void onImageSelected(Uri uri, long duration) {
                        if(type == 0){
                            // Duration is compared in milliseconds: a short video is accepted only
                            // when it is over 10000 and at most 120000. For example 120000 passes
                            // but 10000 is rejected, and a rejected video only shows the notice
                            // dialog.
                            if (duration > 120 * 1000 || duration <= 10000) {
                                DialogUtils.showChooseVideoDialog(CreativeCenterctivity.this, "小视频时长为10-120秒之间，请选择合理时长视频", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                }, false);
                            } else {
                                // The upload screen is started for a result, so onActivityResult
                                // receives it under the short video request code.
                                ARouter.getInstance().build("/upload/short_video").withString("videoUri", uri.toString()).navigation(CreativeCenterctivity.this, REQUEST_CODE_TO_SHORT_VIDEO_PUBLISH);
                            }
                        }else if(type == 1){
                            // A long video must be over 120000 and under 2700000 milliseconds, so
                            // exactly 120000 counts as neither long nor, in this branch, accepted.
                            // The limits of the two types meet at 120 seconds with no overlap.
                            if (duration < 2700 * 1000 && duration > 120 * 1000) {
                                ARouter.getInstance().build("/upload/long_video").withString("videoUri", uri.toString()).navigation(CreativeCenterctivity.this, REQUEST_CODE_TO_LONG_VIDEO_PUBLISH);
                            } else {
                                DialogUtils.showChooseVideoDialog(CreativeCenterctivity.this, "长视频时长为120秒-45分钟之间，请选择合理时长视频", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                }, false);
                            }
                        }
                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Codes 40 and 41 both re-run the statistics request, and it runs on the main thread because
     * the callback updates views; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        if (message != null) {
            switch (message.getCode()) {
                case 40:
                    // The null check guards against a message arriving when no presenter is set.
                    if (mPresenter != null) {
                        mPresenter.handelMyWorksCenter();
                    }
                    break;
                case 41:
                    if (mPresenter != null) {
                        mPresenter.handelMyWorksCenter();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only RESULT_OK with data present is handled. The upload screen's extra decides whether to go
     * to published works with a dialog or to drafts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A short video result reads "status": 0 opens article management at position 2 with
            // showDialog set, and any other value opens draft management at position 2 with
            // isFromWorks false.
            if (requestCode == REQUEST_CODE_TO_SHORT_VIDEO_PUBLISH) {
                if (data != null) {
                    int anInt = data.getExtras().getInt("status");
                    if (anInt == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showDialog",true);
                        bundle.putInt("position",2);
                        ARouterUtils.navigation("/article/management",bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFromWorks", false);
                        bundle.putInt("position",2);
                        ARouterUtils.navigation("/draft/management", bundle);
                    }
                }
            } else if (requestCode == REQUEST_CODE_TO_LONG_VIDEO_PUBLISH) {
                if (data != null) {
                    int anInt = data.getExtras().getInt("is_draft");
                    if (anInt == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showDialog",true);
                        bundle.putInt("position",1);
                        ARouterUtils.navigation("/article/management",bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFromWorks", false);
                        bundle.putInt("position",1);
                        ARouterUtils.navigation("/draft/management", bundle);
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The layout has to hold every id bound in getViewById, because findViewById returns null
        // for a missing id and the later setText or setOnClickListener calls would then fail.
        return R.layout.activity_create_center_layout;
    }
}
