package com.brisarel.tag.watch.view.charting.components;

import android.graphics.Color;

import chartutils.Utils;

/**
 * What every chart part shares: shown or not, its offsets and its text. Text sizes are given in dp
 * and kept in pixels.
 */
public class ComponentBase {
    public boolean mEnabled = true;
    public float mXOffset = Utils.convertDpToPixel(5f);
    public float mYOffset = Utils.convertDpToPixel(5f);
    public float mTextSize = Utils.convertDpToPixel(10f);
    public int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float sizeDp) {
        mTextSize = Utils.convertDpToPixel(sizeDp);
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
