package com.tellevan.mob.longhbao.app.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.build.base.ActivityManager;
import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.build.base.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.H5Colors;
import com.tellevan.mob.longhbao.app.bean.ImportArtVideBean;
import com.tellevan.mob.longhbao.app.bean.WebContentBean;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.mvp.model.SharePkgModel;
import com.tellevan.mob.longhbao.app.permission.PermissionCallImpl;
import com.tellevan.mob.longhbao.app.permission.PermissionTool;
import com.tellevan.mob.longhbao.app.permission.PermissionUtils;
import com.tellevan.mob.longhbao.app.sp.AppConfigHelper;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.activity.NewMainActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewWebContentActivity;
import com.tellevan.mob.longhbao.app.ui.dialog.DialogUtil;
import com.tellevan.mob.longhbao.app.ui.fragment.NewHomeFragment;
import com.tellevan.mob.longhbao.app.widget.loadding.UILoad;
import com.tellevan.mob.longhbao.calendar.entity.CalendarEventPojo;
import com.tellevan.mob.longhbao.schedule.ScheduleBean;
import com.tellevan.mob.longhbao.schedule.ScheduleSp;
import com.tellevan.mob.longhbao.schedule.ScheduleTool;
import com.tellevan.mob.longhbao.utils.DownloadFileTool;

import fz.build.jsfunction.saveImage.SaveImageParams;
import fz.build.jsfunction.shareBase64Img.ShareBase64ImgParams;
import fz.build.jsinvoke.InvokeBridge;
import fz.build.jsinvoke.JsUICall;
import fz.build.okhttp.OkHttpFactory;
import fz.build.okhttp.utils.OkhttpUtil;
import fz.build.security.util.AesEncryptionUtil;
import fz.build.utils.DeviceCompat;

import java.util.List;

import webexpand.ExpandJsHelper;

/**
 * Builds on ExpandJsHelper, which supplies getActivity, getFragment, getUICallback, invoke and
 * copy. Most UI methods here do nothing when those return null or a host of another type.
 */
public class AndroidJsHelper extends ExpandJsHelper {

    /**
     * The loading dialog created by showLoad, kept so that a later showLoad or dismissLoad can
     * dismiss it. It is null when no dialog is referenced, including after any failure.
     */
    private UILoad load;

    public AndroidJsHelper(WebView root, JsUICall call, AppCompatActivity activity, Fragment fragment) {
        // The WebView, UI callback, activity and fragment go to the base class, whose getters the
        // methods below read and null-check before use.
        super(root, call, activity, fragment);
    }

    /**
     * 返回web历史
     */
    @JavascriptInterface
    public void goBack() {
        // Forwards only when a UI callback was supplied; otherwise the call does nothing.
        if (getUICallback() != null)
            getUICallback().goBack();
    }

    /**
     * 是否是学徒 0-非学徒 1-学徒
     *
     * @return
     */
    @JavascriptInterface
    public int is_apprentice() {
        return User.get().is_apprentice();
    }


    /**
     * 版本code
     *
     * @return
     */
    @JavascriptInterface
    public int getVersionCode() {
        return DeviceCompat.getVersionCode(NewBaseApp.getApp());
    }

    /**
     * 版本name
     *
     * @return
     */
    @JavascriptInterface

    public String getVersionName() {
        return DeviceCompat.getVersionName(NewBaseApp.getApp());
    }

    /**
     * UID
     *
     * @return
     */
    @JavascriptInterface
    public String getUid() {
        return User.get().getUid();
    }

    /**
     * id
     *
     * @return
     */
    @JavascriptInterface
    public String userId() {
        return User.get().getUserId();
    }


    @JavascriptInterface
    public String readPrice() {
        return User.get().getReadReward();
    }

    @JavascriptInterface
    public String videoPrice() {
        return User.get().getVideoReadReward();
    }


    /**
     * The get/put methods that follow let page script read and write User's store for strings,
     * booleans and ints by any key. Each getter's second argument is passed on to User as its
     * default.
     */
    @JavascriptInterface
    public String getString(String key, String value) {
        return User.get().getString(key, value);
    }

    @JavascriptInterface
    public boolean getBool(String key, boolean defBool) {
        return User.get().getBool(key, defBool);
    }

