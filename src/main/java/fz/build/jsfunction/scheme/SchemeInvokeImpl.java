/*
 * Builds an Intent from the JSON in the bridge data and starts the activity it describes. Only
 * keys present in the JSON are applied. Grant-URI flags are then cleared, and the resolved target
 * is checked against this app's package before launch. Returns "success", "not allowed", "context
 * is null" or the JSON error text; that error text is also sent to the page's error callback.
 */
package fz.build.jsfunction.scheme;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import fz.build.jsinvoke.InvokeBridge;
import fz.build.jsinvoke.JsInterface;
import fz.build.jsinvoke.JsInvokeImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据 js 传入的参数启动 Activity
 */
public class SchemeInvokeImpl extends JsInvokeImpl {
    @Override
    public String invoke(JsInterface jsInterface, InvokeBridge invokeBridge) {
        if (jsInterface.getActivity() == null) {
            return "context is null";
        }
        String message = "";
        try {
            Intent intent = new Intent();
            JSONObject obj = new JSONObject(invokeBridge.getData());
            if (obj.has("action")) {
                intent.setAction(obj.optString("action"));
            }
            if (obj.has("category")) {
                intent.addCategory(obj.optString("category"));
            }
            if (obj.has("data")) {
                intent.setData(Uri.parse(obj.optString("data")));
            }
            // The explicit component is set only when both packageName and className are present;
            // either one alone is ignored.
            if (obj.has("packageName") && obj.has("className")) {
                intent.setClassName(obj.optString("packageName"), obj.optString("className"));
            }
            if (obj.has("flag")) {
                // Flags are added to any already set. optInt uses FLAG_ACTIVITY_NEW_TASK only when
                // the value can't be read as an int, e.g. "abc".
                intent.addFlags(obj.optInt("flag", Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // 只打开其他应用，不授予 uri 权限
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            ComponentName target = intent.resolveActivity(jsInterface.getActivity().getPackageManager());
            if (target != null && target.getPackageName().equals(jsInterface.getActivity().getPackageName())) {
                return "not allowed";
            }
            jsInterface.getActivity().startActivity(intent);
            message = "success";
        } catch (JSONException e) {
            // Passes the error to the page through the callback named in the bridge's error field,
            // then also returns the message.
            jsInterface.callJsV2(invokeBridge.function, invokeBridge.error, e.getMessage());
            message = e.getMessage();
        }
        return message;
    }
}
