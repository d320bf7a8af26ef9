package com.tellevan.mob.longhbao.app.http.request;

/**
 * 只带用户 uuid 的请求，也是其它请求的父类：{"uuid":..}
 */
public class UidReq {

    public String uuid;

    public UidReq(String uid) {
        this.uuid = uid;
    }
}
