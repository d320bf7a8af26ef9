package com.tellevan.mob.longhbao.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * 金额显示与数字字体
 */
public class FontUtils {
    /** 数字字体（assets 中的文件名） */
    static final String DEFAULT_FONT = "Impact.ttf";
    private static final Map<String, Typeface> FONTS = new HashMap<>();

    /**
     * 金额保留两位小数；空值返回 "0.00"，非数字原样返回
     */
    public static String getMoney(String money) {
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(money.trim())) {
            return "0.00";
        }
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * 设置数字字体，字体文件不存在时保持原字体
     */
    public static void setTypeface(TextView textView) {
        Typeface typeface = getTypeface(textView.getContext(), DEFAULT_FONT);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * 读取 assets 字体并缓存，不存在时返回 null
     */
    static synchronized Typeface getTypeface(Context context, String asset) {
        if (FONTS.containsKey(asset)) {
            return FONTS.get(asset);
        }
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), asset);
        } catch (RuntimeException e) {
            typeface = null;
        }
        FONTS.put(asset, typeface);
        return typeface;
    }
}
