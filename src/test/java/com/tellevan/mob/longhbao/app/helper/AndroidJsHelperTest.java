package com.tellevan.mob.longhbao.app.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.build.base.utils.Utils;
import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.activity.NewMainActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewWebContentActivity;
import com.tellevan.mob.longhbao.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Backend;
import fz.build.security.util.AesEncryptionUtil;
import fz.build.security.util.MD5Utils;

public class AndroidJsHelperTest extends AppTest {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);

    private Activity page() {
        return Robolectric.buildActivity(NewWebContentActivity.class,
                new Intent().putExtra("url", backend.url() + "/h5/task.html")).setup().get();
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.webcontent_web);
    }

    /** A class that is no bridge function, counting its instances. */
    public static class NotAnInvoke {
        static int made;

        public NotAnInvoke() {
            made++;
        }
    }

    @Test
    public void pagesReadTheUserTheServerConfigAndTheirOwnStore() {
        assertEquals("", mobile(web(page())).newUserReward()); // before the server config
        Backend.Account me = loginAs("小明");
        refreshAllApp();
        CustomHttpReq.getSharePkg();
        waitUntil(() -> !User.get().getPkgObj().groupAppKeyID.isEmpty(), "the share packages");
        Activity page = page();
        AndroidJsHelper m = mobile(web(page));
        assertEquals(Arrays.asList(me.uuid, me.uuid, me.nickname, me.headimgurl, "0.10", "0.05", backend.url(), "0.50", true,
                        true, 1, "wx5a1b2c3d4e5f6071", User.get().getPkgObj().timeLineAppKeyID, false),
                Arrays.asList(m.getUid(), m.userId(), m.getNickName(), m.getHeadImg(), m.readPrice(), m.videoPrice(),
                        m.domain(), m.newUserReward(), m.isLogin(), m.is_content(), m.is_apprentice(),
                        m.getAppKeyId("weixin", false), m.getAppKeyId("weixintmline"), m.isHasWeChat()));
        installWeChat();
        assertTrue(m.isHasWeChat());

        m.putString("draft", "草稿");
        m.putInt("step", 3);
        m.putBool("seen", true);
        String sealed = m.encrypt("{}");
        assertEquals(Arrays.asList("草稿", 3, true, 7, "{}", "{}"), Arrays.asList(m.getString("draft", ""), m.getInt("step", 0),
                m.getBool("seen", false), m.getInt("none", 7), m.decrypt(sealed),
                AesEncryptionUtil.decrypt(sealed, NewWZConstant.Key, NewWZConstant.KeyIv)));

        m.setPageUrl("renrenkan://incomeDetail");
        assertEquals("renrenkan://incomeDetail", mobile(web(page())).getPageUrl());
        shadowOf(web(page)).getWebViewClient().onPageFinished(web(page), backend.url() + "/h5/task.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(backend.url() + "/h5/task.html", m.getUrl());
    }

    @Test
    public void invokeDispatchesToTheNamedFunction() {
        Activity page = page();
        AndroidJsHelper m = mobile(web(page));

        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web(page).getSettings().getMixedContentMode());
        assertEquals("success", m.invoke("{\"function\":\"scheme\",\"data\":\"{\\\"action\\\":\\\"android.intent.action.VIEW\\\","
                + "\\\"data\\\":\\\"weixin://dl/scan\\\",\\\"packageName\\\":\\\"com.tencent.mm\\\",\\\"className\\\":\\\"com.tencent.mm.ui.LauncherUI\\\","
                + "\\\"flag\\\":268435457}\"}"));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("weixin://dl/scan", started.getDataString());
        assertEquals("com.tencent.mm.ui.LauncherUI", started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags()); // no uri grant
        // the app's own screens are not the page's to open
        assertNotEquals("success", m.invoke("{\"function\":\"scheme\",\"data\":\"{\\\"packageName\\\":\\\"" + page.getPackageName()
                + "\\\",\\\"className\\\":\\\"" + NewMainActivity.class.getName() + "\\\"}\"}"));
        assertNull(shadowOf(page).getNextStartedActivity());

        assertNotEquals("success", m.invoke("{\"function\":\"scheme\",\"data\":\"not json\",\"error\":\"onSchemeError\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web(page)).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onSchemeError({") && js.contains("\"function\":\"scheme\""));

        assertEquals("", m.invoke("{\"function\":\"jumpCallPhone\",\"data\":\"4008001234\"}"));
        started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:4008001234", started.getDataString());

        m.invoke("{\"function\":\"toast\",\"data\":\"{\\\"content\\\":\\\"已领取\\\",\\\"isCenter\\\":true}\"}");
        m.invoke("{\"function\":\"reload\"}");
        m.invoke("{\"function\":\"noScreenshot\",\"data\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertEquals(1, shadowOf(web(page)).getReloadInvocations());
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        m.invoke("{\"function\":\"noScreenshot\",\"data\":\"cancel\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        assertEquals("invoke object is null", m.invoke("{\"function\":\"noSuchFunction\",\"data\":\"\"}"));
        assertEquals("invoke object is null", m.invoke("{\"function\":\"../scheme\"}"));

        // expansions: bridge functions only
        m.addExpansion("{\"function\":\"tip\",\"classPath\":\"fz.build.jsfunction.toast.ToastInvokeImpl\",\"data\":\"{\\\"content\\\":\\\"扩展\\\"}\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("扩展", ShadowToast.getTextOfLatestToast());
        assertEquals("invoke object is null", m.addExpansion("{\"function\":\"probe\",\"classPath\":\"" + NotAnInvoke.class.getName() + "\"}"));
        assertEquals(0, NotAnInvoke.made);
    }

    @Test
    public void imagesAreSavedUnderAnMd5NameOnceStorageIsGranted() throws Exception {
        Activity page = page();
        AndroidJsHelper m = mobile(web(page));
        backend.putFile("poster.png", PNG);
        m.saveHttpImage(backend.fileUrl("poster.png"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(page).getLastRequestedPermission().requestedPermissions));
        assertNull(ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        File dir = new File(FileUtils.getSDCardPath());
        String b64 = Base64.encodeToString(PNG, Base64.NO_WRAP);
        m.invoke("{\"function\":\"saveImage\",\"data\":\"{\\\"img\\\":\\\"" + b64 + "\\\",\\\"type\\\":0,\\\"showDialog\\\":true}\"}");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File saved = new File(dir, MD5Utils.md5(b64) + ".jpg");
        assertArrayEquals(PNG, Files.readAllBytes(saved.toPath()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && Uri.fromFile(saved).equals(i.getData())));

        ShadowToast.reset();
        m.saveHttpImage(backend.fileUrl("poster.png"));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), "the downloaded image saved");
        File[] files = dir.listFiles((d, name) -> name.matches("[0-9a-f]{32}\\.jpg") && !name.equals(saved.getName()));
        assertEquals(1, files.length);
        assertArrayEquals(PNG, Files.readAllBytes(files[0].toPath()));

        m.saveHttpImage(backend.fileUrl("gone.png"));
        waitUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()), "the failed download reported");
    }

    @Test
    public void pagesShowTheActivityButtonAndGoToTheMineTab() {
        loginAs("小红");
        backend.config().allApp.activeButton.is_show = true;
        backend.config().allApp.activeButton.icon = backend.url() + "/img/active.png";
        refreshAllApp();
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        AndroidJsHelper home = mobile(main.findViewById(R.id.home_web));
        assertTrue(home.isHaveActivity());
        assertFalse(main.findViewById(R.id.main_activity).isShown());
        home.hideActivity(false);
        waitUntil(() -> main.findViewById(R.id.main_activity).isShown(), "the activity button");

        Activity web = page();
        mobile(web(web)).goUser();
        waitUntil(web::isFinishing, "the web screen closed");
        assertFalse(main.isFinishing());
        waitUntil(() -> "javascript:select_tab(3)".equals(shadowOf((WebView) main.findViewById(R.id.home_web))
                .getLastEvaluatedJavascript()), "the home page on tab 3");
    }

    @Test
    public void pagesRelayBroadcastsToTheScreensThatListen() {
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        WebView home = main.findViewById(R.id.home_web);
        Activity page = page();
        AndroidJsHelper m = mobile(web(page));

        m.sendActionForString("act_html_router_other", new String[]{"javascript"}, new String[]{"javascript:refresh()"});
        waitUntil(() -> "javascript:refresh()".equals(shadowOf(web(page)).getLastEvaluatedJavascript()), "the web screen's script");
        m.sendActionForInt("act_bottom_switch", new String[]{"index"}, new int[]{1});
        waitUntil(() -> "javascript:select_tab(1)".equals(shadowOf(home).getLastEvaluatedJavascript()), "home tab 1");
        m.sendActionForJson("act_go_detail", "artid", "10001");
        waitUntil(() -> "javascript:goDetail(10001)".equals(shadowOf(home).getLastEvaluatedJavascript()), "the article");
        m.sendAction("act_show_activity");
        waitUntil(() -> "javascript:goActivity()".equals(shadowOf(home).getLastEvaluatedJavascript()), "the activity page");
    }

    @Test
    public void pagesCopyAndReadTheClipboard() {
        AndroidJsHelper m = mobile(web(page()));
        m.copyText("邀请码 LHB2024");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("邀请码 LHB2024", Utils.getClipboardContent(NewBaseApp.getApp()));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("邀请码 LHB2024", m.getClipboardContent());
    }

    @Test
    public void aFileInputGetsThePickedImageOrNothing() {
        Activity page = page();
        WebView view = web(page);
        Uri[][] answer = new Uri[1][];
        boolean[] answered = new boolean[1];
        ValueCallback<Uri[]> input = v -> {
            answered[0] = true;
            answer[0] = v;
        };

        shadowOf(view).getWebChromeClient().onShowFileChooser(view, input, null);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(page).getLastRequestedPermission().requestedPermissions));
        assertTrue(answered[0]); // the input is let go, to be tried again
        assertNull(answer[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, input, null);
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri picked = Uri.parse("content://media/external/images/media/42");
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answer[0]);

        answered[0] = false;
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, input, null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(answered[0]);
        assertNull(answer[0]);
    }
}
