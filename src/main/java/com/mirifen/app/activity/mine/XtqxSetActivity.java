/*
 * Shows and changes three server-side settings (push messages, personalized recommendations, SMS)
 * and the runtime state of location, camera and storage permissions. At start, initStatusNet
 * fetches all three flags in one request and copies them into the string fields and switches. Each
 * row click sends the opposite status to its edit endpoint. Its callback flips the field and
 * switch only when the server answers "1", so switches change only through these callbacks.
 * Permission rows read system state once at view setup, keep it in each row's label text, and on
 * click either request the permission group or open the permission settings page.
 */
package com.mirifen.app.activity.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.XpopupUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.permission.PermissionPageUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//系统权限管理
@Route(path = "/mybase/xtqxset")
public class XtqxSetActivity extends BaseActivity {

    private SwitchButton sb_message;//推送开关
    private SwitchButton sb_gxh;//个性化推荐开关
    private SwitchButton sb_sms;//短信通知
    /**
     * Each flag field mirrors the server value. A row click sends its opposite. initStatusNet
     * overwrites it and the edit callbacks flip it. Starting at "2" means a tap before the status
     * request returns asks to turn the setting on.
     */
    private String isPushMsg = "2"; //1是开 2是关
    private String isGxh = "2"; //1是开 2是关
    private String isSms = "2"; //1是开 2是关
    private TextView tv_title1;//标题1
    private TextView tv_title2;//标题2
    private TextView tv_title3;//标题3

    private TextView tv_content1;
    private TextView tv_content2;
    private TextView tv_content3;

    /**
     * Status labels of the three permission rows. Their text, either the granted label or the
     * go-to-settings label, is also what each row's click handler tests to choose between
     * requesting and opening settings.
     */
    private TextView tv_open1,tv_open2,tv_open3;
    /**
     * Clickable rows: layout_1 to layout_3 for the location, camera and storage permissions, llSms
     * for the SMS flag.
     */
    private RelativeLayout layout_1,layout_2,layout_3,llSms;

