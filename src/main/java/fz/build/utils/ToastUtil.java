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

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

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
        runOnMain(() -> make(app, text, center));
    }

    /**
     * 在主线程执行（已在主线程则直接执行）；分享回调也用它切线程
     */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    private static void make(Context context, String text, boolean center) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (center) toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
