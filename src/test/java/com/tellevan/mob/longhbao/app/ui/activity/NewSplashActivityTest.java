package com.tellevan.mob.longhbao.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.sp.AppConfigHelper;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.NoLoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class NewSplashActivityTest extends AppTest {

    private static final String[] ASKED = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Test
    public void aLoggedOutUserReachesTheHomeTabWithTheNoLoginDialog() {
        AppConfigHelper.get().setReqDomain(""); // stored again from the served config
        backend.config().appCfg.homeUrl = backend.url() + "/longhubao/web/index.html";
        backend.config().appCfg.warn_flag = 1;
        shadowOf(getApplication()).grantPermissions(ASKED);
        Activity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();

        Activity main = startedFrom(splash);

        assertTrue(main instanceof NewMainActivity);
        assertTrue(splash.isFinishing());
        assertEquals(backend.url(), AppConfigHelper.get().getReqDomain(""));
        assertEquals(backend.config().appCfg.homeUrl, AppConfigHelper.get().getHomeUrl(""));
        assertEquals(1, AppConfigHelper.get().getWarnFlag());
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(main.findViewById(R.id.home_web).isShown());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NoLoginDialog
                && ShadowDialog.getLatestDialog().isShowing(), "the no-login dialog");
    }

    @Test
    public void aConfigThatCannotBeFetchedStillReachesMain() {
        AppConfigHelper.get().setConfigUrl(backend.url() + "/config/none.json");
        startApp();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("configFail:"));
    }

    @Test
    public void aDeniedPermissionOffersSkipOrGrant() {
        Activity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(ASKED), Arrays.asList(asked.requestedPermissions));
        int[] denied = new int[ASKED.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);

        waitUntil(() -> ShadowDialog.getLatestDialog() != null, "the permission dialog");
        Dialog help = ShadowDialog.getLatestDialog();
        ((TextView) help.findViewById(R.id.permission_help_grant)).performClick();
        assertEquals(Arrays.asList(ASKED), Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));

        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, ASKED, denied);
        waitUntil(() -> ShadowDialog.getLatestDialog() != help, "the permission dialog again");
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_help_skip).performClick();
        assertTrue(startedFrom(splash) instanceof NewMainActivity);
    }

    @Test
    public void aUserTheServerNoLongerKnowsIsLoggedOutOnTheWayToMain() {
        User.get().login(true).setUid("gone-user").setUserId("gone-user");
        startApp();
        assertFalse(User.get().isLogin());
    }

    @Test
    public void tenTapsOnTheSplashTurnLoggingOn() {
        Activity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        for (int i = 0; i < 9; i++) splash.findViewById(R.id.splash_iv).performClick();
        assertFalse(User.get().isLogEnable());
        splash.findViewById(R.id.splash_iv).performClick();
        assertTrue(User.get().isLogEnable());
    }

    @Test
    public void aLonghubaoLinkStartsTheApp() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("longhubao://open"));
        ResolveInfo target = getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(NewUriSchemeActivity.class.getName(), target.activityInfo.name);

        Activity entry = Robolectric.buildActivity(NewUriSchemeActivity.class, link).setup().get();
        assertTrue(startedFrom(entry) instanceof NewSplashActivity);
        assertTrue(entry.isFinishing());
    }

    private static android.app.Application getApplication() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
