package com.mirifen.app.utils;

import com.mirifen.app.listener.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcast between the older version's screens: a screen that changed favourites sends a tag, and
 * every registered list refreshes if the tag concerns it.
 */
public class ListenerManager {

    private static ListenerManager instance;

    private final List<RefreshListener> listeners = new ArrayList<>();

    public static synchronized ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    public void registerListtener(RefreshListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterListener(RefreshListener listener) {
        listeners.remove(listener);
    }

    public void sendBroadCast(String tag) {
        for (RefreshListener listener : new ArrayList<>(listeners)) {
            listener.notifyActivity(tag);
        }
    }
}
