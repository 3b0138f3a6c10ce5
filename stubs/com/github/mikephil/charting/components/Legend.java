/*
 * Stand-in for MPAndroidChart's legend (com.github.mikephil.charting), which no registry serves:
 * when enabled, LineChart writes each labelled data set's colour and label under the chart.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
