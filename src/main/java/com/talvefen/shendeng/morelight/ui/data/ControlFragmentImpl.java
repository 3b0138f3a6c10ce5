/*
 * Concrete ControlFragment that supplies the view lookup and lifecycle wiring AndroidAnnotations
 * expects. During onCreate it registers itself with its own notifier. Once the view exists,
 * onViewCreated fires that notifier, and onViewChanged then calls onViewsReady followed by
 * initServices. The root view is kept for findViewById between onCreateView and onDestroyView, and
 * the nested builder creates instances that carry the builder's arguments.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ControlFragmentImpl extends ControlFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier first makes the registration inside initViews bind
        // to it; restoring the previous notifier afterward leaves any other notifier untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups in those
        // periods return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the superclass supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_control, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void initViews(Bundle savedInstanceState) {
        onInjected();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static ControlFragmentBuilder builder() {
        return new ControlFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        onViewsReady();
        initServices();
    }

    public static class ControlFragmentBuilder extends FragmentBuilder {

        public Object b() {
            return build();
        }

        public ControlFragment build() {
            ControlFragmentImpl fragment_ = new ControlFragmentImpl();
            fragment_.setArguments(args);
            return fragment_;
        }
    }}
