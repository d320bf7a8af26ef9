/*
 * Holds one apprentice row: uuid, avatar, nickname, reward and deduction amounts and creation
 * time, all as Strings.
 */
package com.tellevan.mob.longhbao.app.mvp.model;

import java.io.Serializable;

public class MyApprenticeSeri implements Serializable {
    public String uuid;
    public String headimgurl;
    public String nickname;
    public String rewards;
    public String deduct;
    public String created_at;
}
