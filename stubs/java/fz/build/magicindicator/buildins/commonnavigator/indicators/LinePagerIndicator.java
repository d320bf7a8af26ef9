// Stand-in for the tab indicator library fz.build.magicindicator (MagicIndicator-like, not available): line indicator.
package fz.build.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import fz.build.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import fz.build.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标题下方的一条线，随翻页在标题间移动。
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** 线宽等于标题宽（未实现，按 MODE_WRAP_CONTENT 画） */
    public static final int MODE_MATCH_EDGE = 0;
    /** 线宽等于文字宽 */
    public static final int MODE_WRAP_CONTENT = 1;
    /** 线宽固定为 lineWidth，居中 */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_WRAP_CONTENT;
    private Interpolator startInterpolator = new LinearInterpolator();
    private float lineHeight;
    private float lineWidth;
    private List<Integer> colors = new ArrayList<>();
    private List<PositionData> positions = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(lineRect, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) return;
        int last = positions.size() - 1;
        PositionData current = positions.get(Math.min(position, last));
        PositionData next = positions.get(Math.min(position + 1, last));

        if (!colors.isEmpty()) {
            int c1 = colors.get(position % colors.size());
            int c2 = colors.get((position + 1) % colors.size());
            paint.setColor((Integer) argbEvaluator.evaluate(positionOffset, c1, c2));
        }

        float left, nextLeft, right, nextRight;
        if (mode == MODE_EXACTLY) {
            left = current.horizontalCenter() - lineWidth / 2;
            nextLeft = next.horizontalCenter() - lineWidth / 2;
            right = current.horizontalCenter() + lineWidth / 2;
            nextRight = next.horizontalCenter() + lineWidth / 2;
        } else {
            left = current.contentLeft;
            nextLeft = next.contentLeft;
            right = current.contentRight;
            nextRight = next.contentRight;
        }
        // 左端按插值器、右端线性移动
        lineRect.left = left + (nextLeft - left) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = right + (nextRight - right) * positionOffset;
        lineRect.top = getHeight() - lineHeight;
        lineRect.bottom = getHeight();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** 左端移动的插值器，null 为线性 */
    public void setStartInterpolator(Interpolator interpolator) {
        this.startInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    /** MODE_EXACTLY 下的线宽 */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** 每个位置的颜色（按位置循环使用），翻页时渐变 */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }
}
