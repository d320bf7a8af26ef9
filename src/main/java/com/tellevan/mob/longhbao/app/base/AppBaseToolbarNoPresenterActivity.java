package com.tellevan.mob.longhbao.app.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.databinding.BaseToolbarActivityBinding;

import fz.build.immersionbar.ImmersionBar;

/**
 * 带通用标题栏的无 Presenter 基类：页面自己的布局被包进 base_toolbar_activity 的 base_content 里。
 * 默认白色标题栏、黑色标题，状态栏深色字体。
 */
public abstract class AppBaseToolbarNoPresenterActivity<VB extends ViewBinding> extends AppBaseNoPresenterActivity<VB> {

    /** 外层标题栏布局；在 initView() 之前已就绪 */
    protected BaseToolbarActivityBinding rootBinding;

    /** 模板用页面 binding 的根视图调用这里：先包进标题栏布局再设为内容 */
    @Override
    public void setContentView(View view) {
        rootBinding = BaseToolbarActivityBinding.inflate(getLayoutInflater());
        rootBinding.baseContent.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(rootBinding.getRoot());
        // 默认样式：白底黑字
        toolbarColorForint(Color.WHITE);
        rootBinding.baseToolbar.allTextColor(Color.BLACK);
    }

    @Override
    public void styleBar(Activity activity) {
        super.styleBar(activity);
        // 内容延伸到状态栏下，由 toolbar_statusview 占位并跟随标题栏颜色
        ImmersionBar.with(activity)
                .fitsSystemWindows(false)
                .fullScreen(false)
                .statusBarDarkFont(true)
                .init();
    }

    /** 显示默认（黑色）返回键，点击关闭页面 */
    public void showBack() {
        showBack(R.mipmap.icon_back_black, true, null);
    }

    /**
     * @param iconRes 返回键图标
     * @param show    是否显示
     * @param l       点击事件，null 时关闭页面
     */
    public void showBack(int iconRes, boolean show, View.OnClickListener l) {
        TextView left = rootBinding.baseToolbar.left;
        Drawable icon = ContextCompat.getDrawable(this, iconRes);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        left.setCompoundDrawables(icon, null, null, null);
        left.setVisibility(show ? View.VISIBLE : View.GONE);
        left.setOnClickListener(l != null ? l : v -> finish());
    }

    /** 标题栏背景（颜色或 drawable 资源），状态栏占位在 toolbarRoot 内一起变色 */
    public void toolbarColor(int res) {
        rootBinding.toolbarRoot.setBackgroundResource(res);
    }

    public void toolbarColorForint(int color) {
        rootBinding.toolbarRoot.setBackgroundColor(color);
    }

    /** 白色或接近白色（亮度 >= 240） */
    public boolean isWhiteColor(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance >= 240;
    }
}
