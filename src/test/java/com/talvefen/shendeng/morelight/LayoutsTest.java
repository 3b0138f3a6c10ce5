/*
 * Inflates every R.layout resource into a new FrameLayout inside a bare Activity. It fails, naming
 * the layout, on the first one that throws or adds no child.
 */
package com.talvefen.shendeng.morelight;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class LayoutsTest extends AppTestBase {

    @Test
    public void everyLayoutInflates() throws IllegalAccessException {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(screen);
        Field[] layouts = R.layout.class.getFields();
        // Fails if R.layout has 50 or fewer fields, so a wrong or near-empty R class can't let the
        // loop pass with little checked.
        assertTrue(layouts.length > 50);
        for (Field layout : layouts) {
            FrameLayout parent = new FrameLayout(screen);
            inflater.inflate(layout.getInt(null), parent, true);
            assertTrue(layout.getName(), parent.getChildCount() > 0);
        }
    }
}
