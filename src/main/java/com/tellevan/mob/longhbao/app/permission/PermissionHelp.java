package com.tellevan.mob.longhbao.app.permission;

import android.app.Activity;

import com.build.base.ActivityManager;
import com.build.base.dialog.DialogDismissCallback;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;

/**
 * 缺少权限时在当前页面弹出说明：which=0 跳过，which=1 去授权。无论如何都会回调。
 */
public class PermissionHelp {

    /**
     * 说明缺少的权限。没有可用页面时直接以 (null, 0) 回调。
     */
    public static void checkAllPermission(String[] permissions, DialogDismissCallback.BaseDialogCall call) {
        Activity activity = ActivityManager.getAppInstance().currentActivity();
        if (activity == null) {
            call.dismissCall(null, 0);
            return;
        }
        new PermissionHelpDialog(activity, PermissionUtils.getPermissionResult(permissions), call).show();
    }

    /**
     * @return 已有存储权限时 true；否则弹出说明并返回 false
     */
    public static boolean checkSdCardPermission(DialogDismissCallback.BaseDialogCall call) {
        if (PermissionUtils.checkReadWritePermission(NewBaseApp.getApp())) {
            return true;
        }
        checkAllPermission(PermissionUtils.PERMISSIONS_READ_AND_WRITE, call);
        return false;
    }
}