    @JavascriptInterface
    public int getInt(String key, int defInt) {
        return User.get().getInt(key, defInt);
    }

    @JavascriptInterface
    public void putBool(String key, boolean value) {
        User.get().putBool(key, value);
    }

    @JavascriptInterface
    public void putString(String key, String value) {
        User.get().putString(key, value);
    }

    @JavascriptInterface
    public void putInt(String key, int value) {
        User.get().putInt(key, value);
    }

    @JavascriptInterface
    public String getHeadImg() {
        return User.get().getHeadImg();
    }

    /**
     * 昵称
     *
     * @return
     */
    @JavascriptInterface
    public String getNickName() {
        return User.get().getNickName();
    }

    /**
     * 域名
     *
     * @return
     */
    @JavascriptInterface
    public String domain() {
        return User.get().domain();
    }

    @JavascriptInterface
    public void goUser() {
        if (getActivity() != null) {
            try {
                // Broadcasts action "act_bottom_switch" with extra index 3, then calls
                // keepActivity for NewMainActivity. All of this runs only when an activity is
                // attached.
                Intent intent = new Intent("act_bottom_switch");
                intent.putExtra("index", 3);
                SendRecvHelper.send(NewBaseApp.getApp(), intent);
                ActivityManager.getAppInstance().keepActivity(NewMainActivity.class);
            } catch (NumberFormatException e) {
                Logger.e("导航切换--异常:" + e.getMessage());
            }
        }
    }

    @JavascriptInterface
    public boolean isLogin() {
        return User.get().isLogin();
    }

    @JavascriptInterface
    public boolean isNewUser() {
        // Returns true only when logged in and the cached AllAppModel has a new_user_show_money
        // block whose is_show is true. A missing model or block gives false.
        if (User.get().isLogin()) {
            AllAppModel bean = User.get().getAllApp();
            if (bean != null && bean.new_user_show_money != null)
                return bean.new_user_show_money.is_show;
        }
        return false;
    }

    @JavascriptInterface
    public boolean is_content() {
        return User.get().isContent();
    }

    @JavascriptInterface
    public String newUserReward() {
        // Unlike isNewUser, this skips the login check. It returns "" only when the model or its
        // new_user_show_money block is absent.
        AllAppModel bean = User.get().getAllApp();
        if (bean != null && bean.new_user_show_money != null)
            return bean.new_user_show_money.money;
        return "";
    }

    @JavascriptInterface
    public String getChannel() {
        String channel = DeviceCompat.getChannel(NewBaseApp.getApp());
        Logger.e("渠道名channel:" + channel);
        return channel;
    }

    @JavascriptInterface
    public void hideActivity(boolean isHide) {
        Logger.e("---isHide:" + isHide);
        // Acts only when isHaveActivity() holds and the fragment is a NewHomeFragment. isHide is
        // negated because showActivity takes a show flag.
        if (isHaveActivity() && getFragment() != null && getFragment() instanceof NewHomeFragment) {
            ((NewHomeFragment) getFragment()).showActivity(!isHide);
        }
    }

    /**
     * 分享的JS桥接功能
     *
     * @param json
     */
    @JavascriptInterface
    public void nativeShare(String json) {
        // The JSON is wrapped in an InvokeBridge named "nativeShare", serialized by
        // OkhttpUtil.reqParams and passed to invoke. An empty string or a missing activity drops
        // the request.
        if (getActivity() != null && !TextUtils.isEmpty(json))
            invoke(OkhttpUtil.reqParams(new InvokeBridge("nativeShare", json)));
    }

    @JavascriptInterface
    public void platformShare(String json) {
        Logger.e("---platformShare：" + json);
        if (getActivity() != null && !TextUtils.isEmpty(json))
            invoke(OkhttpUtil.reqParams(new InvokeBridge("platformShare", json)));
    }

    @JavascriptInterface
    public void shareBase64Img(String res_push_qrcode_img, String base64Str) {
        // The two-argument form delegates with interface_type set to "".
        shareBase64Img(res_push_qrcode_img, "", base64Str);
    }

