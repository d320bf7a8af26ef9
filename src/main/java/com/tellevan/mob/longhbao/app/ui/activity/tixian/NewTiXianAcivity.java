/*
 * Shows the withdrawal screen: the balance, a grid of selectable amounts and a rules list, all
 * filled from one TiXianData fetched by the presenter. Tapping an amount updates the
 * selected-amount label. Tapping submit checks the bound phone, the balance and the option's
 * status before asking the presenter to withdraw. The submit button is disabled while a withdrawal
 * is pending and re-enabled by the result callback, the success dialog or Back. A bind-phone
 * broadcast receiver updates the cached phone number without reloading.
 */
package com.tellevan.mob.longhbao.app.ui.activity.tixian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.adapter.tixian.TiXianItemAdapter;
import com.tellevan.mob.longhbao.app.adapter.tixian.TiXianRulsAdapter;
import com.tellevan.mob.longhbao.app.base.AppBaseActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.TiXianData;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.mvp.contract.TiXianContract;
import com.tellevan.mob.longhbao.app.mvp.presenter.TiXianDataPresenterImpl;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.TiXianSucDialog;
import com.tellevan.mob.longhbao.app.ui.dialog.TiXianXianZhi;
import com.tellevan.mob.longhbao.databinding.ActivityTixianBinding;
import com.tellevan.mob.longhbao.utils.FontUtils;
import com.tellevan.mob.longhbao.utils.TextSpannable;

import com.gyf.immersionbar.ImmersionBar;
import fz.build.utils.ToastUtil;

public class NewTiXianAcivity extends AppBaseActivity<ActivityTixianBinding, TiXianDataPresenterImpl> implements TiXianContract.TiXianDataView {

    private TiXianItemAdapter adapter;
    private TiXianSucDialog dialog;
    /**
     * The latest data from tixianSuc. While it is null (before the first load), submit does
     * nothing.
     */
    private TiXianData mData;

    @Override
    public ActivityTixianBinding getBinding() {
        return ActivityTixianBinding.inflate(getLayoutInflater());
    }

    @Override
    protected TiXianDataPresenterImpl getPresenter() {
        return new TiXianDataPresenterImpl(this);
    }

    @Override
    public void initData() {
        // Registered before the data loads, so a bind finished in NewBindMobileActivity reaches
        // onSafeReceive.
        regBroadcastRecv("act_bindphone_success");

        Drawable backIcon = ContextCompat.getDrawable(mContext, R.mipmap.ic_leftback_white);
        backIcon.setBounds(0, 0, backIcon.getIntrinsicWidth(), backIcon.getIntrinsicHeight());
        binding.toolbar.left.setCompoundDrawables(backIcon, null, null, null);
        binding.toolbar.left.setText(R.string.back);

        binding.toolbar.title.setText(getText(R.string.tixian_title));
        binding.toolbar.left.setOnClickListener(v -> finish());
        binding.toolbar.right.setText(getText(R.string.txrecord_title));
        binding.toolbar.right.setOnClickListener(v -> H5UrlJumpHelper.jumpTo("renrenkan://tixianRecord"));
        binding.tixianSubmit.setOnClickListener(v -> lijitixian());

        // The result arrives through tixianSuc, which builds the adapter used by the grid and by
        // submit.
        mPresenter.tixianData();

        binding.tiixanGrid.setOnItemClickListener((parent, view, position, id) -> {
            if (adapter != null) {
                // Marks the tapped cell as selected in the adapter before selectMoney reads that
                // selection.
                adapter.changelIndex(position);
            }
            selectMoney();
        });
    }

