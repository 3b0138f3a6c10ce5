/*
 * Builds a registration screen around a fragment tab host. Each name in the register_tabhost array
 * becomes one tab, and every tab loads the same fragment class. That class is chosen by locale:
 * the bound mobile fragment for "zh-CN" and the bound email fragment for any other language. When
 * a country picker returns under request code 12, its number and name are handed to the callback
 * set through setListener.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.AppFragmentTabHost;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.sdk.util.LocaleUtil;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.data.RegisterEmailFragmentBound;
import com.talvefen.shendeng.morelight.ui.data.RegisterMobileFragment;
import com.talvefen.shendeng.morelight.ui.data.RegisterMobileFragmentBound;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.activity_register_choose)
public class RegisterChooseActivity extends BaseActivity {

    @StringArrayRes(R.array.register_tabhost)
    String[] tabNames;

    @StringArrayRes(R.array.register_title)
    String[] tabTitles;

    private LayoutInflater inflater;
    /**
     * Set to 0 by createTabView while it builds the indicator for tab 0.
     */
    int selectedTabIndex;
    @ViewById(R.id.tabhost)
    AppFragmentTabHost tabHost;
    private Class[] tabFragmentsZh = new Class[]{RegisterMobileFragmentBound.class, RegisterEmailFragmentBound.class};
    private Class[] tabFragmentsEn = new Class[]{RegisterEmailFragmentBound.class};
    private Class[] tabFragmentsDefault = new Class[]{RegisterMobileFragmentBound.class};
    int previousTabIndex;
    /**
     * Text view of tab 0's indicator, kept by createTabView when that tab is created.
     */
    TextView selectedTabText;
    /**
     * Receives the chosen country number and name when request 12 returns RESULT_OK, so it has to
     * be set before that result arrives.
     */
    RegisterMobileFragment.RegisterMobileCallback listener;

    @AfterViews
    public void setUpViews() {
        AppLog.debug("after views");
        showTitle(R.string.register);
        String language = LocaleUtil.getLanguage();
        inflater = LayoutInflater.from(this);
        // Binds the host to the fragment manager and the realtabcontent container, which must
        // happen before any addTab call.
        tabHost.setup(this, getFragmentManager(), R.id.realtabcontent);

        // Passing null removes the divider drawn between tab indicators.
        tabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < tabNames.length; ++i) {
            // Each tab's tag is its index as text: "0", "1", and so on.
            TabHost.TabSpec tab = tabHost.newTabSpec(i + "");
            // createTabView returns a view only for indices 0 and 1; any higher index gets null.
            tab.setIndicator(createTabView(i));
            // With "zh-CN" every tab gets tabFragmentsDefault[0], the bound mobile fragment; with
            // any other value, such as "en", every tab gets the bound email fragment.
            if ("zh-CN".equals(language)) {
                tabHost.addTab(tab, tabFragmentsDefault[0], null);
            } else {
                tabHost.addTab(tab, tabFragmentsEn[0], null);
            }
            // A new listener is set on each pass, and each one replaces the previous, so only the
            // last stays on the host.
            tabHost.setOnTabChangedListener(new RegisterChooseTabChangeListener(this));

        }

    }


    public void setListener(RegisterMobileFragment.RegisterMobileCallback listener) {
        this.listener = listener;
    }

    /**
     * Tab 0 is enabled and remembered as selectedTabText, and tab 1 is shown disabled.
     */
    private View createTabView(int position) {
        AppLog.debug("init tab item views[" + position + "]");
        // Inflated with no parent; the tab host attaches it as the indicator.
        View view = inflater.inflate(R.layout.item_tab, null);
        TextView tabText = (TextView) view.findViewById(R.id.radio_btn);
        tabText.setText(tabNames[position]);
        switch (position) {
            case 0:
                tabText.setEnabled(true);
                selectedTabText = tabText;
                selectedTabIndex = 0;
                break;
            case 1:
                tabText.setEnabled(false);
                break;
            default:
                // Positions other than 0 and 1 produce no indicator view.
                view = null;
                break;
        }
        return view;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 12 carries the country picker's result as "countryName" and "countryNumber"
            // extras.
            case 12:
                if (resultCode == RESULT_OK) {
                    // With RESULT_OK the returned intent is expected to carry an extras bundle.
                    Bundle bundle = data.getExtras();
                    String chooseCountryName = bundle.getString("countryName");
                    String chooseCountryNum = bundle.getString("countryNumber");
                    listener.onResult(chooseCountryNum, chooseCountryName);
                    AppLog.info("Register-----" + chooseCountryNum);

                }
                break;
            default:
                break;
        }
        // super runs for every request code, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * previousTabIndex is never assigned here, so it stays 0 unless set elsewhere.
     */
    public void restoreCurrentTab() {
        tabHost.setCurrentTab(previousTabIndex);
    }

}
