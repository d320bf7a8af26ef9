/*
 * Starts the app's own launch intent with the flags of the intent that opened this screen, then
 * finishes without showing any layout.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.build.base.common.BaseNoPresenterActivity;

public class NewUriSchemeActivity extends BaseNoPresenterActivity {

    @Override
    public void initData() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.setFlags(getIntent().getFlags());
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public ViewBinding getBinding() {
        return null;
    }
}
