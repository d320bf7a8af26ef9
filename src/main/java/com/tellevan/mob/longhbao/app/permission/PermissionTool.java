package com.tellevan.mob.longhbao.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import fz.build.permission.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：结果直接回调 {@link PermissionCall}，调用方无需转发 onRequestPermissionsResult。
 */
public class PermissionTool {

    /** 启动时申请的权限：存储 + 电话状态 */
    public static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    private static final PermissionTool INSTANCE = new PermissionTool();

    public static PermissionTool get() {
        return INSTANCE;
    }

    private PermissionTool() {
    }

    /**
     * @param activity    申请所在页面（可能是 currentActivity()，为 null 时直接按拒绝回调）
     * @param requestCode 保留给调用方区分，回调中不使用
     */
    public void requestPermission(Activity activity, String[] permissions, int requestCode, PermissionCall call) {
        List<String> all = Arrays.asList(permissions);
        if (activity == null) {
            call.onPermissionNo(all, new ArrayList<>(all));
            return;
        }
        XXPermissions.with(activity).permission(permissions).request((granted, allGranted) -> {
            if (allGranted) {
                call.onPermissionOk();
            } else {
                List<String> denied = new ArrayList<>(all);
                denied.removeAll(granted);
                call.onPermissionNo(all, denied);
            }
        });
    }

    public interface PermissionCall {
        void onPermissionOk();

        /**
         * @param allP     申请的全部权限
         * @param resultNo 被拒绝的权限
         */
        void onPermissionNo(List<String> allP, List<String> resultNo);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
