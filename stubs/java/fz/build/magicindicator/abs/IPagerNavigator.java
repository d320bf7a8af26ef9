// Stand-in for the tab indicator library fz.build.magicindicator (MagicIndicator-like, not available): navigator shown by a MagicIndicator.
package fz.build.magicindicator.abs;

/**
 * MagicIndicator 里的导航器（须是 View），接收 ViewPager 的翻页事件。
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
