package com.tellevan.mob.longhbao.app.ui.activity;

import static com.tellevan.mob.longhbao.Views.text;
import static com.tellevan.mob.longhbao.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.ui.fragment.NewRankingListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@Config(qualifiers = "h1200dp")
public class NewRankActivityTest extends AppTest {

    @Test
    public void rankingsShowOwnTotalsAndBothBoardsWithMedals() {
        Backend.Account me = loginAs("小明");
        String[] names = {"甲", "乙", "丙"};
        for (int i = 0; i < names.length; i++) {
            Backend.Account u = backend.seedUser(names[i]);
            backend.creditOther(u.uuid, "活动奖励", (i + 2) + ".00");
            for (int k = 0; k < i; k++) {
                Backend.Account a = backend.seedUser(names[i] + "的徒弟" + k);
                a.master = u.uuid;
                a.boundAt = LocalDateTime.now();
            }
        }
        backend.creditOther(me.uuid, "活动奖励", "1.00");
        NewRankActivity rank = Robolectric.buildActivity(NewRankActivity.class).setup().get();

        waitUntil(() -> "1.00".equals(text(rank, R.id.rank_leiji_income)), "own totals");
        assertEquals("小明", text(rank, R.id.rank_nick));
        assertEquals("0", text(rank, R.id.rank_leiji_apprentice));
        View money = board(rank, 0), apprentice = board(rank, 1);
        waitUntil(() -> rows(money) == 7 && rows(apprentice) == 7, "both boards");
        assertEquals(List.of("丙", "4.00元", "乙", "3.00元", "甲", "2.00元", "4", "小明", "1.00元"),
                texts(money).subList(0, 9));
        assertEquals(List.of("丙", "2个", "乙", "1个"), texts(apprentice).subList(0, 4));
        RecyclerView list = money.findViewById(R.id.recycler);
        for (int i = 0; i < 4; i++) {
            ImageView medal = list.getChildAt(i).findViewById(R.id.item_rank_pm_iv);
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, medal.getVisibility());
            if (i < 3)
                assertEquals(new int[]{R.mipmap.rank_1, R.mipmap.rank_2, R.mipmap.rank_3}[i],
                        shadowOf(medal.getDrawable()).getCreatedFromResId());
        }
    }

    private static View board(NewRankActivity a, int index) {
        List<Fragment> tabs = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        tabs.removeIf(f -> !(f instanceof NewRankingListFragment));
        return tabs.get(index).getView();
    }

    private static int rows(View board) {
        return ((RecyclerView) board.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }
}
