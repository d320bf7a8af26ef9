/*
 * Saves an image the page asks for. invoke checks for an activity, data and storage permission,
 * parses SaveImageParams, then sends type 0 (base64) to savebase64 and type 1 (URL) to
 * SaveImg.saveImage, optionally behind a one-item menu. savebase64 writes the file, notifies the
 * media scanner, and closes the dialog and the loading view both on success and on IOException.
 */
package fz.build.jsfunction.saveImage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.build.base.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.helper.AndroidJsHelper;
import com.tellevan.mob.longhbao.utils.FileUtils;

import fz.build.jsinvoke.InvokeBridge;
import fz.build.jsinvoke.JsInterface;
import fz.build.jsinvoke.JsInvokeImpl;
import fz.build.permission.Permission;
import fz.build.permission.PermissionUtils;
import fz.build.permission.XXPermissions;
import fz.build.security.util.MD5Utils;
import fz.build.utils.Base64ImageUtils;
import fz.build.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * 保存图片
 */
public class  SaveImageInvokeImpl extends JsInvokeImpl {
    @Override
    public String invoke(JsInterface mJsInterface, InvokeBridge mInvokeBridge) {

        if (mJsInterface.getActivity() == null) return "";

        if (TextUtils.isEmpty(mInvokeBridge.getData())) return "";

        // A missing permission is requested and the call returns without saving, so the page must
        // retry after the grant.
        if (!PermissionUtils.isGrantedStoragePermission(mJsInterface.getActivity())) {
            XXPermissions.with(mJsInterface.getActivity())
                    .permission(Permission.Group.STORAGE)
                    .request((permissions, all) -> {

                    });
            return "";
        }

        SaveImageParams params = new Gson().fromJson(mInvokeBridge.getData(), new TypeToken<SaveImageParams>() {
        }.getType());
        // Type values other than 0 and 1 do nothing and still return an empty string.
        switch (params.type) {
            case 0:
                if (params.showDialog) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mJsInterface.getActivity());
                    // The menu's single item triggers the save and passes its dialog along, so
                    // savebase64 closes it when finished.
                    builder.setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                        Logger.e("保存图片2");
                        savebase64(mJsInterface, params.img, dialog);
                    });
                    builder.show();
                } else {
                    savebase64(mJsInterface, params.img, null);
                }

                break;
            case 1:
                SaveImg.saveImage(mJsInterface.getActivity(), params.showDialog, params.img);
                break;
        }

        return "";
    }


    public void savebase64(JsInterface mJsInterface, String img, DialogInterface dialog) {

        try {
            String path = FileUtils.getSDCardPath();
            // The file name is the MD5 of the base64 text, so saving identical data twice reuses
            // and overwrites the same file instead of creating a second one.
            String fileName = MD5Utils.md5(img) + ".jpg";
            Logger.e("path:" + path);
            Logger.e("fileName:" + fileName);

            File mFile = new File(path, fileName);

            if (!mFile.exists()) {
                mFile.createNewFile();
            }

            // When decoding returns false, no toast or scan happens, but the dialog and loading
            // view are still closed below.
            boolean isOk = Base64ImageUtils.base64ToFile(img, mFile.getPath());
            if (isOk) {

                ToastUtil.showToast(NewBaseApp.getApp(), "保存成功");
                //通知图库更新
                Uri uri = Uri.fromFile(mFile);
                // The scan broadcast makes the new file visible to gallery apps.
                NewBaseApp.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }

            //关闭对话框
            if (dialog != null) {
                dialog.dismiss();
            }

            // The loading view is dismissed only when the interface is an AndroidJsHelper.
            if (mJsInterface instanceof AndroidJsHelper) {
                ((AndroidJsHelper) mJsInterface).dismissLoad();
            }
        } catch (IOException e) {
            Logger.e("保存图片失败:" + e.getMessage());
            ToastUtil.showToast(NewBaseApp.getApp(), "保存失败");
            if (dialog != null) {
                dialog.dismiss();
            }
            if (mJsInterface instanceof AndroidJsHelper) {
                ((AndroidJsHelper) mJsInterface).dismissLoad();
            }
        }

    }
}
