package com.tellevan.mob.longhbao.app.callback;

import android.app.Activity;

import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;

import fz.build.utils.ToastUtil;
import fz.build.wechatshare.call.ShareListener;

/**
 * 默认的分享回调：只记日志，出错时提示
 */
public class ShareListenerImpl implements ShareListener {

    @Override
    public void onStart(Activity activity) {
        Logger.e("分享开始");
    }

    @Override
    public void onSuccess() {
        Logger.e("分享成功");
    }

    @Override
    public void onError(Exception e) {
        Logger.e("分享失败:" + e.getMessage());
        ToastUtil.showToast(NewBaseApp.getApp(), e.getMessage());
    }

    @Override
    public void onCancel() {
        Logger.e("分享取消");
    }

    @Override
    public void onActivityStop() {
        Logger.e("分享页面返回");
    }
}
