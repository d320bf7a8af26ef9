package com.tellevan.mob.longhbao.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.tellevan.mob.longhbao.R;

/**
 * 晒收入页的头部：主题色底板，下沿是向下凸的弧线；子 View 画在上面。
 */
public class BaskLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BaskLayout(Context context) {
        this(context, null);
    }

    public BaskLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaskLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 矩形 + 底部弧：弧从高度的 80% 处开始，最低点在底边
        float arcTop = h * 0.8f;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, arcTop);
        path.quadTo(w / 2f, h + (h - arcTop), 0, arcTop);
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
