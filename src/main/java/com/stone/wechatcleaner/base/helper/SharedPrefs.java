/*
 * Static wrapper over a single private SharedPreferences file, opened once from the application
 * context. Getters return false or 0 for missing keys, and each setter writes its value through
 * its own editor with apply().
 */
package com.stone.wechatcleaner.base.helper;

import android.content.SharedPreferences;

import com.stone.wechatcleaner.base.App;

public class SharedPrefs {

    /**
     * Initialized when the class is first used, which must happen after App.onCreate stores the
     * instance.
     */
    private static SharedPreferences prefs = App.getAppContext().getSharedPreferences("wechat_cleaner", android.content.Context.MODE_PRIVATE);

    /**
     * 获得Boolean信息
     */
    public static Boolean getBoolean(String key) {
        return prefs.getBoolean(key, Boolean.FALSE);
    }

    /**
     * 设置Int信息
     */
    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }

    /**
     * 设置Long信息
     */
    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 设置Boolean信息
     */
    public static void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 获得Long信息
     */
    public static long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    /**
     * 获得Int信息
     */
    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

}
