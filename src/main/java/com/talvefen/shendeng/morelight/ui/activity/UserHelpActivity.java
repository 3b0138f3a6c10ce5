/*
 * Help screen that, once its views are bound, sets the header subtitle to the help menu text.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_help)
public class UserHelpActivity extends BaseActivity {

    @AfterViews
    void setHelpTitle() {
        showSubtitle(R.string.menu_item_help_text);
    }
}
