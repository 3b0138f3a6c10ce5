/*
 * Support-library fragment that carries an int index, which stays 0 until setIndex is called;
 * TextFragment sets it.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.support.v4.app.Fragment;

public class IndexedFragment extends Fragment {
    private int index;

    public IndexedFragment() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
