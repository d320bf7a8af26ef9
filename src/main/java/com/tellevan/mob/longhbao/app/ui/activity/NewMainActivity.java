/*
 * Runs the app's main screen: a home fragment holding web content fills main_content, and a user
 * ("mine") fragment is created on demand in the separate main_mine container. initData registers
 * local broadcast actions and calls init, which rebuilds the fragments. For a logged-in user, init
 * starts the profile and package requests and registers a package-change receiver; otherwise it
 * shows a login prompt. NewHomeFragment.instance receives this activity as its TitleCallback,
 * through which tab switches, web error state, the floating activity button and status-bar font
 * are reported back. The bottom offset view is sized from a bottom-bar height kept in
 * AppConfigHelper and reapplied on resume, on broadcast and after web back-navigation.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.build.base.common.BaseNoPresenterActivity;
import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.callback.TitleCallback;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.helper.MainDialogPopHelper;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.sp.AppConfigHelper;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.AppInstallReceiver;
import com.tellevan.mob.longhbao.app.ui.dialog.ExitAppDialog;
import com.tellevan.mob.longhbao.app.ui.dialog.NoLoginDialog;
import com.tellevan.mob.longhbao.app.ui.fragment.NewHomeFragment;
import com.tellevan.mob.longhbao.app.ui.fragment.NewMineFragment;
import com.tellevan.mob.longhbao.databinding.ActivityMainBinding;

import com.gyf.immersionbar.ImmersionBar;
import fz.build.utils.NetworkUtils;
import fz.build.utils.ScreenUtil;
import fz.build.utils.ToastUtil;

public class NewMainActivity extends BaseNoPresenterActivity<ActivityMainBinding> implements TitleCallback {

    private NoLoginDialog noLoginDialog;
    private NewHomeFragment mHomeFragment;
    private NewMineFragment mMineFragment;
    private ExitAppDialog exitAppDialog;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first
     * press's gap huge, so it always toasts first.
     */
    private long mCurrentTimes;
    private boolean isWebError;
    private AppInstallReceiver mPkgBroadcastReceiv;
    private IntentFilter mPkgReceivFilter;
    /**
     * Guards webErr(false) so the priority-dialog flow runs only once after each init or config,
     * which both reset it to false.
     */
    private boolean isConfig;
    /**
     * Last non-zero bottom-bar height in dp passed to switchTitle; 0 means none received yet.
     */
    private int bottomHeight;

    @Override
    public ActivityMainBinding getBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Every action listed here is handled in onSafeReceive, so it must be registered before
        // init can trigger any of them.
        regBroadcastRecv("act_bindphone_success", "act_hide_minefragment", "act_login_success_refresh", "act_right_bottom_img", "act_hide_right_ad", "act_offestview_height");
        init();
    }

    /**
     * Runs at start and again on act_login_success_refresh, so the home fragment is rebuilt to
     * reflect the new login state.
     */
    private void init() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // removeAllFragments nulls both fragment fields, so the check below always creates a new
        // home instance within this same transaction.
        removeAllFragments(transaction);

        if (mHomeFragment == null) {
            mHomeFragment = NewHomeFragment.instance(this);
        }

        if (!mHomeFragment.isAdded()) {
            transaction.add(R.id.main_content, mHomeFragment);
        }

        transaction.show(mHomeFragment);
        // Allows committing even after state is saved, since init can run from a broadcast while
        // the activity is in the background.
        transaction.commitAllowingStateLoss();

        isConfig = false;

        config();

        if (!User.get().isLogin()) {
            // The 400 ms delay lets the first frame settle. The dialog instance is reused and
            // shown only if not already showing and the activity isn't finishing.
            mHandler.postDelayed(() -> {
                if (!isFinishing()) {
                    if (null == noLoginDialog) {
                        noLoginDialog = new NoLoginDialog(mContext);
                    }

                    if (!noLoginDialog.isShowing()) {
                        noLoginDialog.show();
                    }
                }
            }, 400L);
        }
    }

    /**
     * Does nothing for a logged-out user. Otherwise it fires the share, my-data and mine-data
     * requests, and on API 26+ registers the package receiver.
     */
    private void config() {
        isConfig = false;
        if (User.get().isLogin()) {
            CustomHttpReq.getSharePkg();
            CustomHttpReq.myData(null);
            CustomHttpReq.mineData(null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The null check registers the receiver at most once per activity instance, even
                // though init can run several times; onDestroy unregisters it.
                if (null == mPkgBroadcastReceiv || null == mPkgReceivFilter) {
                    mPkgBroadcastReceiv = new AppInstallReceiver();
                    mPkgReceivFilter = new IntentFilter();
                    mPkgReceivFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                    mPkgReceivFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                    mPkgReceivFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                    // Package broadcasts carry a package: URI, so the filter only matches them
                    // once this data scheme is added.
                    mPkgReceivFilter.addDataScheme("package");
                    registerReceiver(mPkgBroadcastReceiv, mPkgReceivFilter);
                }
            }
        }
    }

    /**
     * pos 3 opens the mine fragment; pos 2 shows web content only when User.isApprenticeOpen(),
     * else it jumps to the bottomSwitch_0 link; every other pos shows web content. A height of 0
     * keeps the previous value: e.g. height 50 is stored, and the offset view becomes dip2px(51).
     */
    @Override
    public void switchTitle(int pos, int height) {
        if (0 != height) {
            bottomHeight = height;
            AppConfigHelper.get().setBottomHeight(bottomHeight);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (3 != pos) {
            if (2 == pos) {
                if (User.isApprenticeOpen()) {
                    showWebContent(transaction);
                } else {
                    H5UrlJumpHelper.jumpTo(this, "renrenkan://bottomSwitch_0");
                }
            } else {
                showWebContent(transaction);
            }
        } else {
            // A logged-out user on pos 3 is sent back to index 0. After 150 ms the home refresh
            // broadcast and login jump fire, and the return skips the offset-view update.
            if (!User.get().isLogin()) {
                H5UrlJumpHelper.jumpTo(this, "renrenkan://bottomSwitch_0");
                if (null != mHomeFragment) {
                    mHomeFragment.setCurrentIndex(0);
                }
                mHandler.postDelayed(() -> {
                    SendRecvHelper.send(this, "act_refresh_home_fragment");
                    H5UrlJumpHelper.jumpTo("renrenkan://login_1");
                }, 150L);
                return;
            }

            binding.mainMine.setVisibility(View.VISIBLE);
            hideFragments(transaction);
            binding.mainMine.setVisibility(View.VISIBLE);
            // The first visit adds the fragment; later visits show the existing one and refresh it
            // only when a new height arrived.
            if (null == mMineFragment) {
                mMineFragment = new NewMineFragment();
                if (!mMineFragment.isAdded()) {
                    transaction.add(R.id.main_mine, mMineFragment);
                }
            } else {
                transaction.show(mMineFragment);
                if (0 != height) {
                    mMineFragment.refresh(true);
                }
            }

            transaction.commitAllowingStateLoss();
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(NewBaseApp.getApp(), bottomHeight + 1));
        binding.bottomOffestView.setLayoutParams(layoutParams);
    }

    /**
     * 展示当前H5的布局
     */
    private void showWebContent(FragmentTransaction transaction) {
        // The transaction is committed inside the 320 ms delayed runnable, and only if the mine
        // fragment is currently visible. When the home index is 3 and the user is logged in, it
        // returns and the mine fragment stays visible; when logged out, it jumps to bottomSwitch_0
        // and then hides it.
        mHandler.postDelayed(() -> {
            Logger.e(">>>>mHomeFragment.getCurrentIndex():" + mHomeFragment.getCurrentIndex());
            if (null != mHomeFragment && 3 == mHomeFragment.getCurrentIndex()) {
                if (!User.get().isLogin()) {
                    H5UrlJumpHelper.jumpTo(this, "renrenkan://bottomSwitch_0");
                } else {
                    return;
                }
            }

            if (null != mMineFragment && !mMineFragment.isHidden()) {
                hideFragments(transaction);
                transaction.commitAllowingStateLoss();
            }
        }, 320L);
    }

    @Override
    public void showActivity(boolean isShow) {
        // The click listener is attached only when the all-app model exists, and a click does
        // nothing if the button's url is empty. RESOURCE caching stores the decoded and
        // transformed image on disk.
        if (null == binding.mainActivity) return;
        if (isShow) {
            binding.mainActivity.setVisibility(View.VISIBLE);
            AllAppModel allAppModel = User.get().getAllApp();

            if (null != allAppModel) {
                Glide.with(NewBaseApp.getApp())
                        .load(allAppModel.activeButton.icon)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(binding.mainActivity);

                binding.mainActivity.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(allAppModel.activeButton.url)) {
                        return;
                    }

                    H5UrlJumpHelper.jumpTo(allAppModel.activeButton.url);
                });
            }

        } else {
            binding.mainActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public void stateBarFont(boolean isBlack) {
        // Dark status-bar text is used only when requested and supported by the device; otherwise
        // light text is set.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        if (null != immersionBar) {
            if (isBlack &&  ImmersionBar.isSupportStatusBarDarkFont()) {
                immersionBar.fitsSystemWindows(false)
                        .fullScreen(false)
                        .statusBarDarkFont(true)
                        .init();
            } else {
                immersionBar.fitsSystemWindows(false)
                        .fullScreen(false)
                        .statusBarDarkFont(false)
                        .init();
            }
        }
    }

    @Override
    public void webErr(boolean isErr) {
        if (isErr) {
            isWebError = true;
            binding.mainWeberr.setVisibility(View.VISIBLE);
            binding.mainWeberr.setOnClickListener(v -> {
                if (!NetworkUtils.isConnection(NewBaseApp.getApp())) {
                    ToastUtil.showToastCenter(NewBaseApp.getApp(), "请检查网络连接!");
                    return;
                }

                if (null != mHomeFragment) {
                    mHomeFragment.reload();
                }
            });

            AllAppModel allAppModel = User.get().getAllApp();
            if (null != allAppModel) {
                MainDialogPopHelper.appVersionUpdate(this, false, mHandler, allAppModel, false, null);
            }

        } else {
            isWebError = false;
            binding.mainWeberr.setVisibility(View.GONE);
            if (!isConfig) {
                isConfig = true;
                allApp(User.get().getAllApp());
                isConfig = true;
            }
        }
    }

    /**
     * true -- 隐藏 false -- 显示
     */
    @Override
    public void webErrLayout(boolean state) {
        binding.mainWeberr.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    /**
     * The model is captured when called, not when the 500 ms delay fires. The runnable is skipped
     * if the activity is finishing or the model is null.
     */
    private void allApp(AllAppModel allAppModel) {
        mHandler.postDelayed(() -> {
            if (!isFinishing()) {
                if (null != allAppModel) {
                    MainDialogPopHelper.priorityDialog(this, mHandler, allAppModel, () -> {
                    });
                }
            }
        }, 500L);
    }

    @Override
    public void onSafeReceive(Intent intent, String action) {
        // init also resets isConfig, so the next webErr(false) runs the priority dialogs again for
        // the logged-in user.
        super.onSafeReceive(intent, action);
        if (action.equals("act_login_success_refresh")) {//刷新界面
            Logger.e("登录成功，刷新页面");
            init();
            binding.mainPosition.setVisibility(View.GONE);
        } else if (action.equals("act_right_bottom_img")) {
            Logger.e("显示右下角");
            binding.mainPosition.setVisibility(View.GONE);
        } else if (action.equals("act_hide_right_ad")) {
            binding.mainPosition.setVisibility(View.GONE);
        } else if (action.equals("act_hide_minefragment")) {//隐藏minefragment
            // A failure while hiding the mine fragment is swallowed, so the broadcast never
            // crashes the activity.
            try {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                hideFragments(transaction);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {

            }
        } else if (action.equals("act_offestview_height")) {
            // Uses the height stored in AppConfigHelper, so 0 (not yet known) leaves the current
            // layout untouched.
            if (null != binding.bottomOffestView && 0 != AppConfigHelper.get().getBottomHeight()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(NewBaseApp.getApp(), AppConfigHelper.get().getBottomHeight() + 1));
                binding.bottomOffestView.setLayoutParams(layoutParams);
                Logger.e("acton_重新设置底部导航高度");
            }
        } else if (action.equals("act_bindphone_success")) {
            Logger.e("main_绑定手机号成功");
            // Re-runs the priority-dialog flow with the current all-app model after phone binding.
            allApp(User.get().getAllApp());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored bottom height on every resume, as height + 1 dp converted to px.
        if (null != binding.bottomOffestView && 0 != AppConfigHelper.get().getBottomHeight()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(NewBaseApp.getApp(), AppConfigHelper.get().getBottomHeight() + 1));
            binding.bottomOffestView.setLayoutParams(layoutParams);
            Logger.e("重新设置底部导航高度");
        }
    }

    /**
     * Fields are nulled even when the fragment was never added, so callers always get fresh
     * instances afterwards.
     */
    private void removeAllFragments(FragmentTransaction transaction) {
        if (null != mHomeFragment) {
            if (mHomeFragment.isAdded()) {
                transaction.remove(mHomeFragment);
            }
            mHomeFragment = null;
        }
        if (null != mMineFragment) {
            if (mMineFragment.isAdded()) {
                transaction.remove(mMineFragment);
            }
            mMineFragment = null;
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        // INVISIBLE keeps the container's layout space; the home fragment is never hidden here.
        binding.mainMine.setVisibility(View.INVISIBLE);
        if (null != mMineFragment) {
            transaction.hide(mMineFragment);
        }
    }

    @Override
    public void styleBar(Activity mainActivity) {
        super.styleBar(mainActivity);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void onBackPressed() {
        // If the home fragment is visible and its page can go back, it navigates back. Otherwise,
        // off index 3 the page's exitApp script runs; on index 3 the exit dialog opens. If the
        // home fragment is hidden or null, the double-press exit is used.
        if (null != mHomeFragment && !mHomeFragment.isHidden()) {
                if (mHomeFragment.canGoback()) {
                    mHomeFragment.goBack();
                    Logger.e("返回键======");
                    // After web back-navigation, the bottom offset height is reapplied after 1200
                    // ms.
                    mHandler.postDelayed(() -> {
                        if (null != binding.bottomOffestView && 0 != AppConfigHelper.get().getBottomHeight()) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(NewBaseApp.getApp(), AppConfigHelper.get().getBottomHeight() + 1));
                            binding.bottomOffestView.setLayoutParams(layoutParams);
                            Logger.e("==重新设置底部导航高度");
                        }
                    }, 1200);

                } else {
                    if (3 != mHomeFragment.getCurrentIndex()) {
                        mHomeFragment.load("javascript:exitApp()");
                    } else {
                        // A back press while the exit dialog is showing finishes the activity. In
                        // the dialog, button 0 dismisses it and button 1 finishes.
                        if (null != exitAppDialog && exitAppDialog.isShowing()) {
                            exitAppDialog.dismiss();
                            exitAppDialog = null;
                            finish();
                        } else {
                            exitAppDialog = new ExitAppDialog(this, (dialog, which) -> {
                                if (which == 0) {
                                    dialog.dismiss();
                                } else if (which == 1) {
                                    finish();
                                }
                            });
                            exitAppDialog.show();
                        }
                    }
            }
        } else {
            exitApp();
        }
    }

    private void exitApp() {
        // Example: a press at t toasts and stores t. A press at t+1000 has gap 1000 ≤ 1800 and
        // finishes; a press at t+2000 toasts again and restarts the window.
        long current = System.currentTimeMillis();
        long gap = current - mCurrentTimes;
        if (gap > 1800) {
            ToastUtil.showToast(NewBaseApp.getApp(), "再按一次退出程序");
            mCurrentTimes = current;
        } else {
            if (!isFinishing()) {
                Runtime.getRuntime().gc();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The field is non-null only if config registered the receiver, so the unregister pairs
        // with that registration.
        if (null != mPkgBroadcastReceiv) {
            unregisterReceiver(mPkgBroadcastReceiv);
        }
    }
}
