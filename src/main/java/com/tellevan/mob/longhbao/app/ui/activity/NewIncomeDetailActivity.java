/*
 * Shows the user's income screen: a header with the balance and apprentice figures loaded from the
 * server, above a pager of three income fragments driven by a tab indicator. getBinding reads the
 * starting page from the intent's "index" extra. initView wires the back and rank buttons and
 * hides the bottom bar. initData wires the withdraw link, builds the tabs and requests the header
 * data. The header response replaces lejiMoney, which the share-income button reads when clicked;
 * that button is wired only once the other-income fragment reports back through call().
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.build.base.common.BaseFragment;
import com.build.base.drawable.Ripple;
import com.build.base.widget.WZViewPager;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.adapter.income.IncomeAdapter;
import com.tellevan.mob.longhbao.app.base.AppBaseNoPresenterActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.IncomeDetailBean;
import com.tellevan.mob.longhbao.app.callback.IncomeOtherDetailCall;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.fragment.income.NewApprenticeIncomeListFragment;
import com.tellevan.mob.longhbao.app.ui.fragment.income.NewArtReadIncomeFragment;
import com.tellevan.mob.longhbao.app.ui.fragment.income.NewIncomeOtherFragment;
import com.tellevan.mob.longhbao.app.widget.ScaleTransitionPagerTitleView;
import com.tellevan.mob.longhbao.databinding.ActivityIncomeDetailBinding;
import com.tellevan.mob.longhbao.utils.FontUtils;
import com.tellevan.mob.longhbao.utils.TextSpannable;

import com.gyf.immersionbar.ImmersionBar;
import fz.build.magicindicator.ViewPagerHelper;
import fz.build.magicindicator.buildins.commonnavigator.CommonNavigator;
import fz.build.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import fz.build.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import fz.build.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import fz.build.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import fz.build.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class NewIncomeDetailActivity extends AppBaseNoPresenterActivity<ActivityIncomeDetailBinding> implements IncomeOtherDetailCall {
    @Override
    public ActivityIncomeDetailBinding getBinding() {
        // Stored here so that initTab can open the requested page; a missing extra gives the first
        // page.
        currentIndex = getIntent().getIntExtra("index", 0);
        return ActivityIncomeDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Starts from the locally stored total and is replaced by total_money when the header request
     * returns, so a share click before then uses the stored value.
     */
    private String lejiMoney = User.get().getTotalMoney();

    /**
     * The number of titles sets the navigator count, the offscreen page limit and the upper bound
     * for the starting index.
     */
    private final String[] tabs = {"阅读收入", "其他收入", "收徒明细"};
    private int currentIndex = 0;
    private CommonNavigator commonNavigator;

    @Override
    public void initView() {
        binding.back.setOnClickListener(view -> finish());

        binding.incomeRank.setOnClickListener(view -> H5UrlJumpHelper.jumpTo("renrenkan://rank"));

        // The bottom bar stays hidden; nothing in this class shows it again.
        binding.incomebottomLl.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        binding.incomeTixian.setOnClickListener(view -> H5UrlJumpHelper.jumpTo("renrenkan://tixian_"));

        initTab();

        CustomHttpReq.incomeListHeadData(data -> {
            // Skips the view updates when the response arrives after the activity has started
            // finishing.
            if (isFinishing()) {
                return;
            }

            lejiMoney = data.total_money;

            // The big figure is remain_money, not total_money: a size-15 currency sign followed by
            // the amount, formatted by FontUtils, at size 56.
            TextSpannable.create()
                    .append(new TextSpannable.Builder()
                            .text("¥")
                            .textSize(15)
                    )
                    .append(new TextSpannable.Builder()
                            .text(FontUtils.getMoney(data.remain_money))
                            .textSize(56)
                    )
                    .setFont(true)
                    .into(binding.incomeMoney);

            binding.incomeTodayincome.setText(data.todayIncome);

            binding.incomeTodayapprentice.setText(data.todayApprentice);

            binding.incomeLeijiapprentice.setText(data.totalApprentice);

            binding.incomeApprenticefencheng.setText(data.totalDeduct);
        });


        // Gives the ll1 container a white background with top corners of radius 5.
        Ripple.with(this)
                .topRightRadius(5)
                .topLeftRadius(5)
                .colors(R.color.white)
                .into(binding.ll1);
    }

    private void initTab() {
        List<BaseFragment> list = new ArrayList<>();
        list.add(new NewArtReadIncomeFragment());
        // The other-income fragment gets this activity as its IncomeOtherDetailCall, which is how
        // call() receives its bean.
        list.add(NewIncomeOtherFragment.instance(this));
        list.add(new NewApprenticeIncomeListFragment());

        WZViewPager viewPager = binding.incomeViewpager;
        viewPager.setAdapter(new IncomeAdapter(getSupportFragmentManager(), list));
        // With a limit of 3 and three pages, every fragment stays in memory once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(tabs.length);

        commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.15f);
        // Adjust mode, together with a weight of 1 for each title, splits the bar width evenly
        // across the three titles.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabs[index]);
                simplePagerTitleView.setMinScale(0.8f);
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.black_99));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.black_20));
                // A tap moves the pager and also passes the new page to the indicator.
                simplePagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                    binding.incomeIndicator.onPageSelected(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                // MODE_EXACTLY uses the fixed 30dp width, so the selected title gets a 30dp by 2dp
                // underline in the primary colour.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(ScreenUtil.dip2px(NewBaseApp.getApp(), 2));
                linePagerIndicator.setLineWidth(ScreenUtil.dip2px(NewBaseApp.getApp(), 30));
                linePagerIndicator.setColors(ContextCompat.getColor(NewBaseApp.getApp(), R.color.colorPrimary));
                return linePagerIndicator;
            }
        });
        binding.incomeIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so the titles and the line follow swipes as well as
        // taps.
        ViewPagerHelper.bind(binding.incomeIndicator, viewPager);

        // An index of 3 or more falls back to page 0, so an extra of 5 opens the first tab, while
        // 2 opens the third.
        viewPager.setCurrentItem(currentIndex >= tabs.length ? 0 : currentIndex);
    }

    @Override
    public void call(IncomeDetailBean bean) {
        binding.incomeBaskincome.setOnClickListener(view -> H5UrlJumpHelper.jumpTo("renrenkan://baskIncome_" + lejiMoney + "_" + bean.apprentice_url.key));
    }


    @Override
    public void styleBar(Activity activity) {
        super.styleBar(activity);

        // Applies ImmersionBar's default status bar setup after the base class styling.
        ImmersionBar.with(this).init();
    }
}
