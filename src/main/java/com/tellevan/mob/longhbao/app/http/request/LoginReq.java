package com.tellevan.mob.longhbao.app.http.request;

/**
 * 微信登录（AES 加密发送）
 */
public class LoginReq {

    /** 微信授权 code */
    public String code;
    /** 设备 id */
    public String duid;
    /** 设备指纹 */
    public String deviceTag;

    public LoginReq(String code, String duid, String deviceTag) {
        this.code = code;
        this.duid = duid;
        this.deviceTag = deviceTag;
    }
}
