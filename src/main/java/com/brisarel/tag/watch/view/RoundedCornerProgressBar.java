/*
 * Progress bar that draws its own track and fill. The default progress drawable is cleared, and
 * after the normal draw it paints a rounded rectangle over the whole view in the background
 * colour. It then paints a second rounded rectangle whose width is the progress fraction, filled
 * with a horizontal gradient from the start colour to the end colour. Colours and corner radius
 * are read once from styled attributes in the constructor.
 */
package com.brisarel.tag.watch.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.brisarel.tag.watch.R;

public class RoundedCornerProgressBar extends ProgressBar {
    public final int backgroundColor;
    public final int startColor;
    public final int endColor;
    public final float cornerRadius;
    public final Paint progressPaint;
    public final Paint backgroundPaint;
    public final RectF progressRect;
    public final RectF backgroundRect;

    public RoundedCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundedCornerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without a progress drawable, super.draw paints no default bar under the custom one.
        setProgressDrawable(null);
        progressPaint = new Paint();
        backgroundPaint = new Paint();
        progressRect = new RectF();
        backgroundRect = new RectF();
        progressPaint.setAntiAlias(true);

        // Indices 0 to 3 pick background colour, end colour, start colour and radius, following
        // the attribute order in the styleable array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerProgressBar);
        backgroundColor = typedArray.getColor(0, Color.GRAY);
        startColor = typedArray.getColor(2, Color.parseColor("#FFC107"));
        endColor = typedArray.getColor(1, Color.parseColor("#FF5722"));
        cornerRadius = typedArray.getDimension(3, context.getResources().getDimension(2131165451));
        typedArray.recycle();
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        super.draw(canvas);

        float width = getWidth();
        float height = getHeight();

        backgroundPaint.setColor(backgroundColor);
        backgroundRect.set(0, 0, width, height);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // Example: width 300, progress 40 and max 100 give a fill 120 pixels wide; the float math
        // does not truncate. A max of 0 gives an infinite or NaN width.
        progressRect.set(0, 0, width * getProgress() / getMax(), height);

        // The gradient spans the full width, not just the fill, so at 40% progress the fill ends
        // at the colour 40% of the way from start to end.
        LinearGradient gradient = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP);

        progressPaint.setShader(gradient);

        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }
}
