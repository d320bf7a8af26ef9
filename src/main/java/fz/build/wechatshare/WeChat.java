/*
 * Process-wide singleton that holds the app id, the secret, the IWXAPI client and the media object
 * of the pending request. SDK writes these values and the entry activity reads them.
 */
package fz.build.wechatshare;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import fz.build.wechatshare.call.WeChatBase;

public final class WeChat {
    private String wxAppId;
    private String wxAppSecret;
    private IWXAPI wxapi;
    private WeChatBase.WXMediaObject mediaObject;

    private WeChat() {

    }

    /**
     * The nested holder class delays creating the instance until getInstance first touches it.
     */
    private static class Holder {
        public static volatile WeChat HOLDER = new WeChat();
    }

    public static synchronized WeChat getInstance() {
        return Holder.HOLDER;
    }

    public WeChat init(Context context, String appId) {
        this.wxAppId = appId;
        wxapi = WXAPIFactory.createWXAPI(context, appId, false);
        return this;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public WeChat setWxAppSecret(String wxAppSecret) {
        this.wxAppSecret = wxAppSecret;
        return this;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    /**
     * Rebuilds the client from the application context when it is missing but an app id is set.
     * With no id it returns null, which the entry activity checks for.
     */
    public IWXAPI getWxApi(Context context) {
        if (wxapi == null && !TextUtils.isEmpty(wxAppId)) {
            wxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), wxAppId, false);
        }
        return wxapi;
    }

    public WeChatBase.WXMediaObject getMediaObject() {
        // Never returns null. When no object is stored, each call builds a new default object that
        // finishes the activity on resume.
        return mediaObject == null?new InnerWXMediaObjectImpl():mediaObject;
    }

    public void setMediaObject(WeChatBase.WXMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
