package com.tellevan.mob.longhbao.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.build.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享相关的已安装应用信息
 */
public class ShareConfig {
    /** 能承接微信分享的宿主应用包名 */
    private static final String[] SHARE_HOST_PKGS = {"com.tencent.mm"};

    /**
     * 手机上已安装应用的包名
     */
    public static List<String> getOSPkgList(Context context) {
        List<String> list = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            list.add(info.packageName);
        }
        return list;
    }

    /**
     * 已安装的分享宿主应用包名，服务端据此下发分享配置
     */
    public static List<String> pks(Context context) {
        List<String> list = new ArrayList<>();
        for (String pkg : SHARE_HOST_PKGS) {
            if (Utils.isInstallApp(context, pkg)) {
                list.add(pkg);
            }
        }
        return list;
    }
}
