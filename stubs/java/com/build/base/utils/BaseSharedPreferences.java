// Stand-in for the in-house base library com.build.base (not available): typed SharedPreferences wrapper.
package com.build.base.utils;

import android.content.SharedPreferences;

/**
 * 类型化的 SharedPreferences 读写；子类提供具体文件，每次操作时取用。写入用 apply()。
 */
public abstract class BaseSharedPreferences {

    public abstract SharedPreferences getSharedPreference();

    public void putBool(String key, boolean value) {
        getSharedPreference().edit().putBoolean(key, value).apply();
    }

    public boolean getBool(String key, boolean def) {
        return getSharedPreference().getBoolean(key, def);
    }

    public void putLong(String key, long value) {
        getSharedPreference().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long def) {
        return getSharedPreference().getLong(key, def);
    }

    public void putString(String key, String value) {
        getSharedPreference().edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return getSharedPreference().getString(key, def);
    }

    public void putInt(String key, int value) {
        getSharedPreference().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int def) {
        return getSharedPreference().getInt(key, def);
    }

    /** 清空本文件的所有键 */
    public void clear() {
        getSharedPreference().edit().clear().apply();
    }
}
