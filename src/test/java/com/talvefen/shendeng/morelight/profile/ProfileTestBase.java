/*
 * Shared helpers for the profile tests: openMine reaches Mine the way a user does, from the left
 * header button of the device grid, row follows one Mine entry to its page, and type, text and
 * find set or read TextViews, find searching a view tree for an exact text.
 */
package com.talvefen.shendeng.morelight.profile;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.AppTestBase;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.activity.MainActivity2_;
import com.talvefen.shendeng.morelight.ui.activity.MineActivity_;

/**
 * The profile pages' way in: the device grid's header left opens Mine.
 */
public abstract class ProfileTestBase extends AppTestBase {

    /**
     * Fails at once if the header button opens anything other than MineActivity_.
     */
    protected Activity openMine() {
        Activity grid = open(MainActivity2_.class, new Intent());
        grid.findViewById(R.id.left).performClick();
        Activity mine = follow(grid);
        assertTrue(mine instanceof MineActivity_);
        return mine;
    }

    /** Opens the page a Mine row starts. */
    protected static Activity row(Activity mine, int id) {
        mine.findViewById(id).performClick();
        return follow(mine);
    }

    /**
     * Sets the text directly instead of typing keys.
     */
    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The view under root that shows text, or null. */
    protected static View find(View root, String text) {
        // Depth first: the root is checked before its children, and the children in index order,
        // so the first match in that order wins; the match is exact and case-sensitive.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
