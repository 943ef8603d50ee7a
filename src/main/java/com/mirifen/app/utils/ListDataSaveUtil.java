package com.mirifen.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's history of keywords (newest first), kept as JSON in the app's preferences.
 */
public class ListDataSaveUtil {

    private static final String PREFS = "search_history";
    private static final String KEY = "history_list";

    public static List<String> getDataList(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = sp.getString(KEY, null);
        List<String> list = null;
        if (json != null) {
            try {
                list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<String>() : list;
    }

    public static void setDataList(Context context, List<String> list) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(list == null ? new ArrayList<String>() : list))
                .apply();
    }
}
