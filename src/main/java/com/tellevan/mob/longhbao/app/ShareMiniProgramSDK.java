package com.tellevan.mob.longhbao.app;

import android.app.Activity;
import android.text.TextUtils;

import com.build.base.ActivityManager;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.bean.ShareMiniProgramJson;
import com.tellevan.mob.longhbao.app.sp.User;

import fz.build.utils.ToastUtil;
import fz.build.wechatshare.SDK;
import fz.build.wechatshare.call.ShareListener;
import fz.build.wechatshare.obj.launchmini.LanunchMiniListener;
import fz.build.wechatshare.obj.launchmini.LaunchMiniMedia;
import fz.build.wechatshare.obj.sharemini.ShareMiniMedia;

/**
 * 小程序分享与打开小程序
 * AppID 优先用 json 中的 disparkAppId，否则用服务端下发的好友分享配置；回调均在主线程
 */
public class ShareMiniProgramSDK {

    /**
     * 分享小程序到微信好友
     */
    public static void miniShare(ShareMiniProgramJson json, ShareListener listener) {
        ToastUtil.runOnMain(() -> {
            Activity activity = ActivityManager.getAppInstance().currentActivity();
            String error = bindAppId(activity, json);
            if (error != null) {
                listener.onError(new Exception(error));
                return;
            }
            ShareMiniMedia media = new ShareMiniMedia(listener);
            media.miniPath = json.miniPath;
            media.miniUserName = json.userName;
            media.title = json.title;
            media.content = json.description;
            media.image = json.image;
            if (!TextUtils.isEmpty(json.webpageUrl)) {
                media.miniWebpageUrl = json.webpageUrl;
            }
            media.miniprogramType = json.miniprogramType;
            media.withShareTicket = json.withShareTicket;
            if (!TextUtils.isEmpty(json.image)) {
                // 没有图片时 ShareMiniMedia 使用应用图标作缩略图
                media.setLoadImageListener(new ShareSDK.ShareImageLoader(activity.getApplicationContext(),
                        R.mipmap.applogo, null, null));
            }
            SDK.openSdk(activity, media);
        });
    }

    /**
     * 打开小程序
     */
    public static void launchMini(ShareMiniProgramJson json, LanunchMiniListener listener) {
        ToastUtil.runOnMain(() -> {
            Activity activity = ActivityManager.getAppInstance().currentActivity();
            String error = bindAppId(activity, json);
            if (error != null) {
                listener.onError(new Exception(error));
                return;
            }
            LaunchMiniMedia media = new LaunchMiniMedia(listener);
            media.userName = json.userName;
            media.path = json.miniPath;
            media.miniprogramType = json.miniprogramType;
            SDK.openSdk(activity, media);
        });
    }

    /** 为当前页面绑定 AppID；页面不可用或绑定失败时返回错误信息 */
    private static String bindAppId(Activity activity, ShareMiniProgramJson json) {
        if (activity == null) {
            return "当前页面已关闭";
        }
        String appId = !TextUtils.isEmpty(json.disparkAppId) ? json.disparkAppId
                : ShareSDK.decrypt(User.get().getPkgObj().groupAppKeyID);
        return ShareSDK.bindAppId(activity, appId);
    }
}