    private void lijitixian() {
        if (adapter == null) return;
        TiXianData.TiXianMoneyData data = adapter.getSelect();
        if (mData == null || data == null) return;


        // An empty mobile opens the bind-mobile page instead of withdrawing. Once the bind
        // broadcast fills mData.mobile, the next tap goes on to the balance check.
        if (!TextUtils.isEmpty(mData.mobile)) {
            try {
                // Both amounts are parsed as floats. For example, remain "5.00" and option "10"
                // give 10 > 5, so the insufficient-balance toast is shown. A non-numeric value is
                // only logged.
                float money_left = Float.parseFloat(mData.remain_money);
                float money_tixian = Float.parseFloat(data.money);
                if (money_tixian <= money_left) {
                    Logger.e("开始提现------");
                    // A false status sends no request and shows the option's desc in a
                    // TiXianXianZhi dialog instead.
                    if (data.status) {
                        // Disabled to block repeat taps until tixianOk, the success dialog or Back
                        // re-enables it.
                        binding.tixianSubmit.setClickable(false);
                        binding.tixianSubmit.setEnabled(false);
                        // The amount is sent as String.valueOf of the parsed float, so an option
                        // of "1" is sent as "1.0".
                        mPresenter.tixian(String.valueOf(money_tixian), 1);
                    } else {
                        new TiXianXianZhi(this, data.desc).show();
                    }
                } else {
                    ToastUtil.showToastCenter(NewBaseApp.getApp(), "账户余额不足!");
                }
            } catch (NumberFormatException e) {
                Logger.e("金额异常：" + e.getMessage());
            }
        } else {
            binding.tixianSubmit.setClickable(true);
            binding.tixianSubmit.setEnabled(true);
            H5UrlJumpHelper.jumpTo("renrenkan://bindMobile");
        }
    }

    @Override
    public void onSafeReceive(Intent intent, String action) {
        super.onSafeReceive(intent, action);
        if (action.equals("act_bindphone_success")) {
            Logger.e("绑定手机成功,改变状态");
            if (mData != null) {
                // Updates the cached data and User without refetching. The broadcast is ignored if
                // the data has not loaded yet.
                mData.mobile = intent.getStringExtra("mobile");
                User.get().setMobile(mData.mobile);
            }
        }
    }

    @Override
    public void msg(String msg) {
    }

    @Override
    public void tixianSuc(TiXianData data) {
        if (isFinishing()) return;
        mData = data;
        //推荐的金额
        adapter = new TiXianItemAdapter(data.getMoneyData());
        binding.tiixanGrid.setAdapter(adapter);

        TextSpannable.create().setFont(true)
                .append(new TextSpannable.Builder().textSize(64)
                        .text(FontUtils.getMoney(data.remain_money))
                        .textColor(Color.WHITE))
                .append(new TextSpannable.Builder().textSize(15)
                        .text("元").textColor(Color.WHITE))
                .into(binding.tixianMoney);
        //规则
        binding.tiixanGridRules.setAdapter(new TiXianRulsAdapter(data.getExplain()));
        // Refreshes the selected-amount label from the new adapter's selection.
        selectMoney();
    }

    private void selectMoney() {
        //已选金额
        TiXianData.TiXianMoneyData moneyData = adapter.getSelect();
        // With no selection, the label keeps its previous text.
        if (moneyData != null) {
            binding.tixianSelectMoney.setText(moneyData.money + "元");
        }
    }

    @Override
    public void tixianOk(boolean isOk, String code, String message) {
        if (isFinishing()) return;
        Logger.e("提现成功回调:" + message + ",code:" + code + ",isOk:" + isOk);

        if (isOk) {
            // On success, the button stays disabled until this dialog's button is tapped or Back
            // is pressed.
            dialog = new TiXianSucDialog(this, message, v -> {
                binding.tixianSubmit.setEnabled(true);
                binding.tixianSubmit.setClickable(true);
                dialog.dismiss();
            });
            dialog.show();
            // Reloads the balance and amounts after success, then sends
            // act_click_sign_in_update_money to any registered receivers.
            mPresenter.tixianData();
            SendRecvHelper.send(this, "act_click_sign_in_update_money");

        } else {
            // The "100208" code opens a route built from mData.wechatInfo's title and img joined
            // by "@@". Any other failure shows the message as a toast.
            if (code.equals("100208")) {
                H5UrlJumpHelper.jumpTo("renrenkan://wechatInfo_" + mData.wechatInfo.title + "@@" + mData.wechatInfo.img);
            } else {
                ToastUtil.showToastCenter(NewBaseApp.getApp(), message);
            }
            binding.tixianSubmit.setEnabled(true);
            binding.tixianSubmit.setClickable(true);
        }
    }


    @Override
    public void onBackPressed() {
        // Back always re-enables submit. It then dismisses a showing success dialog, or closes the
        // screen if none is showing.
        binding.tixianSubmit.setEnabled(true);
        binding.tixianSubmit.setClickable(true);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            finish();
        }
    }

    @Override
    public void styleBar(Activity activity) {
        super.styleBar(activity);
        ImmersionBar.with(this).init();
    }
}
