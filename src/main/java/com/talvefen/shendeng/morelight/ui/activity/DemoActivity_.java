/*
 * Wires the DemoActivity screen at runtime. It inflates activity_demo, loads the password,
 * user-name and avatar views into the base class fields, attaches a click listener to each action
 * button it finds, and then calls initialize. Binding runs through AndroidAnnotations'
 * OnViewChangedNotifier: onCreate registers this activity with its own notifier, and every
 * setContentView overload fires that notifier, which calls onViewChanged. The nested
 * IntentBuilder_ builds intents aimed at this class and starts it from a Context, a platform
 * Fragment or a support Fragment.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.shendeng.morelight.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DemoActivity_
        extends DemoActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this screen; onViewChanged runs only when it fires, which happens after
     * each setContentView call below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the static current one, so the registration in init_
        // lands here, along with any made during super.onCreate. The old one is put back right
        // after, before the layout is set, so the order of these four lines must be kept.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier through the override below, so the view fields are
        // bound and initialize runs inside this call, after super.onCreate has finished.
        setContentView(R.layout.activity_demo);
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current, which onCreate has made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires only after the content is in place, so findViewById in onViewChanged
        // can see the new views. All three overloads do the same, so any way of setting content
        // rebinds the fields.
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
     * Entry points for starting this screen, e.g. DemoActivity_.intent(context).start(). The
     * Fragment overloads let startForResult deliver the result to that fragment.
     */
    public static DemoActivity_.IntentBuilder_ intent(Context context) {
        return new DemoActivity_.IntentBuilder_(context);
    }

    public static DemoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DemoActivity_.IntentBuilder_(fragment);
    }

    public static DemoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DemoActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * A plain override of the platform's generic findViewById, so that this screen also implements
     * AndroidAnnotations' HasViews.findViewById(int).
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume passwd and userId are EditText and userAvatar is a NetworkImageView. An
        // id missing from the layout leaves its field null without error.
        passwordInput = ((EditText) hasViews.findViewById(R.id.passwd));
        avatarView = ((NetworkImageView) hasViews.findViewById(R.id.userAvatar));
        userNameInput = ((EditText) hasViews.findViewById(R.id.userId));
        {
            // Each button is looked up separately and gets a listener only if the layout has it,
            // so a button absent from the layout is simply skipped.
            View view = hasViews.findViewById(R.id.listDevice);
            if (view != null) {
                view.setOnClickListener(new DemoListDeviceClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.register);
            if (view != null) {
                view.setOnClickListener(new DemoRegisterClickListener(this));
            }
        }
        {
            // deviceControl, deviceControl2, deviceControlAdd and addDevice all get a
            // DemoDeviceControlClickListener, each its own instance.
            View view = hasViews.findViewById(R.id.deviceControl);
            if (view != null) {
                view.setOnClickListener(new DemoDeviceControlClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.deviceControl2);
            if (view != null) {
                view.setOnClickListener(new DemoDeviceControlClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.deviceControlAdd);
            if (view != null) {
                view.setOnClickListener(new DemoDeviceControlClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.getUserInfo);
            if (view != null) {
                view.setOnClickListener(new DemoUserInfoClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.changpwd);
            if (view != null) {
                view.setOnClickListener(new DemoChangePasswordClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.pushStart);
            if (view != null) {
                view.setOnClickListener(new DemoPushStartClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.pushStop);
            if (view != null) {
                view.setOnClickListener(new DemoPushStopClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.login);
            if (view != null) {
                view.setOnClickListener(new DemoLoginClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.upload);
            if (view != null) {
                view.setOnClickListener(new DemoUploadClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.addDevice);
            if (view != null) {
                view.setOnClickListener(new DemoDeviceControlClickListener(this));
            }
        }
        // Called last, so initialize can rely on every field and listener above already being set.
        initialize();
    }

    /**
     * Builder whose intent targets DemoActivity_ itself rather than DemoActivity, so the wiring
     * above runs on launch.
     */
    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<DemoActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, DemoActivity_.class);
        }

        /**
         * The fragment's host activity becomes the builder's context, so getActivity must not
         * return null here; the fragment has to be attached.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DemoActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), DemoActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Picks the starter in priority order: support fragment, then platform fragment, then
         * activity context. Example: built from a plain application Context, the last branch runs,
         * so the activity starts but requestCode is dropped and no result can come back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                // This path passes no options, so lastOptions is not applied for support
                // fragments.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
