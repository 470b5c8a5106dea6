/*
 * Draws a gray horizontal line a quarter of the way down the view, inset by a fourteenth of the
 * width on each side, with nodeCount + 1 evenly spaced red ticks hanging from it. Each tick runs 2
 * * nodeSize pixels down from the line. Both setters store the new value and trigger a redraw.
 */
package com.brisarel.tag.watch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CustomLineView extends View {
    public int nodeSize = 20; // 节点大小

    public Paint paint;
    private Paint nodePaint;
    public int nodeCount = 5;

    public CustomLineView(Context context) {
        super(context);
        initPaints();
    }

    public CustomLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        paint = new Paint();
        paint.setColor(Color.GRAY); // 设置线条颜色为灰色
        paint.setStrokeWidth(2); // 设置线条宽度为2

        nodePaint = new Paint();
        nodePaint.setColor(Color.RED); // 设置节点颜色为红色
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 280 by 200 view gives startX 20, endX 260 and startY 50.
        int startX = getWidth()/14; // 线条起始点X坐标
        int startY = getHeight()/4; // 线条起始点Y坐标
        int endX = getWidth()-getWidth()/14; // 线条结束点X坐标

        // 画起始到结尾的线条
        canvas.drawLine(startX, startY, endX, startY, paint);

        // 画节点
        for (int i = 0; i <= nodeCount; i++) {
            // The offset is computed in int before the float conversion. With span 240 and
            // nodeCount 5, ticks fall at 20, 68, 116, 164, 212 and 260, the last one at endX. A
            // nodeCount of 0 throws ArithmeticException.
            float nodeX = startX + (endX - startX) * i / nodeCount; // 节点X坐标
            float nodeY =  startY; // 节点Y坐标

            // 画从当前点到结尾的垂直线
            canvas.drawLine(nodeX, nodeY, nodeX, startY + 2*nodeSize, nodePaint);
        }
    }

    public void setNodeCount(int nodeCount) {
        this.nodeCount = nodeCount;
        invalidate(); // 请求重绘
    }

    public void setNodeSize(int nodeSize) {
        this.nodeSize = nodeSize;
        invalidate(); // 请求重绘
    }
}
