/*
 * Draws every data set of a line chart onto the canvas. For each set it builds one path from the
 * points' pixel positions, fills the area under it when asked, and strokes it. It then draws
 * circles and value labels on the points. Only the first share of points given by the animator's x
 * phase is drawn, so the lines grow while the animation runs. A single paint is reused throughout,
 * and its shader, colour, alpha and style are reset between steps.
 */
package chartrenderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.brisarel.tag.watch.view.charting.animation.ChartAnimator;
import com.brisarel.tag.watch.view.charting.charts.LineChart;
import com.brisarel.tag.watch.view.charting.data.Entry;
import com.brisarel.tag.watch.view.charting.data.LineDataSet;

import java.util.List;

import chartutils.ViewPortHandler;

/**
 * Draws the lines of a line chart: linear or cubic paths, point circles and values. With
 * drawLegendPointStartColor the lines take the colour of the band of the y axis they run through:
 * mGradientColors from the top of the chart down, band edges at mColorsGradient (0 top, 1 bottom);
 * limitLineValues hold the values of those edges.
 */
public class GradientLineChartRenderer {
    public boolean drawLegendPointStartColor;
    public float[] limitLineValues = new float[3];
    public float[] mColorsGradient;
    public int[] mGradientColors;

    private final LineChart chart;
    private final ChartAnimator animator;
    private final ViewPortHandler viewPortHandler;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GradientLineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.chart = chart;
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
    }

    public void drawData(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        // The vertical gradient spans the content rect from top to bottom. CLAMP keeps the edge
        // colours beyond it, and the same shader colours both the fill and the stroke.
        Shader bands = drawLegendPointStartColor && mGradientColors != null
                ? new LinearGradient(0, content.top, 0, content.bottom, mGradientColors, mColorsGradient, Shader.TileMode.CLAMP)
                : null;
        for (LineDataSet set : chart.getData().getDataSets()) {
            List<Entry> entries = set.getEntries();
            // Rounding up shows a point as soon as the phase reaches into it. With 10 entries and
            // phase 0.45, ceil(4.5) draws 5 points; phase 0 draws none, and the set is skipped
            // before xs[0] is used.
            int count = (int) Math.ceil(entries.size() * animator.getPhaseX());
            if (count == 0) continue;
            float[] xs = new float[count];
            float[] ys = new float[count];
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                xs[i] = chart.getPixelX(entries.get(i).getX());
                ys[i] = chart.getPixelY(entries.get(i).getY());
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Both control points sit at the middle x, one at the previous y and one at
                    // the new y. The tangents are flat at each point, and the curve stays between
                    // the two y values.
                    float midX = (xs[i - 1] + xs[i]) / 2;
                    path.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            paint.setShader(bands);
            paint.setColor(set.getColor());
            if (set.isDrawFilledEnabled()) {
                // The fill copies the line and closes it down to the content bottom under the
                // first and last drawn points. Alpha 85 of 255 makes it about one third opaque,
                // and 255 is restored so the stroke is opaque.
                Path fill = new Path(path);
                fill.lineTo(xs[count - 1], content.bottom);
                fill.lineTo(xs[0], content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, paint);
            // The shader is removed so the circles and labels use their own plain colours rather
            // than the bands.
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(xs[i], ys[i], set.getCircleRadius(), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(xs[i], ys[i], set.getCircleHoleRadius(), paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getColor());
                    paint.setTextSize(chart.getAxisRight().getTextSize());
                    paint.setTextAlign(Paint.Align.CENTER);
                    // The label is centred on the point's x and raised by the circle radius plus 4
                    // px so it clears the circle.
                    canvas.drawText(String.valueOf(entries.get(i).getY()), xs[i], ys[i] - set.getCircleRadius() - 4, paint);
                }
            }
        }
    }
}
