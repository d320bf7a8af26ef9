package com.tellevan.mob.longhbao.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tellevan.mob.longhbao.Views.tap;
import static com.tellevan.mob.longhbao.Views.text;
import static com.tellevan.mob.longhbao.Views.texts;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.build.base.receive.SendRecvHelper;
import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.ui.activity.NewMainActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewRankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.List;

import backend.Backend;

@Config(qualifiers = "h1200dp")
public class NewMineFragmentTest extends AppTest {

    @Test
    public void theMineTabShowsTheUserAndTheCenterMenuAndRefreshes() {
        Backend.Account master = backend.seedUser("师傅");
        Backend.Account me = loginAs("小明");
        me.master = master.uuid;
        Backend.Account apprentice = backend.seedUser("徒弟");
        apprentice.master = me.uuid;
        apprentice.boundAt = LocalDateTime.now();
        backend.creditOther(me.uuid, "活动奖励", "3.50");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();

        WebView web = main.findViewById(R.id.home_web);
        mobile(web).bottomSwitch(3, 50);
        waitUntil(() -> "3.50".equals(text(main, R.id.mine_yueM)) && main.findViewById(R.id.mine_menu_grid) != null, "the mine tab");

        assertTrue(main.findViewById(R.id.main_mine).isShown());
        assertEquals("小明", text(main, R.id.mine_nickname));
        assertEquals("ID：" + me.invite_code, text(main, R.id.mine_invite));
        assertEquals("师傅ID：" + master.invite_code, text(main, R.id.mine_pinvite));
        assertEquals("3.50", text(main, R.id.mine_todaymoney));
        assertEquals("1", text(main, R.id.mine_myapprentice));
        View mine = main.findViewById(R.id.mine_recycle);
        List<String> texts = texts(mine);
        assertTrue(texts.toString(), texts.containsAll(List.of("签到", "收入明细", "提现", "排行榜", "绑定师傅", "关于我们")));
        assertTrue(main.findViewById(R.id.bgaBanner).isShown());
        assertTrue(main.findViewById(R.id.shareRel1).isShown());

        tap(mine, "排行榜");
        assertEquals(NewRankActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        backend.creditOther(me.uuid, "活动奖励", "1.00");
        SwipeRefreshLayout refresh = main.findViewById(R.id.mine_refresh);
        pull(refresh);
        waitUntil(() -> "4.50".equals(text(main, R.id.mine_yueM)) && !refresh.isRefreshing(), "the pulled balance");

        backend.creditOther(me.uuid, "活动奖励", "1.00");
        SendRecvHelper.send(main, "act_click_sign_in_update_money");   // e.g. after a sign-in or a bound master
        waitUntil(() -> "5.50".equals(text(main, R.id.mine_yueM)), "the balance after a sign-in");
    }

    private static void pull(SwipeRefreshLayout v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue(v.isRefreshing());
        // the spinner's animation ends on a drawn frame, which the host never draws: end it as the frame would
        try {
            Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
            end.setAccessible(true);
            ((Animation.AnimationListener) end.get(v)).onAnimationEnd(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
