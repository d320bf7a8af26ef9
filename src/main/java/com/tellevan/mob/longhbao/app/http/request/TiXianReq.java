package com.tellevan.mob.longhbao.app.http.request;

/**
 * 提现（AES 加密发送）
 */
public class TiXianReq extends UidReq {

    /** 提现平台 */
    public int type;
    /** 金额，如 "10.0" */
    public String money;

    public TiXianReq(String uid, int type, String money) {
        super(uid);
        this.type = type;
        this.money = money;
    }
}
