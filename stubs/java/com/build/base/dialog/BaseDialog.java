// Stand-in for the in-house base library com.build.base (not available): base dialog (borderless, transparent window).
package com.build.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 无标题、透明背景的对话框（布局自己画卡片）。构造函数中：setContentView(resLayoutId())，
 * 窗口宽 = 屏幕宽、居中，然后调用 initView()。gravity/width/height/animStyle 立即作用于窗口。
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(resLayoutId());
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        window.setLayout(context.getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    public abstract int resLayoutId();

    /** 在构造函数中、内容设置之后调用 */
    public abstract void initView();

    public void gravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /** 窗口宽度（px 或 WindowManager.LayoutParams 常量） */
    public void width(int width) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        getWindow().setAttributes(lp);
    }

    /** 窗口高度（px 或 WindowManager.LayoutParams 常量） */
    public void height(int height) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = height;
        getWindow().setAttributes(lp);
    }

    /** 窗口进出动画 style */
    public void animStyle(int styleRes) {
        getWindow().setWindowAnimations(styleRes);
    }

    @Override
    public void onClick(View v) {
    }
}
