package com.brisarel.tag.watch.view.charting.animation;

import android.animation.ValueAnimator;
import android.view.View;

/** Grows a chart from left to right: phaseX is the share of each line's points drawn (0 to 1). */
public class ChartAnimator {
    private final View chart;
    private float phaseX = 1f;

    public ChartAnimator(View chart) {
        this.chart = chart;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            chart.invalidate();
        });
        animator.start();
    }
}
