/*
 * Stand-in for MPAndroidChart's data point (com.github.mikephil.charting), which no registry
 * serves: a value and the index of its x label.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
