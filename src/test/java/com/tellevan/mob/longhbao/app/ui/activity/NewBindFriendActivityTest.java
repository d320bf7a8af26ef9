package com.tellevan.mob.longhbao.app.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.activity.tixian.NewBindMobileActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

public class NewBindFriendActivityTest extends AppTest {

    @Test
    public void anotherUsersInviteCodeBindsTheMasterWithARewardPopup() {
        Backend.Account master = backend.seedUser("师傅");
        Backend.Account me = loginAs("徒弟");
        List<String> sent = new ArrayList<>();
        IntentFilter filter = new IntentFilter("act_bind_parent_suc");
        filter.addAction("act_click_sign_in_update_money");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getAction());
            }
        }, filter);
        Activity userSet = Robolectric.buildActivity(NewUserSetActivity.class).setup().get();
        TextView masterRow = userSet.findViewById(R.id.info_bind_parentcode);
        waitUntil(() -> masterRow.getText().toString().equals("绑定师傅领奖励"), "the bind-master link");
        NewBindMobileActivityTest.clickLink(masterRow);
        Activity bind = startedFrom(userSet);
        EditText code = bind.findViewById(R.id.bind_friend_et);

        code.setText("NOSUCH");
        bind.findViewById(R.id.bind_friend_submit).performClick();
        waitUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()), "the unknown-code message");

        code.setText(master.invite_code);
        bind.findViewById(R.id.bind_friend_submit).performClick();
        waitUntil(() -> bind.findViewById(R.id.reward_money) != null, "the reward popup");
        assertEquals("1.00元", ((TextView) bind.findViewById(R.id.reward_money)).getText().toString());
        assertEquals(master.uuid, backend.user(me.uuid).master);
        assertEquals(master.invite_code, User.get().getUserPinviteCode());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull("popup gone after 1.4 s", bind.findViewById(R.id.reward_money));
        waitUntil(bind::isFinishing, "the screen closing");
        assertTrue(sent.toString(), sent.contains("act_bind_parent_suc") && sent.contains("act_click_sign_in_update_money"));
        waitUntil(() -> masterRow.getText().toString().equals(master.invite_code), "the master code in the settings");
    }
}
