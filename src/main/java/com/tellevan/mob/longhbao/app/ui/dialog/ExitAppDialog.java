package com.tellevan.mob.longhbao.app.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.build.base.dialog.BaseDialog;
import com.build.base.dialog.DialogDismissCallback;
import com.tellevan.mob.longhbao.R;

import fz.build.utils.ScreenUtil;

/**
 * 退出确认：点"留下"回调 which=0，点"退出"回调 which=1，由调用方决定关闭或结束页面。
 */
public class ExitAppDialog extends BaseDialog {

    private View stay, quit;

    public ExitAppDialog(Activity activity, DialogDismissCallback.BaseDialogCall call) {
        super(activity);
        width((int) (ScreenUtil.getScreenWidth(activity) * 0.8));
        stay.setOnClickListener(v -> call.dismissCall(this, 0));
        quit.setOnClickListener(v -> call.dismissCall(this, 1));
    }

    @Override
    public int resLayoutId() {
        return R.layout.dialog_exit_app;
    }

    @Override
    public void initView() {
        stay = findViewById(R.id.exit_app_stay);
        quit = findViewById(R.id.exit_app_quit);
    }
}
