// Stand-in for the in-house base library com.build.base (not available): base fragment with an MVP presenter.
package com.build.base.common;

import androidx.viewbinding.ViewBinding;

/**
 * 带 presenter 的基类 Fragment：mPresenter 在第一次 initView() 之前由 getPresenter() 创建，随 Fragment 存活。
 */
public abstract class BaseFragment<VB extends ViewBinding, P extends BasePresenter> extends BaseNoPresenterFragment<VB> {

    protected P mPresenter;

    protected abstract P getPresenter();

    @Override
    void onBeforeInitView() {
        if (mPresenter == null) {
            mPresenter = getPresenter();
        }
    }
}
