// Stand-in for JPush's JPushInterface (cn.jpush.android.api), written from the app's callers
// only. There is no push service here: the device stays unregistered.
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Plain stand-in of the push SDK. The device never registers, so {@link #getRegistrationID}
 * is empty and no notification ever arrives; stop/resume keep a real stopped state. Every call
 * is recorded in {@link #getRequests()} (e.g. "init", "setPushTime [0, 1] 8-22") for tests.
 */
public class JPushInterface {
    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());
    private static volatile boolean pushStopped;

    private JPushInterface() {
    }

    /** What the app asked of the push service, oldest first. */
    public static List<String> getRequests() {
        return REQUESTS;
    }

    public static void setDebugMode(boolean debug) {
        REQUESTS.add("setDebugMode " + debug);
    }

    public static void init(Context context) {
        // Only recorded here, unlike JPush, whose init starts its push service and registers the
        // device.
        REQUESTS.add("init");
    }

    /** Empty: this device has no registration with a push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setPushNotificationBuilder(int builderId, CustomPushNotificationBuilder builder) {
        REQUESTS.add("setPushNotificationBuilder " + builderId);
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        REQUESTS.add("setLatestNotificationNumber " + maxNum);
    }

    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
        REQUESTS.add("setPushTime " + weekDays + " " + startHour + "-" + endHour);
    }

    public static void onResume(Context context) {
        REQUESTS.add("onResume");
    }

    public static void onPause(Context context) {
        REQUESTS.add("onPause");
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        REQUESTS.add("reportNotificationOpened " + msgId);
    }

    public static void clearAllNotifications(Context context) {
        REQUESTS.add("clearAllNotifications");
    }

    public static void clearNotificationById(Context context, int notificationId) {
        REQUESTS.add("clearNotificationById " + notificationId);
    }

    public static void stopPush(Context context) {
        pushStopped = true;
        REQUESTS.add("stopPush");
    }

    public static void resumePush(Context context) {
        pushStopped = false;
        REQUESTS.add("resumePush");
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        // No alias or tag result is ever reported in this stub, while JPush reports one for each
        // sequence.
        REQUESTS.add("setAlias " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        REQUESTS.add("deleteAlias " + sequence);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        REQUESTS.add("addTags " + sequence + " " + tags);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        REQUESTS.add("deleteTags " + sequence + " " + tags);
    }

    public static void cleanTags(Context context, int sequence) {
        REQUESTS.add("cleanTags " + sequence);
    }
}
