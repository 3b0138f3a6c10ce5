/*
 * Extends HomeFragment with the view binding and main-thread handling that its annotations
 * describe. onCreate registers this object on its own notifier, and onCreateView keeps or inflates
 * the root view. onViewCreated then fires that notifier, so onViewChanged looks up the four
 * toggles and the posture image, routes their clicks to onControlClick and starts the command loop
 * through initServices. Every Bluetooth callback is re-posted to the main looper before the
 * HomeFragment version runs, because that code changes views and seek bar state. The nested
 * builder creates instances with arguments attached.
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
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnnotatedHomeFragment extends HomeFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper whatever thread builds the fragment; every Bluetooth callback below
     * goes through it, and posts run in the order they were made.
     */
    private Handler mainHandler;

    public AnnotatedHomeFragment() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own while creation runs, so the
        // listener registration in initFromBundle lands on onViewChangedNotifier_; the previous
        // notifier is restored afterwards so later registrations elsewhere go where they went
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups are confined to the root returned by onCreateView, so before the view exists and
        // after onDestroyView this yields null.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // A view from the superclass wins; only when it returns null is fragment_home inflated,
        // unattached, as the layout.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that lookups after the view is gone return null instead of views from the old
        // hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        logInjection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here, once the view exists, is what triggers onViewChanged and its
        // view binding.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AnnotatedHomeFragment.HomeFragmentBuilder builder() {
        return new AnnotatedHomeFragment.HomeFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the id is missing from the layout; the checks below then skip
        // attaching a click listener to that view.
        this.devLightToggle = ((CheckedTextView) hasViews.findViewById(R.id.iv_dev_light));
        this.sitImage = ((ImageView) hasViews.findViewById(R.id.iv_sit));
        this.sensitivityToggle = ((CheckedTextView) hasViews.findViewById(R.id.iv_dev_sensitivity));
        this.brightnessToggle = ((CheckedTextView) hasViews.findViewById(R.id.iv_brightness));
        this.powerToggle = ((CheckedTextView) hasViews.findViewById(R.id.iv_power));
        if (this.powerToggle != null) {
            this.powerToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onControlClick(view);
                }
            });
        }

        if (this.brightnessToggle != null) {
            this.brightnessToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onControlClick(view);
                }
            });
        }

        if (this.sensitivityToggle != null) {
            this.sensitivityToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onControlClick(view);
                }
            });
        }

        if (this.devLightToggle != null) {
            this.devLightToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onControlClick(view);
                }
            });
        }

        // Runs only after the fields above are bound, since the command loop it starts leads to
        // status reports that update these toggles and the image.
        this.initServices();
        this.logViewsCreated();
    }

    // Bluetooth callbacks are forwarded to the main thread
    @Override
    public void onConnected(final BluetoothDevice device) {
        // The superclass handler runs later on the main thread even when the callback arrives on
        // another thread, so its view updates happen where Android allows them.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AnnotatedHomeFragment.super.onConnected(device);
            }
        });
    }

    @Override
    public void onRssiRead(final BluetoothDevice device, final int state) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AnnotatedHomeFragment.super.onRssiRead(device, state);
            }
        });
    }

    @Override
    public void onServicesDiscovered(final BluetoothDevice device) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AnnotatedHomeFragment.super.onServicesDiscovered(device);
            }
        });
    }

    @Override
    public void onCharacteristicChanged(final BluetoothDevice device, final int action,
                          final BluetoothGattCharacteristic characteristic, final byte[] data) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AnnotatedHomeFragment.super.onCharacteristicChanged(device, action, characteristic, data);
            }
        });
    }

    @Override
    public void onDisconnected(final BluetoothDevice device) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AnnotatedHomeFragment.super.onDisconnected(device);
            }
        });
    }

    public static class HomeFragmentBuilder extends FragmentBuilder<HomeFragmentBuilder, HomeFragment> {
        public HomeFragmentBuilder() {
        }

        @Override
        public HomeFragment build() {
            // Arguments collected by the builder are attached before returning; the instance is
            // always this subclass, so the binding and main-thread forwarding above apply to it.
            AnnotatedHomeFragment fragment = new AnnotatedHomeFragment();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
