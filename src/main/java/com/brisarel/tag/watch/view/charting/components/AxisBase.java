/*
 * Holds one axis's drawing switches, colours, range and limit lines for the chart that paints it.
 * The range comes from calculate, which the chart feeds with its data's extremes, except for any
 * end fixed earlier by setAxisMinimum or setAxisMaximum. getLabelValues then spreads label
 * positions over that range from labelCount, forceLabels and granularity. getFormattedLabel turns
 * each value into text.
 */
package com.brisarel.tag.watch.view.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.brisarel.tag.watch.view.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** An axis: its range, labels, grid lines, axis line and limit lines. */
public class AxisBase extends ComponentBase {
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int axisLineColor = Color.GRAY;
    private int gridColor = Color.GRAY;
    /**
     * Null until enableGridDashedLine runs; null draws solid grid lines.
     */
    private DashPathEffect gridDashPathEffect;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity;
    private float axisMinimum;
    private float axisMaximum;
    private boolean customMinimum;
    private boolean customMaximum;
    private IAxisValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** With force, exactly count labels from minimum to maximum; else at most count, granularity apart. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
        // Once set, the flag stops calculate from overwriting this end, and nothing in this class
        // clears it.
        customMinimum = true;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
        customMaximum = true;
    }

    /** Takes the data's range where no minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMinimum) axisMinimum = dataMin;
        if (!customMaximum) axisMaximum = dataMax;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        // Without a formatter the label is the float's plain text, so 5 shows as "5.0".
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value, this);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    /** The values that get a label and a grid line. */
    public float[] getLabelValues() {
        // At least two labels, so the step is divided by at least one.
        int count = Math.max(labelCount, 2);
        float range = axisMaximum - axisMinimum;
        float step = range / (count - 1);
        // Without force, the step grows to the granularity. A range of 10 with 6 labels gives a
        // step of 2, but granularity 5 raises it to 5, and the count below becomes 3: 0, 5 and 10.
        if (!forceLabels) step = Math.max(step, granularity);
        // A zero or negative range gives one label at the minimum.
        if (step <= 0f) return new float[]{axisMinimum};
        // The small epsilon keeps float rounding from dropping the last label when the range is an
        // exact multiple of the step. Range 10 with step 2 gives 6.
        if (!forceLabels) count = (int) (range / step + 0.001f) + 1;
        float[] values = new float[count];
        for (int i = 0; i < count; i++) values[i] = axisMinimum + i * step;
        return values;
    }
}
