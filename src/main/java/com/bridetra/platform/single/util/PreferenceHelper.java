package com.bridetra.platform.single.util;

import android.content.Context;
import android.content.SharedPreferences;

/** 平台的本地配置存储 */
public class PreferenceHelper {
    private SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences("dk_platform", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }
}
