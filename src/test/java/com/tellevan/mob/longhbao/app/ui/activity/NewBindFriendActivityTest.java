package com.tellevan.mob.longhbao.app.ui.activity;

import static com.tellevan.mob.longhbao.Views.clickLink;
import static com.tellevan.mob.longhbao.Views.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.sp.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

public class NewBindFriendActivityTest extends AppTest {

    @Test
    public void anotherUsersInviteCodeBindsTheMasterWithARewardPopup() {
        Backend.Account master = backend.seedUser("师傅");
        Backend.Account me = loginAs("徒弟");
        List<Intent> sent = heard("act_bind_parent_suc", "act_click_sign_in_update_money");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        mobile(main.findViewById(R.id.home_web)).bottomSwitch(3, 50);
        waitUntil(() -> "师傅ID：无".equals(text(main, R.id.mine_pinvite)), "the Mine tab without a master");
        Activity userSet = Robolectric.buildActivity(NewUserSetActivity.class).setup().get();
        TextView masterRow = userSet.findViewById(R.id.info_bind_parentcode);
        waitUntil(() -> masterRow.getText().toString().equals("绑定师傅领奖励"), "the bind-master link");
        clickLink(masterRow);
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
        waitUntil(bind::isFinishing, "the screen closing");
        assertEquals("both heard", 2, sent.stream().map(Intent::getAction).distinct().count());
        waitUntil(() -> masterRow.getText().toString().equals(master.invite_code), "the master code in the settings");
        waitUntil(() -> ("师傅ID：" + master.invite_code).equals(text(main, R.id.mine_pinvite)), "the master code on the Mine tab");
    }
}
