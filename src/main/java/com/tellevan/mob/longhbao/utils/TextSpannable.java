package com.tellevan.mob.longhbao.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 多段样式文字：TextSpannable.create().append(new Builder().text(..).textSize(..)).into(textView)
 */
public class TextSpannable {
    private final List<Builder> parts = new ArrayList<>();
    private boolean useFont;
    private String fontAsset = FontUtils.DEFAULT_FONT;

    public static TextSpannable create() {
        return new TextSpannable();
    }

    public TextSpannable append(Builder builder) {
        parts.add(builder);
        return this;
    }

    /**
     * 整段文字使用默认数字字体
     */
    public TextSpannable setFont(boolean useFont) {
        this.useFont = useFont;
        return this;
    }

    /**
     * 整段文字使用 assets 中的字体
     */
    public TextSpannable setFont(boolean useFont, String asset) {
        this.useFont = useFont;
        this.fontAsset = asset;
        return this;
    }

    public void into(TextView textView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        boolean clickable = false;
        for (Builder part : parts) {
            int start = ssb.length();
            ssb.append(part.text);
            int end = ssb.length();
            if (part.textSize > 0) {
                ssb.setSpan(new AbsoluteSizeSpan(part.textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (part.hasColor) {
                ssb.setSpan(new ForegroundColorSpan(part.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (part.underLine) {
                ssb.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (part.listener != null) {
                clickable = true;
                ssb.setSpan(new PartClickSpan(part), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (useFont) {
            Typeface typeface = FontUtils.getTypeface(textView.getContext(), fontAsset);
            if (typeface != null) {
                ssb.setSpan(new FontSpan(typeface), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
        textView.setText(ssb);
    }

    /**
     * 一段文字的样式
     */
    public static class Builder {
        private String text = "";
        private int textSize;
        private int textColor;
        private boolean hasColor;
        private boolean underLine;
        private OnClickSpanListener listener;

        public Builder() {
        }

        public Builder text(String text) {
            this.text = text == null ? "" : text;
            return this;
        }

        /**
         * 字号，单位 sp
         */
        public Builder textSize(int sp) {
            this.textSize = sp;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            this.hasColor = true;
            return this;
        }

        public Builder underLine() {
            this.underLine = true;
            return this;
        }

        public Builder click(OnClickSpanListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface OnClickSpanListener {
        void onClick(String text, View v);
    }

    /**
     * 点击段：保持本段颜色与下划线设置，不套用链接样式
     */
    private static class PartClickSpan extends ClickableSpan {
        private final Builder part;

        PartClickSpan(Builder part) {
            this.part = part;
        }

        @Override
        public void onClick(@NonNull View widget) {
            part.listener.onClick(part.text, widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (part.hasColor) {
                ds.setColor(part.textColor);
            }
            ds.setUnderlineText(part.underLine);
        }
    }

    private static class FontSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setTypeface(typeface);
        }
    }
}
