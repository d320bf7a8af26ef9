package fz.build.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 提示，任意线程可调用（非主线程时切到主线程）；文字为空时不提示。
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        show(context, text, false);
    }

    /**
     * 屏幕居中显示
     */
    public static void showToastCenter(Context context, String text) {
        show(context, text, true);
    }

    private static void show(Context context, String text, boolean center) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            make(app, text, center);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> make(app, text, center));
        }
    }

    private static void make(Context context, String text, boolean center) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (center) toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
