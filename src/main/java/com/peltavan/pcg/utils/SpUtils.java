/*
 * Wraps one private preferences file named pcg_config, held in a static field. init must run
 * before any getter or setter, since all of them dereference that field. Writes use apply, so
 * memory is updated at once and the disk write happens asynchronously.
 */
package com.peltavan.pcg.utils;

import android.content.Context;
import android.content.SharedPreferences;

//SharedPreferences 工具，App 启动时 init
public class SpUtils {

    private static final String NAME = "pcg_config";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string; getLong likewise defaults to 0.
        return preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
