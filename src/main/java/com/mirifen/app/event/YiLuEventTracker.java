/*
 * Front door for event reporting. init stores the application and interceptors and obtains the
 * EventAgent. onEvent sends through the agent once its client exists; otherwise it queues the
 * event for the agent to flush after credentials arrive. All state is static and shared app-wide.
 */
package com.mirifen.app.event;

import android.app.Application;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class YiLuEventTracker {
    /**
     * 容器 0：eventName 必不可少
     */
    static LinkedList<Map<String, String>> containerQueue = new LinkedList<>();

    private static EventAgent sAgent;
    static Application sApplication;
    static String sAccessKeyId;
    static String sAccessKeySecret;
    static List<Interceptor> sInterceptors;


    public static synchronized void init(Application application, Interceptor... interceptors) {
        if (application == null) return;
        sInterceptors = Arrays.asList(interceptors);
        sApplication = application;
        sAgent = EventAgent.getInstance(sApplication);
    }

    public static void onEvent(String eventName) {
        onEvent(eventName, null);
    }

    public static void onEvent(String eventName, Map<String, String> map) {
        if (sAgent != null && sAgent.getClient() != null) {
            sAgent.onEvent(eventName, map);
        } else {
            // Re-running init makes getInstance request credentials again; before the first init,
            // sApplication is null and init returns at once, but the event is still queued.
            init(sApplication, sInterceptors == null ? null : sInterceptors.toArray(new Interceptor[0]));
            inQueue(eventName, map);
        }
    }

    /**
     * 入队
     */
    static void inQueue(String eventName, Map<String, String> map) {
        // A null map becomes a fresh one; a caller's non-null map itself gains the eventName key.
        if (map == null) {
            map = new LinkedHashMap<>();
        }
        map.put("eventName", eventName);
        containerQueue.add(map);
    }

    /**
     * 出队
     */
    static void popQueue() {
        if (!containerQueue.isEmpty()) {
            containerQueue.removeFirst();
        }
    }

    public interface Interceptor {
        default Map<String, String> onEvent() {
            return null;
        }
    }

}
