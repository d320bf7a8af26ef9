/*
 * Wraps a non-cancellable ProgressDialog as the Loadding indicator for one activity. It shows the
 * dialog only while that activity is not finishing, and drops the dialog on dismiss, so each
 * instance covers one show and dismiss cycle.
 */
package okhttp.expand;

import android.app.Activity;
import android.app.ProgressDialog;

import fz.build.okhttp.config.Loadding;

import java.lang.ref.WeakReference;

public class DefLoad extends Loadding {
    private ProgressDialog progressDialog;
    /**
     * The constructor is private, so instances come only from use; the dialog keeps the activity
     * as its context.
     */
    private DefLoad(Activity activity) {
        WeakReference<Activity> mWeakReference = new WeakReference<>(activity);
        progressDialog = new ProgressDialog(mWeakReference.get(), ProgressDialog.THEME_TRADITIONAL);
        progressDialog.setCancelable(false);//触摸外围和返回键不可取消
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public static DefLoad use(Activity activity) {
        return new DefLoad(activity);
    }

    @Override
    public void show() {
        if (progressDialog != null) {
            Activity activity = scanForActivity(progressDialog.getContext());
            if (activity != null) {
                if (!activity.isFinishing()) {
                    progressDialog.show();
                }
            }
        }
    }

    @Override
    public void dismiss() {
        if (progressDialog != null) {
            Activity activity = scanForActivity(progressDialog.getContext());
            if (activity != null) {
                // If the activity is destroyed, the dismiss call is skipped, but the reference is
                // dropped either way; later show calls do nothing and isShowing returns false.
                if (!activity.isDestroyed()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        }
        progressDialog = null;
    }

    @Override
    public boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }
}
