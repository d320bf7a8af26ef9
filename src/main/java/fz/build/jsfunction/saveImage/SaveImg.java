/*
 * Downloads an image URL into the directory from FileUtils.getSDCardPath, after a storage
 * permission check and an optional one-item menu. downImg shows a UILoad and starts
 * HttpImpl.download3. On completion or error it posts through OkHttpFactory's handler to show a
 * toast and close the loading view, and on success it also triggers a media scan.
 */
package fz.build.jsfunction.saveImage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.widget.loadding.UILoad;
import com.tellevan.mob.longhbao.utils.FileUtils;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.OkHttpFactory;
import fz.build.permission.Permission;
import fz.build.permission.PermissionUtils;
import fz.build.permission.XXPermissions;
import fz.build.security.util.MD5Utils;
import fz.build.utils.ToastUtil;

import java.io.File;

import okhttp.expand.download.DownLoadListenerAdapter;

/**
 * 保存图片
 */
public class SaveImg {
    public static File createDownLoadDir() {
        return new File(FileUtils.getSDCardPath());
    }

    public static void saveImage(Activity activity, boolean showDialog, String img) {
        if (activity == null) return;
        // Without permission it asks and returns without downloading. The empty callback means the
        // caller must call again.
        if (!PermissionUtils.isGrantedStoragePermission(activity)) {
            XXPermissions.with(activity)
                    .permission(Permission.Group.STORAGE)
                    .request((permissions, all) -> {

                    });
            return;
        }

        if (showDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                Logger.e("保存图片2");
                downImg(activity, img);
                dialog.dismiss();
            });
            builder.show();
        } else {
            downImg(activity, img);
        }

    }


    private static void downImg(Activity activity, String img) {
        String path = createDownLoadDir().getPath();
        // The name hashes the URL together with the current time, so repeated saves of one URL
        // produce separate files, unlike savebase64.
        String fileName = MD5Utils.md5(img + System.currentTimeMillis()) + ".jpg";
        UILoad mUILoad = UILoad.using(activity);
        mUILoad.show();
        HttpImpl.download3(img, path, fileName, new DownLoadListenerAdapter() {
            @Override
            public void update(long byteRead, float progress, long contentLength, boolean done) {
            }

            @Override
            public void complete(File file) {
                // Toast, dismissal and broadcast run through the handler rather than directly in
                // the download callback.
                OkHttpFactory.getInstance().obtainHandler().post(() -> {
                    ToastUtil.showToast(NewBaseApp.getApp(), "保存成功");
                    if (mUILoad != null && mUILoad.isShowing()) {
                        mUILoad.dismiss();
                    }
                    //通知图库更新
                    Uri uri = Uri.fromFile(file);
                    NewBaseApp.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                });
            }

            @Override
            public void error(Exception e) {
                OkHttpFactory.getInstance().obtainHandler().post(() -> {
                    ToastUtil.showToast(NewBaseApp.getApp(), "保存失败");
                    if (mUILoad != null && mUILoad.isShowing()) {
                        mUILoad.dismiss();
                    }
                });

            }
        });
    }


}
