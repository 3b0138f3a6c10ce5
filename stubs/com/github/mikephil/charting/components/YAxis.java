/*
 * Stand-in for MPAndroidChart's y axis (com.github.mikephil.charting), which no registry serves.
 * f(min) and g(max) fix the axis range; LineChart takes the range from the data for an end left
 * unset.
 */
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private Float min;
    private Float max;

    public void f(float min) {
        this.min = min;
    }

    public void g(float max) {
        this.max = max;
    }

    /** The fixed minimum, or null when the data decides. */
    public Float getAxisMinimum() {
        return min;
    }

    /** The fixed maximum, or null when the data decides. */
    public Float getAxisMaximum() {
        return max;
    }
}
