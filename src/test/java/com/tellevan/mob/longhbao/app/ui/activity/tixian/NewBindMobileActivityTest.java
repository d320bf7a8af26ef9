package com.tellevan.mob.longhbao.app.ui.activity.tixian;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.helper.AllAppHelper;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.activity.NewUserSetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

public class NewBindMobileActivityTest extends AppTest {

    /** Clicks the first link in a TextView, as a tap on it would. */
    public static void clickLink(TextView tv) {
        ClickableSpan[] links = ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class);
        links[0].onClick(tv);
    }

    @Test
    public void theIssuedSmsCodeBindsTheMobileOfAForcedBinding() {
        backend.config().bindMobileRequired = true;
        Backend.Account me = loginAs("小明");
        boolean[] allApp = new boolean[1];
        AllAppHelper.allApp((ok, msg, model) -> allApp[0] = ok);
        waitUntil(() -> allApp[0], "allApp");
        assertTrue(User.get().getAllApp().show_bind_mobile);
        List<Intent> bound = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                bound.add(intent);
            }
        }, new IntentFilter("act_bindphone_success"));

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
