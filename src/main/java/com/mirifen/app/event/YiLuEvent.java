/*
 * Static entry point that forwards events, with or without attributes, to
 * YiLuEventTracker.onEvent.
 */
package com.mirifen.app.event;

import java.util.Map;

public class YiLuEvent {
    public static void onEvent(String eventName) {
        YiLuEventTracker.onEvent(eventName, null);
    }

    public static void onEvent(String eventName, Map<String, String> map) {
        YiLuEventTracker.onEvent(eventName, map);
    }
}
