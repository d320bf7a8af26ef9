/*
 * Binds an invite code to the current user. A tap on submit takes the trimmed code and packs it
 * with the user id, the current time and a device tag into an InviteReq. That request is
 * serialized with Gson, AES-encrypted with the key and IV from NewWZConstant, and posted as the
 * request body. If the server returns err_code "200", the screen shows the reward dialog, saves
 * the code on User, sends two app broadcasts and closes after a delay; any other result shows a
 * toast. styleBar ties the cursor and hint of the input field to whether the soft keyboard is
 * showing.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.build.base.http.resp.CommonObjResp;
import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.google.gson.Gson;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarNoPresenterActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.InviteBean;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.http.request.InviteReq;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.DialogUtil;
import com.tellevan.mob.longhbao.databinding.ActivityBindfriendBinding;
import com.tellevan.mob.longhbao.utils.FingerprintApi;

import com.gyf.immersionbar.ImmersionBar;
import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;
import fz.build.security.util.AesEncryptionUtil;
import fz.build.utils.ToastUtil;

public class NewBindFriendActivity extends AppBaseToolbarNoPresenterActivity<ActivityBindfriendBinding> {

    @Override
    public ActivityBindfriendBinding getBinding() {
        return ActivityBindfriendBinding.inflate(getLayoutInflater());
    }

    /**
     * 绑定邀请码
     */
    private void bindParent(final String code) {

        // The timestamp is taken once here and goes into the request with the uid and the device
        // tag.
        long currentTimeMillis = System.currentTimeMillis();

        InviteReq bean = new InviteReq(code, User.get().getUid(), currentTimeMillis, FingerprintApi.deviceTag());
        String json = new Gson().toJson(bean);
        Logger.e("加密前:" + json);
        // The encrypted string, not the JSON, is what JRequest sends as the body.
        String encrypt = AesEncryptionUtil.encrypt(json, NewWZConstant.Key, NewWZConstant.KeyIv);
        Logger.e("加密后:" + encrypt);

        HttpImpl.postJson(NewHttpUrl.BIND_PARENT_NEW).request(new JRequest(encrypt)).enqueue(new RequestCallback<CommonObjResp<InviteBean>>() {
            @Override
            public void onResponse(CommonObjResp<InviteBean> responses) {
                // The keyboard is hidden on both the response path and the error path.
                hideSoftKeyBoard();
                // Only the exact string "200" counts as success. Any other code shows return_msg;
                // the "" prefix turns a null message into the text "null".
                if (responses.err_code.equals("200")) {
                    DialogUtil.showDialog(responses.data.money);
                    // The code is saved locally only after the server has accepted it.
                    User.get().setUserPinviteCode(code);
                    // These two actions go out through SendRecvHelper to the application context,
                    // so listeners outside this screen get them.
                    SendRecvHelper.send(NewBaseApp.getApp(), "act_click_sign_in_update_money");
                    SendRecvHelper.send(NewBaseApp.getApp(), "act_bind_parent_suc");
                    // The screen closes 2000 ms after success, through mHandler, rather than at
                    // once.
                    mHandler.postDelayed(() -> finish(), 2000);
                } else {
                    ToastUtil.showToast(NewBaseApp.getApp(), "" + responses.return_msg);
                }
            }

            @Override
            public void onError(int errorCode, Exception exception) {
                hideSoftKeyBoard();
                ToastUtil.showToast(NewBaseApp.getApp(), exception.getMessage());
            }
        });
    }

    @Override
    public void initData() {
        rootBinding.baseToolbar.title.setText(getText(R.string.bindfri_title));
        showBack();

        /***
         * 光标显示隐藏
         */
        binding.bindFriendEt.setCursorVisible(false);
        // Input is trimmed first, so a code made only of spaces counts as empty: it gets the toast
        // and no request.
        binding.bindFriendSubmit.setOnClickListener((v) -> {
            String code = binding.bindFriendEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(NewBaseApp.getApp(), "请输入邀请码");
                return;
            }
            bindParent(code);
        });
    }

    @Override
    public void styleBar(Activity activity) {
        super.styleBar(activity);
        // With the keyboard up, the cursor shows and the hint is cleared. With it down, the cursor
        // stays only if the field has text; otherwise the cursor is hidden and the hint comes
        // back. For example, opening and then closing the keyboard on an empty field restores
        // "请输入邀请码".
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> {
                    // Null guard on the field, since the listener can fire at any time while the
                    // keyboard changes.
                    if (binding.bindFriendEt != null) {
                        if (isPopup) {
                            binding.bindFriendEt.setCursorVisible(isPopup);
                            binding.bindFriendEt.setHint("");
                        } else {
                            if (!TextUtils.isEmpty(binding.bindFriendEt.getText().toString().trim())) {
                                binding.bindFriendEt.setCursorVisible(true);
                            } else {
                                binding.bindFriendEt.setCursorVisible(false);
                                binding.bindFriendEt.setHint("请输入邀请码");
                            }
                        }
                    }
                }).init();
    }
}
