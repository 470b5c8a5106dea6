package com.brisarel.tag.watch.view.charting.formatter;

import com.brisarel.tag.watch.view.charting.components.AxisBase;

/** Turns an axis value into its label. */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
