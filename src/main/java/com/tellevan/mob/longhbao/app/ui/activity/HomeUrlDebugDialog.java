/*
 * A DDebugDialog opened by NewUserSetActivity after twenty title taps, whose release value is the
 * home URL that AppConfigHelper returns for an empty-string argument.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.content.Context;

import com.tellevan.mob.longhbao.app.sp.AppConfigHelper;

import debug.DDebugDialog;

class HomeUrlDebugDialog extends DDebugDialog {
    final NewUserSetActivity activity;

    HomeUrlDebugDialog(NewUserSetActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getRelease() {
        return AppConfigHelper.get().getHomeUrl("");
    }
}
