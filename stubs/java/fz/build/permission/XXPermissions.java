// Stand-in for the runtime-permission library fz.build.permission (XXPermissions-like, not available): permission requests.
package fz.build.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：{@code XXPermissions.with(activity).permission(...).request((granted, all) -> ...)}。
 * 全部已授予时立即回调；否则通过一个无界面的 Fragment 向系统申请，结果回来后回调。
 * 可在任意线程调用，回调总在主线程。
 */
public class XXPermissions {

    private final Activity activity;
    private String[] permissions = new String[0];

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    /** activity 需是 FragmentActivity（本应用的界面都是 AppCompatActivity） */
    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Runnable task = () -> {
            List<String> granted = grantedOf(activity, permissions);
            if (granted.size() == permissions.length) {
                callback.onGranted(granted, true);
            } else if (activity.isFinishing() || activity.isDestroyed()) {
                callback.onGranted(granted, false);
            } else {
                PermissionFragment.request((FragmentActivity) activity, permissions, callback);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /** 是否全部已授予 */
    public static boolean isGranted(Context context, String... permissions) {
        return grantedOf(context, permissions).size() == permissions.length;
    }

    /** 已授予的那些权限 */
    public static List<String> grantedOf(Context context, String[] permissions) {
        List<String> granted = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            }
        }
        return granted;
    }
}
