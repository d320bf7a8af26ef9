// Stand-in for the in-house base library com.build.base (not available): MVP view contract.
package com.build.base.common;

/**
 * MVP 的 View 基础接口：presenter 通过 msg 把错误/提示文字交给界面。
 */
public interface BaseView {
    void msg(String msg);
}
