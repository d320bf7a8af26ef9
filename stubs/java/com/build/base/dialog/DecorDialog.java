// Stand-in for the in-house base library com.build.base (not available): in-window overlay dialog.
package com.build.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * 覆盖在 Activity 内容区（android.R.id.content）上的"对话框"：半透明遮罩 + 内容视图。
 * 遮罩吞掉所有触摸；setCanceledOnTouchOutside(true) 时点击内容以外区域关闭。
 * 返回键不处理（由宿主 Activity 的 onBackPressed 判断 isShowing() 后 dismiss()）。
 */
public abstract class DecorDialog {

    private final Activity activity;
    private final FrameLayout overlay;
    private View contentView;
    private int gravity = Gravity.CENTER;
    private boolean canceledOnTouchOutside = true;

    public DecorDialog(Activity activity) {
        this.activity = activity;
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0x99000000);
        overlay.setOnTouchListener((v, event) -> {
            // 只有内容中没有子视图处理的触摸才会到这里
            if (event.getActionMasked() == MotionEvent.ACTION_UP && canceledOnTouchOutside && !insideContent(event)) {
                dismiss();
            }
            return true;
        });
    }

    /** 内容设置完成后调用，可在此 findViewById */
    public abstract void initView();

    public void setContentView(@LayoutRes int layoutResId) {
        attach(LayoutInflater.from(activity).inflate(layoutResId, overlay, false));
    }

    public void setContentView(View view) {
        attach(view);
    }

    private void attach(View view) {
        overlay.removeAllViews();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        FrameLayout.LayoutParams lp = params == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : params instanceof ViewGroup.MarginLayoutParams
                ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) params)
                : new FrameLayout.LayoutParams(params);
        lp.gravity = gravity;
        contentView = view;
        overlay.addView(view, lp);
        initView();
    }

    /** 内容在遮罩中的位置（Gravity 常量），默认居中 */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        if (contentView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            lp.gravity = gravity;
            contentView.setLayoutParams(lp);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    /** 可在任意线程调用（如 JS 接口线程），在主线程加入遮罩 */
    public void show() {
        activity.runOnUiThread(() -> {
            if (isShowing()) {
                return;
            }
            ViewGroup parent = activity.findViewById(android.R.id.content);
            parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
    }

    public boolean isShowing() {
        return overlay.getParent() != null;
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return overlay.findViewById(id);
    }

    public Context getContext() {
        return activity;
    }

    private boolean insideContent(MotionEvent event) {
        if (contentView == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        return x >= contentView.getLeft() && x < contentView.getRight()
                && y >= contentView.getTop() && y < contentView.getBottom();
    }
}
