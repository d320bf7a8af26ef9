// Stand-in for the in-house base library com.build.base (not available): stack of the live activities.
package com.build.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程内存活的 Activity 栈：基类 Activity 在 onCreate 中登记，在 onDestroy 中移除。
 * 所有方法线程安全（可在 JS 线程、任务线程调用）。
 */
public final class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getAppInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    /** 只移除不 finish；重复调用无影响 */
    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 最近创建、尚未销毁且未在 finish 的 Activity，没有则 null */
    public synchronized Activity currentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** finish 所有 cls 类的 Activity */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() == cls) {
                finish(activity);
            }
        }
    }

    /** finish 除 cls 类以外的所有 Activity */
    public void keepActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() != cls) {
                finish(activity);
            }
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }

    // finish 必须在主线程执行
    private static void finish(Activity activity) {
        activity.runOnUiThread(activity::finish);
    }
}
