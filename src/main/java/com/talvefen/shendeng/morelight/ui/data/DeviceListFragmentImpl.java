/*
 * Subclass that does DeviceListFragment's view binding and annotation callbacks at run time.
 * During onCreate it installs its own notifier so that this fragment is registered as the
 * view-changed listener, then restores the previous notifier. Once the view exists, onViewCreated
 * triggers onViewChanged, which binds the pager and the button listeners and then runs the setup
 * methods in order. The nested builder creates instances carrying their arguments.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.widget.NoScrollViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceListFragmentImpl extends DeviceListFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only for the length of onCreate, so the registration in
        // injectState lands on this fragment's notifier before the global one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups succeed only
        // while the view exists.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_device itself when the superclass returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_device, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so lookups made during teardown return null.
        rootView = null;
        super.onDestroyView();
    }

    private void injectState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        onInjected();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    public static DeviceListFragmentBuilder newBuilder() {
        return new DeviceListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned before setupViews runs at the end of this method, because setupViews sets the
        // pager's adapter and listener.
        viewPager = (NoScrollViewPager) hasViews.findViewById(R.id.viewPager);
        {
            View view = hasViews.findViewById(R.id.left);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPageButtonClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.right);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPageButtonClicked(view);
                    }
                });
            }
        }
        // Order matters: setupViews comes last, after the pager and click listeners are bound.
        onViewsReady();
        initServices();
        setupViews();
    }

    /**
     * build passes args, so arguments set on the builder reach the fragment before it is attached.
     */
    public static class DeviceListFragmentBuilder extends FragmentBuilder {

        @Override
        public DeviceListFragment build() {
            DeviceListFragmentImpl fragment_ = new DeviceListFragmentImpl();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
