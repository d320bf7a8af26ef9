/*
 * init stores the app id and secret in the WeChat singleton. openSdk registers a media object
 * there and then starts the host app's entry activity, which reads the object back to drive the
 * request.
 */
package fz.build.wechatshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import fz.build.wechatshare.call.WeChatBase;

public class SDK {

    public static void init(Context context, String appId, String appSecret) {
        WeChat.getInstance()
                .init(context.getApplicationContext(), appId)
                .setWxAppSecret(appSecret);
    }

    public static void openSdk(Activity act, WeChatBase.WXMediaObject media) {
        openSdk(act, media, ".wxapi.WXEntryActivity");
    }

    public static void openPaySdk(Activity act, WeChatBase.WXMediaObject media) {
        openSdk(act, media, ".wxapi.WXPayEntryActivity");
    }


    /**
     * The target class is the app's package name plus resource, for example "com.example" +
     * ".wxapi.WXEntryActivity". The activity must therefore exist under that path.
     */
    private static void openSdk(Activity act, WeChatBase.WXMediaObject media, String resource) {
        try {
            // The media object is stored before the activity starts because the entry activity
            // fetches it in onCreate.
            WeChat.getInstance().setMediaObject(media);
            String packageName = act.getPackageName();
            String aimActivity = packageName + resource;
            Intent intent = new Intent();
            intent.setClassName(act.getPackageName(), aimActivity);
            act.startActivity(intent);
            act.overridePendingTransition(R.anim.wechat_act_enter, R.anim.wechat_act_exit);
        } catch (Exception e) {
            // On failure the stored object is cleared, so a later entry activity falls back to the
            // default object that finishes itself.
            WeChat.getInstance().setMediaObject(null);
            System.out.println("调用失败:" + e.getMessage());
        }
    }
}
