/*
 * Holds a user's login profile: account identifiers, nickname, avatar, gender and location, an
 * access token with expiry and refresh token, scope and invite code. Every field is a String with
 * no default, including expires_in, so unset values are null.
 */
package com.tellevan.mob.longhbao.app.mvp.model;

import java.io.Serializable;

public class LoginInfoModel implements Serializable {

    public String status;
    public String mobile;
    public String openid;
    public String unionid;
    public String uid;
    public String uuid;
    public String pid;
    public String media;
    public String new_user_show_money;
    public String nickname;
    public String headimgurl;
    public String sex;
    public String country;
    public String province;
    public String city;
    public String access_token;
    public String expires_in;
    public String refresh_token;
    public String scope;
    public String invite_code;
}
