package com.tellevan.mob.longhbao.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.build.base.dialog.BaseDialog;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.utils.DownloadFileTool;

import fz.build.utils.ScreenUtil;

/**
 * 后台下发的提示文字（allApp 的 wordsAlert）。关闭时回调 {@link Call}；
 * 提示带 apkUrl 时多一个下载按钮。
 */
public class NotifyConfigDailog extends BaseDialog {

    private TextView contentTv, close, download;

    /**
     * @param dismiss 是否允许点返回键/外部取消（WordsAlert.dismiss）
     */
    public NotifyConfigDailog(Activity activity, String content, Call call, boolean dismiss, AllAppModel.WordsAlert alert) {
        super(activity);
        width((int) (ScreenUtil.getScreenWidth(activity) * 0.8));
        setCancelable(dismiss);
        setCanceledOnTouchOutside(dismiss);
        contentTv.setText(content);
        close.setOnClickListener(v -> call.onClose(this));
        // 取消（返回键/点外部）同样算关闭，后续提示才能继续
        setOnCancelListener(d -> call.onClose(this));

        if (alert != null && !TextUtils.isEmpty(alert.apkUrl)) {
            download.setVisibility(View.VISIBLE);
            download.setOnClickListener(v -> {
                String name = TextUtils.isEmpty(alert.apkName) ? "app" + System.currentTimeMillis() : alert.apkName;
                if (!name.endsWith(".apk")) {
                    name += ".apk";
                }
                new DownloadFileTool(activity).downloadApkFile(name, alert.apkUrl);
                call.onClose(this);
            });
        }
    }

    @Override
    public int resLayoutId() {
        return R.layout.dialog_notify_config;
    }

    @Override
    public void initView() {
        contentTv = findViewById(R.id.notify_config_content);
        close = findViewById(R.id.notify_config_close);
        download = findViewById(R.id.notify_config_download);
    }

    public interface Call {
        void onClose(Dialog dialog);
    }
}
