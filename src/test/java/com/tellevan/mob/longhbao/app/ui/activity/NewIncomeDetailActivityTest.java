package com.tellevan.mob.longhbao.app.ui.activity;

import static com.tellevan.mob.longhbao.Views.tap;
import static com.tellevan.mob.longhbao.Views.text;
import static com.tellevan.mob.longhbao.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.build.base.widget.SearchWidget;
import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.ui.activity.tixian.NewTiXianAcivity;
import com.tellevan.mob.longhbao.app.ui.fragment.income.NewApprenticeIncomeListFragment;
import com.tellevan.mob.longhbao.app.ui.fragment.income.NewArtReadIncomeFragment;
import com.tellevan.mob.longhbao.app.ui.fragment.income.NewIncomeOtherFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import backend.Backend;

@Config(qualifiers = "h2000dp")
public class NewIncomeDetailActivityTest extends AppTest {

    /** "Today" on the server stays one day while a test runs (its incomes and its answers). */
    @Before
    public void pinTheDate() {
        backend.setToday(LocalDate.of(2024, 5, 2));
    }

    @Test
    public void incomeDetailsShowTheHeaderAndPageBothIncomeTabs() {
        Backend.Account me = loginAs("小明");
        for (int i = 0; i < 12; i++) backend.creditRead(me.uuid, backend.articleIds().get(i % 6));
        for (int i = 0; i < 11; i++) backend.creditOther(me.uuid, "活动奖励", "0.20");
        NewIncomeDetailActivity income = Robolectric.buildActivity(NewIncomeDetailActivity.class).setup().get();

        waitUntil(() -> "¥3.40".equals(text(income, R.id.income_money)), "the balance");
        assertEquals("3.40", text(income, R.id.income_todayincome));
        View read = tab(income, NewArtReadIncomeFragment.class);
        waitUntil(() -> rows(read) == 12, "both pages of read income");
        assertTrue(texts(read).toString(), texts(read).contains("+0.10元"));
        View other = tab(income, NewIncomeOtherFragment.class);
        waitUntil(() -> rows(other) == 11, "both pages of other income");
        assertTrue(texts(other).containsAll(List.of("活动奖励", "+0.20元")));

        income.findViewById(R.id.income_baskincome).performClick();
        Intent bask = shadowOf(income).getNextStartedActivity();
        assertEquals(NewBaskIncomeActivity.class.getName(), bask.getComponent().getClassName());
        assertEquals("3.40", bask.getStringExtra("money"));
        assertEquals(me.invite_code, bask.getStringExtra("key"));
        income.findViewById(R.id.income_tixian).performClick();
        assertEquals(NewTiXianAcivity.class.getName(), shadowOf(income).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWithoutIncomeSeesTheEmptyTabs() {
        loginAs("小明");
        NewIncomeDetailActivity income = Robolectric.buildActivity(NewIncomeDetailActivity.class).setup().get();

        View read = tab(income, NewArtReadIncomeFragment.class);
        waitUntil(() -> texts(read).contains("您目前还没有阅读收入"), "the empty read tab");
        View other = tab(income, NewIncomeOtherFragment.class);
        waitUntil(() -> texts(other).contains("您目前还没有其他收入"), "the empty other tab");
        waitUntil(() -> texts(tab(income, NewApprenticeIncomeListFragment.class)).contains("您目前还没有徒弟"), "no apprentices");
        tap(read, "去转发赚钱");
        assertTrue(income.isFinishing());
    }

    @Test
    public void apprenticesArePagedSearchableAndOpenTheirDetail() {
        Backend.Account me = loginAs("小明");
        Backend.Account first = null;
        for (int i = 0; i < 11; i++) {
            Backend.Account a = backend.seedUser("徒弟" + i);
            a.master = me.uuid;
            a.boundAt = LocalDateTime.now().minusMinutes(20 - i);
            if (first == null) first = a;
        }
        backend.creditRead(first.uuid, backend.articleIds().get(0));
        NewIncomeDetailActivity income = Robolectric.buildActivity(NewIncomeDetailActivity.class,
                new Intent().putExtra("index", 2)).setup().get();
        assertEquals(2, ((ViewPager) income.findViewById(R.id.income_viewpager)).getCurrentItem());
        View list = tab(income, NewApprenticeIncomeListFragment.class);
        waitUntil(() -> rows(list) == 11, "both pages of apprentices");

        EditText search = ((SearchWidget) list.findViewById(R.id.search)).et;
        search.setText("000000");
        list.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> texts(list).contains("无搜索结果")
                && texts(list).stream().noneMatch(t -> t.startsWith("徒弟")), "no search result and no row left");
        search.setText(first.invite_code);
        list.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> rows(list) == 1 && texts(list).contains("徒弟0"), "the apprentice found");
        assertTrue(texts(list).contains("0.01元"));
        search.setText("");
        waitUntil(() -> rows(list) == 11 && texts(list).contains("徒弟0"), "all apprentices again");

        tap(list, "徒弟0");
        Activity detail = startedFrom(income);
        waitUntil(() -> "徒弟0".equals(text(detail, R.id.rank_nick)), "the apprentice's detail");
        assertEquals("¥0.01", text(detail, R.id.detail_jrgx));
        assertEquals("¥0.00", text(detail, R.id.detail_zrgx));
        assertEquals(List.of("", "徒弟绑定师傅", "已获得", "+2.00", "", "徒弟完成首次分享", "未获得", "+1.00"),
                texts(detail.findViewById(R.id.detail_recycle)));
    }

    private static View tab(FragmentActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static int rows(View tab) {
        RecyclerView r = tab.findViewById(tab.findViewById(R.id.recycler) != null ? R.id.recycler : R.id.recycle);
        return r.getAdapter().getItemCount();
    }
}
