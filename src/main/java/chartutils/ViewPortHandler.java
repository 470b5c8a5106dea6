package chartutils;

import android.graphics.RectF;

/** The part of a chart view in which the data is drawn: the view less the room for the labels. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }

    public void setChartDimens(float width, float height, float left, float top, float right, float bottom) {
        contentRect.set(left, top, width - right, height - bottom);
    }
}
