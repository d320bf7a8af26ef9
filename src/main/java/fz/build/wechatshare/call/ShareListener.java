package fz.build.wechatshare.call;

import android.app.Activity;

/**
 * 分享结果回调
 * onStart 在媒体对象 onCreate 时回调；onSuccess/onCancel/onError 来自微信的 onResp；
 * onActivityStop 在跳转微信后回到中转页时回调
 */
public interface ShareListener {

    void onStart(Activity activity);

    void onSuccess();

    void onError(Exception e);

    void onCancel();

    void onActivityStop();
}
