/*
 * Checks the profile pages that need no account data: the About version and its hidden dialog, the
 * company and help pages, the stored preference switches, and the device grid's web-test tile.
 */
package com.talvefen.shendeng.morelight.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.talvefen.shendeng.morelight.AppConfig;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.activity.AboutCompanyActivity_;
import com.talvefen.shendeng.morelight.ui.activity.MainActivity2_;
import com.talvefen.shendeng.morelight.ui.activity.PreferenceActivity_;
import com.talvefen.shendeng.morelight.ui.activity.UserHelpActivity_;
import com.talvefen.shendeng.morelight.ui.activity.WebTestActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PagesTest extends ProfileTestBase {

    private static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    @Test
    public void aboutShowsTheVersionAndOnlyAQuickSecondTapOpensTheDialog() throws InterruptedException {
        signIn("about@example.com", "secret1");
        // About is opened the way a user does, through its row on Mine; its version label is the
        // resource text, a space and VERSION_NAME.
        Activity about = row(openMine(), R.id.itemAbout);
        assertEquals(app.getString(R.string.app_about_version_code) + " " + AppConfig.VERSION_NAME,
                text(about, R.id.textView_version));

        // Two taps 600 ms apart open nothing; the third tap comes right after the second, and that
        // close pair opens the dialog.
        about.findViewById(R.id.textView_version).performClick();
        Thread.sleep(600); // the screen reads the wall clock, which the looper doesn't move
        about.findViewById(R.id.textView_version).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        about.findViewById(R.id.textView_version).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message ends with the same version name that the label shows.
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith(AppConfig.VERSION_NAME));
    }

    @Test
    public void theCompanyAndHelpPagesShowTheirTitles() {
        // These pages open from an empty intent, and each must show its title text somewhere in
        // its views.
        Activity company = open(AboutCompanyActivity_.class, new Intent());
        assertTrue(visibleTexts(company).contains(app.getString(R.string.item_introduction)));
        Activity help = open(UserHelpActivity_.class, new Intent());
        assertTrue(visibleTexts(help).contains(app.getString(R.string.menu_item_help_text)));
        help.findViewById(R.id.left).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void preferencesKeepTheSwitchesForTheNextVisit() {
        Activity prefs = open(PreferenceActivity_.class, new Intent());
        // Both switches are on by default.
        assertTrue(checked(prefs, R.id.switchMusic) && checked(prefs, R.id.switchVibration));
        prefs.findViewById(R.id.switchMusic).performClick();
        // Finishing and reopening the screen shows that the music switch is stored and not only
        // held by the old screen.
        prefs.finish();
        prefs = open(PreferenceActivity_.class, new Intent());
        assertFalse(checked(prefs, R.id.switchMusic));
        assertTrue(checked(prefs, R.id.switchVibration));
        // This screen is not finished before the next one opens, so both switches are read back
        // without finish being called.
        prefs.findViewById(R.id.switchVibration).performClick();
        prefs.findViewById(R.id.switchMusic).performClick();
        prefs = open(PreferenceActivity_.class, new Intent());
        assertTrue(checked(prefs, R.id.switchMusic));
        assertFalse(checked(prefs, R.id.switchVibration));
    }

    @Test
    public void theGridsTestTileOpensTheWebPage() {
        signIn("web@example.com", "secret1");
        Activity grid = open(MainActivity2_.class, new Intent());
        GridView tiles = grid.findViewById(R.id.device_listview);
        // The web-test tile is the last one in the adapter, and its position also serves as the
        // item id.
        int last = tiles.getAdapter().getCount() - 1;
        tiles.performItemClick(tiles.getAdapter().getView(last, null, tiles), last, last);
        Activity page = follow(grid);
        assertTrue(page instanceof WebTestActivity_);
        assertTrue(visibleTexts(page).contains(app.getString(R.string.title_bar_text_web_test)));
        WebView web = page.findViewById(R.id.webView);
        // The page loads a fixed address and turns on JavaScript, DOM storage and zoom with the
        // built-in controls.
        assertEquals("https://app-dev.example/", shadowOf(web).getLastLoadedUrl());
        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled());
        assertTrue(settings.supportZoom() && settings.getBuiltInZoomControls());
    }
}
