/*
 * Presents an app-update prompt 85% of the screen wide, showing the new version and release notes
 * from an AllAppModel. When is_must is set, the dialog cannot be cancelled and the dismiss button
 * is hidden. The commit button then downloads the APK in-process with Http.download into the app's
 * "download" directory, drives the progress bar through a shared Handler, and launches the
 * installer when the download finishes. When the update is optional, the commit button passes a
 * timestamped download to DownloadFileTool and reports back at once through the callback. Every
 * callback call in this class passes code 0.
 */
package com.tellevan.mob.longhbao.app.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.build.base.dialog.BaseDialog;
import com.build.base.dialog.DialogDismissCallback;
import com.build.base.utils.InstallUtil;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.http.Http;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.permission.PermissionHelp;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.utils.DownloadFileTool;

import fz.build.utils.ScreenUtil;
import fz.build.utils.SizeFormatUtil;
import fz.build.utils.ToastUtil;

import java.io.File;

import okhttp.expand.download2.DefualtDownLoadStatusCallbackAdapter;
import okhttp.expand.download2.DownLoadBean;

public class AppUpdateDialog extends BaseDialog {
    private AllAppModel resp;
    private TextView version_title, version_content, version_commit, dismiss;
    private ProgressBar version_progress;
    /**
     * Static, so one Handler is shared by all instances. Its no-argument constructor binds it to
     * the looper of the thread that initializes this class, and download callbacks are posted
     * there.
     */
    private static final Handler mHandler = new Handler();
    private DialogDismissCallback.BaseDialogCall callback;

