/*
 * Shows the ranking screen: the user's nickname and avatar, total income and apprentice count from
 * incomeListHeadData, and two NewRankingListFragment pages ("money", "apprentice") in a ViewPager.
 * A CommonNavigator draws one tab title per page, and ViewPagerHelper.bind keeps the indicator in
 * sync with swipes while title clicks move the pager directly.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.adapter.RankTabsAdapter;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarNoPresenterActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.fragment.NewRankingListFragment;
import com.tellevan.mob.longhbao.databinding.ActivityRankBinding;
import com.tellevan.mob.longhbao.utils.FontUtils;

import fz.build.magicindicator.ViewPagerHelper;
import fz.build.magicindicator.buildins.commonnavigator.CommonNavigator;
import fz.build.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import fz.build.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import fz.build.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import fz.build.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import fz.build.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import fz.build.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class NewRankActivity extends AppBaseToolbarNoPresenterActivity<ActivityRankBinding> {
    /**
     * Order must match the fragment order in initTab, because index i selects both the tab title
     * and page i; getCount uses this length.
     */
    private String[] tabs = {"收益榜", "收徒榜"};
    private RankTabsAdapter adapter;

    @Override
    public ActivityRankBinding getBinding() {
        return ActivityRankBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        showBack();
        rootBinding.baseToolbar.title.setText(getText(R.string.rank_title));
        binding.rankNick.setText(User.get().getNickName());
        // The app logo is used as both placeholder and error image, and the avatar is
        // circle-cropped.
        Glide.with(mContext)
                .load(User.get().getHeadImg())
                .placeholder(R.mipmap.applogo)
                .error(R.mipmap.applogo)
                .circleCrop()
                .into(binding.rankAvator);

        initTab();

        // The callback fills the header totals; total_money is formatted through
        // FontUtils.getMoney.
        CustomHttpReq.incomeListHeadData(bean -> {
            binding.rankLeijiIncome.setText(FontUtils.getMoney(bean.total_money));
            binding.rankLeijiApprentice.setText(bean.totalApprentice);
        });
    }

    private void initTab() {
        List<NewRankingListFragment> tabFragments = new ArrayList<>();
        tabFragments.add(NewRankingListFragment.instance("money"));
        tabFragments.add(NewRankingListFragment.instance("apprentice"));
        binding.rankViewpage.setAdapter(adapter = new RankTabsAdapter(getSupportFragmentManager(), tabFragments));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.15F);
        // In adjust mode the titles share the width by getTitleWeight, which is 1 for each tab, so
        // the two tabs get equal halves.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabs[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.black_99));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.black_20));
                // A click sets the page and notifies the indicator immediately instead of waiting
                // for the pager's callback.
                simplePagerTitleView.setOnClickListener(view -> {
                    binding.rankViewpage.setCurrentItem(index);
                    binding.rankIndicator.onPageSelected(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // Line height of 2 dp, converted to px with the app context.
                linePagerIndicator.setLineHeight(ScreenUtil.dip2px(NewBaseApp.getApp(), 2.0F));
                // Fully transparent indicator line
                linePagerIndicator.setColors(Color.TRANSPARENT);
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });

        binding.rankIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection events to the indicator so swipes update the
        // highlighted title.
        ViewPagerHelper.bind(binding.rankIndicator, binding.rankViewpage);
    }
}
