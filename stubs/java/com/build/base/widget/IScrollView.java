// Stand-in for the in-house base library com.build.base (not available): the ScrollView used as a page root.
package com.build.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 页面根部的 ScrollView（设置页等）。
 */
public class IScrollView extends ScrollView {

    public IScrollView(Context context) {
        super(context);
    }

    public IScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
