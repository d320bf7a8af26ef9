package com.tellevan.mob.longhbao.app.widget.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可闪光的文字：{@link Shimmer} 运行时，一道高光从左到右扫过文字。
 */
public class ShimmerTextView extends AppCompatTextView {

    private LinearGradient gradient;
    private final Matrix matrix = new Matrix();
    private boolean shimmering;
    /** 高光位置，0 = 文字左侧外，1 = 文字右侧外 */
    private float progress;

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shimmer 用：开始 / 停止闪光 */
    void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
        if (!shimmering) {
            getPaint().setShader(null);
        }
        invalidate();
    }

    /** Shimmer 用：高光位置 0..1 */
    void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shimmering && getWidth() > 0) {
            int w = getWidth();
            if (gradient == null) {
                int base = getCurrentTextColor();
                // 高光带宽为控件宽度，中间白色，两边为原文字颜色
                gradient = new LinearGradient(-w, 0, 0, 0,
                        new int[]{base, Color.WHITE, base},
                        new float[]{0f, 0.5f, 1f},
                        Shader.TileMode.CLAMP);
            }
            matrix.setTranslate(2 * w * progress, 0);
            gradient.setLocalMatrix(matrix);
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
    }
}
