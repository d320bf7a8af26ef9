// Stand-in for the in-house base library com.build.base (not available): MVP presenter base type.
package com.build.base.common;

/**
 * MVP presenter 的基类型；具体 presenter 自己持有 view（通过构造函数传入）。
 */
public abstract class BasePresenter<V extends BaseView> {
}
