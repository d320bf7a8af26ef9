package com.tellevan.mob.longhbao.app.ui.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.helper.AndroidJsHelper;
import com.tellevan.mob.longhbao.app.ui.activity.NewMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class RewardPopupTest extends AppTest {

    @Test
    public void thePageShowsARewardThatClosesItselfAfter1point4s() {
        loginAs("读者");
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        AndroidJsHelper mobile = mobile(main.findViewById(R.id.home_web));
        page(() -> mobile.rewards("0.88"));
        waitUntil(() -> main.findViewById(R.id.reward_money) != null, "the reward popup");
        assertEquals("0.88元", ((TextView) main.findViewById(R.id.reward_money)).getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(main.findViewById(R.id.reward_money));
    }
}
