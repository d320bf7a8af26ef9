// Stand-in for the in-house HTTP library fz.build.okhttp (not available): request body holder.
package fz.build.okhttp.config;

import fz.build.okhttp.utils.OkhttpUtil;

/**
 * 请求体：对象转 JSON，String 原样发送。
 */
public class JRequest {
    private final Object body;

    public JRequest(Object body) {
        this.body = body;
    }

    /** 请求体文本，见 {@link OkhttpUtil#reqParams(Object)} */
    public String body() {
        return OkhttpUtil.reqParams(body);
    }
}
