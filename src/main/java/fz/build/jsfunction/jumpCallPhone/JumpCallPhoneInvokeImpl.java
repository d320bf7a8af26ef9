/*
 * Opens the phone dialer for a number sent by the page. Empty data does nothing. Otherwise the
 * data is prefixed with "tel:" and sent as an ACTION_DIAL intent, which fills in the number
 * without placing the call.
 */
package fz.build.jsfunction.jumpCallPhone;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import fz.build.jsinvoke.InvokeBridge;
import fz.build.jsinvoke.JsInterface;
import fz.build.jsinvoke.JsInvokeImpl;

public class JumpCallPhoneInvokeImpl extends JsInvokeImpl {

    @Override
    public String invoke(JsInterface jsInterface, InvokeBridge invokeBean) {
        if (jsInterface.getActivity() == null) return "context is finishing";
        if (!TextUtils.isEmpty(invokeBean.getData())){
            try {
                Intent intent=new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+invokeBean.getData()));
                jsInterface.getActivity().startActivity(intent);
            }catch (Exception e){
                // Any launch failure, such as no app handling the dial intent, goes back to the
                // page as the exception message instead of the usual empty string.
                return  e.getMessage();
            }
        }
        return "";
    }
}
