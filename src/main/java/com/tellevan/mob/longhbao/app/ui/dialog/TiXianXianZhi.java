/*
 * Shows a full-width bottom sheet with a caller-given description and one button that closes it.
 * The constructor sizes, positions and animates the dialog, then looks up the views and fills
 * them, in that order.
 */
package com.tellevan.mob.longhbao.app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.build.base.dialog.BaseDialog;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;

import fz.build.utils.ScreenUtil;

public class TiXianXianZhi extends BaseDialog {

    private TextView descTv, know;

    private String desc;

    public TiXianXianZhi(Context context, String desc) {
        super(context);
        this.desc = desc;
        // The width comes from the screen width read through the application context, so the sheet
        // spans edge to edge.
        width(ScreenUtil.getScreenWidth(NewBaseApp.getApp()));
        gravity(Gravity.BOTTOM);
        animStyle(R.style.dialog_anim_bottom);
        // initView must run before initData, because initData writes into the views that initView
        // finds.
        initView();
        initData();
    }

    @Override
    public int resLayoutId() {
        return R.layout.v2dialog_tixian_xianzhi;
    }

    @Override
    public void initView() {
        descTv = findViewById(R.id.desc);
        know = findViewById(R.id.know);
    }

    public void initData() {
        descTv.setText(desc);
        know.setOnClickListener(v -> dismiss());
    }
}
