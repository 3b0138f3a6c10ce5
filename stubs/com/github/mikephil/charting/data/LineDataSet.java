/*
 * Stand-in for MPAndroidChart's line data set (com.github.mikephil.charting), which no registry
 * serves. The app's names: b = draw each value above its point, j = fill the area under the line,
 * e = line width (dp), c = point circle radius (dp).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private boolean drawValues = true;
    private boolean drawFilled;
    private float lineWidth = 1f;
    private float circleRadius = 4f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void b(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void j(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void e(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void c(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return Color.rgb(140, 234, 255);
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }
}
