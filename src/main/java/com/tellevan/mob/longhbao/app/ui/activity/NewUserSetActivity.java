/*
 * A settings screen that shows the user's avatar, nickname, invite codes, bound mobile, cache
 * size, app version and a calendar-schedule switch. initData fills the views from User and then
 * requests fresh data through CustomHttpReq.myData, which delivers it to setData. It also wires
 * the switch, which asks for calendar permission before turning on. Broadcasts registered in
 * initView either rerun initData after a phone or parent-code binding, or turn the switch on.
 * Cache clearing ends in handleMessage: message 0 refreshes the size label and clears Glide's
 * memory and disk caches.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.build.base.ActivityManager;
import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarNoPresenterActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.MyDataBean;
import com.tellevan.mob.longhbao.app.helper.AllAppHelper;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.helper.MainDialogPopHelper;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.permission.PermissionCallImpl;
import com.tellevan.mob.longhbao.app.permission.PermissionTool;
import com.tellevan.mob.longhbao.app.permission.PermissionUtils;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.NativeDlg;
import com.tellevan.mob.longhbao.databinding.ActivityUsersetBinding;
import com.tellevan.mob.longhbao.schedule.ScheduleSp;
import com.tellevan.mob.longhbao.schedule.ScheduleTool;
import com.tellevan.mob.longhbao.utils.TextSpannable;
import com.tellevan.mob.longhbao.utils.cache.CacheUtil;

import fz.build.okhttp.HttpImpl;
import fz.build.utils.DeviceCompat;

public class NewUserSetActivity extends AppBaseToolbarNoPresenterActivity<ActivityUsersetBinding> {
    @Override
    public ActivityUsersetBinding getBinding() {
        return ActivityUsersetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // These three actions are the ones onSafeReceive handles, so any new action must be added
        // both here and there.
        regBroadcastRecv("act_bindphone_success", "act_bind_parent_suc","act_isadd_schedule");
        rootBinding.baseToolbar.title.setText(getString(R.string.info_title));
        rootBinding.baseToolbar.title.setText(getString(R.string.info_set));
        showBack();
        // Counts taps on the title. On the twentieth tap the counter resets to 0 and the home-URL
        // debug dialog opens, so a later twenty taps open it again.
        rootBinding.baseToolbar.title.setOnClickListener(v -> {
            caidan++;
            Logger.log("开门:" + caidan);
            if (caidan == 20) {
                caidan = 0;
                new HomeUrlDebugDialog(this, mContext).show();
            }
        });
    }

    private int caidan;

    @Override
    public void initData() {
        binding.setCheckupdateTextTv.setText("v" + DeviceCompat.getVersionName(mContext));
        binding.setClearcacheTextTv.setText(CacheUtil.obtainCacheSize2Str(mContext));
        Glide.with(NewBaseApp.getApp())
                .load(User.get().getHeadImg())
                .error(R.drawable.def_avator)
                .circleCrop()
                .into(binding.infoImg);
        binding.infoNickname.setText(User.get().getNickName());

        // The prompt is hidden only when both the mobile and the parent invite code are present.
        // For example, a user with a mobile but no parent code still sees it.
        binding.msg.setVisibility(!TextUtils.isEmpty(User.get().getMobile()) && !TextUtils.isEmpty(User.get().getUserPinviteCode()) ? View.GONE : View.VISIBLE);
        binding.infoNickname.setText(User.get().getNickName() + "");
        binding.infoInvitecode.setText(User.get().getUserInviteCode() + "");
        // setData runs as the callback once the request returns, so the mobile and parent-code
        // rows are filled only after the network reply arrives.
        CustomHttpReq.myData(this::setData);
        // The switch's starting state comes from what ScheduleTool reports, not from the
        // ScheduleSp flag.
        binding.setSwitchIv.setChecked(ScheduleTool.get().check());
        binding.setSwitchIv.setOnClickListener((v) -> {
            // A checked reading means the user is turning the schedule on.
            if (binding.setSwitchIv.isChecked()) {
                if(PermissionUtils.checkClander(NewBaseApp.getApp())){//如果有权限
                    ScheduleSp.getInstance().isSetSchedule(true);
                    SendRecvHelper.send(mContext,"act_open_schedule");
                }else{
                    // The switch is reset to off while permission is asked for. Only
                    // onPermissionOk turns it back on and saves the flag, so a denial leaves it
                    // off with nothing stored.
                    binding.setSwitchIv.setChecked(false);
                    PermissionTool.get().requestPermission(ActivityManager.getAppInstance().currentActivity(),
                            new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 100, new PermissionCallImpl() {
                        @Override
                        public void onPermissionOk() {
                            Logger.e("日程:onPermissionOk");
                            ScheduleSp.getInstance().isSetSchedule(true);
                            SendRecvHelper.send(mContext, "act_open_schedule");
                            binding.setSwitchIv.setChecked(true);
                        }

                    });

                }
            } else {
                // Turning the switch off records the flag as off, marks it as not added and stamps
                // the current time. The calendar account is deleted only if calendar permission is
                // still granted.
                ScheduleSp.getInstance().isSetSchedule(false).isNotAdd(true).setTimes(System.currentTimeMillis());
                if(PermissionUtils.checkClander(this)){
                    ScheduleTool.get().deleteAccount();
                }

            }
        });
    }

    @Override
    public void onSafeReceive(Intent intent, String action) {
        super.onSafeReceive(intent, action);
        // A completed phone or parent binding reruns initData, which refetches the data and
        // attaches a new click listener to the switch.
        if (action.equals("act_bindphone_success") || action.equals("act_bind_parent_suc")) {
            initData();
        } else if (action.equals("act_isadd_schedule")) {//日程开启
            Logger.e("setting==action");
            // The switch is changed on the UI thread, since the view must not be touched from
            // another thread.
            runOnUiThread(()->{
                binding.setSwitchIv.setChecked(true);
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("setting===onresume:");
        // One second after resuming, and only if the screen is not finishing and calendar
        // permission is held, a checked switch is resynced with ScheduleTool. This can only turn
        // the switch off, because an unchecked switch is never touched.
        mHandler.postDelayed(()->{
            if(!isFinishing()){
                if(PermissionUtils.checkClander(NewBaseApp.getApp())){//有权限的情况
                    if(binding.setSwitchIv.isChecked()){
                        binding.setSwitchIv.setChecked(ScheduleTool.get().check());
                    }
                }
            }
        },1000);

    }

    /**
     * Uses the invite codes and mobile from User, and from myDataBean only is_show_bind.
     */
    private void setData(MyDataBean myDataBean) {
        binding.infoInvitecode.setText(User.get().getUserInviteCode() + "");
        // With no mobile, the row shows an underlined, clickable prompt that jumps to the
        // bindMobile route. Otherwise it shows the number as plain grey text.
        if (TextUtils.isEmpty(User.get().getMobile())) {
            TextSpannable.create().append(
                    new TextSpannable.Builder().text("绑定手机号").textColor(ContextCompat.getColor(NewBaseApp.getApp(), R.color.textColorSelected)).underLine().click((s, v) -> {
                        H5UrlJumpHelper.jumpTo("renrenkan://bindMobile");
                    })
            ).into(binding.infoMobile);
        } else {
            TextSpannable.create().append(
                    new TextSpannable.Builder().text(User.get().getMobile()).textColor(ContextCompat.getColor(NewBaseApp.getApp(), R.color.black_99))
            ).into(binding.infoMobile);
        }
        // A value of "1" shows the parent-code rows and "2" hides them. Any other value leaves
        // their visibility as it was.
        if (myDataBean.is_show_bind.equals("1")) {
            binding.infoBindParentcode.setVisibility(View.VISIBLE);
            binding.infoParentCodeTv.setVisibility(View.VISIBLE);
            // With no parent code, the row shows a clickable prompt that jumps to the bindFriend
            // route. Otherwise it shows the code as plain text.
            if (TextUtils.isEmpty(User.get().getUserPinviteCode())) {
                TextSpannable.create().append(
                        new TextSpannable.Builder().text("绑定师傅领奖励").textColor(ContextCompat.getColor(NewBaseApp.getApp(), R.color.textColorSelected)).underLine().click(new TextSpannable.OnClickSpanListener() {
                            @Override
                            public void onClick(String text, View v) {
                                H5UrlJumpHelper.jumpTo("renrenkan://bindFriend");
                            }
                        })
                ).into(binding.infoBindParentcode);
            } else {
                TextSpannable.create().append(
                        new TextSpannable.Builder().text(User.get().getUserPinviteCode()).textColor(ContextCompat.getColor(NewBaseApp.getApp(), R.color.black_99))
                ).into(binding.infoBindParentcode);
            }
        }else if(myDataBean.is_show_bind.equals("2")){
            binding.infoBindParentcode.setVisibility(View.GONE);
            binding.infoParentCodeTv.setVisibility(View.GONE);
        }

    }

    public void clearCache(View view) {
        // No confirmation dialog appears when the cache size is zero, so tapping does nothing.
        if (CacheUtil.obtainCacheSize(mContext) > 0) {
            NativeDlg.create(mContext).
                    title("删除缓存",
                            ContextCompat.getColor(NewBaseApp.getApp(),
                                    R.color.colorPrimary)).
                    msg("是否要删除该缓存").
                    okClickListener("确定", (dialog, v) -> {
                        // mHandler is passed so that the finish step can reach handleMessage on
                        // this activity's handler.
                        CacheUtil.clearCache(mContext, mHandler);
                        dialog.dismiss();
                    }).show();
        }


    }

    public void checkUpdate(View view) {//版本更新
        //手动check
        AllAppHelper.allApp((try_, code, model) -> {
            AllAppModel allApp = User.get().getAllApp();
            if (try_) {
                if (allApp != null) {
                    MainDialogPopHelper.appVersionUpdate(this, false, mHandler, allApp, true, null);
                }
            }
        });
    }

    public void xieyi(View view) {
        // The route is the fixed prefix followed by NewHttpUrl.USER_XIEYI.
        H5UrlJumpHelper.jumpTo("renrenkan://xieyi_" + NewHttpUrl.USER_XIEYI);
    }

    public void callMe(View view) {
        H5UrlJumpHelper.jumpTo("renrenkan://about");
    }

    public void exitApp(View view) {

        // The main activity is finished first. The user session is cleared only inside the delayed
        // runnable, 200 ms later.
        ActivityManager.getAppInstance().finishActivity(NewMainActivity.class);
        mHandler.postDelayed(() -> {
            User.get().exit();
            // The login screen is started with exit set to true before this screen finishes
            // itself.
            startActivity(new Intent(mContext, NewLoginActivity.class).putExtra("exit", true));
            finish(); //当前activity finish
        }, 200);

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0://清除缓存
                binding.setClearcacheTextTv.setText(CacheUtil.obtainCacheSize2Str(mContext));
                // Glide's memory cache is cleared here on the main thread. Its disk cache is
                // cleared on HttpImpl.THREAD_POOL instead, because Glide rejects clearDiskCache on
                // the main thread with an IllegalArgumentException, which is caught and logged.
                Glide.get(NewBaseApp.getApp()).clearMemory();
                HttpImpl.THREAD_POOL.execute(() -> {
                    try {
                        Glide.get(NewBaseApp.getApp()).clearDiskCache();
                    } catch (IllegalArgumentException e) {
                        Logger.e("---glide--清除缓存异常:" + e.getMessage());
                    }
                });
                break;
        }
        // Every message, handled here or not, is also passed on to the base class.
        return super.handleMessage(msg);
    }
}
