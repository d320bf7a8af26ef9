/*
 * Binds a phone number to the user's account in three steps: a picture code loaded from the
 * server, an SMS code requested with that picture code, and a final bind call through the
 * presenter. Taps on the picture, the send-code label and the submit button start each step, and
 * the presenter replies through sendMsgSuc and bindSuc. A 120-second CountDownTimer keeps the
 * send-code label disabled between requests; it is reset when a send fails or the screen stops.
 * After a successful bind, the number is saved to User and broadcast before the screen closes.
 */
package com.tellevan.mob.longhbao.app.ui.activity.tixian;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.build.base.drawable.Ripple;
import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.mvp.contract.BindPhoneContract;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.mvp.presenter.BindPhonePresenterImpl;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.databinding.ActivityBindMobileBinding;

import fz.build.utils.ToastUtil;

public class NewBindMobileActivity extends AppBaseToolbarActivity<ActivityBindMobileBinding, BindPhonePresenterImpl> implements BindPhoneContract.BindPhoneView {
    /**
     * Number read when the SMS code was requested, not when submit is tapped. bindSuc saves and
     * broadcasts this value, while submit sends the field's current text to bind.
     */
    private String mobileNumber;
    private String imgQrcode;
    /**
     * Null until the first code request. Each request creates a new timer and overwrites this
     * reference.
     */
    private CountDownTimer timer;

    @Override
    public ActivityBindMobileBinding getBinding() {
        return ActivityBindMobileBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BindPhonePresenterImpl getPresenter() {
        return new BindPhonePresenterImpl(this);
    }

    @Override
    public void initView() {
        rootBinding.baseToolbar.title.setText("绑定手机号");
        binding.bindSmscodeTv.setOnClickListener(v -> getSms());
        binding.bindSubmit.setOnClickListener(v -> submit());
        // Tapping the picture-code image runs initData again, which fetches a new picture code.
        binding.bindImgcodeIv.setOnClickListener(v -> initData());
        Ripple.with(this).stroke(1, R.color.color_e4).radius(5f).
                colors(new int[]{R.color.white}).into(binding.bindMobileEt, binding.bindLl1, binding.ll2);
    }

    @Override
    public void initData() {
        // The request carries the current user's uid along with fixed query parameters.
        String url = NewHttpUrl.BING_IMG_CODE + "?media=10050&os=android&uuid=" + User.get().getUid();
        Logger.e("图形验证码地址:" + url);
        // Both the disk cache and the memory cache are skipped, so every call goes to the network.
        // A cached bitmap would show the same picture again after a tap. The load uses the
        // application context, so it is not tied to this activity's lifecycle.
        Glide.with(NewBaseApp.getApp())
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.image_load_def)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // When loading fails, the image_load_def error drawable set above is
                        // shown.
                        binding.bindImgcodeIv.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            binding.bindImgcodeIv.setImageBitmap(resource);
                            binding.bindImgcodeIv.setScaleType(ImageView.ScaleType.FIT_XY);

                        }

                    }
                });
    }

    @Override
    public void sendMsgSuc(boolean isOk, String msg) {
        if (isOk) {
            ToastUtil.showToast(NewBaseApp.getApp(), msg);

        } else {
            // After a failed send, cancel the countdown and call onFinish directly so the label is
            // re-enabled at once. cancel alone does not trigger onFinish.
            if (timer != null) {
                timer.cancel();
                timer.onFinish();
            }
            ToastUtil.showToast(NewBaseApp.getApp(), msg);
        }
    }

    @Override
    public void bindSuc(boolean isOk, String msg) {
        if (isOk) {
            // Clears show_bind_mobile in the cached app model and writes the model back, so the
            // stored flag now reads as bound.
            AllAppModel allAppModel = User.get().getAllApp();
            if (allAppModel != null) {
                allAppModel.show_bind_mobile = false;
                User.get().setAllApp(allAppModel);
            }
            ToastUtil.showToast(NewBaseApp.getApp(), msg);
            // NewTiXianAcivity.onSafeReceive handles this action and copies the "mobile" extra
            // into its cached data.
            Intent success = new Intent("act_bindphone_success");
            success.putExtra("mobile",mobileNumber);
            User.get().setMobile(mobileNumber);
            SendRecvHelper.send(this,success);
            finish();
        } else {
            ToastUtil.showToast(NewBaseApp.getApp(), msg);
        }
    }


    private void submit() {
        String mobileNum = binding.bindMobileEt.getText().toString().trim();
        // submit only checks that each field is non-empty. The 11-character check exists only in
        // getSms, and only the phone number and SMS code are passed to bind.
        if (TextUtils.isEmpty(mobileNum)) {
            ToastUtil.showToast(NewBaseApp.getApp(), "请输入手机号");
            return;
        }
        String imgCode = binding.bindImgcodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(imgCode)) {
            ToastUtil.showToast(NewBaseApp.getApp(), "请输入图形验证码");
            return;
        }
        String smsCode = binding.bindSmscodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showToast(NewBaseApp.getApp(), "请输入验证码");
            return;
        }

        mPresenter.bind(mobileNum, smsCode);
    }

    private void getSms() {
        String mobileNum = binding.bindMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNum)) {
            ToastUtil.showToast(NewBaseApp.getApp(), "请输入手机号");
            return;
        }
        // Counts characters only. For example, "1380013800" (10 characters) is rejected here, and
        // no digit check is made.
        if (mobileNum.length() != 11) {
            ToastUtil.showToast(NewBaseApp.getApp(), "手机号长度不正确");
            return;
        }

        String imgCode = binding.bindImgcodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(imgCode)) {
            ToastUtil.showToast(NewBaseApp.getApp(), "请输入图形验证码");
            return;
        }
        downTime();
    }

    private void downTime() {
        // Runs for 120000 ms with 1000 ms ticks. The label shows millisUntilFinished / 1000 using
        // integer division, so 119500 ms displays as 119.
        timer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.bindSmscodeTv.setEnabled(false);
                binding.bindSmscodeTv.setClickable(false);
                binding.bindSmscodeTv.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                binding.bindSmscodeTv.setEnabled(true);
                binding.bindSmscodeTv.setClickable(true);
                binding.bindSmscodeTv.setText("获取验证码");
            }
        }.start();
        // The timer starts before the request is sent, so the label is locked even if the send
        // fails. sendMsgSuc undoes that on failure.
        mobileNumber = binding.bindMobileEt.getText().toString().trim();
        imgQrcode = binding.bindImgcodeEt.getText().toString().trim();
        mPresenter.sendMsg(mobileNumber, imgQrcode);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the screen ends any running countdown and restores the label, so coming back
        // shows an enabled button rather than a frozen count.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard before closing. This covers the finish call in bindSuc and any other
        // finish call.
        hideSoftKeyBoard();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back is replaced by a reminder dialog whose button only dismisses it, so Back never
        // leaves this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage("请先绑定手机号");
        builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        builder.show();
    }
}
