package com.tellevan.mob.longhbao.app.widget.shimmer;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * 让 {@link ShimmerTextView} 的文字循环闪光（加载中的效果），{@link #cancel()} 停止。
 */
public class Shimmer {

    private static final long DURATION = 1200;

    private ValueAnimator animator;
    private ShimmerTextView view;

    /** 开始在 view 上循环闪光；已在运行时先停掉上一次 */
    public void start(ShimmerTextView view) {
        cancel();
        this.view = view;
        view.setShimmering(true);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> view.setProgress((float) a.getAnimatedValue()));
        animator.start();
    }

    /** 停止闪光，文字恢复原色 */
    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (view != null) {
            view.setShimmering(false);
            view = null;
        }
    }
}
