package fz.build.wechatshare.obj.launchmini;

import android.app.Activity;

/**
 * 打开小程序回调
 */
public interface LanunchMiniListener {

    /**
     * 小程序返回 app 时携带的 extMsg
     */
    void onMiniResponse(String message);

    void onStart(Activity activity);

    void onError(Exception e);

    void onCancel();
}
