/*
 * Handles a native share request from a web page. It checks storage permission, parses the JSON
 * share content and turns inline base64 image data into a local file. It then either shares
 * straight to the named target or lets the user pick one in a dialog. Before each share the page's
 * detailShareClick function gets the key id and target, escaped for single-quoted JavaScript.
 * PlatformCallback receives the results and, for article or video content, sends the first-share
 * reward request and a go-back broadcast.
 */
package fz.build.jsfunction.nativeShare;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.build.base.ActivityManager;
import com.build.base.dialog.BaseDialog;
import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tellevan.mob.longhbao.app.ShareSDK;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ShareContentJson;
import com.tellevan.mob.longhbao.app.callback.ShareToCallback;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.model.SharePkgModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.WXShareDialog;
import com.tellevan.mob.longhbao.utils.FileUtils;

import fz.build.jsinvoke.InvokeBridge;
import fz.build.jsinvoke.JsInterface;
import fz.build.jsinvoke.JsInvokeImpl;
import fz.build.permission.Permission;
import fz.build.permission.PermissionUtils;
import fz.build.permission.XXPermissions;
import fz.build.security.util.AesEncryptionUtil;
import fz.build.utils.Base64ImageUtils;
import fz.build.utils.ToastUtil;
import fz.build.wechatshare.call.ShareListener;

import java.lang.ref.WeakReference;

public class NativeShareInvokeImpl extends JsInvokeImpl {

    /**
     * At most one picker dialog is referenced. startNativeShare dismisses the previous one before
     * showing a new one.
     */
    private WXShareDialog shareDialog;
    /**
     * Set on every invoke and read later by startNativeShare and the dialog callback, which can
     * run after invoke returns.
     */
    private JsInterface jsInterface;

    @Override
    public String invoke(JsInterface jsInterface, InvokeBridge invokeBean) {
        this.jsInterface=jsInterface;
        if (jsInterface.getActivity() == null) return "";
        if (TextUtils.isEmpty(invokeBean.getData())) return "";
        // Without storage permission the request starts and the call returns at once, so nothing
        // is shared this time. The result callback is empty, so the page has to invoke again once
        // access is granted.
        if (!PermissionUtils.isGrantedStoragePermission(jsInterface.getActivity())){
            XXPermissions.with(jsInterface.getActivity())
                    .permission(Permission.Group.STORAGE)
                    .request((permissions, all) -> {
                    });
            return "";
        }

        try {
            ShareContentJson shareContent = new Gson().fromJson(invokeBean.getData(),
                    new TypeToken<ShareContentJson>() {
                    }.getType());
            if (shareContent!=null) {
                Logger.e("native_shareTag:"+shareContent.shareTarget);
                // With isBase64Img set, a network URL is shared unchanged. Any other non-empty
                // value is decoded as base64 into a new image file and replaced by that file's
                // path. If that write fails, or the image is empty, nothing is shared.
                if (shareContent.isBase64Img) {
                    Logger.e("native_图片内容:"+shareContent.image);
                    if (!TextUtils.isEmpty(shareContent.image)) {
                        if (URLUtil.isNetworkUrl(shareContent.image)) {
                            startNativeShare(jsInterface.getActivity(),shareContent);
                        }else{
                            String path = FileUtils.createImgFile(NewBaseApp.getApp()).getPath();
                            boolean state = Base64ImageUtils.base64ToFile(shareContent.image, path);
                            Logger.e("platformShare_base64保存："+state);
                            shareContent.image = path;
                            if (state) {
                                startNativeShare(jsInterface.getActivity(),shareContent);
                            }
                        }
                    }
                }else{
                    startNativeShare(jsInterface.getActivity(),shareContent);
                }
            }else{
                Logger.e("native_对象为空");
            }
        } catch (JsonSyntaxException e) {
            Logger.e("native_平台分享json解析失败:"+e.getMessage());
        }

        return "";
    }

