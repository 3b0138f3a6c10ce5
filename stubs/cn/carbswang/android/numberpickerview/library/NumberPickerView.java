/*
 * Stand-in for the NumberPickerView library (cn.carbswang.android.numberpickerview), which no
 * registry serves: Android's own NumberPicker under the app's names, a = displayed values,
 * b = minimum, c = maximum, f() = the value picked.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(String[] displayedValues) {
        setDisplayedValues(displayedValues);
    }

    public void b(int minValue) {
        setMinValue(minValue);
    }

    public void c(int maxValue) {
        setMaxValue(maxValue);
    }

    public int f() {
        return getValue();
    }
}
