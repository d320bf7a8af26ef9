/*
 * Drives one share to WeChat from a host Activity: onCreate sets up a message handler, a
 * tap-to-cancel content view and a receiver for the "ACTION_THIS_APP_NO_INSTALL" broadcast, then
 * init picks web, image or text content and posts it through send. processTask builds a
 * SendMessageToWX.Req from the shared DefaultShareContent, sendReq attaches a thumbnail for web
 * and image shares, and startSend hands the request to the IWXAPI. Lifecycle callbacks and onResp
 * report the outcome to the ShareListener and finish the Activity. onDestroy clears the listeners,
 * content, handler and receiver, and the image-load callbacks check for null content.
 */
package fz.build.wechatshare.obj.share.defaultshare;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import fz.build.wechatshare.call.ShareListener;
import fz.build.wechatshare.call.WeChatBase;
import fz.build.wechatshare.obj.share.DefaultShareBase;

import java.lang.ref.WeakReference;
import java.util.List;

public final class DefaultShareMedia extends DefaultShareBase {
    /**
     * Message.what codes shared by send and processTask.
     */
    private final int TEXT = 0;
    private final int IMAGE = 1;
    private final int WEB = 2;
    /**
     * Held weakly and read in onDestroy to unregister the receiver.
     */
    private WeakReference<Activity> activity;
    /**
     * Set by onPause and onStop once the Activity leaves the foreground, so the next onResume
     * treats the share as handed off and finishes.
     */
    private boolean isJumpWX;
    private DefaultShareContent defaultShareContent;
    private WeChatBase.HandlerHelperAdapter<Activity> mHandler;
    /**
     * Both constructors set this to true and onDestroy sets it back to false; onResume finishes
     * the Activity while it is false.
     */
    private boolean isAppToHere = false;
    private BroadcastReceiver receiver = null;

    public DefaultShareMedia(final DefaultShareContent shareContent) {
        this.defaultShareContent = shareContent;
        isAppToHere = true;
    }

    public DefaultShareMedia(final DefaultShareContent shareContent, ShareListener listener) {
        this.defaultShareContent = shareContent;
        isAppToHere = true;
        mListener = listener;
    }

