/*
 * Provides convenience builders for sharing and login. Each method packs its arguments into a
 * share, login or native-share media object and passes it to SDK.openSdk. Every call therefore
 * goes through the regular entry activity, never the pay one.
 */
package fz.build.wechatshare;

import android.app.Activity;

import fz.build.wechatshare.call.LoadImageListener;
import fz.build.wechatshare.call.ShareListener;
import fz.build.wechatshare.obj.login.LoginListener;
import fz.build.wechatshare.obj.login.LoginMedia;
import fz.build.wechatshare.obj.share.defaultshare.DefaultShareContent;
import fz.build.wechatshare.obj.share.defaultshare.DefaultShareMedia;
import fz.build.wechatshare.obj.share.systemshare.NativeShareMedia;

import java.io.File;

public final class SDKImpl {


    /**
     * Only content and from are set, with from carrying the scene value. Other fields keep the
     * defaults of DefaultShareContent.
     */
    public static void doSdkText(Activity activity, String text, int scene, ShareListener listener) {
        DefaultShareContent content = new DefaultShareContent();
        content.content = text;
        content.from = scene;
        DefaultShareMedia media = new DefaultShareMedia(content, listener);
        SDK.openSdk(activity, media);
    }


    /**
     * The image is passed as a string, and its loading is left to DefaultShareMedia. Only this
     * method and doSdkWeb attach a LoadImageListener.
     */
    public static void doSdkImage(Activity activity, String image, int scene,
                                  ShareListener listener, LoadImageListener loadImageListener) {
        DefaultShareContent content = new DefaultShareContent();
        content.image = image;
        content.from = scene;
        DefaultShareMedia media = new DefaultShareMedia(content, listener);
        media.setLoadImageListener(loadImageListener);
        SDK.openSdk(activity, media);
    }


    /**
     * Title, description, page URL and thumbnail URL go through the four-argument constructor. The
     * scene is set afterwards, as in the other share methods.
     */
    public static void doSdkWeb(Activity activity, String title, String desc, String webUrl,
                                String thumbUrl,
                                int scene, ShareListener listener, LoadImageListener loadImageListener) {
        DefaultShareContent content = new DefaultShareContent(title, desc, webUrl, thumbUrl);
        content.from = scene;
        DefaultShareMedia media = new DefaultShareMedia(content, listener);
        media.setLoadImageListener(loadImageListener);
        SDK.openSdk(activity, media);
    }


    /**
     * Login uses the same entry activity as sharing, and the LoginMedia object decides what
     * happens with the response.
     */
    public static void doLogin(Activity activity, LoginListener listener) {
        LoginMedia media = new LoginMedia(listener);
        SDK.openSdk(activity, media);
    }

    /**
     * NativeShareMedia(false) is used here with an account stored in from. The doNativeAll
     * variants pass true and set no account. Note that from is a String account here, while in
     * DefaultShareContent it is the int scene.
     */
    public static void doNativeWechatText(Activity activity, String account, String text,
                                          ShareListener listener) {
        NativeShareMedia media = new NativeShareMedia(false);
        media.text = text;
        media.from = account;
        media.setListener(listener);
        SDK.openSdk(activity, media);
    }

    /**
     * The image is given as a File rather than a string, and the text is set alongside it.
     */
    public static void doNativeWechatImage(Activity activity, String account, File image, String text,
                                           ShareListener listener) {
        NativeShareMedia media = new NativeShareMedia(false);
        media.text = text;
        media.from = account;
        media.imageFile = image;
        media.setListener(listener);
        SDK.openSdk(activity, media);
    }

    public static void doNativeAllText(Activity activity, String text,
                                       ShareListener listener) {
        NativeShareMedia media = new NativeShareMedia(true);
        media.text = text;
        media.setListener(listener);
        SDK.openSdk(activity, media);
    }

    /**
     * Only the image file is set, so text stays at its default.
     */
    public static void doNativeAllImage(Activity activity, File image, ShareListener listener) {
        NativeShareMedia media = new NativeShareMedia(true);
        media.imageFile = image;
        media.setListener(listener);
        SDK.openSdk(activity, media);
    }
}