    /**
     * With a shareTarget the share starts immediately. With none, a WXShareDialog is shown, and
     * the tag the user picks becomes the shareTarget before the same notify-then-share steps run.
     */
    private void startNativeShare(Activity mActivity,ShareContentJson contentJson){
        if (mActivity==null)return;
        if (!TextUtils.isEmpty(contentJson.shareTarget)){
            jsInterface.load("javascript:detailShareClick('"+escapeJs(getAppKeyId(contentJson.shareTarget,true))+"','"+escapeJs(contentJson.shareTarget)+"')");
            ShareSDK.get().nativeShare(contentJson,new PlatformCallback(new WeakReference<>(mActivity).get(),contentJson));
        }else{
            if (shareDialog!=null){
                shareDialog.dismiss();
                shareDialog=null;
            }
            shareDialog = new WXShareDialog(mActivity, contentJson.isShowQQorQzoneShare, new ShareToCallback.ShareToCallForDialog() {
                @Override
                public void toShare(BaseDialog dialog, String tag) {
                    contentJson.shareTarget=tag;
                    if (dialog!=null&&dialog.isShowing())dialog.dismiss();
                    jsInterface.load("javascript:detailShareClick('"+escapeJs(getAppKeyId(contentJson.shareTarget,true))+"','"+escapeJs(tag)+"')");
                    ShareSDK.get().nativeShare(contentJson,new PlatformCallback(new WeakReference<>(mActivity).get(),contentJson));
                }
            });
            shareDialog.show();
        }
    }

    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>' || c == '%') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the stored key id for "weixin" or "weixintmline", unchanged when secret is true and
     * decrypted otherwise. Any other target gives an empty string, so the page then receives an
     * empty key id.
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

    /**
     * Receives share events for one piece of content. onStart, onSuccess and onActivityStop act
     * only when the content is marked isArtVideo.
     */
    public static class PlatformCallback implements ShareListener {

        public Activity activity;
        public ShareContentJson contentJson;

        public PlatformCallback(Activity activity, ShareContentJson contentJson) {
            // A null activity is replaced by the current activity from ActivityManager, taken at
            // construction time.
            this.activity = activity == null ? ActivityManager.getAppInstance().currentActivity() : activity;
            this.contentJson=contentJson;
            Logger.e("contentJson:"+contentJson.toString());
        }

        @Override
        public void onSuccess() {
            if (contentJson.isArtVideo){
                // Both onSuccess and onActivityStop send the go-back broadcast under the same
                // condition: the user is not new and this is their first article share.
                if (!User.get().isNewUser()&&User.get().isFirstShareArt()){//不是新用户并且第一次分享
                    SendRecvHelper.send(NewBaseApp.getApp(), "act_detail_goback");
                }
            }
        }

        @Override
        public void onError(Exception e) {
            ToastUtil.showToast(NewBaseApp.getApp(),e.getMessage());
        }

        @Override
        public void onStart(Activity launchActivity) {
            if (contentJson.isArtVideo) {
                Logger.e("all---第一次分享jifei--");
                // The reward request goes out when the share starts, before success or cancel is
                // known.
                CustomHttpReq.firstShareReward();//文章视频分享记录
            }
        }

        @Override
        public void onActivityStop() {
            if (contentJson.isArtVideo){
                if (!User.get().isNewUser()&&User.get().isFirstShareArt()){//不是新用户并且第一次分享
                    SendRecvHelper.send(NewBaseApp.getApp(), "act_detail_goback");
                }
            }
        }

        @Override
        public void onCancel() {

        }
    }

    @Override
    public void onDestroy(JsInterface jsInterface) {
        // Both fields are cleared so the handler keeps no page or dialog after destruction. The
        // next invoke sets jsInterface again.
        super.onDestroy(jsInterface);
        this.jsInterface=null;
        shareDialog=null;
    }
}
