package com.tellevan.mob.longhbao.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.mvp.model.SignDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 连续签到步骤条：每一天一个圆点，相邻圆点连线；圆点上方是金额，下方是天数。
 * status == 1 为已签到（白色实心圆、对勾），其它为未签到（空心圆）。画在主题色背景上，所以用白色系。
 */
public class SignStepView extends View {

    /** 已签到的状态值 */
    private static final int SIGNED = 1;

    private final List<SignDataModel.SignData> datas = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int checkColor;

    public SignStepView(Context context) {
        this(context, null);
    }

    public SignStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        checkColor = ContextCompat.getColor(context, R.color.colorPrimary);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** 设置每一天的签到数据并重画 */
    public void setDatas(List<SignDataModel.SignData> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 金额一行 + 圆点 + 天数一行
        int height = (int) (textHeight() * 2 + 22 * density + 16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = datas.size();
        if (n == 0) {
            return;
        }
        float left = getPaddingLeft();
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) n;
        float radius = 11 * density;
        float th = textHeight();
        float moneyBase = getPaddingTop() + th - textPaint.descent();
        float cy = getPaddingTop() + th + 8 * density + radius;
        float dayBase = cy + radius + 8 * density + th - textPaint.descent();

        // 连线：已签到的两点之间画实线
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < n - 1; i++) {
            boolean bothSigned = datas.get(i).status == SIGNED && datas.get(i + 1).status == SIGNED;
            paint.setColor(bothSigned ? Color.WHITE : 0x80FFFFFF);
            float x1 = left + cell * (i + 0.5f) + radius;
            float x2 = left + cell * (i + 1.5f) - radius;
            canvas.drawLine(x1, cy, x2, cy, paint);
        }

        for (int i = 0; i < n; i++) {
            SignDataModel.SignData d = datas.get(i);
            boolean signed = d.status == SIGNED;
            float cx = left + cell * (i + 0.5f);

            textPaint.setColor(signed ? Color.WHITE : 0xCCFFFFFF);
            canvas.drawText(d.money == null ? "" : d.money, cx, moneyBase, textPaint);
            canvas.drawText(d.day == null ? "" : d.day, cx, dayBase, textPaint);

            if (signed) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, radius, paint);
                // 对勾
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * density);
                paint.setColor(checkColor);
                canvas.drawLine(cx - radius * 0.45f, cy, cx - radius * 0.1f, cy + radius * 0.35f, paint);
                canvas.drawLine(cx - radius * 0.1f, cy + radius * 0.35f, cx + radius * 0.5f, cy - radius * 0.35f, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * density);
                paint.setColor(0xCCFFFFFF);
                canvas.drawCircle(cx, cy, radius - density, paint);
            }
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private float textHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
