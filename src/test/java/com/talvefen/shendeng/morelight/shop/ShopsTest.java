/*
 * Exercises the shops tab of the lamp's control screen. openShops signs in, connects a
 * BluetoothClient to LampStandIn's default address, builds HomeActivity_ with that device and taps
 * the shops button; it keeps the controller in home so closeHome can tear it down after each test.
 * The helpers act as a user would: pick sends the city picker's result back to the screen, drag
 * sends a touch gesture to the pull view to refresh or load more, and shops and spinning read the
 * list's rows and the progress bar. The tests cover the city label, paging, the detail screen's
 * map and dialer intents, a Vietnamese locale and a failing endpoint.
 */
package com.talvefen.shendeng.morelight.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvefen.sdk.api.v2.network.NetworkApi;
import com.talvefen.sdk.bluetooth.BluetoothClient;
import com.talvefen.sdk.bluetooth.BluetoothClientBuilder;
import com.talvefen.sdk.bluetooth.LampStandIn;
import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.shendeng.morelight.AppTestBase;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.api.MmelApi;
import com.talvefen.shendeng.morelight.constants.BleConstants;
import com.talvefen.shendeng.morelight.ui.activity.HomeActivity_;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ShopsTest extends AppTestBase {
    /**
     * Set only by openShops; closeHome checks for null because a test may fail before the screen
     * opens.
     */
    private ActivityController<HomeActivity_> home;

    @After
    public void closeHome() {
        if (home != null) {
            // Runs the activity through pause, stop and destroy after each test so the next test
            // builds a fresh screen.
            home.pause().stop().destroy();
        }
    }

    /** A connected lamp's control screen, opened as the device grid opens it, on its shops tab. */
    private Activity openShops() {
        signIn("shops@example.com", "secret1");
        BluetoothClient client = BluetoothClientBuilder.create(app, BleConstants.gattProfiles).build();
        // Connects and idles first, so the device handed to HomeActivity_ is already connected
        // when the screen is built.
        client.connect(LampStandIn.DEFAULT_ADDRESS, 10000);
        idle(100);
        home = Robolectric.buildActivity(HomeActivity_.class, HomeActivity_.createBuilder(app)
                .bluetoothDevice(client.getRemoteDevice(LampStandIn.DEFAULT_ADDRESS)).get()).setup();
        home.get().findViewById(R.id.sc_button).performClick();
        idle(100);
        return home.get();
    }

    /** Taps the city label and picks the city in the picker, which answers the shops tab. */
    private static void pick(Activity screen, String city) {
        screen.findViewById(R.id.city_view).performClick();
        // The request is peeked before follow starts the picker, so it can be handed back later
        // together with the picker's result.
        Intent request = shadowOf(screen).peekNextStartedActivity();
        Activity picker = follow(screen);
        // The picker's list is taken as the first child of its content view, not looked up by id.
        ListView cities = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < cities.getCount(); i++) {
            if (city.equals(cities.getItemAtPosition(i))) {
                // Clicks every row whose item equals the city; a name missing from the list clicks
                // nothing.
                cities.performItemClick(null, i, i);
            }
        }
        // Delivers the picker's result code and intent to the screen the way a returning activity
        // would, then idles so the shop request completes.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(100);
    }

    private static String label(Activity screen) {
        return ((TextView) screen.findViewById(R.id.city_button)).getText().toString();
    }

    /** The shop names the list's rows show. */
    private static List<String> shops(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.lv_city);
        List<String> names = new ArrayList<>();
        // Builds each row from the adapter instead of reading laid-out children, so rows outside
        // the visible area are counted too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.shopName)).getText().toString());
        }
        return names;
    }

    /** Drags the list down (dy > 0, refresh) or, scrolled to its end, up (dy < 0, load more). */
    private static void drag(Activity screen, int dy) {
        View pull = screen.findViewById(R.id.cityListPullView);
        ListView list = (ListView) screen.findViewById(R.id.lv_city);
        // Selects the last row before a load-more drag and the first row before a refresh, so the
        // pull view sees the list at the matching end.
        list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
        idle(10);
        long t = SystemClock.uptimeMillis();
        // The gesture starts at the pull view's centre and moves half of dy, then all of it, 10 ms
        // apart, before lifting at the final point; dy -200 ends 200 px above the start.
        float x = pull.getWidth() / 2f;
        float y = pull.getHeight() / 2f;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static boolean spinning(Activity screen) {
        ViewGroup pull = (ViewGroup) screen.findViewById(R.id.cityListPullView);
        // Only direct children of the pull view are checked; any visible ProgressBar among them
        // counts as spinning.
        for (int i = 0; i < pull.getChildCount(); i++) {
            if (pull.getChildAt(i) instanceof ProgressBar && pull.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void cityIsPickedWhileLocatingLeavesTheLabel() {
        // AMap can't locate here: the label keeps city_button, which names no city.
        Activity screen = openShops();
        assertEquals("城市门店", ((TextView) screen.findViewById(R.id.title_top)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.city_view).getVisibility());
        // Before a city is picked, the label shows its default text and the list is empty.
        assertEquals("选择城市", label(screen));
        assertTrue(shops(screen).isEmpty());

        pick(screen, "上海");
        assertEquals("上海", label(screen));
        List<String> shops = shops(screen);
        // The first page for the picked city holds 10 shops.
        assertEquals(10, shops.size());
        assertEquals("台灯体验店 上海1号店", shops.get(0));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshAsksPageOne() {
        Activity screen = openShops();
        pick(screen, "上海");
        // A load-more drag shows the spinner at once; after idling, page two adds 2 rows for 12 in
        // all, the last one being shop 12.
        drag(screen, -200);
        assertTrue(spinning(screen));
        idle(100);
        assertFalse(spinning(screen));
        List<String> shops = shops(screen);
        assertEquals(12, shops.size());
        assertEquals("台灯体验店 上海12号店", shops.get(11));

        // A refresh replaces the list with page one's 10 rows instead of appending to it.
        drag(screen, 200);
        idle(100);
        assertEquals(10, shops(screen).size());
        assertFalse(spinning(screen));
    }

    @Test
    public void shopDetailShowsTheShopAndOpensMapAndDialer() {
        Activity screen = openShops();
        pick(screen, "上海");
        ((ListView) screen.findViewById(R.id.lv_city)).performItemClick(null, 1, 1);
        Activity detail = follow(screen);
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("门店详情"));
        assertTrue(texts.contains("店名：台灯体验店 上海2号店"));
        assertTrue(texts.contains("地址：上海市示例路2号"));
        assertTrue(texts.contains("电话：021-55500002"));
        // The detail banner has one indicator child per image, 3 for this shop.
        assertEquals("the local images", 3, ((ViewGroup) detail.findViewById(R.id.wizardIndicatorRootView)).getChildCount());

        detail.findViewById(R.id.iv_location).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI puts latitude before longitude.
        assertEquals("latitude first", "geo:31.2500,121.4900", map.getDataString());

        detail.findViewById(R.id.tv_shopdetail_contact).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-55500002", dial.getDataString());
    }

    @Test
    public void pagingRulesCitiesAndTheLookup() {
        Activity screen = openShops();
        pick(screen, "上海");
        drag(screen, -200);
        idle(100);
        drag(screen, -200);
        idle(100);
        // Page three comes back empty, so the count stays at 12 and the spinner stops.
        assertEquals("page 3 is empty", 12, shops(screen).size());
        assertFalse(spinning(screen));
        drag(screen, -200);
        assertFalse("an empty page turns load-more off", spinning(screen));

        // A located city's name reaches the list as the picker's does, on the EventBus.
        EventBus.getDefault().post("巴黎");
        // The posted name matches no listed city, so the refresh that follows still loads page one
        // for 上海.
        idle(100);
        drag(screen, 200);
        idle(100);
        assertEquals("an unknown name keeps 上海", "台灯体验店 上海1号店", shops(screen).get(0));
        assertEquals(10, shops(screen).size());
        drag(screen, -200);
        idle(100);
        // The refresh turned load-more back on, so this drag fetches page two again.
        assertEquals("load-more is on again", 12, shops(screen).size());

        pick(screen, "北京");
        assertEquals(3, shops(screen).size());
        assertEquals("台灯体验店 北京1号店", shops(screen).get(0));
        pick(screen, "广州");
        // A city with no shops empties the list.
        assertTrue(shops(screen).isEmpty());

        // The shop endpoint fails (the cloud serves no such path) until restored.
        String url = NetworkApi.API_URLS.put(MmelApi.SHOP_LIST_ID, NetworkApi.API_HOST + "/v2.0/mmel/shop/gone");
        try {
            drag(screen, 200);
            assertTrue(spinning(screen));
            idle(100);
            assertFalse("a failed request stops the spinner", spinning(screen));
        } finally {
            NetworkApi.API_URLS.put(MmelApi.SHOP_LIST_ID, url);
        }
    }

    @Test
    @Config(qualifiers = "vi-rVN")
    public void vietnameseListsTheCountrysShopsWithoutTheCityRow() {
        Activity screen = openShops();
        // Under the vi-rVN locale the city row is hidden and the list loads without a pick.
        assertEquals(View.GONE, screen.findViewById(R.id.city_view).getVisibility());
        List<String> shops = shops(screen);
        assertEquals(2, shops.size());
        assertEquals("Cửa hàng đèn học số 1", shops.get(0));
    }

    @Test
    public void shopImagesFillTheBannerAndNoMapAppIsToldSo() {
        Activity screen = openShops();
        pick(screen, "深圳");
        ((ListView) screen.findViewById(R.id.lv_city)).performItemClick(null, 0, 0);
        Activity detail = follow(screen);
        View banner = detail.findViewById(R.id.shopDetailMarqueeView);
        // The 深圳 shop has two images; the current page is found by its position tag and shows the
        // first image's URL.
        assertEquals(2, ((ViewGroup) banner.findViewById(R.id.wizardIndicatorRootView)).getChildCount());
        ViewPager pager = (ViewPager) banner.findViewById(R.id.viewPager);
        NetworkImageView page = (NetworkImageView) pager.findViewWithTag(pager.getCurrentItem());
        assertEquals("http://localhost/images/shop-sz1-a.jpg", page.getImageUrl());

        // With checkActivities on, starting an activity that no app resolves throws, so tapping
        // the map icon shows the toast instead of starting an intent.
        shadowOf(app).checkActivities(true);
        detail.findViewById(R.id.iv_location).performClick();
        assertEquals("没有可以打开地图的应用", ShadowToast.getTextOfLatestToast());
    }
}
