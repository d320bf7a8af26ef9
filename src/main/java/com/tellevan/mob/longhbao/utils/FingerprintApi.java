package com.tellevan.mob.longhbao.utils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tellevan.mob.longhbao.app.base.NewBaseApp;

import fz.build.security.util.MD5Utils;

/**
 * 设备指纹（登录、绑定师傅时防刷用），同一台设备保持不变
 */
public class FingerprintApi {

    /**
     * 设备 id：ANDROID_ID，取不到时用设备标识
     */
    public static String getDeviceId() {
        String androidId = androidId();
        return TextUtils.isEmpty(androidId) ? deviceTag() : androidId;
    }

    /**
     * 由 ANDROID_ID 与不随系统升级变化的硬件信息生成的 md5
     */
    public static String deviceTag() {
        String raw = androidId() + "|" + Build.MANUFACTURER + "|" + Build.BRAND + "|" + Build.MODEL + "|"
                + Build.DEVICE + "|" + Build.PRODUCT + "|" + Build.BOARD + "|" + Build.HARDWARE;
        return MD5Utils.md5(raw);
    }

    private static String androidId() {
        String id = Settings.Secure.getString(NewBaseApp.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
