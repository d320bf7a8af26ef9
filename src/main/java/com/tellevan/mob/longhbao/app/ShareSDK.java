package com.tellevan.mob.longhbao.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;

import com.build.base.ActivityManager;
import com.build.base.utils.Utils;
import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ShareContentJson;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.model.SharePkgModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.utils.FileUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import fz.build.okhttp.HttpImpl;
import fz.build.security.util.AesEncryptionUtil;
import fz.build.utils.Base64ImageUtils;
import fz.build.utils.ToastUtil;
import fz.build.wechatshare.SDK;
import fz.build.wechatshare.SDKImpl;
import fz.build.wechatshare.WeChat;
import fz.build.wechatshare.call.LoadImageListener;
import fz.build.wechatshare.call.ShareListener;
import fz.build.wechatshare.obj.share.systemshare.NativeShareMedia;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 分享入口
 * shareTarget："weixin" 微信好友，"weixintmline" 朋友圈；"qq"/"qzone" 没有接入 QQ SDK，回调 onError
 * share：走微信 OpenSDK（有 url/wxUrl 分享网页，只有 image 分享图片，否则分享文字），AppID 用服务端下发的分享配置
 * nativeShare：直接打开微信的分享页面；isNativeShare 时打开系统分享
 * 回调均在主线程
 */
public class ShareSDK {
    static final String WEIXIN = "weixin";
    static final String WEIXIN_TIMELINE = "weixintmline";
    static final String WECHAT_PKG = "com.tencent.mm";

    /** 启动时初始化的 AppID（微信登录用），分享页关闭后恢复 */
    private static String defaultAppId;

    private ShareSDK() {
    }

    private static class Holder {
        private static final ShareSDK INSTANCE = new ShareSDK();
    }

    public static ShareSDK get() {
        return Holder.INSTANCE;
    }

    /**
     * 通过微信 OpenSDK 分享
     */
    public void share(ShareContentJson json, ShareListener listener) {
        start(json, listener, false);
    }

    /**
     * 原生分享：直接打开微信的分享页面（不经过 OpenSDK）
     */
    public void nativeShare(ShareContentJson json, ShareListener listener) {
        start(json, listener, true);
    }

    private void start(ShareContentJson json, ShareListener listener, boolean isNative) {
        final String target = json.shareTarget == null ? "" : json.shareTarget;
        final boolean system = isNative && json.isNativeShare; // 系统分享：不限分享平台，不需要微信
        if (!system && ("qq".equals(target) || "qzone".equals(target))) {
            ToastUtil.runOnMain(() -> listener.onError(new Exception("暂不支持分享到QQ/QQ空间")));
            return;
        }
        if (!system && !WEIXIN.equals(target) && !WEIXIN_TIMELINE.equals(target)) {
            ToastUtil.runOnMain(() -> listener.onError(new Exception("不支持的分享平台:" + target)));
            return;
        }
        if (json.isCreateApk) {
            CustomHttpReq.createApk();
        }
        if (TextUtils.isEmpty(json.image)) {
            ToastUtil.runOnMain(() -> open(json, target, null, null, null, listener, isNative));
            return;
        }
        // 图片需要解码/加载，在子线程准备好再打开分享
        final Context app = NewBaseApp.getApp();
        HttpImpl.THREAD_POOL.execute(() -> {
            String image = json.image;
            if (json.isBase64Img && !URLUtil.isNetworkUrl(image) && !new File(localPath(image)).exists()) {
                // 原始 base64 数据，先写成文件（cache 目录，清理缓存时删除）
                String path = FileUtils.createCacheImgFile(app).getPath();
                if (!Base64ImageUtils.base64ToFile(image, path)) {
                    FileUtils.deleteFile(path);
                    ToastUtil.runOnMain(() -> listener.onError(new Exception("图片解析失败")));
                    return;
                }
                image = path;
            }
            Bitmap bitmap = null;
            File file = null;
            if (isNative) {
                if (URLUtil.isNetworkUrl(image)) {
                    bitmap = loadBitmap(app, image);
                    if (bitmap != null) {
                        file = FileUtils.saveFile(app, FileUtils.createCacheImgFile(app), bitmap);
                    }
                } else {
                    file = new File(localPath(image));
                }
                if (file == null || !file.exists()) {
                    ToastUtil.runOnMain(() -> listener.onError(new Exception("图片加载失败")));
                    return;
                }
            } else if (TextUtils.isEmpty(pageUrl(json))) {
                // 图片分享：先加载，失败直接回调
                bitmap = loadBitmap(app, image);
                if (bitmap == null) {
                    ToastUtil.runOnMain(() -> listener.onError(new Exception("图片加载失败")));
                    return;
                }
            }
            final String img = image;
            final Bitmap bmp = bitmap;
            final File f = file;
            ToastUtil.runOnMain(() -> open(json, target, img, bmp, f, listener, isNative));
        });
    }

