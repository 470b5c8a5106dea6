package com.brisarel.tag.watch.view.tick;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.brisarel.tag.watch.R;

/**
 * A round check mark. Unchecked: a ring in uncheck_base_color. Checked: a disc in check_base_color
 * on which the tick (check_tick_color) is drawn stroke by stroke. radius is the disc's (default:
 * what the view holds), rate the speed of the drawing (1 = 600 ms), clickable lets a tap toggle it.
 */
public class TickView extends View {
    private final int checkBaseColor;
    private final int checkTickColor;
    private final int uncheckBaseColor;
    private final float radius;
    private final int rate;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private float progress;

    public TickView(Context context) {
        this(context, null);
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TickView);
        checkBaseColor = a.getColor(R.styleable.TickView_check_base_color, Color.parseColor("#3B78FF"));
        checkTickColor = a.getColor(R.styleable.TickView_check_tick_color, Color.WHITE);
        uncheckBaseColor = a.getColor(R.styleable.TickView_uncheck_base_color, Color.GRAY);
        radius = a.getDimension(R.styleable.TickView_radius, 0f);
        rate = Math.max(a.getInt(R.styleable.TickView_rate, 1), 1);
        boolean clickable = a.getBoolean(R.styleable.TickView_clickable, false);
        a.recycle();
        if (clickable) {
            setOnClickListener(v -> setChecked(!checked));
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        progress = 0f;
        if (checked) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(600L / rate);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = radius > 0 ? radius : Math.min(cx, cy) * 0.9f;
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (!checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 8);
            paint.setColor(uncheckBaseColor);
            canvas.drawCircle(cx, cy, r - r / 16, paint);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checkBaseColor);
        canvas.drawCircle(cx, cy, r, paint);
        Path tick = new Path();
        tick.moveTo(cx - r * 0.45f, cy);
        tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        tick.lineTo(cx + r * 0.5f, cy - r * 0.3f);
        PathMeasure measure = new PathMeasure(tick, false);
        Path drawn = new Path();
        measure.getSegment(0f, measure.getLength() * progress, drawn, true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 7);
        paint.setColor(checkTickColor);
        canvas.drawPath(drawn, paint);
    }
}
