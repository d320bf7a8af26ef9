// Stand-in for the in-house base library com.build.base (not available): fluent background drawable builder.
package com.build.base.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * 背景构建器：纯色/渐变 GradientDrawable，可设圆角（dp）、描边、渐变方向，可选再包一层按压水波纹。
 * <pre>Ripple.with(ctx).radius(5f).colors(R.color.white).stroke(1, R.color.color_e4).into(view);</pre>
 */
public final class Ripple {

    /** 默认水波纹颜色 */
    private static final int DEFAULT_RIPPLE_COLOR = 0x33000000;

    private final Context context;
    private final float density;
    // 左上、右上、右下、左下（px）
    private final float[] corners = new float[4];
    private int[] colors = {Color.TRANSPARENT};
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
    private int strokeWidth;
    private int strokeColor;
    private boolean ripple;

    private Ripple(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public static Ripple with(Context context) {
        return new Ripple(context);
    }

    /** 四个角的圆角（dp） */
    public Ripple radius(float dp) {
        float px = dp * density;
        for (int i = 0; i < corners.length; i++) {
            corners[i] = px;
        }
        return this;
    }

    public Ripple topLeftRadius(float dp) {
        corners[0] = dp * density;
        return this;
    }

    public Ripple topRightRadius(float dp) {
        corners[1] = dp * density;
        return this;
    }

    public Ripple bottomRightRadius(float dp) {
        corners[2] = dp * density;
        return this;
    }

    /** 颜色资源 id；一个为纯色，多个为渐变 */
    public Ripple colors(int... colorRes) {
        int[] values = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            values[i] = ContextCompat.getColor(context, colorRes[i]);
        }
        colors = values;
        return this;
    }

    /** 颜色字符串（如 "#FFA300"）；一个为纯色，多个为渐变 */
    public Ripple colors(String... hex) {
        int[] values = new int[hex.length];
        for (int i = 0; i < hex.length; i++) {
            values[i] = Color.parseColor(hex[i]);
        }
        colors = values;
        return this;
    }

    /** 渐变方向 */
    public Ripple orientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    /** 描边：宽度 dp，颜色资源 id */
    public Ripple stroke(int widthDp, int colorRes) {
        strokeWidth = Math.round(widthDp * density);
        strokeColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    /** 外包一层默认颜色的按压水波纹（按背景形状裁剪） */
    public Ripple defaultRipple() {
        ripple = true;
        return this;
    }

    /** 为每个 view 生成一份背景并设置 */
    public void into(View... views) {
        for (View view : views) {
            view.setBackground(build());
        }
    }

    private Drawable build() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        if (colors.length == 1) {
            shape.setColor(colors[0]);
        } else {
            shape.setOrientation(orientation);
            shape.setColors(colors);
        }
        shape.setCornerRadii(new float[]{
                corners[0], corners[0], corners[1], corners[1],
                corners[2], corners[2], corners[3], corners[3]});
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, strokeColor);
        }
        if (!ripple) {
            return shape;
        }
        return new RippleDrawable(ColorStateList.valueOf(DEFAULT_RIPPLE_COLOR), shape, null);
    }
}
