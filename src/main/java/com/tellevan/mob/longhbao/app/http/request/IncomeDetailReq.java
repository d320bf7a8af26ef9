package com.tellevan.mob.longhbao.app.http.request;

/**
 * 徒弟列表，code 为搜索的徒弟 ID/邀请码，"" 表示全部
 */
public class IncomeDetailReq extends UidReq {

    public int page;
    public String code;

    public IncomeDetailReq(String uid, int page, String code) {
        super(uid);
        this.page = page;
        this.code = code;
    }
}
