/*
 * Shows an official-account page: a QR image loaded from the "link" extra and a tip line formatted
 * with the "title" extra. Both extras are read in getBinding next to inflation. The share button
 * sends the same image link to the "weixin" share target through ShareSDK.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.ShareSDK;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarNoPresenterActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ShareContentJson;
import com.tellevan.mob.longhbao.app.callback.ShareListenerImpl;
import com.tellevan.mob.longhbao.databinding.ActivityChatBinding;

public class NewChatActivity extends AppBaseToolbarNoPresenterActivity<ActivityChatBinding> {

    private String erweimaLink;
    private String title;

    @Override
    public ActivityChatBinding getBinding() {
        erweimaLink = getIntent().getStringExtra("link");
        title = getIntent().getStringExtra("title");
        return ActivityChatBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        showBack();
        rootBinding.baseToolbar.title.setText("关注公众号");

        // title + "" means a missing title extra shows up as the text "null" in the formatted tip.
        binding.publicnum.setText(String.format(getString(R.string.publicnum_tip2), title + ""));

        if (!TextUtils.isEmpty(erweimaLink)) {
            // The image loads through Glide with the application context, and only when the link
            // is non-empty.
            Glide.with(NewBaseApp.getApp()).load(erweimaLink).into(binding.imgErcode);
        }

        binding.shareBtn.setOnClickListener(v -> {
            ShareContentJson json = new ShareContentJson();
            json.shareTarget = "weixin";
            json.image = erweimaLink;
            // The share carries the image link as it is, and the share is asked not to generate a
            // QR code.
            json.isCreateQrcode = false;
            ShareSDK.get().share(json, new ShareListenerImpl());
        });
    }

}
