/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the part
 * every chart component shares. e(boolean) is the app's name for "enabled": LineChart draws a
 * disabled component not at all.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void e(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
