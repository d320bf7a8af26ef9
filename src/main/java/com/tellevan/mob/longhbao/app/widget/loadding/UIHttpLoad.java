package com.tellevan.mob.longhbao.app.widget.loadding;

import android.app.Activity;

import fz.build.okhttp.config.Loadding;

/**
 * 网络请求用的加载框：交给 {@link UILoad} 显示；所在 Activity 正在关闭时不再显示，已销毁时不再去关。
 */
public class UIHttpLoad extends Loadding {

    private final UILoad load;

    public UIHttpLoad(Activity activity) {
        load = UILoad.using(activity);
    }

    @Override
    public void show() {
        Activity activity = scanForActivity(load.getContext());
        if (activity != null && !activity.isFinishing() && !load.isShowing()) {
            load.show();
        }
    }

    @Override
    public void dismiss() {
        Activity activity = scanForActivity(load.getContext());
        if (activity != null && !activity.isDestroyed() && load.isShowing()) {
            load.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return load.isShowing();
    }
}
