/*
 * Translates spinner selection events into calls to the activity's onOrderSelected, with a flag
 * telling whether an item is chosen and the chosen position.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class TestMainSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final TestMainActivity_ activity;

    TestMainSpinnerSelectionListener(TestMainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With nothing selected the flag is false and the position is -1, which is never a valid
        // adapter index.
        activity.onOrderSelected(false, -1);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.onOrderSelected(true, position);
    }
}
