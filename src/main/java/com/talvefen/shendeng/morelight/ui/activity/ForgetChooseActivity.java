/*
 * Shows the forgot-password screen as a tab host whose tabs are labelled from the forget_tabhost
 * string array, and every tab hosts the mobile page when the device language is zh-CN or the email
 * page otherwise. Tab indicators come from createTabView, which enables the first tab and records
 * it as selected. A page registers a RegisterMobileCallback through setCountryCallback, and a
 * country picked in an activity started with request code 12 comes back to it through
 * onActivityResult. selectCurrentTab switches the host back to previousTabIndex.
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
import com.talvefen.shendeng.morelight.ui.data.ForgetEmailFragmentImpl;
import com.talvefen.shendeng.morelight.ui.data.ForgetMobileFragmentBinder;
import com.talvefen.shendeng.morelight.ui.data.RegisterMobileFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.activity_register_choose)
public class ForgetChooseActivity extends BaseActivity {

    @StringArrayRes(R.array.forget_title)
    String[] titles;

    @StringArrayRes(R.array.forget_tabhost)
    String[] tabNames;

    @ViewById(R.id.tabhost)
    AppFragmentTabHost tabHost;

    /**
     * Tab index that selectCurrentTab returns to; it is package-visible and starts at 0.
     */
    int previousTabIndex;

    private LayoutInflater inflater;
    TextView selectedTabView;
    int selectedTabIndex;

    private Class[] fragmentClasses = new Class[]{
            ForgetMobileFragmentBinder.class,
            ForgetEmailFragmentImpl.class
    };


    /**
     * afterViews reads only element 0 of this array and of chineseFragments.
     */
    private Class[] defaultFragments = new Class[]
            {
                    ForgetEmailFragmentImpl.class
            };

    private Class[] chineseFragments = new Class[]
            {
                    ForgetMobileFragmentBinder.class
            };

    RegisterMobileFragment.RegisterMobileCallback countryCallback;


    /**
     * Runs once the tab host has been bound. setup must get the fragment manager and the
     * realtabcontent container before any addTab call.
     */
    @AfterViews
    public void afterViews() {
        AppLog.debug("after views");
        showTitle(R.string.title_bar_text_forget);
        String language = LocaleUtil.getLanguage();
        inflater = LayoutInflater.from(this);
        tabHost.setup(this, getFragmentManager(), R.id.realtabcontent);
        // Removes the divider drawn between tab indicators.
        tabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < tabNames.length; i++) {
            // Each tab's tag is its index as a string, for example "0" and "1".
            TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i)).setIndicator(createTabView(i));
            // Each tab shows a single page chosen by the device language
            if ("zh-CN".equals(language)) {
                tabHost.addTab(spec, chineseFragments[0], null);
            } else {
                tabHost.addTab(spec, defaultFragments[0], null);
            }
            // The listener receives this activity so it can react when the user switches tabs.
            tabHost.setOnTabChangedListener(new ForgetChooseTabChangeListener(this));
        }
    }

    /**
     * Stores the target for country results. It must be set before a request-code-12 result
     * arrives, because onActivityResult calls it without a null check.
     */
    public void setCountryCallback(RegisterMobileFragment.RegisterMobileCallback bindFragment) {
        this.countryCallback = bindFragment;
    }

    /**
     * Inflates item_tab and labels it with tabNames[index]. Index 0 is enabled and stored as the
     * selected tab, index 1 is disabled, and any other index returns null instead of a view.
     */
    private View createTabView(int index) {
        AppLog.debug("init tab item views[" + index + "]");
        View view;
        TextView textView;
        view = inflater.inflate(R.layout.item_tab, null);
        textView = (TextView) view.findViewById(R.id.radio_btn);
        textView.setText(tabNames[index]);

        switch (index) {
            case 0:
                textView.setEnabled(true);
                selectedTabView = textView;
                selectedTabIndex = 0;
                break;
            case 1:
                textView.setEnabled(false);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 12 carries the picked country. The extras countryName and countryNumber are
        // passed on in the order number, then name.
        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK) {
                    final Bundle extras = data.getExtras();
                    final String countryName = extras.getString("countryName");
                    final String countryNumber = extras.getString("countryNumber");
                    countryCallback.onResult(countryNumber, countryName);
                    AppLog.info("Register-----" + countryNumber);
                }

                break;

            default:

                break;
        }
        // super runs for every request code, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void selectCurrentTab() {
        tabHost.setCurrentTab(previousTabIndex);
    }

}
