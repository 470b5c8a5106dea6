/*
 * Plots line data against axes whose ranges setData derives from the entries, unless an axis has a
 * fixed minimum or maximum. Each onDraw first sizes the content rectangle in the viewport handler
 * from the label widths and text sizes. It then draws the background, both value axes, the x axis,
 * the renderer's lines, the limit lines, the border and the description, in that order. getPixelX
 * and getPixelY map data values into that rectangle, with y taken against the right axis. One
 * shared Paint carries every step, so setData should run before the first draw that has data.
 */
package com.brisarel.tag.watch.view.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brisarel.tag.watch.view.charting.animation.ChartAnimator;
import com.brisarel.tag.watch.view.charting.components.AxisBase;
import com.brisarel.tag.watch.view.charting.components.Description;
import com.brisarel.tag.watch.view.charting.components.Legend;
import com.brisarel.tag.watch.view.charting.components.LimitLine;
import com.brisarel.tag.watch.view.charting.components.XAxis;
import com.brisarel.tag.watch.view.charting.components.YAxis;
import com.brisarel.tag.watch.view.charting.data.Entry;
import com.brisarel.tag.watch.view.charting.data.LineDataSet;

import chartdata.LineData;
import chartrenderer.GradientLineChartRenderer;
import chartutils.ViewPortHandler;

