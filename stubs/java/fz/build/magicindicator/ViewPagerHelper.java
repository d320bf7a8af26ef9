// Stand-in for the tab indicator library fz.build.magicindicator (MagicIndicator-like, not available): ViewPager binding.
package fz.build.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {

    /** 把 viewPager 的翻页事件转给 indicator */
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
