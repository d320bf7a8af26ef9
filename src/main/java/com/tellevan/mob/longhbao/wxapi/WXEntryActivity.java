package com.tellevan.mob.longhbao.wxapi;

import fz.build.wechatshare.WeChatEntryActivity;

/**
 * 微信回调页，SDK.openSdk 以 &lt;包名&gt;.wxapi.WXEntryActivity 启动
 */
public class WXEntryActivity extends WeChatEntryActivity {
}
