/*
 * Launch screen: when online, it checks the storage and phone-state permissions, creates the cache
 * directory, fetches the app config, and then opens the main screen whether the config loads or
 * fails. When offline, it shows a toast and registers a connectivity receiver that reruns the
 * permission check once the network is back. A logged-in user first has app data loaded: on
 * success main opens after 500 ms, and on failure the user is logged out and main opens at once.
 * Logged-out users wait 1000 ms. Ten or more taps on the splash views turn logging on.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;

import com.build.base.ActivityManager;
import com.build.base.common.BaseNoPresenterActivity;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.AppCfg;
import com.tellevan.mob.longhbao.app.callback.BaseHttpCall;
import com.tellevan.mob.longhbao.app.helper.AllAppHelper;
import com.tellevan.mob.longhbao.app.helper.UIhelper;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;
import com.tellevan.mob.longhbao.app.permission.PermissionHelp;
import com.tellevan.mob.longhbao.app.permission.PermissionTool;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.databinding.ActivitySplashBinding;
import com.tellevan.mob.longhbao.utils.FileUtils;

import com.gyf.immersionbar.ImmersionBar;
import fz.build.permission.PermissionUtils;
import fz.build.permission.XXPermissions;
import fz.build.utils.NetworkUtils;
import fz.build.utils.ToastUtil;

public class NewSplashActivity extends BaseNoPresenterActivity<ActivitySplashBinding> implements Handler.Callback {

    private BroadcastReceiver receiver;
    /**
     * Never reset, so every tap from the tenth onward sets logging on again.
     */
    private int caidan;//点击次数

    /**
     * 连续点击开启日志
     */
    private View.OnClickListener clickListener = v -> {
        caidan++;
        Logger.log("看门狗", "caidan:" + caidan);
        if (caidan >= 10) {
            User.get().setLogEnable(true);//开启日志
        }
    };


    /**
     * All three are requested in a single call when either check in checkSelfPermission fails.
     */
    private final String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    };

    @Override
    public ActivitySplashBinding getBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        binding.splashIv.setOnClickListener(clickListener);
        binding.splashRoot.setOnClickListener(clickListener);
        if (NetworkUtils.isConnection(this)) {
            checkSelfPermission();//申请权限--- 启动
        } else {
            ToastUtil.showToastCenter(this, "网络连接失败,请检查网络!");
            regNetWork();
        }
    }

    /**
     * 申请 特殊权限
     */
    public void checkSelfPermission() {
        boolean isGrantedStorage = PermissionUtils.isGrantedStoragePermission(this);
        boolean isGrantedPhone = XXPermissions.isGranted(this, "android.permission.READ_PHONE_STATE");
        // The request dialog is skipped only when both checks pass; if either is missing, all
        // three permissions are requested.
        if (isGrantedStorage && isGrantedPhone) {
            okPermission();
        } else {
            XXPermissions.with(this).permission(PERMISSIONS_STORAGE).request((permissions, all) -> {
                // all is true only when every requested permission was granted; a partial grant
                // goes to noHasPermission.
                if (all) {
                    okPermission();
                } else {
                    noHasPermission(all);
                }
            });
        }
    }

    public void okPermission() {
        FileUtils.createCacheFile(NewBaseApp.getApp());// 创建SD目录
        // Both callbacks call start, so a config failure does not stop the launch.
        CustomHttpReq.getAppCfg(new BaseHttpCall.AppConfig() {
            @Override
            public void cfgSuccess(AppCfg cfg) {
                start();// 跳转页面
            }

            @Override
            public void cfgError() {
                start();// 跳转页面
            }
        });
    }


    /**
     * 进入主页，已登录时先拉取应用数据
     */
    private void start() {
        if (User.get().isLogin()) {
            AllAppHelper.allApp((success, msg, model) -> {
                if (success) {
                    // Delayed navigation checks isFinishing because the screen may be closing in
                    // the meantime; onDestroy also removes pending callbacks.
                    mHandler.postDelayed(() -> {
                        if (!isFinishing()) {
                            UIhelper.toMain(this);
                        }
                    }, 500);
                } else {
                    // When app data fails to load, the stored user is cleared and marked logged
                    // out before main opens.
                    User.get().exit();
                    User.get().login(false);
                    if (!isFinishing()) {
                        UIhelper.toMain(this);
                    }
                }
            });
        } else {
            mHandler.postDelayed(() -> {
                if (!isFinishing()) {
                    UIhelper.toMain(this);
                }
            }, 1000);
        }
    }

    /**
     * 拒绝权限
     */
    public void noHasPermission(boolean all) {
        PermissionHelp.checkAllPermission(PermissionTool.PERMISSIONS_STORAGE, (dialog, action) -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // Action 0 skips the permissions and continues the launch, and action 1 restarts the
            // permission flow; any other value only dismisses the dialog.
            if (action == 0) {//按钮回调---跳过
                start();
            } else if (action == 1) {//按钮回调----去授权
                checkSelfPermission();
            }
        });
    }


    /**
     * 设置状态栏颜色
     */
    @Override
    public void styleBar(Activity activity) {
        super.styleBar(activity);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .fullScreen(false)
                .navigationBarColor(R.color.black)
                .keyboardEnable(true)
                .init();
    }

    /**
     * 拦截返回键
     * 1、有网，拦截返回键
     * 2、没网，可返回
     */
    @Override
    public void onBackPressed() {
        // While online, the back press is swallowed so the launch cannot be cancelled; offline,
        // the default handling closes the screen.
        if (!NetworkUtils.isConnection(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getAppInstance().removeActivity(this);
        super.onDestroy();
        if (receiver != null) {
            try {
                // A failure to unregister is logged and does not stop destruction.
                unregisterReceiver(receiver);
            } catch (Exception e) {
                Logger.log("TAG", "######退出程序异常#####" + e.getMessage());
            }
        }
        // Dropping every pending callback stops delayed navigation from firing after destruction.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }


    public void regNetWork() {
        // The receiver object is created once and reused, but each call registers it again with a
        // new filter.
        if (receiver == null) receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver stays registered after a success, so any later connectivity
                // broadcast while connected starts the permission check again.
                if (intent != null && intent.getAction()
                        .equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    if (NetworkUtils.isConnection(NewBaseApp.getApp())) {
                        Logger.e("app_广播_网络连接正常");
                        checkSelfPermission();//申请权限--- 启动
                    }
                }
            }
        };
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, mFilter);
    }
}
