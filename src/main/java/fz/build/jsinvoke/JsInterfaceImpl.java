/*
 * Concrete bridge object exposed to the page: each @JavascriptInterface method takes a JSON
 * string, turns it into an InvokeBridge with getBridge, finds a JsInvoke and runs it. invoke
 * creates a fresh handler on each call and remembers only the latest in mInvoke. addInvoke and
 * addExpansion cache handlers in invokeMap under function plus tag and reuse them. The lifecycle
 * methods forward to mInvoke and to every cached handler, and onDestroy empties the cache.
 */
package fz.build.jsinvoke;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavascriptInterface 实现类
 */
public abstract class JsInterfaceImpl extends JsInterface {
    private final String invokeError = "invoke object is null";
    private WebView mWebview;
    private JsUICall jsUICall;
    /**
     * Keys are function + tag, trimmed. The map is concurrent because JavascriptInterface calls
     * run on a WebView background thread.
     */
    private final Map<String, JsInvoke> invokeMap;
    /**
     * Last handler made by invoke; it is not in invokeMap, so it gets lifecycle calls separately.
     */
    private JsInvoke mInvoke;

    public JsInterfaceImpl(WebView webView) {
        this(webView, null);
    }

    public JsInterfaceImpl(WebView webView, JsUICall uiCallback) {
        invokeMap = new ConcurrentHashMap<>();
        this.jsUICall = uiCallback;
        this.mWebview = webView;
    }

    /**
     * 默认功能
     */
    @JavascriptInterface
    public String invoke(String bridge) {
        System.out.println("invoke 调用:" + bridge);
        try {
            InvokeBridge mBridge = getBridge(bridge);
            // A new instance is made on every call, and the previous mInvoke is replaced without
            // onDestroy.
            mInvoke = getDefaultInvoke(mBridge.function);
            if (mInvoke != null) {
                return mInvoke.invoke(this, mBridge);
            }
        } catch (Exception e) {
            Log.i("invoke", "不支持的调用:" + e.getMessage());
        }
        return invokeError;
    }

    /**
     * 添加实现
     */
    @JavascriptInterface
    public String addInvoke(String bridge) {
        System.out.println("addInvoke 调用:" + bridge);
        InvokeBridge mBridge = getBridge(bridge);
        try {
            // getDefaultInvoke builds a new instance even when a cached one exists; InnerInvoke
            // then uses the cached one.
            return InnerInvoke(getDefaultInvoke(mBridge.function), mBridge);
        } catch (Exception e) {
            Log.i("addInvoke", "不支持的调用:" + e.getMessage());
        }
        return invokeError;
    }

    /**
     * 添加实现
     */
    @JavascriptInterface
    public String addExpansion(String bridge) {
        Log.e("js扩展addExpansion", bridge);
        InvokeBridge mBridge = getBridge(bridge);
        try {
            // classPath from the JSON must name a JsInvoke class with a public no-argument
            // constructor.
            return InnerInvoke(getInvokeExpansion(mBridge.getClassPath()), mBridge);
        } catch (Exception e) {
            Log.i("addExpansion", "不支持的调用:" + e.getMessage());
        }
        return invokeError;
    }

    protected String InnerInvoke(JsInvoke invoke, InvokeBridge mBridge) {
        // Example: function "share" with tag "1" gives key "share1"; an unset tag gives "", so the
        // key is just "share".
        String key = (mBridge.function + mBridge.getTag()).trim();
        if (!invokeMap.containsKey(key) || (invokeMap.get(key) == null)) {
            try {
                if (invoke != null) {
                    // Stored before its first run, so it stays cached even if invoke throws.
                    invokeMap.put(key, invoke);
                    return invoke.invoke(this, mBridge);
                } else {
                    return invokeError;
                }
            } catch (Exception e) {
                Log.i("InnerInvoke", "不支持的调用:" + e.getMessage());
            }
        } else if (invokeMap.get(key) != null) {
            return invokeMap.get(key).invoke(this, mBridge);
        }
        return invokeError;
    }

    @JavascriptInterface
    public void removeInvoke(String function) {
        if (TextUtils.isEmpty(function)) {
            return;
        }
        // The argument must be the full cache key (function plus tag), not the function name
        // alone, when a tag was used.
        if (invokeMap.containsKey(function)) {
            JsInvoke invoke = invokeMap.get(function);
            if (invoke != null) {
                invoke.onDestroy(this);
            }
            invokeMap.remove(function);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mInvoke != null) {
            mInvoke.onActivityResult(this, requestCode, resultCode, data);
        }
        if (invokeMap != null) {
            for (JsInvoke jsInvoke : invokeMap.values()) {
                jsInvoke.onActivityResult(this, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResume() {
        if (mInvoke != null) {
            mInvoke.onResume(this);
        }
        if (invokeMap != null) {
            for (JsInvoke jsInvoke : invokeMap.values()) {
                jsInvoke.onResume(this);
            }
        }
    }

    @Override
    public void onPause() {
        if (mInvoke != null) {
            mInvoke.onPause(this);
        }
        if (invokeMap != null) {
            for (JsInvoke jsInvoke : invokeMap.values()) {
                jsInvoke.onPause(this);
            }
        }
    }

    @Override
    public void onStop() {
        if (mInvoke != null) {
            mInvoke.onStop(this);
        }
        if (invokeMap != null) {
            for (JsInvoke jsInvoke : invokeMap.values()) {
                jsInvoke.onStop(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mInvoke != null) {
            mInvoke.onDestroy(this);
        }
        if (invokeMap != null) {
            for (JsInvoke jsInvoke : invokeMap.values()) {
                jsInvoke.onDestroy(this);
            }
        }
        // Cleared after the loop, so each cached handler gets onDestroy exactly once here; later
        // add calls build new ones.
        invokeMap.clear();
        mInvoke = null;
        jsUICall = null;
    }

    @Override
    public JsUICall getUICallback() {
        return jsUICall;
    }


    public void setUICallback(JsUICall uiCallback) {
        this.jsUICall = uiCallback;
    }

    @Override
    public WebView getWebView() {
        return mWebview;
    }

    protected InvokeBridge getBridge(String json) {
        InvokeBridge invokeBridge = new InvokeBridge();
        try {
            // optString gives "" for missing keys, so fields are empty rather than null. Only a
            // parse failure leaves them null, and then the bridge's data is unset.
            JSONObject obj = new JSONObject(json);
            invokeBridge.success = obj.optString("success");
            invokeBridge.error = obj.optString("error");
            invokeBridge.function = obj.optString("function");
            invokeBridge.setData(obj.optString("data"));
            invokeBridge.setExtra(obj.optString("extra"));
            invokeBridge.setTag(obj.optString("tag"));
            invokeBridge.setClassPath(obj.optString("classPath"));
            invokeBridge.setClassPackage(obj.optString("classPackage"));
        } catch (JSONException e) {
            System.out.println("获取 InvokeBridge 失败:" + e.getMessage());
        }
        return invokeBridge;
    }
}
