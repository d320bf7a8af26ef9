/*
 * Shows a short-lived reward popup on the current foreground Activity. The amount appears in large
 * white text followed by a smaller "元" unit, and the popup closes itself after 1.4 seconds.
 */
package com.tellevan.mob.longhbao.app.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.build.base.ActivityManager;
import com.build.base.dialog.DecorDialog;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.utils.FontUtils;

import fz.build.span.Span;

public class DialogUtil {


    public static void showDialog(String money) {
        // With no current Activity there is no window to attach a dialog to, so nothing is shown.
        Activity mainAc = ActivityManager.getAppInstance().currentActivity();
        if (mainAc == null) {
            return;
        }
        DecorDialog decorDialog = new DecorDialog(mainAc) {
            @Override
            public void initView() {

            }
        };
        View contentView = LayoutInflater.from(mainAc).inflate(R.layout.dialog_rewards, null);
        TextView reward_money = contentView.findViewById(R.id.reward_money);
        FontUtils.setTypeface(reward_money);
        // Builds one span into reward_money: the amount at text size 60 and the unit at 24, both
        // white.
        Span.impl().append(Span.builder(money).textColor(Color.parseColor("#FFFFFF")).textSize(60))
                .append(Span.builder("元").textColor(Color.parseColor("#FFFFFF")).textSize(24))
                .into(reward_money);

        decorDialog.setContentView(contentView);
        decorDialog.show();
        // The delayed close runs 1400 ms later and dismisses only when the Activity is not
        // finishing and the dialog is still showing.
        reward_money.postDelayed(() -> {
            if (!mainAc.isFinishing() && decorDialog != null && decorDialog.isShowing()) {
                decorDialog.dismiss();
            }
        }, 1400);
    }
}
