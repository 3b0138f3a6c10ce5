/*
 * Stand-in for MPAndroidChart's x axis (com.github.mikephil.charting), which no registry serves.
 * LineChart writes the x labels where the position says; f(true) keeps the first and last label
 * inside the view instead of centring them on their points.
 */
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void f(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }
}
