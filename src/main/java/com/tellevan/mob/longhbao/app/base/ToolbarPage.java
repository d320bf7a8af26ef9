package com.tellevan.mob.longhbao.app.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.databinding.BaseToolbarActivityBinding;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 通用标题栏（base_toolbar_activity）的页面操作，AppBaseToolbarActivity 与 AppBaseToolbarNoPresenterActivity 共用。
 */
public interface ToolbarPage {

    /** 外层标题栏布局 */
    BaseToolbarActivityBinding toolbarBinding();

    void finish();

    /** 把页面自己的布局包进标题栏布局的 base_content；默认白底黑字 */
    static BaseToolbarActivityBinding wrap(Activity activity, View page) {
        BaseToolbarActivityBinding rootBinding = BaseToolbarActivityBinding.inflate(activity.getLayoutInflater());
        rootBinding.baseContent.addView(page, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootBinding.toolbarRoot.setBackgroundColor(Color.WHITE);
        rootBinding.baseToolbar.allTextColor(Color.BLACK);
        return rootBinding;
    }

    /** 内容延伸到状态栏下，由 toolbar_statusview 占位并跟随标题栏颜色 */
    static void styleBar(Activity activity) {
        ImmersionBar.with(activity)
                .fitsSystemWindows(false)
                .fullScreen(false)
                .statusBarDarkFont(true)
                .init();
    }

    /** 显示默认（黑色）返回键，点击关闭页面 */
    default void showBack() {
        showBack(R.mipmap.icon_back_black, true, null);
    }

    /**
     * @param iconRes 返回键图标
     * @param show    是否显示
     * @param l       点击事件，null 时关闭页面
     */
    default void showBack(int iconRes, boolean show, View.OnClickListener l) {
        TextView left = toolbarBinding().baseToolbar.left;
        Drawable icon = ContextCompat.getDrawable(left.getContext(), iconRes);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        left.setCompoundDrawables(icon, null, null, null);
        left.setText(R.string.back);
        left.setVisibility(show ? View.VISIBLE : View.GONE);
        left.setOnClickListener(l != null ? l : v -> finish());
    }

    /** 标题栏背景（颜色或 drawable 资源），状态栏占位在 toolbarRoot 内一起变色 */
    default void toolbarColor(int res) {
        toolbarBinding().toolbarRoot.setBackgroundResource(res);
    }

    default void toolbarColorForint(int color) {
        toolbarBinding().toolbarRoot.setBackgroundColor(color);
    }

    /** 白色或接近白色（亮度 >= 240） */
    default boolean isWhiteColor(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance >= 240;
    }
}
