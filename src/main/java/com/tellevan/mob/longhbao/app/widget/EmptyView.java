package com.tellevan.mob.longhbao.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tellevan.mob.longhbao.R;

/**
 * 列表的空页：居中一行提示文字，下面一个可选的按钮（如“去邀请徒弟赚钱”）。
 */
public class EmptyView extends LinearLayout {

    private final TextView text;
    private final TextView btn;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;

        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.parseColor("#999999"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setText("暂无数据");
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        btn = new TextView(context);
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(Color.WHITE);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        int padH = (int) (20 * density);
        int padV = (int) (8 * density);
        btn.setPadding(padH, padV, padH, padV);
        btn.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (16 * density);
        addView(btn, lp);
    }

    /** 提示文字 */
    public void setText(CharSequence msg) {
        text.setText(msg);
    }

    /** 显示按钮 */
    public void showBtn(String label, OnClickListener listener) {
        btn.setText(label);
        btn.setOnClickListener(listener);
        btn.setVisibility(VISIBLE);
    }

    /** 隐藏按钮 */
    public void hideBtn() {
        btn.setVisibility(GONE);
        btn.setOnClickListener(null);
    }
}
