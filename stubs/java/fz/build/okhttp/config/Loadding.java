// Stand-in for the in-house HTTP library fz.build.okhttp (not available): loading indicator shown during a request.
package fz.build.okhttp.config;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 请求期间的加载框：请求前 show()，结束后（主线程）dismiss()。
 */
public abstract class Loadding {

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShowing();

    /** 从 Context（可能是包装过的）中找出 Activity，找不到返回 null */
    protected Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) return null;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
