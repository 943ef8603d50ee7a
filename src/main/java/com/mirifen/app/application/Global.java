package com.mirifen.app.application;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * The older version's application object, as its screens (the root package com.mirifen.app) use it:
 * the open activities (to close them all on exit), the shared local database, and the search-screen
 * flag. Login uid and server-time offset are those of the app's Global, which it extends; the older
 * screens reach it by casting the application context, so it must be the application the manifest
 * names for them to run.
 */
public class Global extends com.mirifen.app.Global {

    /**
     * Set only in onCreate, so this is null until the application has been created.
     */
    private static Global instance;
    private static FinalDb db;

    private final List<Activity> activities = new LinkedList<>();

    /**
     * 1 while the car search screen is open, 0 otherwise.
     */
    private int isinSearch;

    public static Global getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The common local database (browsing records and favourites).
     */
    public static synchronized FinalDb getDb() {
        // Created on first use. Synchronized so that two threads never create two instances.
        // Called before onCreate, it would be given a null context.
        if (db == null) {
            db = FinalDb.create(instance);
        }
        return db;
    }

    public void addActivity(Activity activity) {
        // Each activity is kept once, so exit finishes it once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Closes every open activity of the older version.
     */
    public void exit() {
        // A copy is walked, so a call to removeActivity made while finishing does not disturb the
        // loop.
        for (Activity activity : new LinkedList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied even of activities that were already finishing.
        activities.clear();
    }

    public int getIsinSearch() {
        return isinSearch;
    }

    public void setIsinSearch(int isinSearch) {
        this.isinSearch = isinSearch;
    }
}
