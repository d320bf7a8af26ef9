package com.tellevan.mob.longhbao.app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 排行榜页面（收入榜 / 收徒榜），标签由 MagicIndicator 提供；收益明细的 IncomeAdapter 同样用它。
 */
public class RankTabsAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public RankTabsAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
