package com.tellevan.mob.longhbao.app.http.request;

/**
 * 签到相关：type 3 签到上报（AES 加密），4 拉取随机文章
 */
public class SignArtReqV2 extends UidReq {

    public int type;

    public SignArtReqV2(String uid, int type) {
        super(uid);
        this.type = type;
    }
}
