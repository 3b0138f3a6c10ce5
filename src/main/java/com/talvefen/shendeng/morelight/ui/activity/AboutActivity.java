/*
 * Shows the app version once the views are bound, and opens an about dialog when the version line
 * is tapped twice within 500 ms.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talvefen.sdk.util.DialogUtil;
import com.talvefen.sdk.util.LocaleUtil;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.settings.AppInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

    /**
     * Time of the tap that opened the current double-tap window; because it starts at 0, the first
     * tap only records its time.
     */
    private long lastClickTime = 0;

    @ViewById
    TextView versionText;

    @AfterViews
    void showVersion() {
        showTitle(R.string.menu_item_about_text);
        try {
            String versionName = LocaleUtil.getVersionName();
            versionText.setText(getString(R.string.app_about_version_code) + " " + versionName + AppInfo.getBuildSuffix());
        } catch (Exception e) {
            e.printStackTrace();
            // Used when reading the version name throws, so the label is never left empty.
            versionText.setText("Unknown");
        }

    }

    // A second tap within 500 ms opens the about dialog
    @Click(R.id.textView_version)
    void onVersionClick(View v) {
        // Example: a tap at 1000 ms records 1000; a tap at 1300 ms is 300 ms later, which is not
        // over 500, so the dialog opens and the time is left unchanged.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
        } else {
            DialogUtil.createDialog(AboutActivity.this, LocaleUtil.getAboutMessage()).show();
        }

    }

}
