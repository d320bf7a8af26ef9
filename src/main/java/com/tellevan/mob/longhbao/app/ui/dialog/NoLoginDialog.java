package com.tellevan.mob.longhbao.app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.build.base.dialog.BaseDialog;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;

import fz.build.utils.ScreenUtil;

/**
 * 未登录提示：点"登录"打开登录页并关闭。
 */
public class NoLoginDialog extends BaseDialog {

    private View loginBtn;

    public NoLoginDialog(Context context) {
        super(context);
        width((int) (ScreenUtil.getScreenWidth(context) * 0.8));
        loginBtn.setOnClickListener(v -> {
            H5UrlJumpHelper.jumpTo("renrenkan://login");
            dismiss();
        });
    }

    @Override
    public int resLayoutId() {
        return R.layout.dialog_no_login;
    }

    @Override
    public void initView() {
        loginBtn = findViewById(R.id.no_login_btn);
    }
}
