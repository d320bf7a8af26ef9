package com.tellevan.mob.longhbao.app.callback;

/**
 * 首页 H5 通知主界面
 */
public interface TitleCallback {

    /**
     * 底部导航切换
     *
     * @param pos    0..3
     * @param height 底部导航高度（dp），0 表示不变
     */
    void switchTitle(int pos, int height);

    /**
     * 是否显示悬浮活动图标
     */
    void showActivity(boolean isShow);

    /**
     * 状态栏字体是否为黑色
     */
    void stateBarFont(boolean isBlack);

    /**
     * 网页加载是否出错
     */
    void webErr(boolean isErr);

    /**
     * true 时隐藏错误页
     */
    void webErrLayout(boolean state);
}