    @JavascriptInterface
    public void shareBase64Img(String res_push_qrcode_img, String interface_type, String base64Str) {
        Logger.e("----shareBase64Img--tag:" + res_push_qrcode_img + ",base64Str:" + base64Str + ",key:" + interface_type);
        // The payload is serialized twice: ShareBase64ImgParams becomes a string, and that string
        // becomes the InvokeBridge payload, which is serialized again.
        if (getActivity() != null && !TextUtils.isEmpty(base64Str))
            invoke(OkhttpUtil.reqParams(new InvokeBridge("shareBase64Img",
                    OkhttpUtil.reqParams(new ShareBase64ImgParams(res_push_qrcode_img, interface_type, base64Str)))));
    }


    @JavascriptInterface
    public boolean isHasWeChat() {
        // Checks whether the package with this id is installed, using the attached activity.
        return Utils.isInstallApp(getActivity(), "com.tencent.mm");
    }

    /**
     * web调用app模块
     *
     * @param baseUrl
     */
    @JavascriptInterface
    public void jumpTo(String baseUrl) {
        Logger.e("==============baseUrl:" + baseUrl);
        // A zero-delay postDelayed queues the jump as a message on OkHttpFactory's handler instead
        // of running it inside this bridge call.
        OkHttpFactory.getInstance().obtainHandler().postDelayed(() -> H5UrlJumpHelper.jumpTo(baseUrl), 0);

    }

    @JavascriptInterface
    public String getAppKeyId(String type) {
        // Passes secret=true, so the stored field comes back without decryption.
        return getAppKeyId(type, true);
    }


    /**
     * @param type   weixin / weixintmline
     * @param secret isSecret true:加密
     *               false:不加密
     * @return
     */
    @JavascriptInterface
    public String getAppKeyId(String type, boolean secret) {
        // For type "weixin" with secret true, groupAppKeyID is returned unchanged. With secret
        // false, the same field is decrypted with Service_Key and Service_KeyIv. "weixintmline"
        // does the same with timeLineAppKeyID, and any other type returns "".
        String appKeyId = "";
        SharePkgModel pkgModel = User.get().getPkgObj();
        if (secret) {
            if (type.equals("weixin")) {
                appKeyId = pkgModel.groupAppKeyID;
            } else if (type.equals("weixintmline")) {
                appKeyId = pkgModel.timeLineAppKeyID;
            }
        } else {
            if (type.equals("weixin")) {
                appKeyId = AesEncryptionUtil.decrypt(pkgModel.groupAppKeyID, NewWZConstant.Service_Key, NewWZConstant.Service_KeyIv);
            } else if (type.equals("weixintmline")) {
                appKeyId = AesEncryptionUtil.decrypt(pkgModel.timeLineAppKeyID, NewWZConstant.Service_Key, NewWZConstant.Service_KeyIv);
            }

        }
        return appKeyId;
    }

    @JavascriptInterface
    public void openWeb(String url, String title) {
        openWeb(url, title, false);
    }

    @JavascriptInterface
    public void openWeb(String url, String title, boolean isHide) {
        WebContentBean bean = new WebContentBean();
        bean.title = title;
        bean.url = url;
        bean.hide = isHide;
        H5UrlJumpHelper.jumpTo("renrenkan://openWeb_" + new Gson().toJson(bean));
    }

    @JavascriptInterface
    public void rewards(String money) {
        if (getActivity() != null) {
            DialogUtil.showDialog(money);
        }
    }

    @JavascriptInterface
    public void setRightTitle(String title) {
        // Delegates with an empty color string.
        setRightTitle(title, "");
    }

    @JavascriptInterface
    public void setRightTitle(String title, String hexUrlColor) {
        // setRightTitle, hideToolbar, hideAll and setTitle act only when hosted by
        // NewWebContentActivity; any other host ignores them.
        if (getActivity() == null) return;
        if (getActivity() instanceof NewWebContentActivity) {
            ((NewWebContentActivity) getActivity()).setRightTitle(title, hexUrlColor);
        }
    }

    @JavascriptInterface
    public void hideToolbar() {
        if (getActivity() == null) return;
        if (getActivity() instanceof NewWebContentActivity) {
            ((NewWebContentActivity) getActivity()).hideToolbar();
        }
    }

    @JavascriptInterface
    public void hideAll() {
        if (getActivity() == null) return;
        if (getActivity() instanceof NewWebContentActivity) {
            ((NewWebContentActivity) getActivity()).hideAll();
        }
    }


