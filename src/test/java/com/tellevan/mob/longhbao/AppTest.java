package com.tellevan.mob.longhbao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.build.base.ActivityManager;
import com.tellevan.mob.longhbao.app.helper.AllAppHelper;
import com.tellevan.mob.longhbao.app.helper.AndroidJsHelper;
import com.tellevan.mob.longhbao.app.sp.AppConfigHelper;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.activity.NewMainActivity;
import com.tellevan.mob.longhbao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Base of the app's tests: a fresh backend stand-in, and the app's config address and request and H5 domains pointing
 * at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;
    private final List<BroadcastReceiver> listening = new ArrayList<>();

    @Before
    public void startBackend() {
        backend = Backend.get();
        backend.reset();
        AppConfigHelper.get().setConfigUrl(backend.url() + "/config/longhubaocfg.json");
        AppConfigHelper.get().setReqDomain(backend.url());
        AppConfigHelper.get().setH5Domain(backend.url());
    }

    /** Storage as on a device: the public directories inside external storage, and FileProvider's roots (cached
     *  per authority) taken from this test's directories rather than an earlier test's. */
    @Before
    public void storageAsOnADevice() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The process-wide parts a test run keeps between tests: the in-app broadcast manager (with the receivers of
     *  earlier tests' screens) and the base library's list of live activities. */
    @Before
    public void noScreensOrReceiversOfEarlierTests() throws ReflectiveOperationException {
        Field lbm = LocalBroadcastManager.class.getDeclaredField("mInstance");
        lbm.setAccessible(true);
        lbm.set(null, null);
        Field live = ActivityManager.class.getDeclaredField("activities");
        live.setAccessible(true);
        ((List<?>) live.get(ActivityManager.getAppInstance())).clear();
    }

    @After
    public void stopListening() {
        for (BroadcastReceiver r : listening)
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(r);
    }

    /** Runs the main looper until {@code done} holds (about 10 s at most), else fails with {@code what}. */
    protected static void waitUntil(BooleanSupplier done, String what) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for: " + what);
    }

    /** Waits until {@code from} starts another screen, then lets the host create it, as Android would. */
    protected static Activity startedFrom(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null,
                "a screen started from " + from);
        return create(next[0]);
    }

    private static Activity create(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user starts the app from the launcher and grants what the splash asks for: the main screen it opens. */
    protected static NewMainActivity startApp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        return (NewMainActivity) startedFrom(create(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    /** Refreshes the app's copy of allApp from the server, as the splash and the login do, and waits for the answer. */
    protected static void refreshAllApp() {
        boolean[] answered = new boolean[1];
        AllAppHelper.allApp((ok, msg, model) -> answered[0] = true);
        waitUntil(() -> answered[0], "allApp");
    }

    /** The in-app broadcasts of these actions sent from now to the end of the test. */
    protected List<Intent> heard(String... actions) {
        List<Intent> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String a : actions) filter.addAction(a);
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(r, filter);
        listening.add(r);
        return heard;
    }

    /** The JS bridge ({@code window.mobile}) a WebView of the app offers its page. */
    protected static AndroidJsHelper mobile(WebView web) {
        return (AndroidJsHelper) shadowOf(web).getJavascriptInterface("mobile");
    }

    /** Runs a bridge call as the page's script does: on the WebView's JavaBridge thread. */
    protected static <T> T page(Callable<T> call) {
        Object[] out = new Object[2];
        Thread bridge = new Thread(() -> {
            try {
                out[0] = call.call();
            } catch (Throwable e) {
                out[1] = e;
            }
        }, "JavaBridge");
        bridge.start();
        try {
            bridge.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (out[1] != null) throw new AssertionError(out[1]);
        @SuppressWarnings("unchecked") T result = (T) out[0];
        return result;
    }

    protected static void page(Runnable call) {
        page(() -> {
            call.run();
            return null;
        });
    }

    /** A user known to the server and logged in on the app, as after a WeChat login. */
    protected Backend.Account loginAs(String nickname) {
        Backend.Account a = backend.seedUser(nickname);
        User.get().login(true)
                .setNickName(a.nickname)
                .setOpenid(a.openid)
                .setHeadImg(a.headimgurl)
                .setUserInviteCode(a.invite_code)
                .setUid(a.uuid)
                .setMobile(a.mobile)
                .setUserId(a.uuid);
        return a;
    }

    /** The WeChat app's package record on the host (the WeChat app itself cannot run here). */
    protected static void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** WeChat covers the entry screen, then answers it as the WeChat app does: the SDK's own extras and checksum. */
    protected static void weChatAnswers(ActivityController<WXEntryActivity> entry, BaseResp resp) {
        entry.pause().stop();
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        entry.restart().newIntent(new Intent()
                .setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName()).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", b.a(content, sdk, "com.tencent.mm"))).resume();
    }
}
