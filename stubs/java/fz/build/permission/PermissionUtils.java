// Stand-in for the runtime-permission library fz.build.permission (XXPermissions-like, not available): permission checks.
package fz.build.permission;

import android.content.Context;

public class PermissionUtils {

    /** 读写存储权限是否都已授予 */
    public static boolean isGrantedStoragePermission(Context context) {
        return XXPermissions.isGranted(context, Permission.Group.STORAGE);
    }
}
