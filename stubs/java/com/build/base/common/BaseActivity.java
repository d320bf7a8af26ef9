// Stand-in for the in-house base library com.build.base (not available): base activity with an MVP presenter.
package com.build.base.common;

import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

/**
 * 带 presenter 的基类 Activity：mPresenter 在 initView() 之前由 getPresenter() 创建。
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends BasePresenter> extends BaseNoPresenterActivity<VB> {

    protected P mPresenter;

    protected abstract P getPresenter();

    @Override
    void onBeforeInitView() {
        mPresenter = getPresenter();
    }

    /** 默认以 Toast 显示 presenter 的提示 */
    public void msg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
