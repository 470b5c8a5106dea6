package com.brisarel.tag.watch.view.charting.components;

/** A value axis, on the left or the right side of the chart. */
public class YAxis extends AxisBase {
}
