/*
 * Shows a toast with text sent from the page, centred when isCenter is true. The work is posted to
 * the main thread because JavascriptInterface calls arrive on a background thread. Missing content
 * or malformed JSON shows nothing, and the result is empty unless there is no activity.
 */
package fz.build.jsfunction.toast;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import fz.build.jsinvoke.InvokeBridge;
import fz.build.jsinvoke.JsInterface;
import fz.build.jsinvoke.JsInvokeImpl;
import fz.build.okhttp.utils.OkhttpUtil;
import fz.build.utils.ToastUtil;

/**
 * 在主线程显示 js 传入的 Toast
 */
public class ToastInvokeImpl extends JsInvokeImpl {
    @Override
    public String invoke(JsInterface jsInterface, InvokeBridge invokeBridge) {
        if (jsInterface.getActivity() == null) {
            return "context is finsihing";
        }
        try {
            JsToastParams toastObj = OkhttpUtil.GSON.fromJson(invokeBridge.getData(), JsToastParams.class);
            // A null object comes from a literal null body; empty content is skipped too.
            if (toastObj != null && !TextUtils.isEmpty(toastObj.content)) {
                jsInterface.post(() -> {
                    if (toastObj.isCenter) {
                        ToastUtil.showToastCenter(jsInterface.getActivity(), toastObj.content);
                    } else {
                        ToastUtil.showToast(jsInterface.getActivity(), toastObj.content);
                    }
                });
            }
        } catch (JsonSyntaxException e) {

        }
        return "";
    }

    /**
     * Gson target; its fields are filled from the JSON keys content and isCenter.
     */
    public static class JsToastParams {
        public String content;
        public boolean isCenter;

        public JsToastParams(String content, boolean isCenter) {
            this.content = content;
            this.isCenter = isCenter;
        }
    }
}
