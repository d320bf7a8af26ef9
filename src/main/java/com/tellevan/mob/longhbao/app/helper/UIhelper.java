/*
 * Opens the app's screens from an activity: the web screen receives its address, title and hide
 * flag as intent extras, and the main screen replaces the caller.
 */
package com.tellevan.mob.longhbao.app.helper;

import android.app.Activity;
import android.content.Intent;

import com.tellevan.mob.longhbao.app.ui.activity.NewMainActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewWebContentActivity;

public class UIhelper {

    public static void toWebAct(Activity activity, String url) {
        // Passes no title and leaves the title shown.
        toWebAct(activity, url, null, false);
    }

    public static void toWebAct(Activity activity, String url, String title, boolean hideTitle) {
        Intent intent = new Intent(activity, NewWebContentActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("hide", hideTitle);
        activity.startActivity(intent);
    }

    public static void toMain(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity,NewMainActivity.class));
        // Finishing the caller keeps it off the back stack.
        mActivity.finish();
    }
}
