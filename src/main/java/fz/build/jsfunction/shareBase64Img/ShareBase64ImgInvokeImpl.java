/*
 * Saves a base64 image sent from the page to a new image file and shares it through ShareSDK. It
 * shares either straight to the target named by tag, or through a WXShareDialog where the user
 * picks the target. Storage permission is checked first; when it is missing, the permission is
 * requested and the call ends, so the page must call again after it is granted. The share listener
 * deletes the temp file on every outcome it reports except start. The returned string is always
 * empty.
 */
package fz.build.jsfunction.shareBase64Img;

import android.app.Activity;
import android.text.TextUtils;

import com.build.base.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tellevan.mob.longhbao.app.ShareSDK;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ShareContentJson;
import com.tellevan.mob.longhbao.app.ui.dialog.WXShareDialog;
import com.tellevan.mob.longhbao.utils.FileUtils;

import fz.build.jsinvoke.InvokeBridge;
import fz.build.jsinvoke.JsInterface;
import fz.build.jsinvoke.JsInvokeImpl;
import fz.build.permission.Permission;
import fz.build.permission.PermissionUtils;
import fz.build.permission.XXPermissions;
import fz.build.utils.Base64ImageUtils;
import fz.build.utils.ToastUtil;
import fz.build.wechatshare.call.ShareListener;

/**
 * 功能：分享 base64 图片
 */
public class ShareBase64ImgInvokeImpl extends JsInvokeImpl {
    /**
     * Keeps at most one dialog: a new call dismisses the previous one before showing its own.
     */
    private WXShareDialog shareDialog;

    @Override
    public String invoke(JsInterface jsInterface, InvokeBridge invokeBridge) {
        if (jsInterface.getActivity() == null) {
            return "";
        }
        if (TextUtils.isEmpty(invokeBridge.getData())) {
            return "";
        }
        if (!PermissionUtils.isGrantedStoragePermission(jsInterface.getActivity())) {
            // The request callback is empty, so granting permission does not resume this share.
            XXPermissions.with(jsInterface.getActivity())
                    .permission(Permission.Group.STORAGE)
                    .request((permissions, all) -> {
                    });

            return "";
        }
        try {
            ShareBase64ImgParams params = new Gson().fromJson(invokeBridge.getData(), new TypeToken<ShareBase64ImgParams>() {
            }.getType());
            String savePath = FileUtils.createImgFile(NewBaseApp.getApp()).getPath();
            // If decoding fails, nothing is shared and no dialog is shown.
            boolean success = Base64ImageUtils.base64ToFile(params.baseStr, savePath);
            ShareContentJson bean = new ShareContentJson();
            bean.image = savePath;
            bean.isBase64Img = true;
            bean.key = params.key;
            if (success) {
                // A non-empty tag is used directly as the share target; an empty or missing tag
                // lets the user choose in the dialog.
                if (!TextUtils.isEmpty(params.tag)) {
                    bean.shareTarget = params.tag;
                    ShareSDK.get().share(bean, new base64ShareCall(savePath, bean));
                } else {
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                        shareDialog = null;
                    }
                    // The target is read when the user picks it in the dialog, so bean.shareTarget
                    // is set only then.
                    shareDialog = new WXShareDialog(jsInterface.getActivity(), false, (dialog, target) -> {
                        bean.shareTarget = target;
                        ShareSDK.get().share(bean, new base64ShareCall(savePath, bean));
                    });
                    shareDialog.show();
                }
            }
        } catch (JsonSyntaxException e) {
            Logger.e("platformShare_平台分享json解析失败:" + e.getMessage());
        }
        return "";
    }

    @Override
    public void onDestroy(JsInterface jsInterface) {
        super.onDestroy(jsInterface);
        // Only clears the reference; the dialog itself is not dismissed here.
        this.shareDialog = null;
    }

    /**
     * Share callback that holds the temp image path. Success, error, cancel and activity stop each
     * delete the file, and errors are also shown as a toast.
     */
    private static class base64ShareCall implements ShareListener {
        public String savePath;
        public ShareContentJson data;

        public base64ShareCall(String savePath, ShareContentJson data) {
            this.savePath = savePath;
            this.data = data;
        }

        @Override
        public void onStart(Activity activity) {
        }

        @Override
        public void onSuccess() {
            FileUtils.deleteFile(savePath);
        }

        @Override
        public void onError(Exception e) {
            ToastUtil.showToast(NewBaseApp.getApp(), e.getMessage());
            FileUtils.deleteFile(savePath);
        }

        @Override
        public void onCancel() {
            FileUtils.deleteFile(savePath);
        }

        @Override
        public void onActivityStop() {
            FileUtils.deleteFile(savePath);
        }
    }
}
