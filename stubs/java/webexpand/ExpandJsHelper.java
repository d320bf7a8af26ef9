// Stand-in for the in-house WebView bridge extension webexpand (not available): JS interface bound to an activity/fragment.
package webexpand;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.build.base.utils.Utils;

import fz.build.jsinvoke.JsInterfaceImpl;
import fz.build.jsinvoke.JsUICall;

import java.lang.ref.WeakReference;

/**
 * JS 接口的宿主：持有（弱引用）所在 Activity 与 Fragment。
 */
public class ExpandJsHelper extends JsInterfaceImpl {

    private final WeakReference<AppCompatActivity> activity;
    private final WeakReference<Fragment> fragment;

    /**
     * @param fragment 在 Activity 中使用时为 null
     */
    public ExpandJsHelper(WebView webView, JsUICall call, AppCompatActivity activity, Fragment fragment) {
        super(webView, call);
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    /** Activity 已在关闭或已销毁时返回 null */
    @Override
    public Activity getActivity() {
        AppCompatActivity a = activity.get();
        if (a == null || a.isFinishing() || a.isDestroyed()) return null;
        return a;
    }

    @Override
    public Fragment getFragment() {
        return fragment.get();
    }

    /**
     * 复制文本到剪贴板（在主线程执行）。
     *
     * @param toast 是否提示“复制成功”
     */
    public void copy(String text, boolean toast) {
        WebView webView = getWebView();
        if (webView == null) return;
        Context context = webView.getContext().getApplicationContext();
        post(() -> {
            Utils.copyString(text == null ? "" : text, context);
            if (toast) {
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
