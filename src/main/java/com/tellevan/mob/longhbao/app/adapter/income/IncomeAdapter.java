package com.tellevan.mob.longhbao.app.adapter.income;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.build.base.common.BaseFragment;

import java.util.List;

/**
 * 收益明细的页面（阅读收益 / 其它收益 / 徒弟）。
 */
public class IncomeAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;

    public IncomeAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