    @Override
    public void onCreate(Activity activity, IWXAPI api) {
        // Created before the content check so the handler exists by the time init calls send; each
        // message is routed to processTask with the api captured here.
        mHandler = new WeChatBase.HandlerHelperAdapter<Activity>(activity) {

            @Override
            public void processTask(Activity activity, Message msg) {
                DefaultShareMedia.this.processTask(activity, msg, api);
            }
        };
        // With no content there is nothing to share, so the Activity closes before onStart is
        // reported.
        if (defaultShareContent == null) {
            activity.finish();
            return;
        }
        if (mListener != null) {
            mListener.onStart(activity);
        }
        this.activity = new WeakReference<>(activity);

        registerBroadcast(activity);
        // A tap on the content area counts as a cancel.
        activity.getWindow().getDecorView().findViewById(android.R.id.content).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCancel();
            }
            activity.finish();
        });
        init(activity);
    }

    private void registerBroadcast(Activity activity) {
        Intent intent = new Intent("ACTION_THIS_APP_NO_INSTALL");
        intent.setAction("ACTION_THIS_APP_NO_INSTALL");
        // Registers only when the package manager finds no receiver for this action, and reuses an
        // existing receiver object.
        List<ResolveInfo> list = activity.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (list == null || list.isEmpty()) {
            System.out.println("--未注册微信监听广播--开始注册");
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        System.out.println("------收到广播------:" + intent.getAction());
                        // The broadcast's "message" extra becomes the error text, and the Activity
                        // is closed.
                        if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("ACTION_THIS_APP_NO_INSTALL")) {
                            final String msg = intent.getStringExtra("message");
                            if (mListener != null) {
                                mListener.onError(new Exception(msg));
                            }
                            activity.finish();
                        }
                    }
                };
            }
            final IntentFilter ift = new IntentFilter();
            ift.addAction("ACTION_THIS_APP_NO_INSTALL");
            activity.registerReceiver(receiver, ift);
        } else {
            System.out.println("该广播已经注册----");
        }
    }

    private void init(Activity activity) {
        activity.getWindow().getDecorView().findViewById(android.R.id.content).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCancel();
            }
            activity.finish();
        });
        // 图文信息
        if (!TextUtils.isEmpty(defaultShareContent.url)) {
            buildTransaction("webpage");
            final WXWebpageObject medialobj = new WXWebpageObject();
            // 点击message后跳转的链接
            medialobj.webpageUrl = defaultShareContent.url;
            send(WEB, medialobj);
            return;
        }
        // 图片信息
        if (!TextUtils.isEmpty(defaultShareContent.image)) {
            buildTransaction("image");
            // A preset bitmap is sent at once; otherwise the loader is asked for one and told
            // whether the path is a network URL.
            if (defaultShareContent.bitmap != null) {
                send(IMAGE, new WXImageObject(defaultShareContent.bitmap));
                return;
            } else if (mImageListener != null) {
                mImageListener.onLoadImage(defaultShareContent.image, URLUtil.isNetworkUrl(defaultShareContent.image), bitmap -> {
                    if (defaultShareContent == null) return; // 页面已关闭
                    // The loaded bitmap is stored back so getShareThumb can later build the
                    // thumbnail from it.
                    defaultShareContent.bitmap = bitmap;
                    send(IMAGE, new WXImageObject(bitmap));
                });
            } else {
                // An image path with no bitmap and no loader ends the share with an error.
                if (mListener != null) {
                    mListener.onError(new Exception("图片地址为空"));
                }
                activity.finish();
            }
            return;
        }
        // 纯文字信息
        if (!TextUtils.isEmpty(defaultShareContent.content)) {
            buildTransaction("text");
            WXTextObject textObj = new WXTextObject();
            textObj.text = defaultShareContent.content;
            send(TEXT, textObj);
            return;
        }
        // Reached only when url, image and content are all empty.
        if (mListener != null) {
            mListener.onError(new Exception("分享参数无效"));
        }
        activity.finish();
    }

    public void processTask(Activity activity, Message msg, IWXAPI api) {
        System.out.println("#######handler_processTask======================");
        WXMediaMessage wxMediaMsg = new WXMediaMessage();
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses the tag set by the buildTransaction call in init.
        req.transaction = transaction;
        // The content's from value is passed straight through as the scene.
        req.scene = defaultShareContent.from;
        if (!TextUtils.isEmpty(defaultShareContent.openId)) {
            req.openId = defaultShareContent.openId;
        }
        if (!TextUtils.isEmpty(defaultShareContent.userOpenId)) {
            req.userOpenId = defaultShareContent.userOpenId;
        }
        switch (msg.what) {
            // Text gets no thumbnail, so it skips sendReq and is sent directly.
            case TEXT:
                WXTextObject textObj = (WXTextObject) msg.obj;
                wxMediaMsg.mediaObject = textObj;
                wxMediaMsg.description = textObj.text;
                req.message = wxMediaMsg;
                startSend(activity, api, req);
                break;
            case IMAGE:
                wxMediaMsg.mediaObject = (WXImageObject) msg.obj;
                sendReq(activity, api, wxMediaMsg, req);
                break;
            case WEB:
                wxMediaMsg.mediaObject = (WXWebpageObject) msg.obj;
                // A null title or content becomes an empty string.
                wxMediaMsg.title = defaultShareContent.title == null ? "" : defaultShareContent.title;
                wxMediaMsg.description = defaultShareContent.content == null ? "" : defaultShareContent.content;
                sendReq(activity, api, wxMediaMsg, req);
                break;
            default:
                break;
        }
    }

    /**
     * Thumbnail sources in order: the content's thumb, a scaled copy of its bitmap, an image
     * fetched through the loader, then the app icon.
     */
    private void sendReq(Activity activity, IWXAPI api, WXMediaMessage wxMediaMsg, SendMessageToWX.Req req) {
        Bitmap thumb = getShareThumb(defaultShareContent);
        if (thumb != null) {
            wxMediaMsg.setThumbImage(thumb);
            req.message = wxMediaMsg;
            startSend(activity, api, req);
        } else if (mImageListener != null) {
            // Used when neither thumb nor bitmap is set, for example a web share with only an
            // image path; the loaded bitmap is reduced by getThumb before it is attached.
            mImageListener.onLoadImage(defaultShareContent.image, URLUtil.isNetworkUrl(defaultShareContent.image), bitmap -> {
                if (defaultShareContent == null) return; // 页面已关闭
                wxMediaMsg.setThumbImage(getThumb(bitmap));
                req.message = wxMediaMsg;
                startSend(activity, api, req);
            });
        } else {
            // With no loader, the app icon on a white background becomes the thumbnail.
            wxMediaMsg.setThumbImage(getAppLogo(activity));
            req.message = wxMediaMsg;
            startSend(activity, api, req);
        }
    }

    /**
     * A ready thumb is returned unchanged; a full bitmap is scaled by getThumb, e.g. 150x225 for a
     * portrait image.
     */
    private Bitmap getShareThumb(DefaultShareContent shareContent) {
        if (shareContent.thumb != null) {
            return shareContent.thumb;
        }
        if (shareContent.bitmap != null) {
            return getThumb(shareContent.bitmap);
        }
        return null;
    }

    private void startSend(Activity activity, IWXAPI api, SendMessageToWX.Req req) {
        // Only a false return from sendReq is handled here; the outcome of a send that went
        // through arrives later in onResp.
        if (!api.sendReq(req)) {
            if (mListener != null) {
                mListener.onError(new Exception("分享失败"));
            }
            activity.finish();
        }
    }

    @Override
    public void onResume(Activity activity) {
        // Coming back after a pause or stop means WeChat was shown, so onActivityStop is reported
        // and the Activity closes.
        if (isJumpWX) {
            if (mListener != null) {
                mListener.onActivityStop();
            }
            activity.finish();
        }
        if (!isAppToHere) {
            activity.finish();
        }
    }

    @Override
    public void onPause(Activity activity) {
        isJumpWX = true;
    }

    @Override
    public void onStop(Activity activity) {
        isJumpWX = true;
    }

    @Override
    public void onResp(final Activity activity, BaseResp resp) {
        System.out.println("######onResp====:" + resp.errCode);
        // Each result code maps to one listener call: OK is success, user cancel is cancel, and
        // denied, unsupported and any other code are errors; the Activity closes in every case.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (mListener != null) {
                    mListener.onSuccess();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (mListener != null) {
                    mListener.onCancel();
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (mListener != null) {
                    mListener.onError(new Exception("发送被拒绝"));
                }
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                if (mListener != null) {
                    mListener.onError(new Exception("未知错误"));
                }
                break;
            default:
                if (mListener != null) {
                    mListener.onError(new Exception("发送返回"));
                }
                break;
        }
        activity.finish();
    }

    @Override
    public void onBackPressed(Activity activity) {
        activity.finish();
    }

    @Override
    public void onDestroy() {
        isJumpWX = false;
        isAppToHere = false;
        // Pending messages are dropped so processTask does not run after the content is cleared.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mImageListener = null;
        mListener = null;
        defaultShareContent = null;
        mHandler = null;
        // Any exception from unregistering or clearing the reference is printed instead of being
        // thrown.
        try {
            if (activity.get() != null && receiver != null) {
                System.out.println("-----注销广播-----");
                activity.get().unregisterReceiver(receiver);
            }
            activity.clear();
            activity = null;
            receiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void send(int what, Object mediaObject) {
        // The message is taken from the shared pool and queued, so processTask runs later through
        // the handler rather than inside init.
        final Message msg = Message.obtain();
        msg.what = what;
        msg.obj = mediaObject;
        mHandler.sendMessage(msg);
    }

}
