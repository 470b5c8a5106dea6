package com.brisarel.tag.watch.view.charting.data;

/** One slice of a pie; its value is the y. */
public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }
}
