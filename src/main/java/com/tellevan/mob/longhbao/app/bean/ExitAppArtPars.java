/*
 * Request parameters whose uuid and read price are read from the User singleton when the object is
 * built, so later changes to the user are not reflected in an existing instance.
 */
package com.tellevan.mob.longhbao.app.bean;

import com.tellevan.mob.longhbao.app.sp.User;

import java.io.Serializable;

public class ExitAppArtPars implements Serializable {

    public int pageSize;
    public String readPrice;
    public String readUnit;
    public String uuid = User.get().getUserId();

    public ExitAppArtPars(int pageSize) {
        this.pageSize = pageSize;
        this.readPrice = User.get().getReadReward();
        this.readUnit = "分";
    }
}
