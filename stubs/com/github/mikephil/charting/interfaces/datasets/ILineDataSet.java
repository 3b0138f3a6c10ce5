/*
 * Stand-in for MPAndroidChart's line data set interface (com.github.mikephil.charting), which no
 * registry serves: what LineChart reads to draw one line.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    String getLabel();

    int getColor();

    /** Line width in dp. */
    float getLineWidth();

    /** Radius in dp of the circle drawn on each point. */
    float getCircleRadius();

    boolean isDrawValuesEnabled();

    boolean isDrawFilledEnabled();
}
