/*
 * Reloads the page on request, posting the reload through the JS interface only when a WebView
 * exists, and returns an empty string.
 */
package fz.build.jsfunction.reload;

import fz.build.jsinvoke.InvokeBridge;
import fz.build.jsinvoke.JsInterface;
import fz.build.jsinvoke.JsInvokeImpl;

/**
 * 刷新网页
 */
public class ReloadInvokeImpl extends JsInvokeImpl {
    @Override
    public String invoke(JsInterface mJsInterface, InvokeBridge mInvokeBridge) {
        if (mJsInterface.getWebView() != null) {
            mJsInterface.post(() -> mJsInterface.getWebView().reload());
        }
        return "";
    }
}
