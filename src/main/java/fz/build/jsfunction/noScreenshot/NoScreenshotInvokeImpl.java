/*
 * Toggles screenshot blocking on the page's window through FLAG_SECURE. Empty data adds the flag,
 * the data "cancel" clears it, and any other value changes nothing. The window change is queued
 * through jsInterface.post, so it runs after invoke has already returned an empty string.
 */
package fz.build.jsfunction.noScreenshot;

import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import fz.build.jsinvoke.InvokeBridge;
import fz.build.jsinvoke.JsInterface;
import fz.build.jsinvoke.JsInvokeImpl;

public class NoScreenshotInvokeImpl extends JsInvokeImpl {
    @Override
    public String invoke(JsInterface jsInterface, InvokeBridge invokeBean) {
        if (jsInterface.getActivity() == null) return "activity is finishing";
        jsInterface.post(()->{
            if (!TextUtils.isEmpty(invokeBean.getData())){
                if (invokeBean.getData().equals("cancel")){//取消禁截图
                    jsInterface.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }else{//禁止截屏
                Log.e("截屏","禁止截屏");
                jsInterface.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        });
        return "";
    }
}
