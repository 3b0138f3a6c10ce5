/*
 * Subclass that carries out AboutActivity's annotations. onCreate injects the config service and
 * the Bluetooth extra. Setting the layout then fires onViewChanged, which binds the header and
 * version views, attaches their click handlers and runs the after-views methods. The static
 * notifier is swapped in only around super.onCreate, so the listener registered in init_ goes to
 * this instance. IntentBuilder_ builds the launching intent and can carry a Bluetooth device under
 * the same key that loadExtras reads.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_
	extends AboutActivity
	implements HasViews, OnViewChangedListener
{

	/**
	 * Key shared by withBluetoothDevice and loadExtras; the writer and the reader must use the
	 * same string.
	 */
	public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier makes this instance's notifier the current one and returns the old one,
		// so the registration in init_ lands here; the old one is restored right after
		// super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout triggers notifyViewChanged and so onViewChanged, which means the
		// views and the version text are ready when onCreate returns.
		setContentView(R.layout.activity_about);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		configService = ConfigService.getInstance(this);
		loadExtras();
		// The title feature must be requested before any content is set, which is why init_ runs
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		onInjected();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every content overload notifies listeners, so the views are rebound however the content
		// is set.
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
	 * A static helper to build the intent to launch this activity. It can be used to create a builder to
	 * inject the intent.
	 */
	public static AboutActivity_.IntentBuilder_ intentBuilder(Context context) {
		return new AboutActivity_.IntentBuilder_(context);
	}

	/**
	 * A static helper to build the intent to launch this activity. It can be used to create a builder to
	 * inject the intent.
	 */
	public static AboutActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
		return new AboutActivity_.IntentBuilder_(fragment);
	}

	/**
	 * A static helper to build the intent to launch this activity. It can be used to create a builder to
	 * inject the intent.
	 */
	public static AboutActivity_.IntentBuilder_ intentBuilder2(android.support.v4.app.Fragment supportFragment) {
		return new AboutActivity_.IntentBuilder_(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only below API level 5 is the back key routed to onBackPressed here; the event is still
		// passed to super afterwards.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Fields are filled from the current layout; an id missing from the layout leaves its
		// field null, and the checks below then skip that listener.
		thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
		titleText = ((TextView) hasViews.findViewById(R.id.header_title));
		subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
		leftText = ((TextView) hasViews.findViewById(R.id.left2));
		rightText = ((TextView) hasViews.findViewById(R.id.right));
		leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
		versionText = ((TextView) hasViews.findViewById(R.id.textView_version));
		if (leftButton!= null) {
			leftButton.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AboutActivity_.this.onLeftClick();
				}

			});
		}
		if (leftText!= null) {
			leftText.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AboutActivity_.this.onLeftClick();
				}

			});
		}
		if (rightText!= null) {
			rightText.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AboutActivity_.this.onRightClick(view);
				}

			});
		}
		if (titleText!= null) {
			titleText.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AboutActivity_.this.onTitleClick();
				}

			});
		}
		if (versionText!= null) {
			versionText.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AboutActivity_.this.onVersionClick(view);
				}

			});
		}
		// The after-views methods run in this order: logging, building services, then showVersion,
		// which needs versionText and the header bound above.
		onViewsReady();
		initServices();
		showVersion();
	}

	private void loadExtras() {
		Bundle extras_ = getIntent().getExtras();
		// With no extras at all, bluetoothDevice keeps its value and onExtrasLoaded is not called.
		if (extras_!= null) {
			if (extras_.containsKey(EXTRA_BLUETOOTH_DEVICE)) {
				bluetoothDevice = ((BluetoothDevice) extras_.getParcelable(EXTRA_BLUETOOTH_DEVICE));
			}
			onExtrasLoaded();
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Reloading here lets a new intent's device replace the field; a new intent without the
		// key keeps the old device.
		loadExtras();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
	}

	/**
	 * The intent builder for the {@link AboutActivity} activity
	 */
	public static class IntentBuilder_
		extends ActivityIntentBuilder<AboutActivity_.IntentBuilder_>
	{

		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public IntentBuilder_(Context context) {
			super(context, AboutActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), AboutActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
			super(supportFragment.getActivity(), AboutActivity_.class);
			this.supportFragment = supportFragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// The launch target is picked in order: support fragment, then platform fragment, then
			// an Activity context. Any other context starts the activity with no request code, so
			// no result comes back.
			if (supportFragment!= null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else {
				if (fragment!= null) {
					fragment.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						context.startActivity(intent, lastOptions);
					}
				}
			}
		}

		public AboutActivity_.IntentBuilder_ withBluetoothDevice(BluetoothDevice bluetoothDevice) {
			// Stores the device as a Parcelable extra under EXTRA_BLUETOOTH_DEVICE.
			return super.extra(EXTRA_BLUETOOTH_DEVICE, bluetoothDevice);
		}

	}

}
