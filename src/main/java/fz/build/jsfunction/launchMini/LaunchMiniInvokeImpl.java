/*
 * Parses the page's JSON payload into a mini-program request and hands it to
 * ShareMiniProgramSDK.launchMini, returning an empty string at once while results arrive later
 * through the listener. On a successful response the listener calls the page's detailShareClick
 * function with the stored "weixin" key id and the platform name. Launch errors are logged and
 * shown as a toast. Parse errors are only logged.
 */
package fz.build.jsfunction.launchMini;

import android.app.Activity;

import com.build.base.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tellevan.mob.longhbao.app.ShareMiniProgramSDK;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ShareMiniProgramJson;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.model.SharePkgModel;
import com.tellevan.mob.longhbao.app.sp.User;

import fz.build.jsinvoke.InvokeBridge;
import fz.build.jsinvoke.JsInterface;
import fz.build.jsinvoke.JsInvokeImpl;
import fz.build.security.util.AesEncryptionUtil;
import fz.build.utils.ToastUtil;
import fz.build.wechatshare.obj.launchmini.LanunchMiniListener;

public class LaunchMiniInvokeImpl extends JsInvokeImpl {

    @Override
    public String invoke(JsInterface jsInterface, InvokeBridge invokeBean) {
        Logger.e("h5返回的唤起小程序数据:"+invokeBean.getData());

        try {
            // Gson gives null for empty input, which the null check skips. Malformed JSON throws
            // JsonSyntaxException, caught below. Any other exception from the launch reaches the
            // caller.
            ShareMiniProgramJson data = new Gson().fromJson(invokeBean.getData(),
                    new TypeToken<ShareMiniProgramJson>(){}.getType());
            if (data!=null) {
                ShareMiniProgramSDK.launchMini(data, new LanunchMiniListener() {
                    @Override
                    public void onMiniResponse(String message) {
                        Logger.e("h5唤起小程序成功");
                        jsInterface.load("javascript:detailShareClick('"+getAppKeyId("weixin",true)+"','"+"weixin"+"')");
                    }

                    @Override
                    public void onStart(Activity launchActivity) {
                        Logger.e("h5唤起小程序开始");
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger.e("h5唤起小程序失败:" + e.getMessage());
                        ToastUtil.showToast(NewBaseApp.getApp(),e.getMessage());
                    }

                    @Override
                    public void onCancel() {
                        Logger.e("h5唤起小程序取消");
                    }
                });
            }
        } catch (JsonSyntaxException e) {
            Logger.e("唤起小程序解析错误:"+e.getMessage());
        }
        return "";
    }

    /**
     * Looks up a key id in the user's stored package model. When secret is true the stored value
     * is returned as is; otherwise it is decrypted with the service key and IV. Any platform other
     * than "weixin" or "weixintmline" yields an empty string, so ("weixin", true) returns
     * groupAppKeyID and ("qq", true) returns "".
     */
    private String getAppKeyId(String platform,boolean secret){
        SharePkgModel shareInfo = User.get().getPkgObj();
        if (secret){
            if (platform.equals("weixin")){//微信好友
                return shareInfo.groupAppKeyID;
            }else if (platform.equals("weixintmline")){//微信朋友圈
                return shareInfo.timeLineAppKeyID;
            }
        }else{
            if (platform.equals("weixin")){//微信好友
                return AesEncryptionUtil.decrypt(shareInfo.groupAppKeyID,NewWZConstant.Service_Key,NewWZConstant.Service_KeyIv);
            }else if (platform.equals("weixintmline")){//微信朋友圈
                return AesEncryptionUtil.decrypt(shareInfo.timeLineAppKeyID,NewWZConstant.Service_Key,NewWZConstant.Service_KeyIv);
            }
        }

        return "";
    }

}
