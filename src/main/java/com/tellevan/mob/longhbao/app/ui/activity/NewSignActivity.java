/*
 * Sign-in page: once a request refreshes sign data, the JSON stored under "sign_data" in User
 * storage is parsed into data, and init fills the labels and attaches click handlers. Tapping the
 * sign button sends a sign-in request and shows the result dialog. When the result is a success
 * with status 4, it also broadcasts a money-update action and reloads the page through initData.
 * Back closes whichever dialog is open, the rules dialog first, and finishes only when neither is
 * showing.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.build.base.receive.SendRecvHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarNoPresenterActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.helper.CheckHelper;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;
import com.tellevan.mob.longhbao.app.mvp.model.SignDataModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.SignRulesDialog;
import com.tellevan.mob.longhbao.app.ui.dialog.V2SignDialog;
import com.tellevan.mob.longhbao.databinding.ActivitySignBinding;

public class NewSignActivity extends AppBaseToolbarNoPresenterActivity<ActivitySignBinding> {
    /**
     * Set only after a successful refresh; Gson returns null for empty JSON, and in that case init
     * returns early and attaches no listeners.
     */
    private SignDataModel data;

    private V2SignDialog v2SignDialog;


    private SignRulesDialog rulesDialog;
    private String baskMoney;

    @Override
    public ActivitySignBinding getBinding() {
        baskMoney = getIntent().getStringExtra("baskMoney");
        return ActivitySignBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        showBack(R.mipmap.icon_back_white, true, null);
        toolbarColor(R.drawable.sign_theme);
        rootBinding.baseToolbar.title.setText("签到");// 标题
        rootBinding.baseToolbar.right.setText("签到规则");// 签到规则

        // Both the invite row and the bask-income row follow the same CheckHelper.is_apprentice
        // check and are hidden when it is false.
        binding.signInviteLl.setVisibility(CheckHelper.is_apprentice() ? View.VISIBLE : View.GONE);
        binding.signBaskRl.setVisibility(CheckHelper.is_apprentice() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        CustomHttpReq.signData(success -> {
            if (success) {
                String startJson = User.get().getString("sign_data", "");
                data = new Gson().fromJson(startJson, new TypeToken<SignDataModel>() {
                }.getType());
                init();
            }
        });
    }

    private void init() {
        if (data == null) {
            return;
        }
        // Listeners are attached only here, once data exists, so taps before the first successful
        // load reach no handler in this class; a reload attaches them again.
        rootBinding.baseToolbar.right.setOnClickListener(this);
        binding.signBtn.setOnClickListener(this);
        binding.signToshare.setOnClickListener(this);
        binding.signToinvite.setOnClickListener(this);
        binding.signBaskincome.setOnClickListener(this);

        // The button text depends on whether the user has already signed: signed shows the share
        // prompt, unsigned shows the sign-now label.
        binding.signBtn.setText(data.is_sign ? "分享赚更多" : "马上签到");
        // The calendar view is given data only when the list is non-empty, so an empty list leaves
        // the view as it was.
        if (data.getSginData().size() > 0)
            binding.signview.setDatas(data.getSginData());
        binding.signHongbaoMsg.setText("每次有效分享阅读奖励" + data.readPrice);
        binding.signQiandaiMsg.setText("每成功邀请一位好友奖励" + data.highMoney + "元");

        // A null or empty reward amount falls back to a generic label; any other amount goes
        // through CheckHelper.castMoney before it is shown.
        if (TextUtils.isEmpty(data.baskincomeMoney)) {
            binding.signBaskincomeMsg.setText("晒收益得奖励");
        } else {
            binding.signBaskincomeMsg.setText("晒收益奖励" + CheckHelper.castMoney(data.baskincomeMoney) + "金币");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_right:// 签到规则
                if (data != null) {
                    rulesDialog = new SignRulesDialog(NewSignActivity.this, data);
                    rulesDialog.show();
                }
                break;
            case R.id.sign_btn://签到：签到、分享赚更多
                v2Sign();
                break;
            case R.id.sign_toshare:
                H5UrlJumpHelper.jumpTo("renrenkan://bottomSwitch_0");
                break;
            case R.id.sign_toinvite:
                H5UrlJumpHelper.jumpTo("renrenkan://bottomSwitch_2");
                break;
            case R.id.sign_baskincome:
                // The two share URLs are saved into User storage before the jump; when shareInfo
                // is null, the values already stored are kept.
                if (data.shareInfo != null) {
                    User.get().putString("sp_shoutu_wx_url", data.shareInfo.wx);
                    User.get().putString("sp_shoutu_pyq_url", data.shareInfo.wxtmline);
                }
                H5UrlJumpHelper.jumpTo("renrenkan://bask_Income_");
                break;
        }
    }

    private void v2Sign() {
        if (data == null) {
            return;
        }
        CustomHttpReq.newSignIn(v2SignInModel -> {
            // A response that arrives while the screen is finishing creates no dialog.
            if (isFinishing()) {
                return;
            }
            // A dialog is shown for every response, whether it succeeded or not; only success with
            // status 4 triggers the broadcast and the reload.
            v2SignDialog = new V2SignDialog(mContext, v2SignInModel);
            v2SignDialog.show();

            if (v2SignInModel.success && v2SignInModel.status == 4) {
                SendRecvHelper.send(NewBaseApp.getApp(), "act_click_sign_in_update_money");
                initData();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (rulesDialog != null && rulesDialog.isShowing())
            rulesDialog.dismiss();
        else if (v2SignDialog != null && v2SignDialog.isShowing())
            v2SignDialog.dismiss();
        else
            finish();
    }
}
