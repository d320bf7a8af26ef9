// Stand-in for fz.build.immersionbar (not available): thin facade over the served com.gyf.immersionbar.ImmersionBar 3.2.2.
package fz.build.immersionbar;

import android.app.Activity;

import androidx.annotation.ColorRes;

/**
 * 状态栏/导航栏设置，每个调用都交给 {@link com.gyf.immersionbar.ImmersionBar}。
 */
public class ImmersionBar {

    private final com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public static boolean isSupportStatusBarDarkFont() {
        return com.gyf.immersionbar.ImmersionBar.isSupportStatusBarDarkFont();
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        bar.fullScreen(fullScreen);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        bar.statusBarDarkFont(dark);
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int color) {
        bar.navigationBarColor(color);
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        bar.keyboardEnable(enable);
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        bar.setOnKeyboardListener(listener == null ? null : listener::onKeyboardChange);
        return this;
    }

    public void init() {
        bar.init();
    }
}
