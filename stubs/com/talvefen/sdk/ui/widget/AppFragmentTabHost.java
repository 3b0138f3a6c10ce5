/*
 * Stand-in for the SDK's com.talvefen.sdk.ui.widget.AppFragmentTabHost, which no registry serves: a
 * TabHost whose tabs are platform (android.app) Fragments. Its layout holds the TabHost's usual
 * children, a TabWidget with id android:id/tabs and a FrameLayout with id android:id/tabcontent (the
 * tabs' empty views go there); the fragments go into the container whose id setup(..) is given.
 * Each tab's fragment is made from its class on first showing (with the tab's tag as fragment tag)
 * and detached while another tab shows.
 */
package com.talvefen.sdk.ui.widget;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

public class AppFragmentTabHost extends TabHost {
    private final List<Tab> tabs = new ArrayList<Tab>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private Tab currentTab;
    private OnTabChangeListener onTabChangeListener;

    private static final class Tab {
        final String tag;
        final Class<?> fragmentClass;
        final Bundle args;
        Fragment fragment;

        Tab(String tag, Class<?> fragmentClass, Bundle args) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }

    public AppFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(new OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                showTab(tabId);
                if (onTabChangeListener != null) {
                    onTabChangeListener.onTabChanged(tabId);
                }
            }
        });
    }

    /** The listener hears each change after the tab's fragment has been put in place. */
    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public void addTab(TabSpec spec, Class<?> fragmentClass, Bundle args) {
        spec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        Tab tab = new Tab(spec.getTag(), fragmentClass, args);
        // after a restart the fragment manager brings back the fragment of each tab
        tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
        if (tab.fragment != null && !tab.fragment.isDetached()) {
            fragmentManager.beginTransaction().detach(tab.fragment).commit();
        }
        tabs.add(tab);
        addTab(spec);
        // TabHost selects its first tab in addTab; where that brings no change event (Robolectric's
        // TabHost), the current tab's fragment is put in place here
        if (currentTab == null) {
            showTab(getCurrentTabTag());
        }
    }

    private void showTab(String tag) {
        Tab next = null;
        for (Tab tab : tabs) {
            if (tab.tag.equals(tag)) {
                next = tab;
            }
        }
        if (next == null || next == currentTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentTab != null && currentTab.fragment != null) {
            transaction.detach(currentTab.fragment);
        }
        if (next.fragment == null) {
            next.fragment = Fragment.instantiate(context, next.fragmentClass.getName(), next.args);
            transaction.add(containerId, next.fragment, next.tag);
        } else {
            transaction.attach(next.fragment);
        }
        transaction.commit();
        currentTab = next;
    }
}
