/*
 * Settings screen that shows the app version and cache size and offers cache clearing, update
 * checks, agreement and about pages, and logout. Cache clearing reports back through the
 * activity's handler: clearCache receives mHandler, and handleMessage reacts to a message with
 * what 0 by refreshing the size label and emptying Glide's caches. Logout closes the main activity
 * first and finishes the rest after a short delay on the same handler.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.build.base.ActivityManager;
import com.build.base.utils.Logger;
import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarNoPresenterActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.helper.AllAppHelper;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.helper.MainDialogPopHelper;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.NativeDlg;
import com.tellevan.mob.longhbao.databinding.ActivitySetBinding;
import com.tellevan.mob.longhbao.utils.cache.CacheUtil;

import fz.build.utils.DeviceCompat;

public class NewSettingActivity extends AppBaseToolbarNoPresenterActivity<ActivitySetBinding> {
    /**
     * Counts taps on the toolbar title; reaching 20 turns logging on and resets the count, so
     * another 20 taps are needed to do it again.
     */
    private int caidan;

    @Override
    public void initData() {
        showBack();
        rootBinding.baseToolbar.title.setText(getText(R.string.set_title));
        rootBinding.baseToolbar.title.setOnClickListener(v -> {
            caidan++;
            Logger.log("开门:" + caidan);
            if (caidan == 20) {
                caidan = 0;
                User.get().setLogEnable(true);//开启日志
            }
        });
        binding.setCheckupdateTextTv.setText("v" + DeviceCompat.getVersionName(mContext));
        binding.setClearcacheTextTv.setText(CacheUtil.obtainCacheSize2Str(mContext));
    }


    /**
     * 清理缓存
     */
    public void clearCache(View view) {
        // When the reported size is 0 or less, no dialog is shown and nothing is cleared.
        long cache = CacheUtil.obtainCacheSize(mContext);
        if (cache > 0) {
            NativeDlg.create(mContext).title("删除缓存", ContextCompat.getColor(NewBaseApp.getApp(),
                    R.color.colorPrimary)).msg("是否要删除该缓存").okClickListener("确定", new NativeDlg.AlertDlgInterface() {
                @Override
                public void onClick(NativeDlg dlg, View v) {
                    CacheUtil.clearCache(mContext, mHandler);
                    dlg.dismiss();
                }
            }).show();
        }
    }

    public void checkUpdate(View view) {
        // The callback reads the model from User storage, not from its own appModel argument, so
        // the update dialog opens only when the request succeeded and a stored model exists.
        AllAppHelper.allApp((status, msg, appModel) -> {
            AllAppModel model = User.get().getAllApp();
            if (status && model != null) {
                //检查版本更新
                MainDialogPopHelper.appVersionUpdate(this, false, mHandler, model, true, null);
            }
        });
    }

    public void xieyi(View view) {
        H5UrlJumpHelper.jumpTo("renrenkan://xieyi_" + NewHttpUrl.USER_XIEYI);
    }

    public void callMe(View view) {
        H5UrlJumpHelper.jumpTo("renrenkan://about");
    }

    public void exitApp(View view) {
        // The main activity closes at once; 200 ms later user data is cleared, the login screen
        // opens with the exit extra set to true, and this screen finishes.
        ActivityManager.getAppInstance().finishActivity(NewMainActivity.class);
        mHandler.postDelayed(() -> {
            User.get().exit();//清除数据
            startActivity(new Intent(mContext, NewLoginActivity.class).putExtra("exit", true));
            finish();
        }, 200);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            binding.setClearcacheTextTv.setText(CacheUtil.obtainCacheSize2Str(mContext));
            Glide.get(NewBaseApp.getApp()).clearMemory();
            // Glide throws IllegalArgumentException when disk clearing is not run on a background
            // thread, so the call is wrapped and a failure is only logged.
            try {
                Glide.get(NewBaseApp.getApp()).clearDiskCache();
            } catch (IllegalArgumentException e) {
                Logger.e("---glide--清除缓存异常:" + e.getMessage());
            }
        }
        // The message goes on to the base class whichever branch runs.
        return super.handleMessage(msg);
    }

    @Override
    public ActivitySetBinding getBinding() {
        return ActivitySetBinding.inflate(getLayoutInflater());
    }
}
