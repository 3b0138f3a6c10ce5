/*
 * Screen that only shows the introduction title in the header once the views are bound; everything
 * else comes from BaseActivity.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.about_company_activity)
public class AboutCompanyActivity extends BaseActivity {
    @AfterViews
    void showIntroTitle(){showTitle(R.string.item_introduction);}
}
