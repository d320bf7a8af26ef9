// Stand-in for the in-house text library fz.build.span (not available): styled text builder.
package fz.build.span;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 多段样式文本：{@code Span.impl().append(Span.builder("a").textColor(c)).append(...).into(textView)}。
 */
public class Span {

    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private boolean clickable;

    public static Span impl() {
        return new Span();
    }

    public static Builder builder(CharSequence text) {
        return new Builder(text);
    }

    public Span append(Builder builder) {
        int start = text.length();
        text.append(builder.text);
        int end = text.length();
        int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (builder.color != null) {
            text.setSpan(new ForegroundColorSpan(builder.color), start, end, flags);
        }
        if (builder.sizeSp > 0) {
            text.setSpan(new AbsoluteSizeSpan(builder.sizeSp, true), start, end, flags);
        }
        if (builder.underLine) {
            text.setSpan(new UnderlineSpan(), start, end, flags);
        }
        if (builder.click != null) {
            clickable = true;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    builder.click.onClick(builder.text.toString(), widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // 颜色与下划线由上面的样式决定
                    if (builder.color != null) ds.setColor(builder.color);
                    ds.setUnderlineText(builder.underLine);
                }
            }, start, end, flags);
        }
        return this;
    }

    /** 设置到 TextView；有点击段时启用 LinkMovementMethod */
    public void into(TextView view) {
        view.setText(text);
        if (clickable) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /** 一段文本的样式 */
    public static class Builder {
        private final CharSequence text;
        private Integer color;
        private int sizeSp;
        private boolean underLine;
        private OnClickListener click;

        Builder(CharSequence text) {
            this.text = text == null ? "" : text;
        }

        public Builder textColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /** 字号，单位 sp */
        public Builder textSize(int sp) {
            this.sizeSp = sp;
            return this;
        }

        public Builder underLine() {
            this.underLine = true;
            return this;
        }

        public Builder click(OnClickListener click) {
            this.click = click;
            return this;
        }
    }

    /** 文本段点击 */
    public interface OnClickListener {
        void onClick(String text, View view);
    }
}
