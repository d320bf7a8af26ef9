package com.tellevan.mob.longhbao.app.ui.activity.tixian;

import static android.os.Looper.getMainLooper;
import static com.tellevan.mob.longhbao.Views.clickLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.activity.NewUserSetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.Backend;

public class NewBindMobileActivityTest extends AppTest {

    @Test
    public void theIssuedSmsCodeBindsTheMobileOfAForcedBinding() {
        backend.config().bindMobileRequired = true;
        Backend.Account me = loginAs("小明");
        refreshAllApp();
        assertTrue(User.get().getAllApp().show_bind_mobile);
        List<Intent> bound = heard("act_bindphone_success");

        Activity userSet = Robolectric.buildActivity(NewUserSetActivity.class).setup().get();
        TextView mobileRow = userSet.findViewById(R.id.info_mobile);
        waitUntil(() -> mobileRow.getText().toString().equals("绑定手机号"), "the bind link");
        clickLink(mobileRow);
        Activity bind = startedFrom(userSet);
        ImageView captcha = bind.findViewById(R.id.bind_imgcode_iv);
        waitUntil(() -> captcha.getDrawable() instanceof BitmapDrawable && backend.captcha(me.uuid) != null, "the image captcha");

        bind.onBackPressed();
        assertEquals("请先绑定手机号", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(bind.isFinishing());

        ((EditText) bind.findViewById(R.id.bind_mobile_et)).setText("13800138000");
        ((EditText) bind.findViewById(R.id.bind_imgcode_et)).setText(backend.captcha(me.uuid));
        TextView getCode = bind.findViewById(R.id.bind_smscode_tv);
        getCode.performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), "the SMS sent");
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("1[01]\\ds后重新获取"));

        EditText smsCode = bind.findViewById(R.id.bind_smscode_et);
        smsCode.setText("000000".equals(backend.smsCode("13800138000")) ? "111111" : "000000");
        bind.findViewById(R.id.bind_submit).performClick();
        waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()), "the wrong-code message");
        assertEquals("", backend.user(me.uuid).mobile);

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        smsCode.setText(backend.smsCode("13800138000"));
        bind.findViewById(R.id.bind_submit).performClick();
        waitUntil(bind::isFinishing, "the screen closing");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", backend.user(me.uuid).mobile);
        assertEquals("13800138000", User.get().getMobile());
        assertFalse(User.get().getAllApp().show_bind_mobile);
        assertEquals("13800138000", bound.get(0).getStringExtra("mobile"));
        waitUntil(() -> mobileRow.getText().toString().equals("13800138000"), "the mobile in the settings");
    }
}
