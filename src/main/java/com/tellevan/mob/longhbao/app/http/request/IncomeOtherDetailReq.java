package com.tellevan.mob.longhbao.app.http.request;

/**
 * 收入明细，read_type 为 "read" 或 "other"
 */
public class IncomeOtherDetailReq extends UidReq {

    public int page;
    public String read_type;

    public IncomeOtherDetailReq(String uid, int page, String readType) {
        super(uid);
        this.page = page;
        this.read_type = readType;
    }
}
