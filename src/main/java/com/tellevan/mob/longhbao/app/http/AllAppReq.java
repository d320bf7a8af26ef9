/*
 * Request body for the given uid that also carries the package-name list from
 * ShareConfig.getOSPkgList and the device IMEI, both read once in the constructor.
 */
package com.tellevan.mob.longhbao.app.http;

import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.http.request.UidReq;
import com.tellevan.mob.longhbao.utils.ShareConfig;

import fz.build.utils.DeviceCompat;

import java.util.List;

public class AllAppReq extends UidReq {

    private List<String> pkgNames;
    private String imei;

    public AllAppReq(String uid) {
        super(uid);
        pkgNames = ShareConfig.getOSPkgList(NewBaseApp.getApp());
        imei = DeviceCompat.getImei(NewBaseApp.getApp());
    }
}
