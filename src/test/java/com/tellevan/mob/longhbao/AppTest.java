package com.tellevan.mob.longhbao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.tellevan.mob.longhbao.app.sp.AppConfigHelper;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Base of the app's tests: a fresh backend stand-in, and the app's request and H5 domains pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.get();
        backend.reset();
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
        try {
            Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
