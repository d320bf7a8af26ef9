// Stand-in for the in-house base library com.build.base (not available): switchable logging facade.
package com.build.base.utils;

import android.util.Log;

/**
 * 日志门面（android.util.Log），只有 setEnable(true) 之后才输出；任意线程可调用。
 */
public final class Logger {

    private static final String TAG = "Logger";

    private static volatile boolean enable;

    private Logger() {
    }

    public static void setEnable(boolean enable) {
        Logger.enable = enable;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enable) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (enable) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (enable) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /** 调用处位置，如 "AppUpdateDialog.run(AppUpdateDialog.java:185)" */
    public static String logDetail() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        String simpleName = className.substring(className.lastIndexOf('.') + 1);
        return simpleName + "." + caller.getMethodName() + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")";
    }
}
