package com.tellevan.mob.longhbao.app.http.request;

/**
 * 排行榜，type 为 "money" 或 "apprentice"
 */
public class RankingReq extends UidReq {

    public String type;

    public RankingReq(String uid, String type) {
        super(uid);
        this.type = type;
    }
}
