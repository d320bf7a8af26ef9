/*
 * Base for the native side of the JS bridge: subclasses supply the activity, fragment, WebView, UI
 * callback and lifecycle hooks, and this class provides shared plumbing. It offers three ways to
 * get a JsInvoke: by function name through DefaultInvokeExpansion, by class name through
 * reflection, or from a supplied InvokeExpansion. It also has a main-thread Handler for UI work.
 * callJsV2 sends results to the page through load, which posts the script to the main thread.
 */
package fz.build.jsinvoke;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import fz.build.jsfunction.DefaultInvokeExpansion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类是 js 与 原生交互接口 JavascriptInterface
 * 避免提供其方法被 js 调用
 */
public abstract class JsInterface {
    /**
     * 获取所处的Activity
     *
     * @return Activity
     */
    public abstract Activity getActivity();

    /**
     * 获取 fragment
     *
     * @return Fragment
     */
    public abstract Fragment getFragment();

    /**
     * js 调用原生回调
     * 界面操作
     *
     * @return JsUICall
     */
    public abstract JsUICall getUICallback();

    /**
     * 请求path获取 JsInvoke 实例
     *
     * @return JsInvoke
     */
    public JsInvoke getDefaultInvoke(String functionName) throws Exception {
        return new DefaultInvokeExpansion(functionName).getInvoke();
    }

    /**
     * 请求扩展获取 JsInvoke 实例
     *
     * @param className JsInvoke 实现类的路径（其他类不创建）
     * @return JsInvoke
     */
    public JsInvoke getInvokeExpansion(String className) throws Exception {
        // Loads the class without running its static initialisers. asSubclass throws
        // ClassCastException when the class is not a JsInvoke, and newInstance needs a public
        // no-argument constructor; failures propagate to the caller.
        return Class.forName(className, false, JsInterface.class.getClassLoader()).asSubclass(JsInvoke.class).newInstance();
    }

    /**
     * 请求扩展获取 JsInvoke 实例
     *
     * @return JsInvoke
     */
    public JsInvoke getExpansion(InvokeExpansion expansion) throws Exception {
        if (expansion != null) {
            return expansion.getInvoke();
        }
        return null;
    }

    /**
     * 获取 webview
     *
     * @return WebView
     */
    public abstract WebView getWebView();

    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread calls post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 发送任务到主线程
     */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * sdk >= 19 使用 evaluateJavascript
     * 否则使用 loadUrl
     * 主要用于调用js 方法
     *
     * @param script
     */
    public void load(String script) {
        if (getWebView() != null) {
            post(() -> {
                // Checked again because the WebView may be gone by the time the posted task runs.
                if (getWebView() != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        getWebView().evaluateJavascript(script, null);
                    } else {
                        getWebView().loadUrl(script);
                    }
                }
            });
        }
    }


    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 调用js值  data可以为简单数据类型 也可以为json格式
     *
     * @param function 方法名
     * @param success  回调方法名
     * @param data     回调的数据
     */
    public void callJsV2(String function, String success, String data) {
        // Without a callback name, nothing is sent to the page.
        if (TextUtils.isEmpty(success)) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            load("javascript:" + success + "()");
        } else {
            String dataJson = "";
            try {
                // data is stored as a JSON string, so the page receives it as a string field, e.g.
                // function "toast" with data "ok" gives success({"function":"toast","data":"ok"}).
                JSONObject json = new JSONObject();
                json.put("function", function);
                json.put("data", data);
                dataJson = json.toString();
            } catch (JSONException e) {
                Log.e("callJsV2", "callJsV2回调失败:" + e.getMessage());
                // This fallback inserts data unquoted, so there it must already be valid JS, such
                // as a number or JSON text.
                dataJson = "{\"function\":\"" + function + "\",\"data\":" + data + "}";
            }
            Log.e("callJsV2", "最终回传数据:" + dataJson);
            load("javascript:" + success + "(" + dataJson + ")");
        }
    }

    //判断json object
    private boolean isJsonObj(String json) {
        return json.startsWith("{") && json.lastIndexOf("}") == json.length() - 1;
    }

    //判断json array
    private boolean isJsonArray(String json) {
        return json.startsWith("[") && json.lastIndexOf("]") == json.length() - 1;
    }
}
