/*
 * Draws a pie from the single data set on each onDraw. It sums the entry values and shows
 * noDataText when there is no data or the sum is not positive. The pie is sized to the smaller
 * side of the view inside extraOffsets, minus the selection shift, and slices are swept in
 * proportion from rotationAngle. The ring, the hole, the centre text and the description are laid
 * on top. Setters only store values and none calls invalidate, so a change shows on the next
 * redraw.
 */
package com.brisarel.tag.watch.view.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brisarel.tag.watch.view.charting.components.Description;
import com.brisarel.tag.watch.view.charting.components.Legend;
import com.brisarel.tag.watch.view.charting.data.PieDataSet;
import com.brisarel.tag.watch.view.charting.data.PieEntry;

import chartdata.PieData;
import chartutils.Utils;

/**
 * A pie (a donut with its hole) drawn on a plain Canvas: one slice per entry in the data set's
 * colours, clockwise from rotationAngle, a translucent ring and the hole around the centre text.
 * Hole radii are percent of the pie's radius.
 */
public class PieChart extends View {
    private PieData data;
    private String noDataText = "No chart data available.";
    private final Legend legend = new Legend();
    private final Description description = new Description();
    /**
     * 270 degrees starts the first slice at the top, because Canvas angles run clockwise from
     * three o'clock.
     */
    private float rotationAngle = 270f;
    private final RectF extraOffsets = new RectF();
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean drawHole = true;
    /**
     * Hole and ring sizes are percent of the pie radius. On a 100 px radius, 50 and 55 give a 50
     * px hole inside a ring that shows as a 5 px band.
     */
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    /**
     * Kept in pixels; setCenterTextSize converts its dp argument the same way.
     */
    private float centerTextSize = Utils.convertDpToPixel(12f);
    private int centerTextColor = Color.BLACK;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** Room in dp kept free on each side of the pie. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets.set(Utils.convertDpToPixel(left), Utils.convertDpToPixel(top),
                Utils.convertDpToPixel(right), Utils.convertDpToPixel(bottom));
    }

    // The pie takes no touch (it neither turns nor highlights), so these two only record the choice.
    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = Utils.convertDpToPixel(sizeDp);
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // A null data, a missing set, an empty set or values summing to zero or less all end at
        // the no-data text.
        PieDataSet set = data == null ? null : data.getDataSet();
        float total = 0f;
        if (set != null) {
            for (PieEntry entry : set.getEntries()) total += entry.getY();
        }
        if (total <= 0f) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float left = extraOffsets.left, top = extraOffsets.top;
        float width = getWidth() - left - extraOffsets.right, height = getHeight() - top - extraOffsets.bottom;
        float cx = left + width / 2, cy = top + height / 2;
        // Half the smaller side of the area inside extraOffsets, minus the set's selection shift,
        // never below zero. A 300 by 200 view with no offsets and a shift of 10 gives 90.
        float radius = Math.max(Math.min(width, height) / 2 - set.getSelectionShift(), 0f);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        // The slice space is a length at the rim, turned into degrees. Space 5 on radius 90 is
        // about 3.2 degrees, split half before and half after each slice.
        float gap = radius > 0 ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            // Each slice sweeps its share of 360, so values 1, 1 and 2 give 90, 90 and 180.
            // Colours repeat from the start when there are fewer colours than entries, and grey
            // stands in when the list is empty.
            float sweep = set.getEntries().get(i).getY() / total * 360f;
            paint.setColor(set.getColors().isEmpty() ? Color.GRAY : set.getColors().get(i % set.getColors().size()));
            // A slice no wider than the gap is not drawn, but the angle still advances so later
            // slices keep their place.
            if (sweep > gap) canvas.drawArc(oval, angle + gap / 2, sweep - gap, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            // Alpha 100 of 255 makes the ring translucent. The setColor that follows takes
            // holeColor's own alpha, so the hole is painted opaque over the ring's inner part.
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText != null && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(centerTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // Lowering the baseline by a third of the text size roughly centres the text on the
            // pie's centre.
            canvas.drawText(centerText.toString(), cx, cy + centerTextSize / 3, paint);
        }
        description.draw(canvas, paint, getWidth(), getHeight());
    }
}
