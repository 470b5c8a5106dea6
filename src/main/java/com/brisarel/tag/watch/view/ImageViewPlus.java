/*
 * Draws its drawable clipped to a circle. A bitmap drawable supplies its bitmap directly, a color
 * drawable is painted into a new bitmap the size of its bounds, and any other drawable falls back
 * to normal image drawing. The bitmap is drawn through a cached BitmapShader scaled to fill a
 * square whose side is the view's shorter dimension.
 */
package com.brisarel.tag.watch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewPlus extends AppCompatImageView {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    /**
     * bitmap and shader cache the last source; the shader is rebuilt only when the drawable's
     * bitmap is a different object.
     */
    public Bitmap bitmap;
    public BitmapShader shader;

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Bitmap currentBitmap = null;

        if (drawable instanceof BitmapDrawable) {
            currentBitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            Rect bounds = drawable.getBounds();
            int width = bounds.right - bounds.left;
            int height = bounds.bottom - bounds.top;
            int color = ((ColorDrawable) drawable).getColor();
            // Empty bounds make createBitmap throw. This bitmap is new on every draw, so the check
            // below builds a new shader each time.
            currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvasColor = new Canvas(currentBitmap);
            canvasColor.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        }

        if (currentBitmap != null) {
            // Example: in a 200 by 150 view, size is 150 and the circle has centre (75, 75) and
            // radius 75, so it touches the left edge rather than being centred.
            int size = Math.min(getWidth(), getHeight());

            if (shader == null || !currentBitmap.equals(bitmap)) {
                bitmap = currentBitmap;
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }

            if (shader != null) {
                // Stretch the bitmap to fill the square, each axis on its own
                matrix.setScale((float) size / currentBitmap.getWidth(), (float) size / currentBitmap.getHeight());
                // Example: a 300 by 100 bitmap in a 150 square is scaled by 0.5 across and 1.5
                // down, so non-square images are distorted rather than cropped.
                shader.setLocalMatrix(matrix);
            }

            // The shader supplies the colours, so the circle shows the scaled bitmap.
            paint.setShader(shader);
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
