/*
 * Handles a page request to share content to a social platform. invoke checks for an activity,
 * non-empty data and storage permission, then parses the JSON into ShareContentJson. When the
 * image is base64 it is first written to a local file, and the content goes to startShare.
 * startShare shares at once when a target is given, or else shows WXShareDialog so the user can
 * pick one. Both paths call the page's detailShareClick before ShareSDK starts. The jsInterface
 * and shareDialog fields persist between calls and are cleared in onDestroy.
 */
package fz.build.jsfunction.platformShare;

import android.app.Activity;
import android.text.TextUtils;

import com.build.base.dialog.BaseDialog;
import com.build.base.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tellevan.mob.longhbao.app.ShareSDK;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ShareContentJson;
import com.tellevan.mob.longhbao.app.callback.ShareToCallback;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.model.SharePkgModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.WXShareDialog;
import com.tellevan.mob.longhbao.utils.FileUtils;

import fz.build.jsfunction.nativeShare.NativeShareInvokeImpl;
import fz.build.jsinvoke.InvokeBridge;
import fz.build.jsinvoke.JsInterface;
import fz.build.jsinvoke.JsInvokeImpl;
import fz.build.permission.Permission;
import fz.build.permission.PermissionUtils;
import fz.build.permission.XXPermissions;
import fz.build.security.util.AesEncryptionUtil;
import fz.build.utils.Base64ImageUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 平台分享
 */
public class PlatformShareInvokeImpl extends JsInvokeImpl {
    /**
     * Replaced on every invoke. startShare and the dialog callback use it to call back into the
     * page.
     */
    private JsInterface jsInterface;
    /**
     * Only one dialog is kept at a time, so a new share request without a target dismisses the
     * previous dialog before showing its own.
     */
    private WXShareDialog shareDialog;

    @Override
    public String invoke(JsInterface mJsInterface, InvokeBridge mInvokeBridge) {
        // Assigned before the early returns, so a later startShare always talks to the interface
        // from the most recent call.
        jsInterface = mJsInterface;

        if (mJsInterface.getActivity() == null) return "";

        if (TextUtils.isEmpty(mInvokeBridge.getData())) return "";

        // Without storage permission the request is dropped after asking. The grant callback is
        // empty, so the page has to call again once permission is given. Every path returns an
        // empty string.
        if (!PermissionUtils.isGrantedStoragePermission(mJsInterface.getActivity())) {
            XXPermissions.with(mJsInterface.getActivity())
                    .permission(Permission.Group.STORAGE)
                    .request((permissions, all) -> {

                    });
            return "";
        }

        try {
            ShareContentJson contentJson = new Gson().fromJson(mInvokeBridge.getData(), new com.google.gson.reflect.TypeToken<ShareContentJson>() {
            }.getType());
            if (contentJson != null) {
                Logger.e("platformShare_shareTag:" + contentJson.shareTarget);
                // Even when the flag is set, an http or https image is shared as is. Only other
                // strings are decoded, and an empty image shares nothing.
                if (contentJson.isBase64Img) {
                    Logger.e("platformShare_图片内容:" + contentJson.image);
                    if (!TextUtils.isEmpty(contentJson.image)) {
                        if (contentJson.image.startsWith("https://") || contentJson.image.startsWith("http://")) {
                            startShare(mJsInterface.getActivity(), contentJson);
                        } else {
                            // The base64 is decoded into a new file, and image is replaced by that
                            // path so ShareSDK receives a file path. If decoding fails, the share
                            // is skipped.
                            String imgPath = FileUtils.createImgFile(NewBaseApp.getApp()).getPath();
                            boolean isOk = Base64ImageUtils.base64ToFile(contentJson.image, imgPath);
                            Logger.e("platformShare_base64保存：" + isOk);
                            contentJson.image = imgPath;
                            if (isOk) {
                                startShare(mJsInterface.getActivity(), contentJson);
                            }
                        }
                    }
                } else {
                    startShare(mJsInterface.getActivity(), contentJson);
                }
            } else {
                Logger.e("platformShare_对象为空");
            }
        } catch (JsonSyntaxException e) {
            Logger.e("platformShare_平台分享json解析失败:" + e.getMessage());
        }
        return "";
    }

    private void startShare(Activity mActivity, ShareContentJson contentJson) {
        if (mActivity == null) return;
        if (!TextUtils.isEmpty(contentJson.shareTarget)) {//有传分享平台，不弹出对话框
            // The page is told the app key and target before sharing begins. Both values are
            // escaped so they fit inside the single-quoted JS arguments.
            jsInterface.load("javascript:detailShareClick('" + toJsStringContent(getAppKeyId(contentJson.shareTarget, true)) + "','" + toJsStringContent(contentJson.shareTarget) + "')");
            ShareSDK.get().share(contentJson, new NativeShareInvokeImpl.PlatformCallback(new WeakReference<>(mActivity).get(), contentJson));
        } else {//没有传值，弹出分享对话框
            if (shareDialog != null) {
                shareDialog.dismiss();
                shareDialog = null;
            }
            // The picked target is written back into contentJson, so the same object carries it
            // into detailShareClick and ShareSDK.
            shareDialog = new WXShareDialog(mActivity, contentJson.isShowQQorQzoneShare, new ShareToCallback.ShareToCallForDialog() {
                @Override
                public void toShare(BaseDialog dialog, String shareTarget) {

                    contentJson.shareTarget = shareTarget;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    jsInterface.load("javascript:detailShareClick('" + toJsStringContent(getAppKeyId(contentJson.shareTarget, true)) + "','" + toJsStringContent(shareTarget) + "')");
                    ShareSDK.get().share(contentJson, new NativeShareInvokeImpl.PlatformCallback(new WeakReference<>(mActivity).get(), contentJson));
                }
            });
            shareDialog.show();
        }
    }

    private static String toJsStringContent(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Only weixin and weixintmline map to keys from the User package model, and any other target
     * returns an empty string. With true, which is the only value passed here, the stored value is
     * returned as is. With false it is passed through AesEncryptionUtil.decrypt. shareTarget must
     * be non-null because equals is called on it.
     */
    private String getAppKeyId(String shareTarget, boolean secret) {
        SharePkgModel pkgModel = User.get().getPkgObj();
        if (secret) {
            if (shareTarget.equals("weixin")) {
                return pkgModel.groupAppKeyID;
            } else if (shareTarget.equals("weixintmline")) {
                return pkgModel.timeLineAppKeyID;
            }
        } else {
            if (shareTarget.equals("weixin")) {
                return AesEncryptionUtil.decrypt(pkgModel.groupAppKeyID, NewWZConstant.Service_Key, NewWZConstant.Service_KeyIv);
            } else if (shareTarget.equals("weixintmline")) {
                return AesEncryptionUtil.decrypt(pkgModel.timeLineAppKeyID, NewWZConstant.Service_Key, NewWZConstant.Service_KeyIv);
            }
        }
        return "";
    }

    @Override
    public void onDestroy(JsInterface mJsInterface) {
        // Drops the references so the page interface and the dialog are no longer held by this
        // handler.
        super.onDestroy(mJsInterface);
        jsInterface = null;
        shareDialog = null;
    }
}
