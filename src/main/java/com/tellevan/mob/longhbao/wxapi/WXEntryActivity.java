package com.tellevan.mob.longhbao.wxapi;

import com.tellevan.mob.longhbao.app.ShareSDK;

import fz.build.wechatshare.WeChatEntryActivity;

/**
 * 微信回调页，SDK.openSdk 以 &lt;包名&gt;.wxapi.WXEntryActivity 启动
 */
public class WXEntryActivity extends WeChatEntryActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 分享时换成了分享配置的 AppID，这里换回启动时的 AppID
        ShareSDK.restoreAppId();
    }
}
