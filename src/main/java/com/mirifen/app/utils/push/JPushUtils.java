/*
 * Wraps the JPush SDK in static helpers that use Global.getInstance() as the context when none is
 * passed in. init must run first. After that, most wrappers call checkJpush and do nothing while
 * push is stopped; resumePush is the reverse and acts only in that stopped state. Alias and tag
 * calls pack their request into a TagAliasHelper.TagAliasBean, stamp it with the shared
 * TagAliasHelper.sequence after incrementing it, and hand it to handleAction. pushRegistrationId
 * sends the registration ID to the app's own server through RxJava, and isAppRunning scans running
 * tasks for a package.
 */
package com.mirifen.app.utils.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.SetJpushIdBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description：极光推送工具类
 */

public final class JPushUtils {

    /**
     * 初始化
     * @param app
     */
    public static void init(Application app){

        JPushInterface.setDebugMode(false);
        JPushInterface.init(app);
        Log.e("PushMessageReceiver","初始化极光推送");

    }

    /**
     * 获取RegisterId
     * @return 注册ID，推送已停止时为null
     */

    public static String getRegistrationID(){

        // While push is stopped this returns null instead of asking the SDK, so callers must
        // handle null.
        if (checkJpush()){

            return JPushInterface.getRegistrationID(Global.getInstance());

        }

        return null;
    }

    /**
     * 自定义通知栏
     */
    public static void setStyleCustom(Context context){

        // The builder inflates the given layout and puts the notification's icon, title and text
        // into the three view ids.
        CustomPushNotificationBuilder builder=new CustomPushNotificationBuilder(context,
                R.layout.customer_notitfication_layout,
                R.id.icon, R.id.title, R.id.text);
        JPushInterface.setPushNotificationBuilder(1314, builder);

        // Limits the notifications kept on screen to the 3 most recent.
        JPushInterface.setLatestNotificationNumber(context, 3);
    }

    /**
     *
     * @param days 只在星期几的days天推送
     * @param startHour 开始时间 时
     * @param endHour 结束时间 时
     */
    public static void setPushTime(Set<Integer> days,int startHour,int endHour){
       if (checkJpush()){

           // A null set means every day from 0 through 6. For example, setPushTime(null, 8, 22)
           // allows pushes all week between hours 8 and 22.
           if (days==null){
               days=new HashSet<>();
               days.add(0);
               days.add(1);
               days.add(2);
               days.add(3);
               days.add(4);
               days.add(5);
               days.add(6);

           }

           JPushInterface.setPushTime(Global.getInstance(),days,startHour,endHour);
       }

    }

    /**
     * 统计时长
     * @param context
     */
    public static void onResume(Activity context){
        if (checkJpush()){

            // Skips activities that are no longer alive, so the SDK is only told about resumes of
            // live screens.
            if (ActivityUtils.isActivityAlive(context))
                JPushInterface.onResume(context);

        }
    }

    public static void onPause(Activity context){
        if (checkJpush()){
            if (ActivityUtils.isActivityAlive(context))
                JPushInterface.onPause(context);
        }
    }

    /**
     * 上报点击信息
     * @param msgId
     */
    public static void reportNotificationOpened(String msgId){
        if (checkJpush()){
            JPushInterface.reportNotificationOpened(Global.getInstance(),msgId);
        }
    }

    /**
     * 清除所有通知
     */
    public static void clearAllNotifications(){
        if (checkJpush())
         JPushInterface.clearAllNotifications(Global.getInstance());
    }

    public static void clearNotificationById(int notificationId){
        if (checkJpush())
            JPushInterface.clearNotificationById(Global.getInstance(),notificationId);

    }


    public static void stopPush(){
        if (checkJpush())
        JPushInterface.stopPush(Global.getInstance());

    }

    public static void resumePush(){

        // The negation is intended: resume is requested only when checkJpush reports that push is
        // stopped.
        if (!checkJpush())
        JPushInterface.resumePush(Global.getInstance());
    }

    private static boolean checkJpush(){
        // True while push is running. The wrappers in this class use it as their guard.
        return !JPushInterface.isPushStopped(Global.getInstance());

    }

    /**
     * 设置别名
     *
     * @param context 上下文对象
     * @param alias   别名
     */
    public static void setAlias(Context context, String alias) {



        // The bean marks this as an alias request carrying the new alias and an action code, which
        // TagAliasHelper interprets.
        TagAliasHelper.TagAliasBean tagAliasBean = new TagAliasHelper.TagAliasBean();
        tagAliasBean.isAliasAction = true;
        tagAliasBean.alias = alias;
        tagAliasBean.action = 2;
        // The shared counter is bumped before the call, so each request passes a sequence number
        // that earlier requests did not use.
        TagAliasHelper.sequence++;
        TagAliasHelper.getInstance().handleAction(context, TagAliasHelper.sequence, tagAliasBean);

    }

