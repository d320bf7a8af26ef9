package com.tellevan.mob.longhbao.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.build.base.dialog.BaseDialog;
import com.tellevan.mob.longhbao.R;

import fz.build.utils.ScreenUtil;

/**
 * 提现未通过的原因。
 */
public class NotThroughDialog extends BaseDialog {

    private TextView remarkTv;
    private View know;

    public NotThroughDialog(Context context, String remark) {
        super(context);
        width((int) (ScreenUtil.getScreenWidth(context) * 0.8));
        remarkTv.setText(remark);
        know.setOnClickListener(v -> dismiss());
    }

    @Override
    public int resLayoutId() {
        return R.layout.dialog_not_through;
    }

    @Override
    public void initView() {
        remarkTv = findViewById(R.id.not_through_remark);
        know = findViewById(R.id.not_through_know);
    }
}
