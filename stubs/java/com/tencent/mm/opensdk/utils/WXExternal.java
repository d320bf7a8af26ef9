// Stand-in for WXExternal of a customised WeChat OpenSDK build (absent from the official SDK): small key-value store.
package com.tencent.mm.opensdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存放分享用的配置（如 fzwx_share_pkg_key、fzwx_share_appid_key），保存在 SharedPreferences 里。
 */
public class WXExternal {

    private final SharedPreferences sp;

    private WXExternal(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("wx_external", Context.MODE_PRIVATE);
    }

    /** 每次取同一个 SharedPreferences 文件 "wx_external" */
    public static WXExternal getInstance(Context context) {
        return new WXExternal(context);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
