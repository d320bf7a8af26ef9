/*
 * Profile screen that shows the avatar, nickname and invite code from User storage, then requests
 * profile data and redraws the phone row in setData. It listens for the phone-binding and
 * parent-code-binding broadcasts and reruns initData on either, which refreshes both the stored
 * fields and the network data.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarNoPresenterActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.MyDataBean;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.databinding.ActivityUserinfoBinding;
import com.tellevan.mob.longhbao.utils.TextSpannable;

public class NewUserInfoActivity extends AppBaseToolbarNoPresenterActivity<ActivityUserinfoBinding> {


    @Override
    public ActivityUserinfoBinding getBinding() {
        return ActivityUserinfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        regBroadcastRecv("act_bindphone_success", "act_bind_parent_suc");
        rootBinding.baseToolbar.title.setText(getString(R.string.info_title));
        showBack();
    }

    @Override
    public void initData() {
        Glide.with(NewBaseApp.getApp()).load(User.get().getHeadImg())
                .error(R.drawable.def_avator).circleCrop().into(binding.infoImg);

        binding.infoNickname.setText(User.get().getNickName());
        // The hint shows when either the mobile number or the parent invite code is empty.
        binding.msg.setVisibility(TextUtils.isEmpty(User.get().getMobile()) || TextUtils.isEmpty(User.get().getUserPinviteCode()) ? View.VISIBLE : View.GONE);
        binding.infoNickname.setText("" + User.get().getNickName());
        binding.infoInvitecode.setText("" + User.get().getUserInviteCode());

        // setData reads from User storage, not from the returned bean.
        CustomHttpReq.myData(this::setData);
    }

    @Override
    public void onSafeReceive(Intent intent, String action) {
        super.onSafeReceive(intent, action);
        if (action.equals("act_bindphone_success")
                || action.equals("act_bind_parent_suc")) {// 绑定手机号成功、绑定邀请码成功接收到广播
            initData();
        }
    }

    private void setData(MyDataBean model) {
        binding.infoInvitecode
                .setText("" + User.get().getUserInviteCode());

        // Without a mobile number, the row becomes a colored, underlined link that jumps to the
        // bind-mobile route; otherwise it shows the number in R.color.black_99 with no click
        // action.
        if (TextUtils.isEmpty(User.get().getMobile())) {
            TextSpannable.create()
                    .append(new TextSpannable.Builder()
                            .text("绑定手机号")
                            .textColor(ContextCompat.getColor(NewBaseApp.getApp(), R.color.textColorSelected))
                            .underLine()
                            .click(((textView, view) -> H5UrlJumpHelper.jumpTo("renrenkan://bindMobile"))))
                    .into(binding.infoMobile);
        } else {
            TextSpannable.create()
                    .append(new TextSpannable.Builder()
                            .text(User.get().getMobile())
                            .textColor(ContextCompat.getColor(NewBaseApp.getApp(), R.color.black_99))
                    ).into(binding.infoMobile);
        }
        // The parent-code row and its label are hidden every time data arrives, whatever the
        // binding state.
        binding.infoBindParentcode.setVisibility(View.GONE);
        binding.infoParentCodeTv.setVisibility(View.GONE);
    }
}
