package com.tellevan.mob.longhbao.app.base;

import android.app.Activity;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.build.base.common.BasePresenter;
import com.tellevan.mob.longhbao.databinding.BaseToolbarActivityBinding;

/**
 * 带通用标题栏、带 Presenter 的基类：页面自己的布局被包进 base_toolbar_activity 的 base_content 里。
 * 默认白色标题栏、黑色标题，状态栏深色字体。
 */
public abstract class AppBaseToolbarActivity<VB extends ViewBinding, P extends BasePresenter> extends AppBaseActivity<VB, P> implements ToolbarPage {

    /** 外层标题栏布局；在 initView() 之前已就绪 */
    protected BaseToolbarActivityBinding rootBinding;

    /** 模板用页面 binding 的根视图调用这里：先包进标题栏布局再设为内容 */
    @Override
    public void setContentView(View view) {
        rootBinding = ToolbarPage.wrap(this, view);
        super.setContentView(rootBinding.getRoot());
    }

    @Override
    public void styleBar(Activity activity) {
        super.styleBar(activity);
        ToolbarPage.styleBar(activity);
    }

    @Override
    public BaseToolbarActivityBinding toolbarBinding() {
        return rootBinding;
    }
}
