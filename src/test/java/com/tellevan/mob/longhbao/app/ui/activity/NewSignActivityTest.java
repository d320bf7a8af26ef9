package com.tellevan.mob.longhbao.app.ui.activity;

import static com.tellevan.mob.longhbao.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ArtInfo;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.model.SignDataModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.SignRulesDialog;
import com.tellevan.mob.longhbao.app.widget.SignStepView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import backend.Backend;
import fz.build.security.util.AesEncryptionUtil;

public class NewSignActivityTest extends AppTest {

    private static final LocalDate TODAY = LocalDate.of(2024, 5, 2);
    private Backend.Account me;
    private Activity main;
    private List<Intent> switches;

    @Before
    public void openMain() {
        backend.setToday(TODAY);
        me = loginAs("签到的人");
        me.signDays.add(TODAY.minusDays(1));
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        switches = heard("act_bottom_switch");
    }

    private Activity openSign() {
        H5UrlJumpHelper.jumpTo(main, "renrenkan://sign_");
        Activity sign = startedFrom(main);
        waitUntil(() -> signedDays(sign) > 0, "the sign-in days");
        return sign;
    }

    /** Days the step view shows as signed. */
    @SuppressWarnings("unchecked")
    private static long signedDays(Activity sign) {
        try {
            Field f = SignStepView.class.getDeclaredField("datas");
            f.setAccessible(true);
            List<SignDataModel.SignData> days = (List<SignDataModel.SignData>) f.get(sign.findViewById(R.id.signview));
            return days.stream().filter(d -> d.status == 1).count();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void signingInOnceADayThenAnArticleOpensInTheHomeTab() {
        Activity sign = openSign();
        assertEquals(1, signedDays(sign));
        assertEquals("马上签到", text(sign, R.id.sign_btn));
        assertEquals("每次有效分享阅读奖励0.10", text(sign, R.id.sign_hongbao_msg));
        assertEquals("每成功邀请一位好友奖励2.00元", text(sign, R.id.sign_qiandai_msg));
        assertEquals("晒收益奖励500金币", text(sign, R.id.sign_baskincome_msg));

        sign.findViewById(R.id.sign_btn).performClick();
        waitUntil(() -> signedDays(sign) == 2, "the second signed day");
        assertEquals("分享赚更多", text(sign, R.id.sign_btn));
        String body = backend.lastBody("/app/renrenkan/signIn");
        assertTrue(AesEncryptionUtil.decrypt(body, NewWZConstant.Key, NewWZConstant.KeyIv).contains("\"type\":3"));
        GridView articles = sign.findViewById(R.id.sign_lv);
        assertEquals(4, articles.getAdapter().getCount());

        boolean[] changed = new boolean[1];
        articles.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        sign.findViewById(R.id.sign_random).performClick();
        waitUntil(() -> changed[0], "another batch of articles");
        assertEquals(4, articles.getAdapter().getCount());

        sign.findViewById(R.id.sign_dismiss).performClick();
        sign.findViewById(R.id.sign_btn).performClick();
        waitUntil(() -> sign.findViewById(R.id.sign_lv) != null, "the dialog again");

        GridView again = sign.findViewById(R.id.sign_lv);
        String artId = ((ArtInfo) again.getAdapter().getItem(0)).artID;
        again.getAdapter().getView(0, null, again).findViewById(R.id.item_sign_root).performClick();
        assertTrue(sign.isFinishing());
        assertEquals("renrenkan://minelinesign", NewBaseApp.getApp().getPageUrl());
        waitUntil(() -> switches.size() == 1 && switches.get(0).getIntExtra("index", -1) == 0, "the switch to the home tab");
        WebView home = main.findViewById(R.id.home_web);
        waitUntil(() -> ("javascript:goDetail(" + artId + ")").equals(shadowOf(home).getLastEvaluatedJavascript()), "the article's detail in the home page");
    }

    @Test
    public void theRulesDialogAndTheShareInviteAndBaskButtons() {
        Activity sign = openSign();
        sign.findViewById(R.id.toolbar_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignRulesDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup rules = ShadowDialog.getLatestDialog().findViewById(R.id.sign_rules_list);
        assertEquals("签到时间", ((TextView) rules.getChildAt(0)).getText().toString());

        sign.findViewById(R.id.sign_toshare).performClick();
        assertTrue(sign.isFinishing());
        sign = openSign();
        sign.findViewById(R.id.sign_toinvite).performClick();
        assertTrue(sign.isFinishing());
        waitUntil(() -> switches.size() == 2, "two tab switches");
        assertEquals(0, switches.get(0).getIntExtra("index", -1));
        assertEquals(2, switches.get(1).getIntExtra("index", -1));

        sign = openSign();
        sign.findViewById(R.id.sign_baskincome).performClick();
        assertTrue(startedFrom(sign) instanceof NewBaskIncomeActivity);
        assertTrue(User.get().getString("sp_shoutu_wx_url", "").endsWith("code=" + me.invite_code + "&to=wx"));
        assertTrue(User.get().getString("sp_shoutu_pyq_url", "").endsWith("code=" + me.invite_code + "&to=wxtmline"));
    }
}