    private void open(ShareContentJson json, String target, String image, Bitmap bitmap, File file,
                      ShareListener listener, boolean isNative) {
        Activity activity = ActivityManager.getAppInstance().currentActivity();
        if (activity == null) {
            listener.onError(new Exception("当前页面已关闭"));
            return;
        }
        if (isNative) {
            openNative(activity, json, target, file, listener);
        } else {
            openSdk(activity, json, target, image, bitmap, listener);
        }
    }

    private void openSdk(Activity activity, ShareContentJson json, String target, String image, Bitmap bitmap,
                         ShareListener listener) {
        boolean session = WEIXIN.equals(target);
        String url = pageUrl(json);
        String text = shareText(json);
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(image) && TextUtils.isEmpty(text)) {
            listener.onError(new Exception("分享内容为空"));
            return;
        }
        SharePkgModel pkg = User.get().getPkgObj();
        String error = bindAppId(activity, decrypt(session ? pkg.groupAppKeyID : pkg.timeLineAppKeyID));
        if (error != null) {
            listener.onError(new Exception(error));
            return;
        }
        int scene = session ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        ShareImageLoader loader = new ShareImageLoader(activity.getApplicationContext(), json.imageRes, image, bitmap);
        if (!TextUtils.isEmpty(url)) {
            SDKImpl.doSdkWeb(activity, nvl(json.title), nvl(json.text), url, image, scene, listener, loader);
        } else if (!TextUtils.isEmpty(image)) {
            SDKImpl.doSdkImage(activity, image, scene, listener, loader);
        } else {
            SDKImpl.doSdkText(activity, text, scene, listener);
        }
    }

    private void openNative(Activity activity, ShareContentJson json, String target, File file, ShareListener listener) {
        String text = shareText(json);
        String url = pageUrl(json);
        if (!TextUtils.isEmpty(url)) {
            text = TextUtils.isEmpty(text) ? url : text + "\n" + url;
        }
        if (file == null && TextUtils.isEmpty(text)) {
            listener.onError(new Exception("分享内容为空"));
            return;
        }
        if (json.isNativeShare) {
            if (file != null) {
                SDKImpl.doNativeAllImage(activity, file, listener);
            } else {
                SDKImpl.doNativeAllText(activity, text, listener);
            }
            return;
        }
        if (!Utils.isInstallApp(activity, WECHAT_PKG)) {
            listener.onError(new Exception("请先安装微信"));
            return;
        }
        String account = WEIXIN.equals(target) ? NativeShareMedia.WEIXIN : NativeShareMedia.WEIXINTIMELINE;
        if (file != null) {
            SDKImpl.doNativeWechatImage(activity, account, file, text, listener);
        } else {
            SDKImpl.doNativeWechatText(activity, account, text, listener);
        }
    }

    /**
     * 用该 AppID（为空时用启动时的 AppID）初始化微信 SDK，分享请求以它发出
     *
     * @return 错误信息，null 表示成功
     */
    static String bindAppId(Activity activity, String appId) {
        if (defaultAppId == null) {
            defaultAppId = WeChat.getInstance().getWxAppId() == null ? "" : WeChat.getInstance().getWxAppId();
        }
        if (TextUtils.isEmpty(appId)) {
            appId = defaultAppId;
        }
        if (TextUtils.isEmpty(appId)) {
            return "未获取到分享配置，请稍后再试";
        }
        if (!Utils.isInstallApp(activity, WECHAT_PKG)) {
            return "请先安装微信";
        }
        Context app = activity.getApplicationContext();
        SDK.init(app, appId, WeChat.getInstance().getWxAppSecret());
        WeChat.getInstance().getWxApi(app).registerApp(appId);
        return null;
    }

    /**
     * 把微信 SDK 恢复为启动时的 AppID（微信中转页关闭时调用），之后的微信登录不受分享配置影响
     */
    public static void restoreAppId() {
        if (!TextUtils.isEmpty(defaultAppId) && !defaultAppId.equals(WeChat.getInstance().getWxAppId())) {
            SDK.init(NewBaseApp.getApp(), defaultAppId, WeChat.getInstance().getWxAppSecret());
        }
    }

    /**
     * 服务端下发的 AppID 是加密的
     */
    static String decrypt(String keyId) {
        return AesEncryptionUtil.decrypt(keyId, NewWZConstant.Service_Key, NewWZConstant.Service_KeyIv);
    }

    private static String pageUrl(ShareContentJson json) {
        return !TextUtils.isEmpty(json.wxUrl) ? json.wxUrl : json.url;
    }

    private static String shareText(ShareContentJson json) {
        return !TextUtils.isEmpty(json.text) ? json.text : json.title;
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }

    private static String localPath(String image) {
        return image.startsWith("file://") ? Uri.parse(image).getPath() : image;
    }

    /**
     * 加载网络或本地图片（在子线程调用），失败返回 null
     */
    static Bitmap loadBitmap(Context context, String image) {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        try {
            if (URLUtil.isNetworkUrl(image)) {
                return Glide.with(context).asBitmap().load(image).submit().get(30, TimeUnit.SECONDS);
            }
            return BitmapFactory.decodeFile(localPath(image));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 默认图（分享配置的 imageRes，取不到用应用图标），白底
     */
    static Bitmap fallbackBitmap(Context context, int res) {
        Drawable drawable = null;
        if (res != 0) {
            try {
                drawable = ContextCompat.getDrawable(context, res);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (drawable == null) {
            drawable = context.getApplicationInfo().loadIcon(context.getPackageManager());
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 150;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 150;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 分享图片/缩略图加载：已预加载的直接返回，否则用 Glide（网络）或 BitmapFactory（本地）在子线程加载，
     * 失败时返回默认图，回调在主线程且 bitmap 不为空
     */
    static class ShareImageLoader implements LoadImageListener {
        private final Context context;
        private final int fallbackRes;
        private final String preloadedImage;
        private final Bitmap preloaded;

        ShareImageLoader(Context context, int fallbackRes, String preloadedImage, Bitmap preloaded) {
            this.context = context;
            this.fallbackRes = fallbackRes;
            this.preloadedImage = preloadedImage;
            this.preloaded = preloaded;
        }

        @Override
        public void onLoadImage(String image, boolean isNetworkUrl, Callback callback) {
            if (preloaded != null && TextUtils.equals(image, preloadedImage)) {
                callback.onBitmap(preloaded);
                return;
            }
            HttpImpl.THREAD_POOL.execute(() -> {
                Bitmap bitmap = loadBitmap(context, image);
                Bitmap result = bitmap != null ? bitmap : fallbackBitmap(context, fallbackRes);
                ToastUtil.runOnMain(() -> callback.onBitmap(result));
            });
        }
    }
}
