/*
 * Binds CityListFragment's list views and moves its Bluetooth callbacks onto the main thread. The
 * lifecycle matches CityFragment: onCreate registers this instance on its own notifier and logs,
 * and onCreateView falls back to inflating fragment_city when the parent returns no view.
 * onViewCreated then triggers onViewChanged, which finds the list and the pull view, routes item
 * clicks to openShopDetail, logs, and runs initServices. Each Bluetooth callback posts a Runnable
 * to a main-looper Handler that calls the inherited handler, so that handler runs on the UI thread
 * whichever thread delivered the event.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.ShopInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CityListBluetoothFragment
    extends CityListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Built on the main looper in the constructor, so posted work runs on the UI thread even if
     * the fragment was created on another thread.
     */
    private Handler mainHandler;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private View rootView;

    public CityListBluetoothFragment()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void injectOnCreate(Bundle bundle)
    {
        // This runs while injectionHelper is the current notifier (see onCreate), so this
        // instance's notifier is the one that calls onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        logInjection();
    }

    public static CityListBluetoothFragmentBuilder builder()
    {
        return new CityListBluetoothFragmentBuilder();
    }

    @Override
    public View findViewById(int id)
    {
        if(rootView == null)
            return null;
        else
            return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is returned here and restored on the last line of this method, so
        // registration only touches injectionHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectOnCreate(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        rootView = super.onCreateView(inflater, container, bundle);
        // When the inherited onCreateView gives null, fragment_city is inflated without attaching
        // it, and the container attaches the returned view.
        if(rootView == null)
            rootView = inflater.inflate(R.layout.fragment_city, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Later findViewById calls return null until a new view is created.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // hasViews is this fragment, so these lookups search rootView; an id that is not found
        // leaves the field null.
        listView = (ListView)hasViews.findViewById(R.id.lv_city);
        pullView = (PullToRefreshView)hasViews.findViewById(R.id.cityListPullView);
        // Clicks are wired only when the list exists, and the handler casts each adapter item to
        // ShopInfo, which ShopListAdapter supplies.
        if(listView != null)
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
                {
                    openShopDetail((ShopInfo)adapterview.getAdapter().getItem(i));
                }
            });
        logViewsCreated();
        // This comes last because the inherited initServices uses listView and pullView, which are
        // assigned just above.
        initServices();
    }

    public void onConnected(final BluetoothDevice device)
    {
        // The callback returns at once; the inherited handler runs later, on the main thread, with
        // the captured device.
        mainHandler.post(new Runnable() {

            public void run()
            {
                CityListBluetoothFragment.super.onConnected(device);
            }
        });
    }

    public void onCharacteristicChanged(final BluetoothDevice device, final int status, final BluetoothGattCharacteristic characteristic, final byte value[])
    {
                // The byte array is passed as it is, not copied, so the posted call reads its
                // contents at the time it runs.
                mainHandler.post(new Runnable() {

                    public void run()
                    {
                        CityListBluetoothFragment.super.onCharacteristicChanged(device, status, characteristic, value);
                    }

        });
    }

    public void onDisconnected(final BluetoothDevice device)
    {
        mainHandler.post(new Runnable() {

            public void run()
            {
                CityListBluetoothFragment.super.onDisconnected(device);
            }
        });
    }

    public void onRssiRead(final BluetoothDevice device, final int status)
    {
        // status is passed through unchanged to the inherited handler.
        mainHandler.post(new Runnable() {

            public void run()
            {
                CityListBluetoothFragment.super.onRssiRead(device, status);
            }
        });
    }

    public void onServicesDiscovered(final BluetoothDevice device)
    {
        mainHandler.post(new Runnable() {

            public void run()
            {
                CityListBluetoothFragment.super.onServicesDiscovered(device);
            }
        });
    }

    public static class CityListBluetoothFragmentBuilder extends FragmentBuilder
    {

        @Override
        public CityListFragment build()
        {
            CityListBluetoothFragment cityListBluetoothFragment = new CityListBluetoothFragment();
            cityListBluetoothFragment.setArguments(args);
            return cityListBluetoothFragment;
        }

        public CityListBluetoothFragmentBuilder()
        {
        }
    }

}