    @JavascriptInterface
    public void barColors(String jsonColor) {
        try {
            // Malformed JSON is logged and ignored. A null result, or a missing or empty colors
            // array, does nothing; otherwise the array goes to stateBarColors.
            H5Colors h5Colors = OkhttpUtil.GSON.fromJson(jsonColor, H5Colors.class);
            if (h5Colors != null && h5Colors.colors != null && h5Colors.colors.length > 0) {
                stateBarColors(h5Colors.colors);
            }
        } catch (JsonSyntaxException e) {
            Logger.e("json解析失败:" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void stateBarColors(String[] hexUrlColor) {
        if (getUICallback() != null)
            getUICallback().stateBarColor(hexUrlColor);
    }

    @JavascriptInterface
    public void stateBarColors(String hexUrlColor) {
        // Wraps the single color in a one-element array, so both overloads reach the same
        // callback.
        stateBarColors(new String[]{hexUrlColor});
    }

    @JavascriptInterface
    public void setTitle(String title) {
        if (getActivity() == null) return;
        if (getActivity() instanceof NewWebContentActivity) {
            ((NewWebContentActivity) getActivity()).setToolbarTitle(title);
        }
    }

    @JavascriptInterface
    public void closeLoading() {
        if (getUICallback() != null)
            getUICallback().closeLoading();
    }


    @JavascriptInterface
    public void bottomSwitch(int index, int height) {
        Logger.e("---导航--:" + index + ",height:" + height);
        // The index and height reach only a NewHomeFragment host.
        if (getFragment() != null && getFragment() instanceof NewHomeFragment) {
            ((NewHomeFragment) getFragment()).bottomSwitch(index, height);
        }
    }

    @JavascriptInterface
    public boolean isHaveActivity() {
        AllAppModel bean = User.get().getAllApp();
        // All conditions must hold: the model and its activeButton exist, is_show is true, the
        // icon is non-empty and the model's is_content is true.
        return bean != null && bean.activeButton != null && bean.activeButton.is_show && !TextUtils.isEmpty(bean.activeButton.icon) && bean.is_content;
    }


    @JavascriptInterface
    public void sendAction(String intentAction) {
        SendRecvHelper.send(NewBaseApp.getApp(), intentAction);
    }


    /**
     * @param intentAction
     * @param key          		参数
     * @param value       		值
     */
    @JavascriptInterface
    public void sendActionForString(String intentAction, String[] key, String[] value) {
        Intent intent = new Intent(intentAction);
        // Pairs key[i] with value[i]; for example, keys ["a","b"] and values ["1","2"] give extras
        // a=1 and b=2. With a null array or unequal lengths, the intent is still sent, but with no
        // extras.
        if (key != null && value != null && key.length == value.length) {
            for (int i = 0; i < key.length; i++)
                intent.putExtra(key[i], value[i]);
        }
        SendRecvHelper.send(NewBaseApp.getApp(), intent);

    }

    @JavascriptInterface
    public void sendActionForInt(String intentAction, String[] key, int[] value) {
        Intent intent = new Intent(intentAction);
        if (key != null && value != null && key.length == value.length) {
            for (int i = 0; i < key.length; i++)
                intent.putExtra(key[i], value[i]);
        }
        SendRecvHelper.send(NewBaseApp.getApp(), intent);
    }

    @JavascriptInterface
    public void sendActionForBool(String intentAction, String[] key, boolean[] value) {
        Intent intent = new Intent(intentAction);
        if (key != null && value != null && key.length == value.length) {
            for (int i = 0; i < key.length; i++)
                intent.putExtra(key[i], value[i]);
        }
        SendRecvHelper.send(NewBaseApp.getApp(), intent);
    }



    @JavascriptInterface
    public void sendActionForJson(String intentAction, String key, String value) {
        Intent intent = new Intent(intentAction);
        // If either key or value is null, the intent is sent with no extra.
        if (key != null && value != null) {
            intent.putExtra(key, value);
        }
        SendRecvHelper.send(NewBaseApp.getApp(), intent);
    }

    @JavascriptInterface
    public String getClipboardContent() {
        return Utils.getClipboardContent(NewBaseApp.getApp());
    }


    @JavascriptInterface
    public void copyText(String text) {
        Logger.e("--copy--:" + text);
        copy(text, true);
    }

    @JavascriptInterface
    public void systemBrowser(String openUrl) {
        Logger.e("--systemBrowser--:" + openUrl);
        Utils.jumpSystem(getActivity(), openUrl);
    }

    @JavascriptInterface
    public void downloadApk(String downloadUrl) {
        // Generates a name of the form "app<current millis>.apk".
        downloadApk("app" + System.currentTimeMillis() + ".apk", downloadUrl);
    }


    public void downloadApk(String apkName, String downloadUrl) {
        if (!TextUtils.isEmpty(apkName)) {
            if (apkName.lastIndexOf(".apk") == -1) {
                apkName += ".apk";
            }
        } else
            apkName = "app" + System.currentTimeMillis() + ".apk";
        if (getActivity() == null) return;
        if (!TextUtils.isEmpty(downloadUrl)) {
            new DownloadFileTool(getActivity()).downloadApkFile(apkName, downloadUrl);
        }
    }

    @JavascriptInterface
    public void onBackPressed() {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @JavascriptInterface
    public void saveBase64Image(String base64) {
        // Type code 0 means base64 and 1 means URL. Both callers pass isFront false.
        saveImage(base64, 0, false);
    }

    @JavascriptInterface
    public void saveHttpImage(String httpUrl) {
        saveImage(httpUrl, 1, false);
    }


    /**
     * 保存图片
     *
     * @param url     base64/url
     * @param type    0:base64  1:url
     * @param isFront isShowFront 是否显示调用的页面 true:不显示
     */
    @JavascriptInterface
    public void saveImage(String url, int type, boolean isFront) {
        Logger.e("保存图片:" + url + ",type:" + type);
        // An empty url or a missing activity ends the call. Otherwise SaveImageParams is
        // serialized twice, as in shareBase64Img.
        if (TextUtils.isEmpty(url))
            return;
        if (getActivity() == null) return;
        invoke(OkhttpUtil.reqParams(new InvokeBridge("saveImage", OkhttpUtil.reqParams(new SaveImageParams(url, type, isFront)))));
    }

    /**
     * 小程序分享
     *
     * @param json
     */
    @JavascriptInterface
    public void shareMiniProgram(String json) {
        Logger.e("h5返回的小程序分享数据:" + json);
        if (getActivity() != null && !TextUtils.isEmpty(json))
            invoke(OkhttpUtil.reqParams(new InvokeBridge("shareMini", json)));
    }

    /**
     * 唤醒小程序
     *
     * @param json
     */
    @JavascriptInterface
    public void launchMiniProgram(String json) {
        // Unlike shareMiniProgram, this does not check for an attached activity.
        if (!TextUtils.isEmpty(json))
            invoke(OkhttpUtil.reqParams(new InvokeBridge("launchMini", json)));

    }

    @JavascriptInterface
    public void showLoad() {
        showLoad("");
    }

    /**
     * 弹窗
     *
     * @param msg
     */
    @JavascriptInterface
    public void showLoad(String msg) {
        try {
            if (getActivity() == null) return;
            // Any dialog still showing is dismissed before a new one is built, so at most one is
            // referenced. A null message becomes "". Any exception clears load and leaves no
            // dialog reference.
            if (load != null && load.isShowing())
                load.dismiss();
            load = null;
            load = UILoad.using(getActivity()).textStr(TextUtils.isEmpty(msg) ? "" : msg);
            load.show();
        } catch (Exception e) {
            load = null;
        }

    }

    @JavascriptInterface
    public void dismissLoad() {
        try {
            // Exceptions are swallowed; every path ends with load null.
            if (load != null && load.isShowing())
                load.dismiss();
            load = null;
        } catch (Exception e) {
            load = null;
        }
    }

    /**
     * AES加密
     *
     * @param text
     * @return
     */
    @JavascriptInterface
    public String encrypt(String text) {
        Logger.e("加密字符串");
        // Encrypt and decrypt use Key and KeyIv, a different constant pair from the Service_Key
        // pair that getAppKeyId uses.
        return AesEncryptionUtil.encrypt(text, NewWZConstant.Key, NewWZConstant.KeyIv);
    }

    /**
     * AES解密
     *
     * @param encryptedText
     * @return
     */
    @JavascriptInterface
    public String decrypt(String encryptedText) {
        Logger.e("解密字符串:" + encryptedText);
        return AesEncryptionUtil.decrypt(encryptedText, NewWZConstant.Key, NewWZConstant.KeyIv);
    }


    @JavascriptInterface
    public void barColorArr(String[] hexUrlColor) {
        // Does the same as stateBarColors(String[]).
        if (getUICallback() != null)
            getUICallback().stateBarColor(hexUrlColor);
    }


    /**
     * 获取页面地址
     *
     * @return
     */
    @JavascriptInterface
    public String getPageUrl() {
        // The page URL is stored on the application object, so every helper instance shares it,
        // unlike the per-instance wurl.
        return NewBaseApp.getApp().getPageUrl();
    }

    /**
     * 设置页面地址
     */
    @JavascriptInterface
    public void setPageUrl(String url) {
        Logger.e("js执行setPageUrl:" + url);
        NewBaseApp.getApp().setPageUrl(url);
    }

    /**
     * 搜索本地公众号文章
     *
     * @param url
     */
    @JavascriptInterface
    public void importArt(String url) {
        // Wraps the url in an ImportArtVideBean with a fixed type tag and titles, serializes it,
        // and posts importAV to OkHttpFactory's handler. importVideo follows the same path with a
        // different tag.
        OkHttpFactory.getInstance().obtainHandler().post(() -> importAV(OkhttpUtil.GSON.toJson(new ImportArtVideBean(url,
                "gongzhonghao", "搜索公众号文章", "公众号文章详情"))));
    }

    /**
     * 搜索腾讯视频
     *
     * @param url
     */
    @JavascriptInterface
    public void importVideo(String url) {
        OkHttpFactory.getInstance().obtainHandler().post(() -> importAV(OkhttpUtil.GSON.toJson(new ImportArtVideBean(url,
                "txvideo", "搜索腾讯视频", "腾讯视频详情"))));
    }

    /**
     * 打开腾讯视频搜索
     */
    @JavascriptInterface
    public void importTencent() {
        // Follows the same path as importVideo, but with a fixed search URL instead of one from
        // the page. It jumps directly inside the posted task.
        OkHttpFactory.getInstance().obtainHandler().post(() -> H5UrlJumpHelper.jumpTo("renrenkan://import:" + OkhttpUtil.GSON.toJson(new
                ImportArtVideBean("https://m.v.qq.com/search.html?act=0&keyWord=%E7%BE%8E%E5%A5%B3",
                "txvideo", "搜索腾讯视频", "腾讯视频详情"))));
    }

    /**
     * 打开公众号文章搜索
     */
    @JavascriptInterface
    public void importThePublic() {
        OkHttpFactory.getInstance().obtainHandler().post(() -> H5UrlJumpHelper.jumpTo("renrenkan://import:" + OkhttpUtil.GSON.toJson(new
                ImportArtVideBean("https://weixin.sogou.com",
                "gongzhonghao", "搜索公众号文章", "公众号文章详情"))));
    }

    /**
     * 通用模块
     */
    @JavascriptInterface
    public void importAV(String json) {
        H5UrlJumpHelper.jumpTo("renrenkan://import:" + json);
    }

    /**
     * URL slot for page script, kept per helper instance; getUrl turns null or empty into "".
     */
    String wurl;

    @JavascriptInterface
    public void setUrl(String url) {
        this.wurl = url;
    }

    @JavascriptInterface
    public String getUrl() {
        return TextUtils.isEmpty(wurl) ? "" : wurl;
    }


    @JavascriptInterface
    public int hasSchedule() {
        // Maps ScheduleTool's check result to 1 or 0 for script.
        return ScheduleTool.get().check() ? 1 : 0;
    }

    /**
     * 是否显示日程提醒
     *
     * @return
     */
    @JavascriptInterface
    public boolean isOpenSchedule() {
        Logger.e("===isOpenSchedule");
        // Only flag values 1 and 2 have special handling; any other value returns false without
        // touching state.
        int warnFlag = AppConfigHelper.get().getWarnFlag();
        if (warnFlag == 1) {
            long nowTimes = System.currentTimeMillis();
            long times = ScheduleSp.getInstance().getTimes();
            boolean isSet = ScheduleSp.getInstance().isSetSchedule();
            boolean isNotAdd = ScheduleSp.getInstance().isNotAdd();
            // 432000000L 毫秒 = 5天
            Logger.e("日程isOpenSchedule:" + (nowTimes - times >= 432000000L) + ",bool:" + isSet +
                    ",isNotAdd:" + isNotAdd);
            if (isSet) {//设置过日程提醒 去判断是否走过添加日程提醒
                boolean checkClander = PermissionUtils.checkClander(getActivity());
                // Returns the stored not-added flag. With calendar permission missing but the
                // event already added, the result is false.
                if (isNotAdd == true || !checkClander) {//没添加过日程或没有日历权限
                    return ScheduleSp.getInstance().isNotAdd();
                } else {
                    List<CalendarEventPojo> calendarPojos = ScheduleTool.queryCalendarEvent();
                    // Existing events make the answer false; a null or empty result falls through
                    // to true below.
                    if (calendarPojos != null && calendarPojos.size() != 0) {
                        return false;
                    }
                }
            } else {//没设置过日程提醒
                // With no reminder set, the answer becomes true once the stored time is at least
                // 432000000 ms old. A timestamp 3 days old gives 259200000 ms, which is false; one
                // 6 days old gives 518400000 ms, which is true.
                return nowTimes - times >= 432000000L;
            }
            return true;
        } else if (warnFlag == 2) {//重置日程状态
            // The reset marks the reminder as unset and not added, and restarts the timestamp, so
            // under flag 1 the wait starts again. The method then returns false.
            ScheduleSp.getInstance().isSetSchedule(false)
                    .isNotAdd(true)
                    .setTimes(System.currentTimeMillis());
            //关闭 删除日程提醒的account 如果有权限的情况下
            if (PermissionUtils.checkClander(NewBaseApp.getApp())) {
                ScheduleTool.get().deleteAccount();
            }

        }
        return false;
    }

    /**
     * 关闭日程提醒
     */
    @JavascriptInterface
    public void closeSchedule() {
        Logger.e("关闭日程提醒");
        // Clears the set flag and restarts the timer, but leaves isNotAdd unchanged.
        ScheduleSp.getInstance().isSetSchedule(false)
                .setTimes(System.currentTimeMillis());
    }

    /**
     * 设置日程
     *
     * @param json
     */
    @JavascriptInterface
    public void setSchedule(String json) {
        Logger.e("日程提醒:" + json);
        if (PermissionUtils.checkClander(NewBaseApp.getApp())) {
            addSchedule(json);
        } else {
            // Requests both calendar permissions with request code 100 from the current activity.
            // Only onPermissionOk is overridden here, and it performs the add.
            PermissionTool.get().requestPermission(ActivityManager.getAppInstance().currentActivity(), new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"}, 100, new PermissionCallImpl() {
                @Override
                public void onPermissionOk() {
                    Logger.e("日程:onPermissionOk");
                    addSchedule(json);
                }
            });
        }

    }


    @JavascriptInterface
    public void addSchedule(String json) {
        try {
            // Order: parse, add the events to the calendar, record the state as set and added with
            // the current time, then create one alarm per entry from its start time and title.
            // Malformed JSON is logged, and no state is changed.
            final List<ScheduleBean> list = OkhttpUtil.GSON.fromJson(json, new TypeToken<List<ScheduleBean>>() {
            }.getType());
            ScheduleTool.get().addSchedule(list);
            ScheduleSp.getInstance().isSetSchedule(true)
                    .isNotAdd(false)
                    .setTimes(System.currentTimeMillis());
            for (int i = 0; i < list.size(); i++) {
                AlarmHelper.createAlarm(getActivity(), true, list.get(i).getStartTime(), list.get(i).title);//闹钟
            }
        } catch (JsonSyntaxException e) {
            Logger.e("日程json解析异常:" + e.getMessage());
        }
    }


    /**
     * Returns a fixed value, independent of user or device, as do media, mediaCode, os and ver
     * below.
     */
    @JavascriptInterface
    public int getVersionFlag() {
        return 1;
    }


    @JavascriptInterface
    public String media() {
        return "10050";
    }


    @JavascriptInterface
    public String mediaCode() {
        return "10050";
    }


    @JavascriptInterface
    public String os() {
        return "android";
    }


    @JavascriptInterface
    public int ver() {
        return 1;
    }


}
