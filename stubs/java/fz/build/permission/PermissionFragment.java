// Stand-in for the runtime-permission library fz.build.permission (XXPermissions-like, not available): headless request fragment.
package fz.build.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 无界面 Fragment：加入后向系统申请权限，收到结果即回调并移除自己。
 */
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x5E1;

    private String[] permissions;
    private OnPermissionCallback callback;

    static void request(FragmentActivity activity, String[] permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // 界面重建后恢复出来的实例：原回调已不在
            removeSelf();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) return;
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < perms.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perms[i]);
            }
        }
        // 申请被打断时 perms 为空：以当前实际状态为准
        if (perms.length == 0) {
            granted = XXPermissions.grantedOf(requireContext(), permissions);
        }
        OnPermissionCallback call = callback;
        callback = null;
        removeSelf();
        call.onGranted(granted, granted.size() == permissions.length);
    }

    private void removeSelf() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