    /**
     * Rows for the push flag and the personalized-recommendation flag.
     */
    private RelativeLayout ll,ll2 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Its callback writes to sb_message, sb_gxh and sb_sms, so those must already be assigned
        // by initView when the response arrives.
        initStatusNet();
    }

    /**
     * 消息推送开关
     */
    public void editPushNet(String status) {
        // Sends "1" to turn push on or "2" to turn it off; nothing local changes until the success
        // callback runs.
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        NetWorkUtils.getInstance().requestApi()
                .editPushSetting(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<String>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        // Only data equal to "1" counts as success; any other, empty or null value
                        // leaves the field and switch untouched. The new value comes from flipping
                        // the current field, not from the sent status: isPushMsg "2", a tap sends
                        // "1", the server answers "1", the field becomes "1" and the switch is
                        // checked.
                        if (!TextUtils.isEmpty(response.getData()) && "1".equals(response.getData())) {
                            isPushMsg = TextUtils.equals(isPushMsg, "1") ? "2" : "1";
                            // The switch is enabled only around setChecked and disabled again at
                            // the end. Every callback here follows this pattern, so the widget is
                            // never left enabled and only reflects server-confirmed state.
                            sb_message.setEnabled(true);
                            if(isPushMsg.equals("1")){
                                ToastUtils.showLong("已开启消息通知");

                                sb_message.setChecked(true);
                            }else{
                                ToastUtils.showLong("已关闭消息通知");

                                sb_message.setChecked(false);
                            }
                            sb_message.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * Same request-then-flip flow as editPushNet, against the SMS endpoint and with shorter
     * toasts.
     */
    private void editSmsNet(String status) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        NetWorkUtils.getInstance().requestApi()
                .editSmsSetting(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<String>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        if (!TextUtils.isEmpty(response.getData()) && "1".equals(response.getData())) {
                            // Flips from the local value: "1" becomes "2", and anything else
                            // becomes "1".
                            isSms = TextUtils.equals(isSms, "1") ? "2" : "1";
                            sb_sms.setEnabled(true);
                            if(isSms.equals("1")){
                                ToastUtils.showLong("已开启");

                                sb_sms.setChecked(true);
                            }else{
                                ToastUtils.showLong("已关闭");

                                sb_sms.setChecked(false);
                            }
                            sb_sms.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * 个性化推荐开关 1是开
     */
    public void editGxhNet(String status) {
        // Same flow for personalized recommendation; its row sends the request without a
        // confirmation dialog.
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        NetWorkUtils.getInstance().requestApi()
                .editGxhTjSetting(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<String>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        if (!TextUtils.isEmpty(response.getData()) && "1".equals(response.getData())) {
                            isGxh = TextUtils.equals(isGxh, "1") ? "2" : "1";
                            sb_gxh.setEnabled(true);
                            if(isGxh.equals("1")){
                                ToastUtils.showLong("已开启");

                                sb_gxh.setChecked(true);
                            }else{
                                ToastUtils.showLong("已关闭");

                                sb_gxh.setChecked(false);
                            }
                            sb_gxh.setEnabled(false);
                        }
                    }
                });
    }
    public void initStatusNet() {
        // One request, with an empty parameter map, returns all three flags together.
        NetWorkUtils.getInstance().requestApi()
                .getPushRecommStatus(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<Object>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<Object> response) {
                        if (response.getData() != null) {
                            // Round-trips the untyped data through Gson into a raw Map, where Gson
                            // turns JSON numbers into Double; hence the Double casts. Each of
                            // pstatus, rstatus and smsstatus must be present and numeric. A
                            // missing key unboxes null and throws, and a string value fails the
                            // cast.
                            Map m = GsonUtils.fromJson(GsonUtils.toJson(response.getData()), Map.class);
                            // All three switches are enabled before their values are set, and each
                            // is disabled right after its own value is applied.
                            sb_message.setEnabled(true);
                            sb_gxh.setEnabled(true);
                            sb_sms.setEnabled(true);
                            // 1.0 equals 1 after unboxing; any other number, such as 0 or 2, maps
                            // to the off value "2".
                            if((Double) m.get("pstatus")==1){
                                isPushMsg = "1";
                                sb_message.setChecked(true);
                            }else{
                                isPushMsg = "2";
                                sb_message.setChecked(false);
                            }
                            sb_message.setEnabled(false);

                            if((Double) m.get("rstatus")==1){
                                isGxh = "1";
                                sb_gxh.setChecked(true);
                            }else{
                                isGxh = "2";
                                sb_gxh.setChecked(false);
                            }
                            sb_gxh.setEnabled(false);

                            if((Double) m.get("smsstatus")==1){
                                isSms = "1";
                                sb_sms.setChecked(true);
                            }else{
                                isSms = "2";
                                sb_sms.setChecked(false);
                            }
                            sb_sms.setEnabled(false);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Layout whose ids initView looks up; every id used there must exist in it.
        return R.layout.activity_xtqxset_layout;
    }


    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, -1);
        createTitleLayout("系统权限管理");
        //系统消息推送
        sb_message = (SwitchButton) findViewById(R.id.sb_message);

        //个性化推荐
        sb_gxh = (SwitchButton) findViewById(R.id.sb_gxh);

        //短信
        sb_sms = (SwitchButton) findViewById(R.id.sb_sms);

        // 地理位置
        layout_1 = (RelativeLayout) findViewById(R.id.layout_1);
        tv_title1 =  findViewById(R.id.tv_title1);
        tv_title1.setText("允许蓝鲸车行访问位置信息权限");

        tv_content1 =  findViewById(R.id.tv_content1);
        tv_content1.setText("我们需要获取您的位置信息，以便为您精准推荐车商及报价，关闭后，将不再收集您的GPS等准确位置信息");
        tv_open1 = (TextView)findViewById(R.id.tv_open1);
        // Location state is judged by ACCESS_COARSE_LOCATION alone and is read once here, when the
        // view is built.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            tv_open1.setText("去设置");
        }else{
            tv_open1.setText("已开启");
        }
        layout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the row's state. When the permission is already granted, the
                // row only opens the system permission page, where it can be revoked.
                if(tv_open1.getText().equals("已开启")){
                    // 跳转应用权限配置
                    new PermissionPageUtils(XtqxSetActivity.this).jumpPermissionPage();
                }else{
                    // Rechecked at click time. The explanatory top popup is created only when the
                    // permission is still missing and is null otherwise, hence the null checks in
                    // both callbacks. It is assigned once so the anonymous callback can capture
                    // it.
                    boolean haspremission = ContextCompat.checkSelfPermission(XtqxSetActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    BasePopupView finalPermissionTopTips = haspremission ? null : XpopupUtils.showPermissionTopTips(XtqxSetActivity.this, "申请访问位置信息权限", "我们需要获取您的位置信息，以便为您精准推荐车商及报价，关闭后，将不再收集您的GPS等准确位置信息");
                    // Requests the whole LOCATION group by its PermissionUtils group name; exactly
                    // one of the two callbacks runs after the system prompt.
                    PermissionUtils.permission("LOCATION").callback(new PermissionUtils.SimpleCallback(){
                        @Override
                        public void onGranted() {
                            if(finalPermissionTopTips != null)
                            finalPermissionTopTips.dismiss();
                            tv_open1.setText("已开启");
                        }

                        @Override
                        public void onDenied() {
                            // On denial the label returns to the go-to-settings text and the user
                            // is sent to the permission page to grant it manually.
                            if(finalPermissionTopTips != null)
                                finalPermissionTopTips.dismiss();
                            tv_open1.setText("去设置");
                            // 跳转应用权限配置
                            new PermissionPageUtils(XtqxSetActivity.this).jumpPermissionPage();
                        }
                    }).request();
                }

            }
        });

        //相机
        layout_2 = (RelativeLayout) findViewById(R.id.layout_2);
        tv_title2 = findViewById(R.id.tv_title2);
        tv_title2.setText("允许蓝鲸车行访问相机");
        tv_content2 =  findViewById(R.id.tv_content2);
        tv_content2.setText("我们需要您的同意，以便您拍摄图片信息用于发布、设置头像，关闭后，将不能使用相机功能");
        tv_open2 = (TextView)findViewById(R.id.tv_open2);
        // The camera row repeats the location row flow with CAMERA and the CAMERA group.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            tv_open2.setText("去设置");
        }else{
            tv_open2.setText("已开启");
        }
        layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_open2.getText().equals("已开启")){
                    // 跳转应用权限配置
                    new PermissionPageUtils(XtqxSetActivity.this).jumpPermissionPage();
                }else{
                    boolean haspremission = ContextCompat.checkSelfPermission(XtqxSetActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    BasePopupView finalPermissionTopTips = haspremission ? null : XpopupUtils.showPermissionTopTips(XtqxSetActivity.this, "申请访问相机权限", "我们需要您的同意，以便您拍摄图片信息用于发布、设置头像，关闭后，将不能使用相机功能");
                    PermissionUtils.permission("CAMERA").callback(new PermissionUtils.SimpleCallback(){
                        @Override
                        public void onGranted() {
                            if(finalPermissionTopTips != null)
                                finalPermissionTopTips.dismiss();
                            tv_open2.setText("已开启");
                        }

                        @Override
                        public void onDenied() {
                            if(finalPermissionTopTips != null)
                                finalPermissionTopTips.dismiss();
                            // 跳转应用权限配置
                            new PermissionPageUtils(XtqxSetActivity.this).jumpPermissionPage();
                        }
                    }).request();
                }

            }
        });

        //相册
        layout_3 = (RelativeLayout) findViewById(R.id.layout_3);
        tv_title3 = (TextView) findViewById(R.id.tv_title3);
        tv_title3.setText("允许蓝鲸车行访问相册");
        tv_content3 = findViewById(R.id.tv_content3);
        tv_content3.setText("我们需要您的同意，以便您使用发布、保存视频图片功能，关闭后将不能访问、读取相册信息");
        tv_open3 = (TextView)findViewById(R.id.tv_open3);
        // Storage state is judged by READ_EXTERNAL_STORAGE only, while the click handler requests
        // the whole STORAGE group.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            tv_open3.setText("去设置");
        }else{
            tv_open3.setText("已开启");
        }

        layout_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_open3.getText().equals("已开启")){
                    // 跳转应用权限配置
                    new PermissionPageUtils(XtqxSetActivity.this).jumpPermissionPage();
                }else{
                    // Same click-time recheck as the location row; the popup appears only while
                    // storage access is missing.
                    boolean haspremission = ContextCompat.checkSelfPermission(XtqxSetActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    BasePopupView finalPermissionTopTips = haspremission ? null : XpopupUtils.showPermissionTopTips(XtqxSetActivity.this, "申请访问存储权限", "我们需要您的同意，以便识别设备保障系统运行和您的账号、交易安全，需要申请你的文件存储权限存储设备信息");
                    PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback(){
                        @Override
                        public void onGranted() {
                            if(finalPermissionTopTips != null)
                                finalPermissionTopTips.dismiss();
                            tv_open3.setText("已开启");
                        }

                        @Override
                        public void onDenied() {
                            if(finalPermissionTopTips != null)
                                finalPermissionTopTips.dismiss();
                            // 跳转应用权限配置
                            new PermissionPageUtils(XtqxSetActivity.this).jumpPermissionPage();
                        }
                    }).request();
                }

            }
        });


        //消息推送
        ll = (RelativeLayout) findViewById(R.id.ll);
        ll.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Turning on is sent at once. Turning off first shows a confirmation dialog, and
                // "2" is sent only when its confirm listener runs.
                if(isPushMsg.equals("2")){
                        editPushNet("1");
                }else{
                    DialogUtils.showNormalDialog(XtqxSetActivity.this,"关闭消息通知后将无法收到系统推送消息，您确定关闭吗？", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            editPushNet("2");
                        }
                    },false);

                }
            }
        });

        //个性化推荐
        ll2 = (RelativeLayout) findViewById(R.id.ll2);
        ll2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Unlike push, both directions are sent without confirmation; any value other than
                // "2" counts as on and sends "2".
                if(isGxh.equals("2")){
                        editGxhNet("1");
                }else{
                    editGxhNet("2");
                }
            }
        });

        //短信
        llSms = (RelativeLayout) findViewById(R.id.llSms);
        llSms.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Same toggle for SMS: "2" sends "1", otherwise "2" is sent. A second tap before
                // the response returns sends the same status again, because isSms flips only in
                // the callback.
                if(isSms.equals("2")){
                    editSmsNet("1");
                }else{
                    editSmsNet("2");
                }
            }
        });


    }

    /**
     * Every listener is attached in initView, so nothing is registered here.
     */
    @Override
    public void initListener() {

    }
}
