package com.tellevan.mob.longhbao.app.http.request;

/**
 * 绑定师傅邀请码（AES 加密发送）
 */
public class InviteReq extends UidReq {

    /** 师傅的邀请码 */
    public String invite_code;
    public long time;
    public String deviceTag;

    public InviteReq(String code, String uid, long time, String deviceTag) {
        super(uid);
        this.invite_code = code;
        this.time = time;
        this.deviceTag = deviceTag;
    }
}
