package com.tellevan.mob.longhbao.app.base;

import androidx.viewbinding.ViewBinding;

import com.build.base.common.BaseNoPresenterActivity;

/**
 * 应用层无 Presenter 的基类：模板全部来自 {@link BaseNoPresenterActivity}。
 */
public abstract class AppBaseNoPresenterActivity<VB extends ViewBinding> extends BaseNoPresenterActivity<VB> {
}
