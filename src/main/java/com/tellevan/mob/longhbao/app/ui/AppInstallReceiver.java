/*
 * Watches for app install, uninstall and replace broadcasts and responds to each by calling
 * CustomHttpReq.getSharePkg(), so the shared package data is refreshed whenever the set of
 * installed apps changes.
 */
package com.tellevan.mob.longhbao.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;

public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Logger.e("----apk动作：" + intent.getAction());
            // The three actions are compared as literal strings, and all three call the same
            // refresh. Any other action is logged and then ignored.
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                Logger.e("---安装----");
                CustomHttpReq.getSharePkg();
            } else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                Logger.e("---卸载----");
                CustomHttpReq.getSharePkg();
            } else if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
                Logger.e("---覆盖----");
                CustomHttpReq.getSharePkg();
            }
        }
    }

}
