/*
 * Drives the app from its launcher entry under Robolectric, on the state AppTestBase resets before
 * each test. startFromLauncher checks that the manifest launches SplashActivity and that the
 * splash shows the version name. It then checks that the splash opens nothing at 1.4 s, is
 * finishing by 1.5 s, and hands over to what it started. The tests check where that path leads:
 * the wizard on a first start and login afterwards, the device grid for a signed-in user, and that
 * every activity in the manifest survives being opened.
 */
package com.talvefen.shendeng.morelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.talvefen.sdk.bluetooth.LampStandIn;
import com.talvefen.shendeng.morelight.bean.ShopInfo;
import com.talvefen.shendeng.morelight.bean.SocketDevice;
import com.talvefen.shendeng.morelight.settings.SwitchSettings;
import com.talvefen.shendeng.morelight.ui.activity.CslHistoryActivity_;
import com.talvefen.shendeng.morelight.ui.activity.CslResultActivity_;
import com.talvefen.shendeng.morelight.ui.activity.HomeActivity_;
import com.talvefen.shendeng.morelight.ui.activity.LoginActivity_;
import com.talvefen.shendeng.morelight.ui.activity.MainActivity2_;
import com.talvefen.shendeng.morelight.ui.activity.ShopDetailActivity_;
import com.talvefen.shendeng.morelight.ui.activity.SocketHistoryActivity_;
import com.talvefen.shendeng.morelight.ui.activity.SplashActivity;
import com.talvefen.shendeng.morelight.ui.activity.WizardActivity_;

import org.junit.Test;

public class StartTest extends AppTestBase {

    private Activity startFromLauncher() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = open(SplashActivity.class, launch);
        assertTrue(visibleTexts(splash).contains(AppConfig.VERSION_NAME));
        // Idling 1400 ms and then another 100 ms brackets the splash delay: nothing has started at
        // 1.4 s, and the splash is finishing at 1.5 s.
        idle(1400);
        assertNull("the splash waits 1.5 s", shadowOf(splash).peekNextStartedActivity());
        idle(100);
        assertTrue(splash.isFinishing());
        // follow opens the started screen with its intent, so callers get the next live Activity,
        // or null if none was started.
        return follow(splash);
    }

    @Test
    public void firstStartShowsTheWizardOnceThenLogin() {
        Activity wizard = startFromLauncher();
        assertTrue(wizard instanceof WizardActivity_);
        wizard.findViewById(R.id.wizardEnter).performClick();
        // Pressing enter stores the current VERSION_CODE. The second start sees it and goes
        // straight to login.
        assertEquals(AppConfig.VERSION_CODE, SwitchSettings.getWizardVersion(app));
        assertTrue(follow(wizard) instanceof LoginActivity_);

        assertTrue("a second start skips the wizard", startFromLauncher() instanceof LoginActivity_);
    }

    @Test
    public void signedInStartOpensTheDeviceGrid() {
        // Storing the current version marks the wizard as seen, so only the sign-in decides which
        // screen follows the splash.
        SwitchSettings.setWizardVersion(app, AppConfig.VERSION_CODE);
        signIn("kid@example.com", "secret1");
        assertTrue(startFromLauncher() instanceof MainActivity2_);
    }

    @Test
    public void everyRegisteredScreenOpens() throws Exception {
        signIn("kid@example.com", "secret1");
        BluetoothDevice lamp = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(LampStandIn.DEFAULT_ADDRESS);
        ShopInfo shop = new ShopInfo();
        shop.setName("Shop");
        ActivityInfo[] screens = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Fails if the manifest lists 25 or fewer activities, so the loop can't pass with little
        // checked.
        assertTrue(screens.length > 25);
        for (ActivityInfo screen : screens) {
            String name = screen.name;
            Intent intent = new Intent().setComponent(new ComponentName(app, name));
            // These five screens are opened through their builders with the extras they read.
            // Every other screen opens with only its component set.
            if (name.equals(HomeActivity_.class.getName())) {
                intent = HomeActivity_.createBuilder(app).bluetoothDevice(lamp).get();
            } else if (name.equals(CslHistoryActivity_.class.getName())) {
                intent = CslHistoryActivity_.intentFor(app).withBluetoothDevice(lamp).get();
            } else if (name.equals(CslResultActivity_.class.getName())) {
                intent = CslResultActivity_.intentFor(app).withDevice(lamp).withLeftCorrectNum(7).withRightCorrectNum(8).get();
            } else if (name.equals(ShopDetailActivity_.class.getName())) {
                intent = ShopDetailActivity_.intent(app).withShopInfo(shop).get();
            } else if (name.equals(SocketHistoryActivity_.class.getName())) {
                intent = SocketHistoryActivity_.intent(app).withSocketDevice(new SocketDevice()).get();
            }
            @SuppressWarnings("unchecked")
            Activity opened = open((Class<Activity>) Class.forName(name), intent);
            // 100 ms lets work posted during creation run before the screen is checked for being
            // destroyed.
            idle(100);
            assertFalse(name, opened.isDestroyed());
        }
    }
}
