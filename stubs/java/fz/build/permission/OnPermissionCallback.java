// Stand-in for the runtime-permission library fz.build.permission (XXPermissions-like, not available): result callback.
package fz.build.permission;

import java.util.List;

/**
 * 申请结果（主线程），无论同意、拒绝都会回调一次。
 */
public interface OnPermissionCallback {
    /**
     * @param granted 已授予的权限
     * @param all     是否全部授予
     */
    void onGranted(List<String> granted, boolean all);
}
