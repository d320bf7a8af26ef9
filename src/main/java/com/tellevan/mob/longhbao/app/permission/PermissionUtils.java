package com.tellevan.mob.longhbao.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.tellevan.mob.longhbao.app.base.NewBaseApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fz.build.permission.Permission;
import fz.build.permission.XXPermissions;

/**
 * 应用自己的权限检查（与 fz.build.permission.PermissionUtils 不是同一个类）。
 */
public class PermissionUtils {

    public static final String[] PERMISSIONS_READ_AND_WRITE = Permission.Group.STORAGE;

    /** 返回未授予的权限，空列表表示全部已授予 */
    public static List<String> getPermissionResult(String[] permissions) {
        List<String> denied = new ArrayList<>(Arrays.asList(permissions));
        denied.removeAll(XXPermissions.grantedOf(NewBaseApp.getApp(), permissions));
        return denied;
    }

    /** 日历读写权限 */
    public static boolean checkClander(Context context) {
        return XXPermissions.isGranted(context, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** 存储读写权限 */
    public static boolean checkReadWritePermission(Context context) {
        return XXPermissions.isGranted(context, PERMISSIONS_READ_AND_WRITE);
    }

    /** 系统权限申请，结果回到 activity 的 onRequestPermissionsResult */
    public static void reqPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
