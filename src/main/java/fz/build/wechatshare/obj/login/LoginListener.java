package fz.build.wechatshare.obj.login;

import android.app.Activity;

/**
 * 微信授权登录回调
 */
public interface LoginListener {

    void onSuccess(WeChatUser user);

    void onStart(Activity activity);

    void onError(Exception e);

    void onCancel();
}
