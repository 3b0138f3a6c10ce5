/*
 * Hosts a two-page pager for device management and switches between the pages from two buttons and
 * two app broadcasts. setupViews fills the pager with a device list page and a control page. It
 * also registers receivers on the host activity: the ".jump" action shows the control page and the
 * ".close" action shows the list page, and onDestroy unregisters both. The right button does not
 * change page; it starts ConfigDeviceActivity for a result.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talvefen.sdk.config.SdkConfig;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.activity.ConfigDeviceActivity_;
import com.talvefen.shendeng.morelight.ui.widget.NoScrollViewPager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

// 设备管理的Pager
@EFragment(R.layout.fragment_device)
public class DeviceListFragment extends BaseCityFragment {
    /**
     * Indexes into the adapter's page list: 0 is the device list page and 1 is the control page.
     */
    private static final int PAGE_LEFT = 0;
    private static final int PAGE_RIGHT = 1;
    @ViewById
    NoScrollViewPager viewPager;
    DevicePagerAdapter pagerAdapter;
    JumpReceiver jumpReceiver;
    CloseReceiver closeReceiver;

    @AfterViews
    void setupViews() {
        pagerAdapter = new DevicePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setNoScroll(true);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        // The receivers are registered on the activity, not on the fragment, which is why
        // onDestroy removes them. If the first registration throws, the second is skipped and the
        // exception is only printed.
        try {
            jumpReceiver = new JumpReceiver();
            IntentFilter filter = new IntentFilter();
            // Senders must use the full action, e.g. "com.talvefen.shendeng.morelight.jump".
            filter.addAction("com.talvefen.shendeng.morelight" + ".jump");
            getActivity().registerReceiver(jumpReceiver, filter);

            closeReceiver = new CloseReceiver();
            IntentFilter filter2 = new IntentFilter();
            filter2.addAction("com.talvefen.shendeng.morelight" + ".close");
            getActivity().registerReceiver(closeReceiver, filter2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        getActivity().unregisterReceiver(jumpReceiver);
        getActivity().unregisterReceiver(closeReceiver);
    }

    /**
     * Left returns to page 0. Right leaves the pager where it is and opens the device
     * configuration screen with request code 1.
     */
    @Click({R.id.left, R.id.right})
    void onPageButtonClicked(View v) {
        switch (v.getId()) {
            case R.id.left:
                viewPager.setCurrentItem(PAGE_LEFT);
                break;
            case R.id.right:
                ConfigDeviceActivity_//
                        .supportIntentBuilder(this)//
                        .setConfigDeviceType(2)//
                        .setCompanyId(SdkConfig.get(getActivity()))//
                        .startForResult(1);
                break;
        }
    }

    /**
     * Any intent that matches the jump action shows the control page; the intent's extras are
     * ignored.
     */
    private class JumpReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            viewPager.setCurrentItem(PAGE_RIGHT);
        }
    }

    /**
     * Any intent that matches the close action returns to the list page.
     */
    private class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            viewPager.setCurrentItem(PAGE_LEFT);
        }
    }

    /**
     * Both pages are built once in the constructor, and getItem returns those same instances.
     * Positions therefore map directly to PAGE_LEFT and PAGE_RIGHT, and getCount is always 2.
     */
    private class DevicePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> pages = new ArrayList<Fragment>();

        public DevicePagerAdapter(FragmentManager fm) {
            super(fm);

            pages.add(DeviceListFragmentInjected.builder().build());
            pages.add(ControlFragmentImpl.builder().build());
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

    }

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (positionOffset <= 0) {
                switch (position) {

                }
            }

        }
    }

}
