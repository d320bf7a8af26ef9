/*
 * Holds package names and key ids for group and timeline sharing, each defaulting to an empty
 * string rather than null.
 */
package com.tellevan.mob.longhbao.app.mvp.model;

import java.io.Serializable;

public class SharePkgModel implements Serializable {
    public String groupAppPkgName = "";
    public String groupAppKeyID = "";
    public String timeLineAppKeyID = "";
    public String timeLineAppPkgName = "";
}
