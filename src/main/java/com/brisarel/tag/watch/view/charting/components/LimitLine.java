package com.brisarel.tag.watch.view.charting.components;

import android.graphics.Color;

import chartutils.Utils;

/** A horizontal line at a value of the axis, with a label at its right end. */
public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { RIGHT_TOP, RIGHT_BOTTOM }

    public final float mLimit;
    public final String mLabel;
    public float mLineWidth = Utils.convertDpToPixel(2f);
    public int mLineColor = Color.rgb(237, 91, 91);
    public LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }
}