    /**
     * 删除别名
     *
     * @param context 上下文对象
     */
    public static void deleteAlias(Context context) {
        TagAliasHelper.TagAliasBean tagAliasBean = new TagAliasHelper.TagAliasBean();
        tagAliasBean.isAliasAction = true;
        // Null alias, because the removal request names no alias.
        tagAliasBean.alias = null;
        tagAliasBean.action = 3;
        TagAliasHelper.sequence++;
        TagAliasHelper.getInstance().handleAction(context, TagAliasHelper.sequence, tagAliasBean);

    }

    /**
     * 增加Tag
     *
     * @param context 上下文对象
     * @param tags    标签
     */
    public static void addTags(Context context, String... tags) {
        // The LinkedHashSet drops duplicates and keeps the given order. For example, addTags(ctx,
        // "vip", "a", "vip") sends [vip, a]. Passing no tags sends an empty set.
        Set<String> set = new LinkedHashSet<>();
        TagAliasHelper.TagAliasBean tagAliasBean = new TagAliasHelper.TagAliasBean();
        tagAliasBean.isAliasAction = false;
        tagAliasBean.action = 1;
        TagAliasHelper.sequence++;
        for (String tag : tags) {
            set.add(tag);
        }
        tagAliasBean.tags = set;
        TagAliasHelper.getInstance().handleAction(context, TagAliasHelper.sequence, tagAliasBean);

    }

    /**
     * 删除Tag
     *
     * @param context 上下文对象
     * @param tags    标签
     */
    public static void deleteTag(Context context, String... tags) {
        // Built the same way as in addTags, but with a different action code, so duplicate tag
        // names collapse into one entry.
        Set<String> set = new LinkedHashSet<>();
        TagAliasHelper.TagAliasBean tagAliasBean = new TagAliasHelper.TagAliasBean();
        tagAliasBean.isAliasAction = false;
        tagAliasBean.action = 3;
        TagAliasHelper.sequence++;
        for (String tag : tags) {
            set.add(tag);
        }
        tagAliasBean.tags = set;
        TagAliasHelper.getInstance().handleAction(context, TagAliasHelper.sequence, tagAliasBean);

    }

    /**
     * 删除所有Tag
     *
     * @param context 上下文对象
     */
    public static void clearTags(Context context) {
        TagAliasHelper.TagAliasBean tagAliasBean = new TagAliasHelper.TagAliasBean();
        tagAliasBean.isAliasAction = false;
        tagAliasBean.action = 4;
        TagAliasHelper.sequence++;
        // A null tag set with this action code asks for every tag to be cleared instead of a
        // listed subset.
        tagAliasBean.tags = null;
        TagAliasHelper.getInstance().handleAction(context, TagAliasHelper.sequence, tagAliasBean);
    }




    /**
     * 上传RegisterId
     */
    public static void pushRegistrationId(final Context context){
        // The upload runs only for a non-null, non-empty ID. A null ID comes from
        // getRegistrationID when push is stopped.
        if (getRegistrationID()!=null &&  getRegistrationID().length()>0 ){

            final String  registrationId= getRegistrationID();
            Map<String, String> stringStringHashMap = new HashMap<>();
            // The ID is sent under the key "pid". The request runs on the io scheduler and its
            // result is delivered on the main thread.
            stringStringHashMap.put("pid", registrationId);
            NetWorkUtils.getInstance().requestApi()
                    .setJpushId(stringStringHashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MVCResponseSubscriber<BaseResponse<SetJpushIdBean>>(context) {
                        @Override
                        protected void onSuccess(BaseResponse<SetJpushIdBean> data) {
                            // Success is only logged. Nothing is stored locally to record that the
                            // upload happened.
                            Log.e("JIGUANG-PushReceiver", "[onRegister]---------将极光的id上传到我们到服务器成功"+registrationId);



                        }

                        @Override
                        protected void onFailure(String errorMessage) {
                            // Failures and errors are passed to MVCResponseSubscriber's default
                            // handling.
                            super.onFailure(errorMessage);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * 判断是否有任务栈的根Activity属于该包名
     */
    public static boolean isAppRunning(Context context ,String packagename) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 running tasks are returned for inspection.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(100);

        if (runningTasks.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            // Compares each task's root activity package with the given name and returns true on
            // the first match. Otherwise the method falls through to false.
            if (runningTaskInfo.baseActivity.getPackageName().equals(packagename)) {
                return true;
            }
        }

        return false;

    }
}
