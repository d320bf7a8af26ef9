package com.tellevan.mob.longhbao.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tellevan.mob.longhbao.app.base.NewBaseApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用自己的权限检查（与 fz.build.permission.PermissionUtils 不是同一个类）。
 */
public class PermissionUtils {

    public static final String[] PERMISSIONS_READ_AND_WRITE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** 返回未授予的权限，空列表表示全部已授予 */
    public static List<String> getPermissionResult(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(NewBaseApp.getApp(), p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }

    /** 日历读写权限 */
    public static boolean checkClander(Context context) {
        return granted(context, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** 存储读写权限 */
    public static boolean checkReadWritePermission(Context context) {
        return granted(context, PERMISSIONS_READ_AND_WRITE);
    }

    /** 系统权限申请，结果回到 activity 的 onRequestPermissionsResult */
    public static void reqPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    private static boolean granted(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
