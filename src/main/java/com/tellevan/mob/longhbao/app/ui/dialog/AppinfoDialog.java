/*
 * Shows a non-cancellable dialog asking the user to install another app, whose title and URL are
 * read from User.get().getAllApp().appInfo. If appInfo is null, the dialog dismisses itself when
 * its context is a live Activity and binds nothing. The download button starts Http.download into
 * the external download path. The start callback sends message 0 to mHandler, which swaps the
 * button row for the progress views. Progress, error and finish are posted through the same
 * handler, and finishing launches the installer and closes the dialog. Detaching from the window
 * clears any handler work still queued.
 */
package com.tellevan.mob.longhbao.app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.build.base.dialog.BaseDialog;
import com.build.base.utils.InstallUtil;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.http.Http;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.utils.FileUtils;

import fz.build.utils.SizeFormatUtil;
import fz.build.utils.ToastUtil;

import java.io.File;

import okhttp.expand.download2.DefualtDownLoadStatusCallbackAdapter;
import okhttp.expand.download2.DownLoadBean;

public class AppinfoDialog extends BaseDialog {

    private ProgressBar down_progress;
    private TextView down_msg, down_liji, down_dismiss, down_percent;
    private LinearLayout down_bottom_ll;

    public AppinfoDialog(Context context) {
        super(context);
        // Neither back-press nor outside taps close this dialog, so it ends through its buttons, a
        // download error or a finished install.
        setCanceledOnTouchOutside(false);//用户不能取消
        setCancelable(false);
        initData();
    }

    public void initView() {
        down_progress = findViewById(R.id.down_progress);
        down_msg = findViewById(R.id.down_msg);
        down_liji = findViewById(R.id.down_liji);
        down_dismiss = findViewById(R.id.down_dismiss);
        down_percent = findViewById(R.id.down_percent);
        down_bottom_ll = findViewById(R.id.down_bottom_ll);
    }

    public void initData() {
        // This runs from the constructor, so initView must already have bound the views. The
        // mHandler field initializer has also run by now, because field initializers execute
        // before the constructor body.
        AllAppModel.AppInfo appInfo = User.get().getAllApp().appInfo;
        if (appInfo == null) {
            // dismiss() is called only when the context is an Activity that is not finishing.
            // Otherwise the method just returns with no listeners set.
            if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                dismiss();
            }
            return;
        }
        // appInfo.title is concatenated as-is, so a null title appears as the text "null".
        down_msg.setText("系统检测到您的手机不支持分享浏览，无法获取收益，请下载安装" + appInfo.title + "再做分享。");
        down_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        down_liji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL makes the tap do nothing, and the button row stays visible.
                if (!TextUtils.isEmpty(appInfo.url)) {
                    downApp(appInfo.title, appInfo.url);
                }
            }
        });
    }

    private void downApp(String title, String url) {
        // The millis prefix keeps each download's file name distinct, for example "<millis>" +
        // title + ".apk".
        String fileName = System.currentTimeMillis() + (title) + ".apk";
        final String path = FileUtils.getExternalDownloadPath();
        Logger.e("下载路径：" + path);
        Http.download(new DownLoadBean(fileName, path, url, 0, 0), new DefualtDownLoadStatusCallbackAdapter<DownLoadBean>() {
            @Override
            public void onStart(DownLoadBean bean) {
                super.onStart(bean);
                Logger.e("kkkkkk:开始下载onStart");
                // Message 0 is the only what value handleMessage acts on. The view changes
                // therefore run on mHandler's looper, not on the download callback thread.
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onError(DownLoadBean bean) {
                super.onError(bean);
                Logger.e("kkkkkk:下载错误onError：" + bean.error);
                // Posting moves the toast and dismiss() onto the handler's looper. The toast shows
                // the bean's error text.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(NewBaseApp.getApp(), ("下载失败" + bean.error));
                        dismiss();
                    }
                });
            }

            // Time of the last progress-bar update for this download, seeded in onPrepare, so the
            // first bar update needs more than 300 ms since preparation.
            private long sleep;

            @Override
            public void onFinished(DownLoadBean bean) {
                super.onFinished(bean);
                Logger.e("kkkkkk:下载结束onFinished");
                mHandler.post(() -> {
                    bean.done = true;
                    long fileSize = bean.fileSize;
                    down_progress.setProgress(100);
                    String format1 = SizeFormatUtil.formatSize(fileSize);
                    String format2 = SizeFormatUtil.formatSize(fileSize);
                    // Both sides come from the same fileSize, so the text shows the formatted
                    // total twice.
                    down_percent.setText(format1 + "/" + format2);
                    InstallUtil.installApk(new File(bean.getPath()), mContext);
                    dismiss();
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
                        int done = bean.currentSize;
                        if (currentSize > done) {
                            done = currentSize;
                        }
                        int total = bean.fileSize;
                        if (total <= 0) {
                            return;
                        }
                        // For example, 2,000,000 of 8,000,000 bytes gives 25.0 and progress 25.
                        float percent = done * 100f / total;
                        int progress = (int) percent;
                        String format1 = SizeFormatUtil.formatSize(done);
                        String format2 = SizeFormatUtil.formatSize(total);
                        Logger.e(Logger.logDetail() + "##下载进度##" + progress);
                        long tempTime = System.currentTimeMillis();
                        // Unlike the bar, the size text is refreshed on every progress callback,
                        // with no throttle.
                        down_percent.setText(format1 + "/" + format2);
                        // throttle progress bar updates to at most one per 300 ms
                        if ((tempTime - sleep) > 300) {
                            sleep = tempTime;
                            down_progress.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onPrepare(DownLoadBean bean) {
                super.onPrepare(bean);
                Logger.e("kkkkkk:下载onPrepare");
                sleep = System.currentTimeMillis();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            // A null token removes every queued message and runnable. Updates posted before
            // detachment therefore never run against the detached views.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * This is an instance Handler on the looper of the thread constructing the dialog. Message 0
     * hides and disables the button row, then reveals the progress bar and the percent text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                down_bottom_ll.setVisibility(View.INVISIBLE);
                down_bottom_ll.setClickable(false);
                down_progress.setVisibility(View.VISIBLE);
                down_percent.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public int resLayoutId() {
        return R.layout.dialog_appinfo;
    }
}
