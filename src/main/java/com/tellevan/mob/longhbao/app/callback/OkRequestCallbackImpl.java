package com.tellevan.mob.longhbao.app.callback;

import com.build.base.utils.Logger;

import fz.build.okhttp.callback.RequestCallback;

/**
 * 不关心结果的请求：只按 tag 记日志
 */
public class OkRequestCallbackImpl<T> extends RequestCallback<T> {

    private final String tag;

    public OkRequestCallbackImpl(String tag) {
        this.tag = tag;
    }

    @Override
    public void onResponse(T data) {
        Logger.e(tag, "onResponse:" + data);
    }

    @Override
    public void onError(int code, Exception e) {
        Logger.e(tag, "onError:" + code + "," + e.getMessage());
    }
}