/**
 * A line chart drawn on a plain Canvas: time axis at the bottom, value axes left and right (the
 * lines are drawn against the right one), dashed grid, limit lines with labels and the lines of
 * its data through its renderer.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private final ChartAnimator animator = new ChartAnimator(this);
    /**
     * Holds the content rectangle that onDraw recomputes every frame and that the pixel mappings
     * read. The same handler is passed to the renderer.
     */
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private GradientLineChartRenderer renderer;
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground;
    private boolean drawBorders;
    /**
     * Shared by every drawing step. Each step sets the style, colour, width and size it uses, and
     * inherits whatever an earlier step left for the rest.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The renderer gets this chart, its animator and the viewport handler. setRenderer can
        // swap it out later.
        renderer = new GradientLineChartRenderer(this, animator, viewPortHandler);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public GradientLineChartRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(GradientLineChartRenderer renderer) {
        this.renderer = renderer;
    }

    public LineData getData() {
        return data;
    }

    /** Sets the lines; axes with no minimum or maximum of their own take the range of the points. */
    public void setData(LineData data) {
        this.data = data;
        // The extremes start inverted so that the first entry sets all four. If no set has any
        // entry, minX stays above maxX and every axis keeps its previous range.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        // Both value axes get the same y range. Example: points (0, 4.2) and (10, 7.8) give x from
        // 0 to 10 and y from 4.2 to 7.8, except where an end was fixed by setAxisMinimum or
        // setAxisMaximum.
        if (minX <= maxX) {
            xAxis.calculate(minX, maxX);
            axisLeft.calculate(minY, maxY);
            axisRight.calculate(minY, maxY);
        }
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void animateX(int durationMillis) {
        animator.animateX(durationMillis);
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    // The chart takes no touch gestures (no highlight, drag or zoom): these settings change nothing.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public float getPixelX(float x) {
        RectF r = viewPortHandler.getContentRect();
        // Linear map from the x axis range onto the content width. With a range of 0 to 10 and
        // content from 40 to 240 px, x = 5 lands at 140.
        return r.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * r.width();
    }

    public float getPixelY(float y) {
        // The public mapping always uses the right axis, the one the lines are plotted against.
        return getPixelY(y, axisRight);
    }

    private float getPixelY(float y, YAxis axis) {
        RectF r = viewPortHandler.getContentRect();
        // Screen y grows downward, so the axis minimum sits at the content bottom. A range of 2 to
        // 12 over a 100 px tall rectangle whose bottom is 110 puts 7 at 60.
        return r.bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * r.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears any dash effect left from the previous frame before anything is drawn.
        paint.setPathEffect(null);
        // Without data, only noDataText is shown, centred and in a fixed amber.
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // Half a label above and below the content, so the top and bottom value labels stay in the view.
        viewPortHandler.setChartDimens(getWidth(), getHeight(), labelRoom(axisLeft), axisRight.getTextSize() / 2,
                labelRoom(axisRight), Math.max(axisRight.getTextSize() / 2,
                        xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? xAxis.getTextSize() * 1.6f : 0f));
        // Read after setChartDimens, so every step below uses this frame's rectangle. The bottom
        // margin is the larger of half a right-axis label and 1.6 x-label sizes, which leaves room
        // for x labels whose baseline sits 1.3 sizes under the content.
        RectF content = viewPortHandler.getContentRect();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        // The call order sets the layering: background, axis lines, grid and labels under the
        // data, then limit lines and their labels over it, and the border and description last.
        // Left labels are right-aligned against the content's left edge, and right labels
        // left-aligned against its right edge.
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT);
        drawXAxis(canvas, content);
        renderer.drawData(canvas);
        drawLimitLines(canvas, axisLeft, content);
        drawLimitLines(canvas, axisRight, content);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        description.draw(canvas, paint, getWidth(), getHeight());
    }

    private float labelRoom(YAxis axis) {
        // Room is the widest formatted label plus the axis offset on both sides, or zero when the
        // axis or its labels are off. A widest label of 30 px with mXOffset 5 gives 40 px.
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        paint.setTextSize(axis.getTextSize());
        float widest = 0f;
        for (float value : axis.getLabelValues()) {
            widest = Math.max(widest, paint.measureText(axis.getFormattedLabel(value)));
        }
        return widest + 2 * axis.mXOffset;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float side, Paint.Align align) {
        if (!axis.isEnabled()) return;
        RectF content = viewPortHandler.getContentRect();
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(1f);
            canvas.drawLine(side, content.top, side, content.bottom, paint);
        }
        // Every label value gets a full-width grid line in the axis's dash effect and a label. The
        // dash is cleared right after, so later strokes stay solid.
        for (float value : axis.getLabelValues()) {
            float y = getPixelY(value, axis);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(1f);
                paint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.getTextColor());
                paint.setTextSize(axis.getTextSize());
                paint.setTextAlign(align);
                float x = align == Paint.Align.LEFT ? side + axis.mXOffset : side - axis.mXOffset;
                // Lowering the baseline by a third of the text size roughly centres the label on
                // its grid line.
                canvas.drawText(axis.getFormattedLabel(value), x, y + axis.getTextSize() / 3, paint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!xAxis.isEnabled()) return;
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(1f);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        // X grid lines are drawn solid, because no dash effect is applied on this axis.
        float[] values = xAxis.getLabelValues();
        for (int i = 0; i < values.length; i++) {
            float x = getPixelX(values[i]);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(xAxis.getGridColor());
                paint.setStrokeWidth(1f);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                paint.setTextSize(xAxis.getTextSize());
                // With clipping avoidance on, the first label is left-aligned and the last
                // right-aligned, so neither spills past the content edges. A lone label counts as
                // the first.
                paint.setTextAlign(!xAxis.isAvoidFirstLastClippingEnabled() ? Paint.Align.CENTER
                        : i == 0 ? Paint.Align.LEFT : i == values.length - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
                canvas.drawText(xAxis.getFormattedLabel(values[i]), x, content.bottom + xAxis.getTextSize() * 1.3f, paint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, RectF content) {
        // Each limit line is drawn on the scale of its own axis. Disabled lines are skipped, and a
        // line without a label draws only its stroke.
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) continue;
            float y = getPixelY(line.mLimit, axis);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.mLineColor);
            paint.setStrokeWidth(line.mLineWidth);
            canvas.drawLine(content.left, y, content.right, y, paint);
            if (line.mLabel == null || line.mLabel.isEmpty()) continue;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(line.mTextColor);
            paint.setTextSize(line.mTextSize);
            paint.setTextAlign(Paint.Align.RIGHT);
            // RIGHT_TOP puts the baseline a line width plus yOffset above the line. Any other
            // position puts it below, adding the text size so the text's top clears the stroke.
            // The label is right-aligned, inset by xOffset from the content's right edge.
            float baseline = line.mLabelPosition == LimitLine.LimitLabelPosition.RIGHT_TOP
                    ? y - line.mLineWidth - line.mYOffset
                    : y + line.mLineWidth + line.mYOffset + line.mTextSize;
            canvas.drawText(line.mLabel, content.right - line.mXOffset, baseline, paint);
        }
    }
}
