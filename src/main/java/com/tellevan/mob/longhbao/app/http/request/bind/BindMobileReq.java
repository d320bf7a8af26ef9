package com.tellevan.mob.longhbao.app.http.request.bind;

import com.tellevan.mob.longhbao.app.http.request.UidReq;

/**
 * 绑定手机（AES 加密发送）
 */
public class BindMobileReq extends UidReq {

    public String mobile;
    /** 短信验证码 */
    public String code;

    public BindMobileReq(String uid, String mobile, String code) {
        super(uid);
        this.mobile = mobile;
        this.code = code;
    }
}