    public AppUpdateDialog(Context context, AllAppModel resp, DialogDismissCallback.BaseDialogCall callback) {
        super(context);
        // For example, a 1080-pixel-wide screen gives (int)(1080 * 0.85) = 918 pixels.
        width((int) (ScreenUtil.getScreenWidth(context) * 0.85d));
        this.resp = resp;
        this.callback = callback;
        // Mandatory updates block both back-press and outside taps, so the dialog stays until the
        // download flow or the callback owner closes it.
        if (resp.is_must) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);//用户不能取消
        }
        // initData reads the views bound in initView, so they must be set before the constructor
        // reaches this call.
        initData();
    }

    public void initView() {
        version_title = findViewById(R.id.version_title);
        version_content = findViewById(R.id.version_content);
        version_commit = findViewById(R.id.version_commit);
        dismiss = findViewById(R.id.dismiss);
        version_progress = findViewById(R.id.version_progress);
    }

    public void initData() {
        version_title.setText("v" + resp.new_version);
        version_content.setText(resp.content + "");
        if (resp.is_must) {
            dismiss.setVisibility(View.GONE);
        } else {
            dismiss.setVisibility(View.VISIBLE);
            // This handler does not call dismiss() itself. Closing is left to the callback
            // receiver, which gets this dialog as its first argument.
            dismiss.setOnClickListener(view -> {
                if (callback != null) {
                    callback.dismissCall(this, 0);
                }
            });
        }
        version_commit.setOnClickListener(view -> {
            if (resp.is_must) {
                // The progress bar is made visible before any permission check, so it stays
                // visible even if the check below returns early.
                version_progress.setVisibility(View.VISIBLE);
                // The storage permission is checked only when the app-specific external directory
                // is unavailable. When the directory exists, the download starts directly.
                if (getContext().getExternalFilesDir("download") == null) {
                    boolean checkSdCardPermission = PermissionHelp.checkSdCardPermission((dialog, which) -> {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    });
                    if (!checkSdCardPermission) {
                        return;
                    }
                }
                update();
            } else {
                // The optional path checks storage permission on every tap and returns with the
                // dialog still open when the check fails.
                boolean checkSdCardPermission = PermissionHelp.checkSdCardPermission((dialog, which) -> {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
                if (!checkSdCardPermission) {
                    return;
                }
                version_progress.setVisibility(View.GONE);
                // Joins the version, the app name and the current millis, for example "2.1.0" +
                // name + "<millis>" + ".apk", so repeated taps produce distinct file names.
                String fileName = resp.new_version + getContext().getResources().getString(R.string.app_name) + System.currentTimeMillis() + ".apk";
                if (!TextUtils.isEmpty(resp.download_url)) {
                    DownloadFileTool downloadFileTool = new DownloadFileTool(NewBaseApp.getApp());
                    downloadFileTool.downloadApkFile(fileName, resp.download_url);
                } else {
                    ToastUtil.showToast(NewBaseApp.getApp(), "下载地址为空");
                }
                // The callback fires right after the download is handed off, whether or not a URL
                // was present, without waiting for completion.
                if (callback != null) {
                    callback.dismissCall(this, 0);
                }
            }
        });
    }

    private void update() {
        // The mandatory download uses a fixed name built from the app name only, so each attempt
        // targets the same file.
        final String fileName = mContext.getString(R.string.app_name) + ".apk";
        File dir = getContext().getExternalFilesDir("download");
        // Falls back to <filesDir>/download when the external directory is null. The trailing
        // separator lets the file name be appended directly.
        String path = (dir != null ? dir : new File(getContext().getFilesDir(), "download")).getPath() + File.separator;
        File file = new File(path + fileName);
        try {
            // Removes a stale file of the same fixed name before the new download writes there.
            // Any exception is ignored and the download still proceeds.
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }

        Logger.e("下载路径：" + path);
        Http.download(new DownLoadBean(fileName, path, resp.download_url, 0, 0), new DefualtDownLoadStatusCallbackAdapter<DownLoadBean>() {
            @Override
            public void onStart(DownLoadBean bean) {
                super.onStart(bean);
                Logger.e("kkkkkk:开始下载onStart");
            }

            @Override
            public void onError(DownLoadBean bean) {
                super.onError(bean);
                Logger.e("kkkkkk:下载错误onError：" + bean.error);
                ToastUtil.showToast(NewBaseApp.getApp(), "下载失败" + bean.error);
                // A failure does not dismiss the dialog here. The callback owner is told and
                // decides what to do.
                if (callback != null) {
                    callback.dismissCall(AppUpdateDialog.this, 0);
                }
            }

            // Time of the last progress-bar update, shared by this one download's callbacks and
            // seeded by onPrepare.
            private long sleep;

            @Override
            public void onFinished(DownLoadBean bean) {
                super.onFinished(bean);
                Logger.e("kkkkkk:下载结束onFinished");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on mHandler's looper. It marks the bean done and fills the bar,
                        // calls User.get().exit(), then hands the downloaded file to
                        // InstallUtil.installApk.
                        bean.done = true;
                        long fileSize = bean.fileSize;
                        version_progress.setProgress(100);
                        String format1 = SizeFormatUtil.formatSize(fileSize);
                        String format2 = SizeFormatUtil.formatSize(fileSize);
                        User.get().exit();
                        InstallUtil.installApk(new File(bean.getPath()), NewBaseApp.getApp());
                        version_progress.setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onCancel(DownLoadBean bean) {
                super.onCancel(bean);
                Logger.e("kkkkkk:下载取消onCancel");

            }

            @Override
            public void onProgress(DownLoadBean bean, final int currentSize) {
                super.onProgress(bean, currentSize);
                Logger.e("kkkkkk:下载进度onProgress：" + currentSize);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Takes the larger of the bean's recorded size and the callback argument
                        // as the number of bytes done.
                        int done = bean.currentSize;
                        if (currentSize > done) {
                            done = currentSize;
                        }
                        int total = bean.fileSize;
                        // A total of zero or less would make the percentage meaningless or divide
                        // by zero, so such updates are dropped.
                        if (total <= 0) {
                            return;
                        }
                        // For example, 3,500,000 of 10,000,000 bytes gives 35.0, which truncates
                        // to progress 35.
                        float percent = done * 100f / total;
                        int progress = (int) percent;
                        String format1 = SizeFormatUtil.formatSize(done);
                        String format2 = SizeFormatUtil.formatSize(total);
                        Logger.e(Logger.logDetail() + "##下载进度##" + progress);
                        long tempTime = System.currentTimeMillis();
                        // throttle progress bar updates to at most one per 300 ms
                        if ((tempTime - sleep) > 300) {
                            sleep = tempTime;
                            version_progress.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onPrepare(DownLoadBean bean) {
                super.onPrepare(bean);
                Logger.e("kkkkkk:下载onPrepare");
                // Seeding with the preparation time means the first bar update happens only once
                // more than 300 ms have passed since onPrepare.
                sleep = System.currentTimeMillis();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.e("更新", "onStart");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.e("更新", "onWindowFocusChanged:" + hasFocus);
    }

    @Override
    public int resLayoutId() {
        return R.layout.dialog_appupdate;
    }
}
