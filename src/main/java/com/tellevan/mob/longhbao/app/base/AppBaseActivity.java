package com.tellevan.mob.longhbao.app.base;

import androidx.viewbinding.ViewBinding;

import com.build.base.common.BaseActivity;
import com.build.base.common.BasePresenter;

/**
 * 应用层带 Presenter 的基类：模板（binding、mPresenter、广播、mHandler）全部来自 {@link BaseActivity}。
 * getPresenter() 保持 protected，onStop/onActivityResult 不在此覆盖。
 */
public abstract class AppBaseActivity<VB extends ViewBinding, P extends BasePresenter> extends BaseActivity<VB, P> {
}
