// Stand-in for the in-house base library com.build.base (not available): the ViewPager of the tab pages.
package com.build.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 标签页用的 ViewPager（收益明细、排行榜）。
 */
public class WZViewPager extends ViewPager {

    public WZViewPager(Context context) {
        super(context);
    }

    public WZViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
