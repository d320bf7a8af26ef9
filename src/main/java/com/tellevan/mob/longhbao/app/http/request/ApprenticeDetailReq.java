package com.tellevan.mob.longhbao.app.http.request;

/**
 * 徒弟详情
 */
public class ApprenticeDetailReq extends UidReq {

    /** 徒弟的 uuid */
    public String apprentice_uuid;

    public ApprenticeDetailReq(String uid, String apprenticeUuid) {
        super(uid);
        this.apprentice_uuid = apprenticeUuid;
    }
}
