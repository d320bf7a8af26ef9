package com.tellevan.mob.longhbao.app.permission;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.build.base.dialog.BaseDialog;
import com.build.base.dialog.DialogDismissCallback;
import com.tellevan.mob.longhbao.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import fz.build.utils.ScreenUtil;

/**
 * {@link PermissionHelp} 的说明框：列出缺少的权限，"跳过" 回调 0，"去授权" 回调 1；不可取消，保证必有回调。
 */
class PermissionHelpDialog extends BaseDialog {

    private TextView msg;
    private View skip, grant;

    PermissionHelpDialog(Activity activity, List<String> denied, DialogDismissCallback.BaseDialogCall call) {
        super(activity);
        width((int) (ScreenUtil.getScreenWidth(activity) * 0.8));
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Set<String> lines = new LinkedHashSet<>();
        for (String p : denied) {
            lines.add(describe(p));
        }
        StringBuilder sb = new StringBuilder("为保证正常使用，请授予以下权限：");
        for (String line : lines) {
            sb.append('\n').append(line);
        }
        msg.setText(sb);

        skip.setOnClickListener(v -> call.dismissCall(this, 0));
        grant.setOnClickListener(v -> call.dismissCall(this, 1));
    }

    private static String describe(String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储权限：保存分享图片、下载安装包";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话权限：识别设备，保障账号安全";
            default:
                return permission;
        }
    }

    @Override
    public int resLayoutId() {
        return R.layout.dialog_permission_help;
    }

    @Override
    public void initView() {
        msg = findViewById(R.id.permission_help_msg);
        skip = findViewById(R.id.permission_help_skip);
        grant = findViewById(R.id.permission_help_grant);
    }
}
