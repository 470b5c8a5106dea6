package com.brisarel.tag.watch.view.charting.data;

/** One point of a chart: x (time in ms on the home chart) and y (the value). */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Entry copy() {
        return new Entry(x, y);
    }
}
