package com.brisarel.tag.watch.view.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/** A text drawn on the chart, by default at its bottom right corner. */
public class Description extends ComponentBase {
    private String text = "Description Label";
    private PointF position;
    private Paint.Align textAlign = Paint.Align.RIGHT;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Where the text is drawn, or null for the bottom right corner. */
    public PointF getPosition() {
        return position;
    }

    public void setPosition(float x, float y) {
        position = new PointF(x, y);
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Paint.Align align) {
        textAlign = align;
    }

    public void draw(Canvas canvas, Paint paint, int chartWidth, int chartHeight) {
        if (!isEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mTextColor);
        paint.setTextSize(mTextSize);
        paint.setTextAlign(textAlign);
        float x = position != null ? position.x : chartWidth - mXOffset;
        float y = position != null ? position.y : chartHeight - mYOffset;
        canvas.drawText(text, x, y, paint);
    }
}
