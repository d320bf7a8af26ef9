package com.tellevan.mob.longhbao.app.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.app.helper.AllAppHelper;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.contract.LoginContract;
import com.tellevan.mob.longhbao.app.sp.User;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import fz.build.security.util.AesEncryptionUtil;

public class LoginPresenterImplTest extends AppTest {

    /** The login screen as the presenter sees it. */
    static class View implements LoginContract.LoginView {
        int succ;
        final List<String> msgs = new ArrayList<>();

        @Override
        public void loginSucc() {
            succ++;
        }

        @Override
        public void msg(String msg) {
            msgs.add(msg);
        }
    }

    private View login(String code) {
        View view = new View();
        new LoginPresenterImpl(view).login(code);
        waitUntil(() -> view.succ > 0 || !view.msgs.isEmpty(), "login answer");
        return view;
    }

    @Test
    public void weChatCodeLogsInThenAllAppRefreshesTheSession() {
        View view = login("wx-code-1");

        assertEquals(new ArrayList<String>(), view.msgs);
        assertEquals(1, view.succ);
        assertTrue(User.get().isLogin());
        Backend.Account account = backend.user(User.get().getUid());
        assertNotNull("uid known to the server", account);
        assertEquals(account.uuid, User.get().getUserId());
        assertEquals(account.invite_code, User.get().getUserInviteCode());
        assertEquals(account.nickname, User.get().getNickName());

        String raw = backend.lastBody("/app/renrenkan/login");
        assertFalse("body sent encrypted: " + raw, raw.trim().startsWith("{"));
        assertTrue(AesEncryptionUtil.decrypt(raw, NewWZConstant.Key, NewWZConstant.KeyIv).contains("\"wx-code-1\""));
        waitUntil(() -> !backend.loginHistory().isEmpty(), "the device-info upload");
        assertEquals(Build.MODEL, backend.loginHistory().get(0).get("equipment").getAsString());

        boolean[] answer = new boolean[2];
        AllAppHelper.allApp((ok, msg, model) -> {
            answer[0] = true;
            answer[1] = ok;
        });
        waitUntil(() -> answer[0], "allApp answer");
        assertTrue(answer[1]);
        assertNotNull(User.get().getAllApp());
        assertEquals(backend.config().allApp.new_version, User.get().getAllApp().new_version);
    }

    @Test
    public void theSameWeChatUserFindsTheSameAccount() {
        login("wx-code-1");
        String first = User.get().getUid();
        backend.mapWxCode("wx-code-2", backend.user(first).openid);

        User.get().exit();
        login("wx-code-2");

        assertEquals(first, User.get().getUid());
        assertEquals(1, backend.users().size());
    }

    @Test
    public void allAppFailsForAUserTheServerDoesNotKnow() {
        User.get().login(true).setUid("no-such-user").setUserId("no-such-user");
        String[] answer = new String[1];
        AllAppHelper.allApp((ok, msg, model) -> answer[0] = ok + ":" + msg);
        waitUntil(() -> answer[0] != null, "allApp answer");
        assertTrue(answer[0], answer[0].startsWith("false:"));
    }
}
