package com.tellevan.mob.longhbao.app.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.build.base.receive.SendRecvHelper;
import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.activity.tixian.NewBindMobileActivity;
import com.tellevan.mob.longhbao.app.ui.dialog.ActivitysDialog;
import com.tellevan.mob.longhbao.app.ui.dialog.AppUpdateDialog;
import com.tellevan.mob.longhbao.app.ui.dialog.ExitAppDialog;
import com.tellevan.mob.longhbao.app.ui.dialog.NotifyConfigDailog;
import com.tellevan.mob.longhbao.app.ui.fragment.NewHomeFragment;
import com.tellevan.mob.longhbao.app.widget.loadding.UILoad;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;
import fz.build.security.util.AesEncryptionUtil;

/** The main shell, the popup chain after the home page's first load and the install receiver. */
public class NewMainActivityTest extends AppTest {

    /** The WebView of the home fragment that is shown. */
    private static WebView home(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeFragment && !f.isHidden()) return f.getView().findViewById(R.id.home_web);
        }
        throw new AssertionError("no home shown");
    }

    /** The home H5 page finishes loading. */
    private static void homeLoaded(NewMainActivity main) {
        WebView web = home(main);
        shadowOf(web).getWebViewClient().onPageFinished(web, NewWZConstant.BASEURL.HOME_URL);
    }

    private static String js(WebView web) {
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(),
                type.getSimpleName());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Lets the app's own delays run out (the popup chain starts 100 ms after the page, a dialog after its job). */
    private static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private AllAppModel.NewNotices addNotice(String name) {
        AllAppModel.NewNotices n = new AllAppModel.NewNotices();
        n.picture = backend.url() + "/img/" + name + ".png";
        backend.config().allApp.new_notices.add(n);
        return n;
    }

    @Test
    public void afterTheHomePageLoadsThePopupsComeOneAfterAnother() {
        loginAs("小明");
        AllAppModel all = backend.config().allApp;
        all.new_version = "9.9.9";
        all.is_download = true;
        all.content = "更快更稳";
        addNotice("notice1");
        addNotice("notice2").url = backend.url() + "/notice2.html";
        AllAppModel.WordsAlert words = new AllAppModel.WordsAlert();
        words.content = "系统维护通知";
        all.wordsAlert.add(words);
        all.ad_position = new AllAppModel.AdPosition();
        NewMainActivity main = startApp();
        homeLoaded(main);

        AppUpdateDialog update = shown(AppUpdateDialog.class);
        assertEquals("v9.9.9", ((TextView) update.findViewById(R.id.version_title)).getText().toString());
        assertEquals("更快更稳", ((TextView) update.findViewById(R.id.version_content)).getText().toString());
        update.findViewById(R.id.dismiss).performClick();   // an optional update can wait

        ActivitysDialog first = shown(ActivitysDialog.class);
        first.findViewById(R.id.d_close).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != first, "the second notice");
        shown(ActivitysDialog.class).findViewById(R.id.d_activity_iv).performClick();   // the notice's link opens
        assertEquals(backend.url() + "/notice2.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        NotifyConfigDailog alert = shown(NotifyConfigDailog.class);
        assertEquals("系统维护通知", ((TextView) alert.findViewById(R.id.notify_config_content)).getText().toString());
        assertTrue(User.get().isNewUser());
        assertFalse(User.get().isFirstShareArt());
        assertEquals(1, User.get().getGuideNext());
        assertEquals(View.GONE, main.findViewById(R.id.main_position).getVisibility());
        alert.findViewById(R.id.notify_config_close).performClick();
        assertFalse(alert.isShowing());
        assertTrue(User.get().getAllApp().new_notices.isEmpty());
        assertTrue(User.get().getAllApp().wordsAlert.isEmpty());
    }

    @Test
    public void aForcedUpdateStopsThePopupChain() {
        loginAs("小明");
        backend.putFile("longhbao.apk", "new apk".getBytes());
        backend.config().allApp.new_version = "2.0.0";
        backend.config().allApp.is_download = true;
        backend.config().allApp.is_must = true;
        addNotice("notice1");
        homeLoaded(startApp());

        AppUpdateDialog update = shown(AppUpdateDialog.class);
        update.findViewById(R.id.version_commit).performClick();
        waitUntil(() -> !User.get().isLogin(), "the update downloaded (the user is logged out)");
        settle();
        assertSame(update, ShadowDialog.getLatestDialog());   // the chain does not go on
    }

    @Test
    public void aFailedHomePageOffersUpdateAndRetryThenTheActivityButton() {
        loginAs("小明");
        AllAppModel all = backend.config().allApp;
        all.new_version = "9.9.9";
        all.is_download = true;
        all.activeButton.is_show = true;
        all.activeButton.icon = backend.url() + "/img/active.png";
        all.activeButton.url = backend.url() + "/activity.html";
        NewMainActivity main = startApp();
        WebView web = home(main);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", NewWZConstant.BASEURL.HOME_URL);
        shadowOf(web).getWebViewClient().onPageFinished(web, NewWZConstant.BASEURL.HOME_URL);

        View error = main.findViewById(R.id.main_weberr);
        waitUntil(() -> error.getVisibility() == View.VISIBLE, "the error layer");
        shown(AppUpdateDialog.class).findViewById(R.id.dismiss).performClick();
        error.performClick();
        UILoad loading = shown(UILoad.class);
        waitUntil(() -> error.getVisibility() == View.GONE, "the retry");
        homeLoaded(main);
        waitUntil(() -> !loading.isShowing(), "the loader to close");

        View button = main.findViewById(R.id.main_activity);
        waitUntil(() -> button.getVisibility() == View.VISIBLE, "the activity button");
        button.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(NewWebContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(all.activeButton.url, page.getStringExtra("url"));
    }

    @Test
    public void aRequiredMobileBindingDropsTheRestUntilTheUserHasBound() {
        Backend.Account a = loginAs("小明");
        backend.config().bindMobileRequired = true;
        addNotice("notice1");
        NewMainActivity main = startApp();
        homeLoaded(main);

        Activity bind = startedFrom(main);
        assertTrue(bind instanceof NewBindMobileActivity);
        settle();
        assertNull(ShadowDialog.getLatestDialog());

        a.mobile = "13800138000";   // bound on the bind screen (NewBindMobileActivityTest), which then tells the app
        AllAppModel all = User.get().getAllApp();
        all.show_bind_mobile = false;
        User.get().setAllApp(all);
        SendRecvHelper.send(bind, new Intent("act_bindphone_success").putExtra("mobile", a.mobile));
        shown(ActivitysDialog.class);
    }

    @Test
    public void installingAnAppRefetchesTheSharePackages() {
        loginAs("小明");
        startApp();
        waitUntil(() -> !User.get().getPkgObj().groupAppKeyID.isEmpty(), "the share packages");
        backend.config().shareApps.put("com.tencent.mm", "wx-new-id");

        installWeChat();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.tencent.mm")));

        String id = AesEncryptionUtil.encrypt("wx-new-id", NewWZConstant.Service_Key, NewWZConstant.Service_KeyIv);
        waitUntil(() -> id.equals(User.get().getPkgObj().groupAppKeyID), "the new share app id");
        assertTrue(backend.lastBody("/v1/app/article/share/package/get").contains("com.tencent.mm"));
    }

    @Test
    public void theMineTabNeedsALoginAndTheLoginRefreshesTheMainScreen() {
        NewMainActivity main = startApp();
        WebView web = home(main);
        mobile(web).bottomSwitch(3, 50);

        Intent[] login = new Intent[1];
        waitUntil(() -> (login[0] = shadowOf(main).getNextStartedActivity()) != null, "the login screen");
        assertEquals(NewLoginActivity.class.getName(), login[0].getComponent().getClassName());
        assertEquals(1, login[0].getIntExtra("type", 0));
        assertEquals("javascript:select_tab(0)", js(web));
        assertTrue(shadowOf(web).wasClearHistoryCalled());     // home reloaded
        assertEquals(View.INVISIBLE, main.findViewById(R.id.main_mine).getVisibility());

        AllAppModel.WordsAlert words = new AllAppModel.WordsAlert();
        words.content = "欢迎回来";
        backend.config().allApp.wordsAlert.add(words);
        backend.config().allApp.is_apprentice = 2;             // apprentice tab closed
        loginAs("小明");                                        // as the login screen does: login, allApp, broadcast
        refreshAllApp();
        SendRecvHelper.send(main, "act_login_success_refresh");
        waitUntil(() -> home(main) != web, "a new home");
        homeLoaded(main);
        shown(NotifyConfigDailog.class);
        waitUntil(() -> !User.get().getPkgObj().groupAppKeyID.isEmpty(), "the share packages");

        mobile(home(main)).bottomSwitch(2, 50);
        waitUntil(() -> "javascript:select_tab(0)".equals(js(home(main))), "back to tab 0 from the closed tab 2");
    }

    @Test
    public void backGoesThroughWebHistoryThenAsksThePageOrTheExitDialog() {
        loginAs("小明");
        NewMainActivity main = startApp();
        WebView web = home(main);
        String article = backend.url() + "/article/10001";
        shadowOf(web).pushEntryToHistory(NewWZConstant.BASEURL.HOME_URL);
        shadowOf(web).pushEntryToHistory(article);

        main.onBackPressed();
        waitUntil(() -> NewWZConstant.BASEURL.HOME_URL.equals(web.getUrl()), "web history back");
        main.onBackPressed();
        waitUntil(() -> "javascript:exitApp()".equals(js(web)), "the page's exitApp()");

        mobile(web).bottomSwitch(3, 50);
        waitUntil(() -> main.findViewById(R.id.main_mine).getVisibility() == View.VISIBLE, "the Mine tab");
        main.onBackPressed();
        shown(ExitAppDialog.class).findViewById(R.id.exit_app_stay).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        shown(ExitAppDialog.class).findViewById(R.id.exit_app_quit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void routesAndBroadcastsDriveTheHomePage() {
        loginAs("小明");
        NewMainActivity main = startApp();
        WebView web = home(main);

        H5UrlJumpHelper.jumpTo(main, "renrenkan://collection");
        waitUntil(() -> "javascript:goCollect()".equals(js(web)), "goCollect()");
        H5UrlJumpHelper.jumpTo(main, "renrenkan://html_router_home_javascript:refresh()");
        waitUntil(() -> "javascript:refresh()".equals(js(web)), "the routed script");
        H5UrlJumpHelper.jumpTo(main, "renrenkan://tabSelect_2");
        waitUntil(() -> "javascript:select_tab(2)".equals(js(web)), "select_tab(2)");

        User.get().setNewUser(false).isFirstShareArt(true);    // an old user on guide step 1 shares an article
        User.get().putInt("sp_user_guide_next", 1);
        SendRecvHelper.send(main, "act_detail_goback");
        waitUntil(() -> User.get().getGuideNext() == 4, "the guide step after the first share");
    }
}
