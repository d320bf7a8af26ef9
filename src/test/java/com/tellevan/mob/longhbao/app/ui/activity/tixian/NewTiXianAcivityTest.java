package com.tellevan.mob.longhbao.app.ui.activity.tixian;

import static com.tellevan.mob.longhbao.Views.tap;
import static com.tellevan.mob.longhbao.Views.text;
import static com.tellevan.mob.longhbao.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.build.base.receive.SendRecvHelper;
import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.activity.NewChatActivity;
import com.tellevan.mob.longhbao.app.ui.dialog.NotThroughDialog;
import com.tellevan.mob.longhbao.app.ui.dialog.TiXianXianZhi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import fz.build.security.util.AesEncryptionUtil;

@Config(qualifiers = "h1200dp")
public class NewTiXianAcivityTest extends AppTest {

    @Test
    public void aWithdrawalChecksMobileBalanceAndOptionThenAppearsInTheRecords() {
        backend.config().firstOnlyAmount = "1";
        Backend.Account me = loginAs("小明");
        backend.creditOther(me.uuid, "活动奖励", "15.00");
        NewTiXianAcivity tixian = Robolectric.buildActivity(NewTiXianAcivity.class).setup().get();
        GridView grid = tixian.findViewById(R.id.tiixan_grid);
        waitUntil(() -> grid.getChildCount() == 4, "the amounts");
        assertEquals("15.00元", text(tixian, R.id.tixian_money));
        assertEquals(List.of("1元", "提现1元", "10元", "提现10元", "20元", "提现20元", "50元", "提现50元"), texts(grid));

        choose(grid, 1);
        assertEquals("10元", text(tixian, R.id.tixian_select_money));
        tixian.findViewById(R.id.tixian_submit).performClick();
        Intent bind = shadowOf(tixian).getNextStartedActivity();
        assertEquals(NewBindMobileActivity.class.getName(), bind.getComponent().getClassName());
        me.mobile = "13800138000";
        SendRecvHelper.send(tixian, new Intent("act_bindphone_success").putExtra("mobile", me.mobile));
        waitUntil(() -> me.mobile.equals(User.get().getMobile()), "the bound mobile");

        choose(grid, 3);
        tixian.findViewById(R.id.tixian_submit).performClick();
        assertEquals("账户余额不足!", ShadowToast.getTextOfLatestToast());

        backend.config().followRequired = true;   // the server wants the official account followed first
        choose(grid, 0);
        tixian.findViewById(R.id.tixian_submit).performClick();
        Activity follow = startedFrom(tixian);
        assertTrue(follow instanceof NewChatActivity);
        follow.finish();
        me.followed = true;                       // done in WeChat

        tixian.findViewById(R.id.tixian_submit).performClick();
        waitUntil(() -> tixian.findViewById(R.id.ok) != null, "the success dialog");
        assertEquals("提现申请已提交,预计1-3个工作日到账", text(tixian, R.id.msg));
        assertEquals("14.00", me.balance());
        String sent = backend.lastBody("/app/renrenkan/goApply");
        assertFalse(sent.startsWith("{"));
        assertTrue(AesEncryptionUtil.decrypt(sent, NewWZConstant.Key, NewWZConstant.KeyIv).contains("\"money\":\"1.0\""));
        waitUntil(() -> "14.00元".equals(text(tixian, R.id.tixian_money)), "the reloaded balance");
        tixian.findViewById(R.id.ok).performClick();

        choose(grid, 0);
        tixian.findViewById(R.id.tixian_submit).performClick();
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit instanceof TiXianXianZhi && limit.isShowing());
        assertEquals("1元提现仅限首次提现", text(limit.getWindow().getDecorView(), R.id.desc));

        backend.reviewApply(me.uuid, 0, false, "收款账户信息有误");
        tap(tixian.getWindow().getDecorView(), "提现记录");
        Activity records = startedFrom(tixian);
        waitUntil(() -> texts(records.findViewById(R.id.record_recycle)).contains("提现1.00元"), "the record");
        assertTrue(texts(records.findViewById(R.id.record_recycle)).contains("未通过"));
        records.findViewById(R.id.record_what).performClick();
        Dialog why = ShadowDialog.getLatestDialog();
        assertTrue(why instanceof NotThroughDialog && why.isShowing());
        assertEquals("收款账户信息有误", text(why.getWindow().getDecorView(), R.id.not_through_remark));
    }

    private static void choose(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }
}
