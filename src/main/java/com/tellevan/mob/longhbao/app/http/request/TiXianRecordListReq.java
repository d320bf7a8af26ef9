package com.tellevan.mob.longhbao.app.http.request;

/**
 * 提现记录分页
 */
public class TiXianRecordListReq extends UidReq {

    public int page;

    public TiXianRecordListReq(String uid, int page) {
        super(uid);
        this.page = page;
    }
}
