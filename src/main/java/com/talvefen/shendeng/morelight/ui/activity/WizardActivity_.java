/*
 * Extends WizardActivity so that the fromSplash extra is read from the launching intent and both
 * the wizardEnter and wizardPage views call onEnterClick. In onCreate the screen registers itself
 * on its own notifier, reads the extras and calls the base onCreate, then sets the layout. Each
 * setContentView overload fires that notifier, and onViewChanged then binds the click listeners.
 * setIntent reads the extras again, and the nested builder creates intents aimed at this class.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of WizardActivity that reads its extra and wires the enter controls. Start it through
 * intent(...).
 */
public final class WizardActivity_
        extends WizardActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Key of the boolean extra; withFromSplash writes it and injectExtras_ reads it, so both must
     * use this same string.
     */
    public final static String EXTRA_FROM_SPLASH = "fromSplash";
    /**
     * Notifier owned by this screen; every setContentView overload fires it after the views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this screen's notifier the current one, so the registration inside
        // init_ lands on it; the previous notifier is put back once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the base onCreate, so fromSplash already holds the intent's value when
        // the base class starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, and onViewChanged binds the clicks; this only
        // works because registration has already happened in init_.
        setContentView(R.layout.activity_wizard);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // super runs first so the views are in place before listeners look them up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A plain override of the platform's generic findViewById, so that this screen also implements
     * AndroidAnnotations' HasViews.findViewById(int).
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static WizardActivity_.IntentBuilder_ intent(Context context) {
        return new WizardActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        {
            // A layout without one of these ids skips that binding rather than failing; both views
            // end up calling onEnterClick.
            View view = hasViews.findViewById(R.id.wizardEnter);
            if (view!= null) {
                view.setOnClickListener(new WizardEnterClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.wizardPage);
            if (view!= null) {
                view.setOnClickListener(new WizardPageClickListener(this));
            }
        }
    }

    private void injectExtras_() {
        // getExtras is null for an intent with no extras; when the key is absent, fromSplash keeps
        // its current value, which is false on a fresh instance.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_FROM_SPLASH)) {
                fromSplash = extras_.getBoolean(EXTRA_FROM_SPLASH);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reading the extras again makes fromSplash follow the replacement intent, but only when
        // that intent carries the key.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<WizardActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, WizardActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // From an Activity context the result comes back to that activity with requestCode;
            // from any other context the code is ignored and a plain start is used.
            if (context instanceof android.app.Activity) {
                ((android.app.Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public WizardActivity_.IntentBuilder_ withFromSplash(boolean fromSplash) {
            // Stores the flag under EXTRA_FROM_SPLASH and returns the builder, so calls can be
            // chained before start().
            return super.extra(EXTRA_FROM_SPLASH, fromSplash);
        }

    }

}
