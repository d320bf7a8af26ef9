package com.tellevan.mob.longhbao.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.widget.CheckBox;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import fz.build.security.util.AesEncryptionUtil;

public class NewLoginActivityTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private NewLoginActivity login;
    private ActivityController<WXEntryActivity> entry;
    private Dialog loader;

    @Before
    public void weChatInstalled() {
        installWeChat();
    }

    /** The login screen as logout opens it; the user ticks the agreement and taps login, the app asks WeChat. */
    private void tapLogin() {
        login = Robolectric.buildActivity(NewLoginActivity.class,
                new Intent(app, NewLoginActivity.class).putExtra("exit", true)).setup().get();
        assertFalse(login.findViewById(R.id.login).isEnabled());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(login.findViewById(R.id.login).isEnabled());
        login.findViewById(R.id.login).performClick();

        entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals(1, toWeChat.getIntExtra("_wxapi_command_type", 0)); // SendAuth
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));
        loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
    }

    @Test
    public void weChatCodeLogsInAndReturnsToMain() {
        tapLogin();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        weChatAnswers(entry, resp);

        assertTrue(startedFrom(login) instanceof NewMainActivity);
        assertTrue(login.isFinishing());
        assertFalse(loader.isShowing());
        assertTrue(User.get().isLogin());
        Backend.Account account = backend.user(User.get().getUid());
        assertEquals(account.invite_code, User.get().getUserInviteCode());
        assertEquals(account.nickname, User.get().getNickName());
        assertEquals(backend.config().allApp.new_version, User.get().getAllApp().new_version);
        String raw = backend.lastBody("/app/renrenkan/login");
        assertFalse("body sent encrypted: " + raw, raw.trim().startsWith("{"));
        assertTrue(AesEncryptionUtil.decrypt(raw, NewWZConstant.Key, NewWZConstant.KeyIv).contains("\"wx-code-1\""));
        waitUntil(() -> !backend.loginHistory().isEmpty(), "the device-info upload");
        assertEquals(Build.MODEL, backend.loginHistory().get(0).get("equipment").getAsString());
    }

    @Test
    public void aCancelledFailedOrUnfinishedLoginClosesTheLoader() {
        tapLogin();
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChatAnswers(entry, cancel);
        assertFalse(loader.isShowing());
        assertTrue(entry.get().isFinishing());

        tapLogin();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        weChatAnswers(entry, denied);
        assertFalse(loader.isShowing());
        assertEquals("用户拒绝授权", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastBody("/app/renrenkan/login"));
    }
}
