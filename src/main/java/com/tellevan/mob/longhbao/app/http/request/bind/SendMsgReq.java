package com.tellevan.mob.longhbao.app.http.request.bind;

import com.tellevan.mob.longhbao.app.http.request.UidReq;

/**
 * 绑定手机：发送短信验证码
 */
public class SendMsgReq extends UidReq {

    public String mobile;
    /** 用户输入的图形验证码 */
    public String img_code;

    public SendMsgReq(String uid, String mobile, String imgCode) {
        super(uid);
        this.mobile = mobile;
        this.img_code = imgCode;
    }
}
