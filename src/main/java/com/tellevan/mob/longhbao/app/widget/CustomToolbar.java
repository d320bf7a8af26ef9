package com.tellevan.mob.longhbao.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellevan.mob.longhbao.R;

/**
 * 标题栏：左边返回键 {@link #left}（图标由页面设置），中间标题 {@link #title}，右边文字按钮 {@link #right}，底部分割线。
 * 布局里没给背景时为白底。
 */
public class CustomToolbar extends RelativeLayout {

    /** 左边按钮（返回键：页面用 setCompoundDrawables 设置图标） */
    public TextView left;
    /** 标题 */
    public TextView title;
    /** 右边按钮，id 为 R.id.toolbar_right */
    public TextView right;

    private final View line;

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setMinimumHeight(dp(48));
        int pad = dp(12);

        left = new TextView(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        left.setMinWidth(dp(48));
        left.setPadding(pad, 0, pad, 0);
        left.setCompoundDrawablePadding(dp(4));
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_START);
        addView(left, lp);

        right = new TextView(context);
        right.setId(R.id.toolbar_right);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setPadding(pad, 0, pad, 0);
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_END);
        addView(right, lp);

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxWidth(dp(220));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(title, lp);

        line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(line, lp);

        allTextColor(Color.parseColor("#202020"));
    }

    /** 隐藏整个标题栏 */
    public void hide() {
        setVisibility(GONE);
    }

    /** 左、中、右三处文字统一颜色 */
    public void allTextColor(int color) {
        left.setTextColor(color);
        title.setTextColor(color);
        right.setTextColor(color);
    }

    /** 显示或隐藏底部分割线 */
    public void bottomLine(boolean show) {
        line.setVisibility(show ? VISIBLE : GONE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
