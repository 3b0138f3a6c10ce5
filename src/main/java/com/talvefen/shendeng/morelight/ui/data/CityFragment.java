/*
 * Drives BaseCityFragment through the view-injection lifecycle without inflating any layout of its
 * own. onCreate swaps in a per-instance notifier, calls onInjected, registers itself, and then
 * restores the previous notifier. Once the view is created, notifyViewChanged calls onViewChanged,
 * which logs through onViewsReady and then builds the helpers in initServices. findViewById
 * searches the stored root view, which is cleared when the view is destroyed.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CityFragment
    extends BaseCityFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Because this notifier is current while onCreate registers, it is the one that later calls
     * this fragment's onViewChanged.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private View rootView;

    public CityFragment()
    {
    }

    private void injectOnCreate(Bundle bundle)
    {
        onInjected();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static CityFragmentBuilder builder()
    {
        return new CityFragmentBuilder();
    }

    @Override
    public void onDestroyView()
    {
        // From here on, findViewById returns null until a new view is created.
        rootView = null;
        super.onDestroyView();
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
        // replaceNotifier returns the notifier it displaced, and the last line of this method puts
        // that one back so any outer injection keeps its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectOnCreate(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        // BaseCityFragment does not override onCreateView, so this is the plain Fragment result.
        rootView = super.onCreateView(inflater, container, bundle);
        return rootView;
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
        // The tag was set in onCreate, so the log names this class before initServices builds the
        // helpers.
        onViewsReady();
        initServices();
    }

    public static class CityFragmentBuilder extends FragmentBuilder
    {

        @Override
        public BaseCityFragment build()
        {
            CityFragment cityFragment = new CityFragment();
            // args is the bundle collected by FragmentBuilder.
            cityFragment.setArguments(args);
            return cityFragment;
        }

        public CityFragmentBuilder()
        {
        }
    }

}
