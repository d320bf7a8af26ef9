package com.tellevan.mob.longhbao.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.helper.AndroidJsHelper;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.WXShareDialog;
import com.tellevan.mob.longhbao.utils.FileUtils;
import com.tellevan.mob.longhbao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fz.build.wechatshare.WeChat;

/**
 * Sharing and WeChat flows. The test plays the WeChat app: its package record, its provider, and
 * its answers delivered to the app's WXEntryActivity.
 */
public class ShareFlowsTest extends AppTest {

    private static final String WX = "com.tencent.mm";
    /** A 3x2 PNG as a page sends it. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR4nGP4z8AAQQxwFgBB0gX7h/C5SAAAAABJRU5ErkJggg==";

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity main;
    private WebView web;
    private AndroidJsHelper mobile;

    /** A logged-in user with WeChat installed starts the app; the main screen fetches the share config. */
    private void start() {
        loginAs("小明");
        installWeChat();
        // the host knows the app's own icon (the mini-program thumbnail), as Android does
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(),
                ContextCompat.getDrawable(app, app.getApplicationInfo().icon));
        main = startApp();
        waitUntil(() -> !User.get().getPkgObj().groupAppKeyID.isEmpty(), "the share config");
        web = main.findViewById(R.id.home_web);
        mobile = mobile(web);
    }

    /** The transparent WeChat entry screen the app opened, created by the host. */
    private ActivityController<WXEntryActivity> entryFrom(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, "the WeChat entry screen");
        assertEquals(WXEntryActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, next[0]).setup();
    }

    /** The message request the SDK sent to WeChat's entry (always as the server's share app id). */
    private SendMessageToWX.Req toWeChat() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, "a request to WeChat");
        assertEquals(WX + "/com.tencent.mm.plugin.base.stub.WXEntryActivity", next[0].getComponent().flattenToString());
        assertEquals("weixin://sendreq?appid=" + backend.config().shareApps.get(WX),
                next[0].getStringExtra("_mmessage_content"));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(next[0].getExtras());
        return req;
    }

    /** WeChat covers the entry screen, then answers it as the WeChat app does. */
    private void answer(ActivityController<WXEntryActivity> entry, BaseResp resp) {
        weChatAnswers(entry, resp);
        waitUntil(() -> entry.get().isFinishing(), "the entry screen to close");
    }

    private static BaseResp resp(BaseResp resp, int errCode) {
        resp.errCode = errCode;
        return resp;
    }

    /** The last script the app ran in the home page, string escapes undone. */
    private String js() {
        Matcher m = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(shadowOf(web).getLastEvaluatedJavascript());
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        return m.appendTail(sb).toString();
    }

    private static String call(String function, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("function", function);
        o.addProperty("data", data);
        return o.toString();
    }

    private static Bitmap image(SendMessageToWX.Req req) {
        byte[] data = ((WXImageObject) req.message.mediaObject).imageData;
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static String qr(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    private String clickShareKey() {
        return "javascript:detailShareClick('" + User.get().getPkgObj().groupAppKeyID + "',";
    }

    @Test
    public void followAccountShowsTheQrAndSharesItToAFriend() {
        start();
        H5UrlJumpHelper.jumpTo(main, "renrenkan://wechatInfo_龙虎宝服务号@@" + backend.config().wechatImg);
        Activity chat = startedFrom(main);
        assertEquals("微信搜索公众号“龙虎宝服务号”并关注", ((TextView) chat.findViewById(R.id.publicnum)).getText().toString());
        ImageView qr = chat.findViewById(R.id.img_ercode);
        waitUntil(() -> qr.getDrawable() != null, "the QR image");

        chat.findViewById(R.id.share_btn).performClick();
        ActivityController<WXEntryActivity> entry = entryFrom(chat);
        SendMessageToWX.Req req = toWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(8, image(req).getWidth()); // the served QR image
        answer(entry, resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
        entry.destroy(); // later WeChat logins go out as the app's own id again
        assertEquals("YOUR_WECHAT_APP_ID", WeChat.getInstance().getWxAppId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void baskIncomePosterCarriesTheMoneyAndBothQrCodesAndGoesToMoments() throws Exception {
        start();
        backend.creditOther(User.get().getUid(), "阅读奖励", "12.50");
        mobile.bottomSwitch(3, 0); // the mine tab loads the total
        waitUntil(() -> "12.50".equals(User.get().getTotalMoney()), "the mine data");
        H5UrlJumpHelper.jumpTo(main, "renrenkan://sign_");
        Activity sign = startedFrom(main);
        waitUntil(() -> sign.findViewById(R.id.sign_baskincome).hasOnClickListeners(), "the sign data");
        sign.findViewById(R.id.sign_baskincome).performClick();
        Activity bask = startedFrom(sign);
        assertEquals("¥12.50", ((TextView) bask.findViewById(R.id.bask_money)).getText().toString());

        bask.onWindowFocusChanged(true); // the host gives the poster window focus
        waitUntil(() -> bask.findViewById(R.id.bask_root).hasOnClickListeners(), "the poster files");
        String wxUrl = User.get().getErweimaForWX(), pyqUrl = User.get().getErweimaForPYQ();
        assertTrue(wxUrl, wxUrl.startsWith(backend.url() + "/invite"));
        assertEquals(wxUrl, qr(BitmapFactory.decodeFile(FileUtils.getFile(app, "qrcode/wxbaskincome.jpg").getPath())));
        assertEquals(pyqUrl, qr(BitmapFactory.decodeFile(FileUtils.getFile(app, "qrcode/pyqbaskincome.jpg").getPath())));

        bask.findViewById(R.id.bask_root).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.only_share_pyq_ll).performClick();
        entryFrom(bask);
        SendMessageToWX.Req req = toWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(pyqUrl, qr(image(req)));
        waitUntil(() -> backend.lastBody("/app/renrenkan/CreateApkNew") != null, "the apk request");
    }

    @Test
    public void platformShareOfAnArticleGoesToAFriendAndReportsTheFirstShare() {
        start();
        String article = backend.url() + "/article/10001.html";
        mobile.invoke(call("platformShare", "{\"shareTarget\":\"weixin\",\"title\":\"标题\",\"text\":\"描述\",\"url\":\""
                + article + "\",\"image\":\"" + backend.url() + "/img/art_10001.png\",\"isArtVideo\":true}"));
        ActivityController<WXEntryActivity> entry = entryFrom(main);
        assertEquals(clickShareKey() + "'weixin')", js());
        SendMessageToWX.Req req = toWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(article, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("标题", req.message.title);
        assertEquals("描述", req.message.description);
        assertNotNull(req.message.thumbData);
        waitUntil(() -> backend.user(User.get().getUid()).firstShared, "the first-share reward");
        waitUntil(() -> User.get().isFirstShareArt() && !User.get().isNewUser(), "the reward taken");
        answer(entry, resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
    }

    @Test
    public void platformShareWithoutTargetOffersTheDialogAndSendsTheBase64Image() {
        start();
        mobile.platformShare("{\"isBase64Img\":true,\"image\":\"" + PNG + "\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WXShareDialog && dialog.isShowing());
        dialog.findViewById(R.id.only_share_pyq_ll).performClick();
        ActivityController<WXEntryActivity> entry = entryFrom(main);
        assertEquals(clickShareKey() + "'weixintmline')", js());
        SendMessageToWX.Req req = toWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(3, image(req).getWidth());

        answer(entry, resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED));
        assertEquals("发送被拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeShareHandsTheImageAndTextToWeChatMomentsOrTheSystemSheet() {
        start();
        mobile.nativeShare("{\"shareTarget\":\"weixintmline\",\"text\":\"文案\",\"isBase64Img\":true,\"image\":\"" + PNG + "\"}");
        ActivityController<WXEntryActivity> entry = entryFrom(main);
        assertEquals(clickShareKey() + "'weixintmline')", js());
        Intent send = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(WX + "/com.tencent.mm.ui.tools.ShareToTimeLineUI", send.getComponent().flattenToString());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", image.getAuthority());
        assertEquals("文案", send.getStringExtra("Kdescription"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("文案", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        entry.pause().stop().restart().resume(); // back from WeChat
        assertTrue(entry.get().isFinishing());

        mobile.nativeShare("{\"shareTarget\":\"weixintmline\",\"text\":\"文案\"}");
        assertTrue(entryFrom(main).get().isFinishing());
        assertEquals("不支持纯文本分享至朋友圈", ShadowToast.getTextOfLatestToast());

        // isNativeShare: the system share sheet, for any target and without the WeChat app
        shadowOf(app.getPackageManager()).deletePackage(WX);
        mobile.nativeShare("{\"isNativeShare\":true,\"shareTarget\":\"system\",\"text\":\"文案\",\"url\":\"https://h5.example/a.html\"}");
        Intent chooser = shadowOf(entryFrom(main).get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("文案\nhttps://h5.example/a.html",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        mobile.nativeShare("{\"isNativeShare\":true,\"shareTarget\":\"system\",\"isBase64Img\":true,\"image\":\"" + PNG + "\"}");
        chooser = shadowOf(entryFrom(main).get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", shared.getAuthority());
    }

    @Test
    public void shareBase64ImgGoesToItsTargetThenDropsTheFileOrOffersTheDialog() {
        start();
        File dir = FileUtils.getFile(app, "img/");
        mobile.shareBase64Img("weixin", PNG);
        ActivityController<WXEntryActivity> entry = entryFrom(main);
        SendMessageToWX.Req req = toWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(3, image(req).getWidth());
        assertEquals(1, dir.list().length);
        answer(entry, resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
        assertEquals(0, dir.list().length);

        mobile.shareBase64Img("", PNG);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WXShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareMiniSendsTheMiniProgramToAFriend() {
        start();
        mobile.shareMiniProgram("{\"userName\":\"gh_123\",\"miniPath\":\"pages/index\",\"title\":\"小程序\","
                + "\"description\":\"描述\",\"webpageUrl\":\"" + backend.url() + "/mini\"}");
        ActivityController<WXEntryActivity> entry = entryFrom(main);
        SendMessageToWX.Req req = toWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        WXMiniProgramObject mini = (WXMiniProgramObject) req.message.mediaObject;
        assertEquals("gh_123@app", mini.userName);
        assertEquals("pages/index.html", mini.path);
        assertEquals(backend.url() + "/mini", mini.webpageUrl);
        assertEquals("小程序", req.message.title);
        assertNotNull(req.message.thumbData); // the app logo
        waitUntil(() -> backend.user(User.get().getUid()).firstShared, "the first-share reward");
        answer(entry, resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> js().equals(clickShareKey() + "'weixin')"), "detailShareClick");

        mobile.shareMiniProgram("{\"userName\":\"gh_123\"}");
        assertTrue(entryFrom(main).get().isFinishing());
        assertEquals("分享失败:分享参数无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchMiniAsksWeChatToOpenTheMiniProgram() {
        start();
        List<String> asked = new ArrayList<>();
        ContentProvider weChat = new ContentProvider() { // WeChat's provider the SDK queries
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
                asked.add(uri.getPath() + " " + Arrays.toString(args));
                return null;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.tencent.mm.sdk.comm.provider";
        info.packageName = WX;
        weChat.attachInfo(app, info);
        ShadowContentResolver.registerProviderInternal(info.authority, weChat);

        mobile.launchMiniProgram("{\"userName\":\"gh_123\",\"miniPath\":\"pages/index\",\"miniprogramType\":2}");
        ActivityController<WXEntryActivity> entry = entryFrom(main);
        waitUntil(() -> !asked.isEmpty(), "the request to WeChat");
        assertEquals("/launchWXMiniprogram [" + backend.config().shareApps.get(WX) + ", gh_123, pages/index, 2, ]", asked.get(0));
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "{}";
        answer(entry, resp);
        waitUntil(() -> js().equals(clickShareKey() + "'weixin')"), "detailShareClick");

        mobile.launchMiniProgram("{\"miniPath\":\"pages/index\"}");
        assertTrue(entryFrom(main).get().isFinishing());
        assertEquals("小程序参数无效", ShadowToast.getTextOfLatestToast());
    }
}
