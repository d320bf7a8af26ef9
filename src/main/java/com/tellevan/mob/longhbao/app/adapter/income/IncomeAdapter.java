package com.tellevan.mob.longhbao.app.adapter.income;

import androidx.fragment.app.FragmentManager;

import com.build.base.common.BaseFragment;
import com.tellevan.mob.longhbao.app.adapter.RankTabsAdapter;

import java.util.List;

/**
 * 收益明细的页面（阅读收益 / 其它收益 / 徒弟）。
 */
public class IncomeAdapter extends RankTabsAdapter {

    public IncomeAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
