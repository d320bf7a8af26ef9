/*
 * Shares a WeChat mini program card to a chat through the WeChat SDK and relays the result to the
 * inherited listener. onCreate builds a handler adapter that captures the IWXAPI, and init then
 * validates miniPath and miniUserName, fills a WXMiniProgramObject and posts it as a message.
 * processTask wraps that object in a WXMediaMessage and request, sendReq adds a thumbnail from the
 * image loader callback or the app logo, and startSend hands the request to the SDK. onResp maps
 * the SDK result code to success, cancel or error and finishes the activity. The pause, stop and
 * resume callbacks also close the activity once the user returns.
 */
package fz.build.wechatshare.obj.sharemini;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import fz.build.wechatshare.call.ShareListener;
import fz.build.wechatshare.call.WeChatBase;
import fz.build.wechatshare.obj.share.DefaultShareBase;

import java.lang.ref.WeakReference;

/**
 * 小程序分享
 */
public final class ShareMiniMedia extends DefaultShareBase {

    public String miniPath;
    public String title;
    public String content;
    public String image;
    public String miniUserName;
    /**
     * Fallback web page placed in the mini program object; it is sent unchanged unless the caller
     * replaces it.
     */
    public String miniWebpageUrl = "http://www.qq.com";//兼容低版本的网页链接
    public int miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; //正式版:0，测试版:1，体验版:2
    public boolean withShareTicket = true;//分享链接中是否携带shareTicket

    /**
     * Assigned in onCreate before init runs, because send posts through it.
     */
    private WeChatBase.HandlerHelperAdapter<Activity> mHandler;

    /**
     * Both constructors set this to true; only onDestroy sets it back to false.
     */
    private boolean isAppToHere = false; //是否是应用内跳转
    private boolean isJumpWX;//从微信回来
    private WeakReference<Activity> activity;
    private BroadcastReceiver receiver = null;

    public ShareMiniMedia() {
        this.isAppToHere = true;
    }

    public ShareMiniMedia(ShareListener listener){
        this.isAppToHere = true;
        mListener = listener;
    }

    @Override
    public void onCreate(Activity activity, IWXAPI wxapi) {

        // The adapter forwards each handler message to processTask with the wxapi captured from
        // this onCreate call.
        this.mHandler = new WeChatBase.HandlerHelperAdapter<Activity>(activity){
            @Override
            public void processTask(Activity activity, Message msg) {
                ShareMiniMedia.this.processTask(activity, msg, wxapi);
            }
        };

        if (mListener != null) {
            mListener.onStart(activity);
        }

        this.activity = new WeakReference<>(activity);
        init(activity);
    }

    private void init(Activity activity){

        // A tap on the content area always finishes the activity, reporting onCancel first only
        // when a listener is set.
        activity.getWindow().getDecorView().findViewById(android.R.id.content).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
            }
            activity.finish();
        });
        // Both the page path and the user name are required; if either is null or empty, the share
        // ends with onError and the activity finishes.
        if(!TextUtils.isEmpty(miniPath) && !TextUtils.isEmpty(miniUserName)){
            // The transaction is built before the message is posted, so it is ready when
            // processTask reads transaction.
            buildTransaction("mini");
            //初始化一个小程序对象
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = miniWebpageUrl;
            miniProgramObj.miniprogramType = miniprogramType;
            miniProgramObj.userName = miniUserName;
            miniProgramObj.path = miniPath;
            miniProgramObj.withShareTicket = withShareTicket;
            // Posting through the handler runs the SDK request later in processTask, not inside
            // init.
            send(miniProgramObj);
            return;
        }
        if (mListener != null) {
            mListener.onError(new Exception("分享参数无效"));
        }
        activity.finish();
    }

    public void processTask(Activity activity, Message msg, IWXAPI wxapi){

        System.out.println("#######handler_processTask======================");
        WXMediaMessage message = new WXMediaMessage();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.scene = SendMessageToWX.Req.WXSceneSession;//WXSceneSession是分享到好友会话,WXSceneTimeline是朋友圈,WXSceneFavorite是收藏

        // The cast relies on the message coming from send, which puts the mini program object in
        // obj.
        WXMiniProgramObject miniProgramObj = (WXMiniProgramObject)msg.obj;
        message.mediaObject = miniProgramObj;
        // A null title or content is sent as an empty string.
        message.title = title == null ? "" : title;
        message.description = content == null ? "" : content;

        sendReq(activity,wxapi,message,req);
    }

    private void sendReq(Activity activity,IWXAPI wxapi,WXMediaMessage message,SendMessageToWX.Req req){

        if(mImageListener != null){
            // With a loader set, sending happens only inside its callback, after getThumb reduces
            // the loaded bitmap; the second argument tells the loader whether image is a network
            // URL. If the callback never fires, nothing is sent.
            mImageListener.onLoadImage(image, URLUtil.isNetworkUrl(image), bitmap -> {
                message.setThumbImage(getThumb(bitmap));
                req.message = message;
                startSend(activity, wxapi, req);
            });
        }else{
            // Without a loader the image field is ignored and the app logo becomes the thumbnail.
            message.setThumbImage(getAppLogo(activity));
            req.message = message;
            startSend(activity,wxapi,req);
        }
    }

    private void startSend(Activity activity,IWXAPI wxapi, SendMessageToWX.Req req){
        // A false return ends the flow with onError; on true the result arrives later through
        // onResp.
        if (!wxapi.sendReq(req)) {
            if (mListener != null) {
                mListener.onError(new Exception("分享失败"));
            }
            activity.finish();
        }
    }

    @Override
    public void onResume(Activity activity) {
        //应用内跳转需要及时关闭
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
    public void onResp(Activity activity, BaseResp baseResp) {
        System.out.println("######onResp====:"+baseResp.errCode);
        // Only ERR_OK counts as success and only ERR_USER_CANCEL as cancel; every other code
        // reaches onError, and the activity finishes in all cases.
        switch (baseResp.errCode) {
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
        // Removing pending messages keeps a queued share from reaching processTask after teardown.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mImageListener = null;
        mListener = null;
        mHandler = null;

        // Any exception during teardown is printed instead of leaving onDestroy.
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

    private void send(Object mediaObject) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = mediaObject;
        mHandler.sendMessage(msg);
    }
}
