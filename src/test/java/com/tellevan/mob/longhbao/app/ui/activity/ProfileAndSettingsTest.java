package com.tellevan.mob.longhbao.app.ui.activity;

import static com.tellevan.mob.longhbao.Views.tap;
import static com.tellevan.mob.longhbao.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.build.base.receive.SendRecvHelper;
import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.sp.AppConfigHelper;
import com.tellevan.mob.longhbao.app.sp.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;

public class ProfileAndSettingsTest extends AppTest {

    @Test
    public void userSetShowsTheProfileAndRunsItsRows() throws Exception {
        Backend.Account me = loginAs("小明");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.cache");
        Files.write(cached.toPath(), new byte[2048]);
        NewUserSetActivity set = Robolectric.buildActivity(NewUserSetActivity.class).setup().get();

        waitUntil(() -> "绑定师傅领奖励".equals(text(set, R.id.info_bind_parentcode)), "the profile from mydata");
        assertEquals("小明", text(set, R.id.info_nickname));
        assertEquals(me.invite_code, text(set, R.id.info_invitecode));
        assertEquals("绑定手机号", text(set, R.id.info_mobile));
        CompoundButton calendar = set.findViewById(R.id.set_switch_iv);
        assertFalse(calendar.isChecked()); // no reminder in the calendar
        SendRecvHelper.send(set, "act_isadd_schedule");
        waitUntil(calendar::isChecked, "the switch on once reminders are added");

        assertEquals("2.0KB", text(set, R.id.set_clearcache_text_tv));
        tap(set, "清除缓存");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "0B".equals(text(set, R.id.set_clearcache_text_tv)), "the cache cleared");
        assertFalse(cached.exists());

        tap(set, "检查更新");
        waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), "the up-to-date toast");

        tap(set, "用户协议与隐私政策");
        Intent page = shadowOf(set).getNextStartedActivity();
        assertEquals(NewWebContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(NewHttpUrl.USER_XIEYI, page.getStringExtra("url"));
        assertEquals("隐私协议", page.getStringExtra("title"));

        tap(set, "联系我们");
        assertTrue(startedFrom(set) instanceof NewAboutActivity);
    }

    @Test
    public void profileShowsTheUserAndRefreshesAfterABinding() {
        Backend.Account me = loginAs("小明");
        NewUserInfoActivity info = Robolectric.buildActivity(NewUserInfoActivity.class).setup().get();
        waitUntil(() -> "绑定手机号".equals(text(info, R.id.info_mobile)), "the profile from mydata");
        assertEquals("小明", text(info, R.id.info_nickname));
        assertEquals(me.invite_code, text(info, R.id.info_invitecode));
        assertTrue(info.findViewById(R.id.msg).isShown());

        me.mobile = "13800138000"; // bound on the bind-mobile screen, which then tells the others
        SendRecvHelper.send(info, "act_bindphone_success");
        waitUntil(() -> "13800138000".equals(text(info, R.id.info_mobile)), "the bound mobile");
    }

    @Test
    public void aboutShowsTheServersContactsWithCopyButtons() {
        loginAs("小明");
        backend.config().connectUs.wx = "";
        NewAboutActivity about = Robolectric.buildActivity(NewAboutActivity.class).setup().get();
        waitUntil(() -> "客服QQ800012345".equals(text(about, R.id.about_kfqq_tv)), "the contacts");
        assertEquals("工作时间9:00-18:00", text(about, R.id.about_time_tv));
        assertEquals("商务合作QQ800067890", text(about, R.id.about_swqq_tv));
        assertEquals(View.GONE, about.findViewById(R.id.wx_ll).getVisibility());

        about.findViewById(R.id.about_copy_sw).performClick();
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800067890", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        loginAs("小明");
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        H5UrlJumpHelper.jumpTo(main, "renrenkan://userset");
        Activity set = startedFrom(main);

        tap(set, "退出登录");

        Activity login = startedFrom(set);
        assertTrue(login instanceof NewLoginActivity);
        assertTrue(login.getIntent().getBooleanExtra("exit", false));
        assertTrue(main.isFinishing());
        assertTrue(set.isFinishing());
        assertFalse(User.get().isLogin());
        assertEquals("", User.get().getUid());
    }

    @Test
    public void twentyTapsOnTheTitleShowTheHomeUrlDialog() {
        loginAs("小明");
        AppConfigHelper.get().setHomeUrl("https://h5.example/home/index.html");
        NewUserSetActivity set = Robolectric.buildActivity(NewUserSetActivity.class).setup().get();
        for (int i = 0; i < 19; i++) tap(set, set.getString(R.string.info_set));
        assertNull(ShadowDialog.getLatestDialog());

        tap(set, set.getString(R.string.info_set));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HomeUrlDebugDialog && dialog.isShowing());
        assertEquals("https://h5.example/home/index.html", shadowOf((AlertDialog) dialog).getMessage().toString());
    }
}
